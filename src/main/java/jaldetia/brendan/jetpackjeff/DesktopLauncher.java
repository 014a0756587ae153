/*
 * Opens the game in a 480 by 800 desktop window titled Jetpack Jeff; GameTest builds its own
 * window from config(), changing only forceExit.
 */
package jaldetia.brendan.jetpackjeff;

import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;

public class DesktopLauncher {

    public static void main(String[] args) {
        new LwjglApplication(new jeffMain(), config());
    }

    static LwjglApplicationConfiguration config() {
        LwjglApplicationConfiguration config = new LwjglApplicationConfiguration();
        config.title = "Jetpack Jeff";
        config.width = 480;
        config.height = 800;
        return config;
    }
}
