/*
 * A Platform1 drawn from platform3.png, with all its behaviour inherited unchanged.
 */
package jaldetia.brendan.jetpackjeff;

import com.badlogic.gdx.math.Vector2;

public class Platform3 extends Platform1 {

    public Platform3(Vector2 position, Vector2 size) {
        super(position, size, "platform3.png");
    }
}
