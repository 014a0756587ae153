/*
 * Holds Jeff's position, size and collision rectangle, and picks a coloured sprite sheet from the
 * shop's saved flags when it is built. update() copies position and size into bounds, so it must
 * follow any move before bounds is tested. draw() paints currentFrame over that same rectangle.
 */
package jaldetia.brendan.jetpackjeff;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

public class Player {

    Vector2 position;
    Vector2 size;
    Rectangle bounds;
    Animation walkAnimation;
    TextureRegion currentFrame;
    float stateTime;
    /**
     * Read only in the constructor, so a jetpack equipped later shows only on a Player made
     * afterwards.
     */
    Preferences pref = Gdx.app.getPreferences("JJP");

    public Player(Vector2 position, Vector2 size) {
        this.position = position;
        this.size = size;
        bounds = new Rectangle(position.x, position.y, size.x, size.y);
        // The sheet is the jetpack equipped in the shop; red is the one that the shop does not sell.
        String sheetName = "jeffRed.png";
        // Blue, green and purple are tried in that order and the first flag set wins; JARed is
        // never read.
        if (pref.getBoolean("JABlue")) {
            sheetName = "jeffBlue.png";
        } else if (pref.getBoolean("JAGreen")) {
            sheetName = "jeffGreen.png";
        } else if (pref.getBoolean("JAPurple")) {
            sheetName = "jeffPurple.png";
        }
        Texture walkSheet = new Texture(Gdx.files.internal(sheetName));
        // The sheet is one row of square frames.
        TextureRegion[] walkFrames = TextureRegion.split(walkSheet, walkSheet.getHeight(), walkSheet.getHeight())[0];
        walkAnimation = new Animation(0.1f, walkFrames);
        currentFrame = walkFrames[0];
    }

    public void update() {
        bounds.set(position.x, position.y, size.x, size.y);
    }

    public void draw(SpriteBatch batch) {
        batch.draw(currentFrame, position.x, position.y, size.x, size.y);
    }
}
