/*
 * A Platform1 that draws platform2.png; bounds, update and draw are inherited unchanged.
 */
package jaldetia.brendan.jetpackjeff;

import com.badlogic.gdx.math.Vector2;

public class Platform2 extends Platform1 {

    public Platform2(Vector2 position, Vector2 size) {
        super(position, size, "platform2.png");
    }
}
