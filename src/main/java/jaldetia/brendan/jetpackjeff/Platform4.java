/*
 * A Platform1 drawn from platform4.png, with all its behaviour inherited unchanged.
 */
package jaldetia.brendan.jetpackjeff;

import com.badlogic.gdx.math.Vector2;

public class Platform4 extends Platform1 {

    public Platform4(Vector2 position, Vector2 size) {
        super(position, size, "platform4.png");
    }
}
