package jaldetia.brendan.jetpackjeff;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

public class Platform1 {

    Vector2 position;
    Vector2 size;
    Rectangle bounds;
    Texture texture;

    public Platform1(Vector2 position, Vector2 size) {
        this(position, size, "platform1.png");
    }

    /**
     * Platform2 to Platform5 differ only in their image, whose transparent gap matches the one that
     * PlayScreen lets the player through.
     */
    Platform1(Vector2 position, Vector2 size, String image) {
        this.position = position;
        this.size = size;
        // Keeps the caller's vectors rather than copies, so moving them moves the platform.
        bounds = new Rectangle(position.x, position.y, size.x, size.y);
        texture = new Texture(Gdx.files.internal(image));
    }

    public void update() {
        // Bounds do not follow position on their own; collisions see a move only after this runs.
        bounds.set(position.x, position.y, size.x, size.y);
    }

    public void draw(SpriteBatch batch) {
        // Draws at size, scaling the image to fit.
        batch.draw(texture, position.x, position.y, size.x, size.y);
    }
}
