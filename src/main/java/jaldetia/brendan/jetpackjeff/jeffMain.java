/*
 * Entry game object; create() makes a MainMenu the first screen shown.
 */
package jaldetia.brendan.jetpackjeff;

import com.badlogic.gdx.Game;

public class jeffMain extends Game {

    @Override
    public void create() {
        setScreen(new MainMenu(this));
    }
}
