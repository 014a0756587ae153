/*
 * A Platform1 drawn from platform5.png, with all its behaviour inherited unchanged.
 */
package jaldetia.brendan.jetpackjeff;

import com.badlogic.gdx.math.Vector2;

public class Platform5 extends Platform1 {

    public Platform5(Vector2 position, Vector2 size) {
        super(position, size, "platform5.png");
    }
}
