/*
 * Launches one application for the whole class and keeps the game, its first screen and its
 * preference store in static fields, so each test starts from whatever the previous one saved.
 * Every interaction goes through onGame, which posts work to the render thread and blocks until it
 * has run; frames builds on it to let time pass. tap feeds touches to the current input processor,
 * startRun taps Play!, meetPlatform1 moves a platform onto Jeff, and endRun combines them to
 * finish a run with chosen scores.
 */
package jaldetia.brendan.jetpackjeff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.glutils.FileTextureData;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.GdxNativesLoader;
import java.awt.Robot;
import java.awt.event.InputEvent;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.junit.Assume;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.lwjgl.opengl.Display;

/**
 * Plays the real game, started as DesktopLauncher starts it, in a window on the test JVM's
 * display. Every step runs on the game's thread, between two frames.
 */
public class GameTest {

    static jeffMain game;
    static Screen firstScreen;
    /**
     * The JJP store that Player reads its jetpack flags from; flushed values outlast the test JVM,
     * so each test writes the values it checks.
     */
    static Preferences pref;

    @BeforeClass
    public static void startGame() throws Exception {
        try {
            GdxNativesLoader.load();
        } catch (Throwable t) {
            // Skips the whole class on an unsupported architecture instead of failing when the
            // window starts.
            Assume.assumeNoException("libGDX 0.9.9 has no desktop natives for " + System.getProperty("os.arch"), t);
        }
        LwjglApplicationConfiguration config = DesktopLauncher.config();
        // Keeps the application's exit from calling System.exit, which would end the test JVM.
        config.forceExit = false;
        game = new jeffMain();
        new LwjglApplication(game, config);
        firstScreen = onGame(() -> game.getScreen());
        pref = onGame(() -> Gdx.app.getPreferences("JJP"));
    }

    @Before
    public void backToMenu() throws Exception {
        onGame(() -> {
            // Only a non-menu screen is replaced, so a test that ended on the menu keeps that
            // instance.
            if (!(game.getScreen() instanceof MainMenu)) game.setScreen(new MainMenu(game));
            return null;
        });
    }

    /** Runs the call on the game's thread before its next frame and returns what it gave. */
    static <T> T onGame(Callable<T> call) throws Exception {
        // One-element arrays carry the result and the failure out of the lambda, which captures
        // only effectively final locals.
        Object[] result = new Object[1];
        Exception[] failure = new Exception[1];
        CountDownLatch done = new CountDownLatch(1);
        Gdx.app.postRunnable(() -> {
            try {
                result[0] = call.call();
            } catch (Exception e) {
                failure[0] = e;
            }
            // Counted down after success or a caught exception alike, so the wait below returns
            // either way.
            done.countDown();
        });
        assertTrue("the game stopped drawing frames", done.await(10, TimeUnit.MINUTES));
        if (failure[0] != null) throw failure[0];
        @SuppressWarnings("unchecked") T t = (T) result[0];
        return t;
    }

    static void frames(int count) throws Exception {
        // Each call waits until the game's thread takes it up between frames, so count calls span
        // count frames.
        for (int i = 0; i < count; i++) onGame(() -> null);
    }

    static void setPrefs(int highscore, int highPhase, int coin) throws Exception {
        onGame(() -> {
            pref.putInteger("Highscore", highscore);
            pref.putInteger("highPhase", highPhase);
            pref.putInteger("coin", coin);
            pref.flush();
            return null;
        });
    }

    static void assertPrefs(int highscore, int highPhase, int coin) {
        // Read on the test thread; callers check only after an onGame step, once the game's writes
        // are done.
        assertEquals(highscore, pref.getInteger("Highscore"));
        assertEquals(highPhase, pref.getInteger("highPhase"));
        assertEquals(coin, pref.getInteger("coin"));
    }

    /**
     * Taps the button above its middle, as a touch on the screen arrives (y counts from the top):
     * on the menu, Reset covers the lower half of Shop.
     */
    static Screen tap(Actor button) throws Exception {
        return onGame(() -> {
            int x = (int) (button.getX() + button.getWidth() / 2);
            // Stage y counts up from the bottom: a button at y 100 and 80 high is tapped at 100 +
            // 60 = 160, which is touch y 640 on the 800 high window.
            int y = Gdx.graphics.getHeight() - (int) (button.getY() + button.getHeight() * 3 / 4);
            // Events go straight to the input processor without the OS, so press and release
            // arrive in the same step.
            InputProcessor input = Gdx.input.getInputProcessor();
            input.touchDown(x, y, 0, Input.Buttons.LEFT);
            input.touchUp(x, y, 0, Input.Buttons.LEFT);
            return game.getScreen();
        });
    }

    static MainMenu menu() throws Exception {
        return (MainMenu) onGame(() -> game.getScreen());
    }

    /** Taps Play! and holds the platforms where they start, so that none falls until a test moves it. */
    static PlayScreen startRun() throws Exception {
        PlayScreen play = (PlayScreen) tap(menu().button);
        onGame(() -> play.platSpeed = 0);
        return play;
    }

    /** Puts platform1 on Jeff, with Jeff at x, and draws a few frames. */
    static void meetPlatform1(PlayScreen play, float x) throws Exception {
        onGame(() -> {
            play.player.position.x = x;
            // Placed level with Jeff, leaving x to decide between the gap and the solid part.
            play.platform1.position.y = play.player.position.y;
            return null;
        });
        // A few frames let PlayScreen move its bounds and react before the caller checks.
        frames(3);
    }

    /** Plays a run to the points and phase given, then lets Jeff meet platform1 left of its gap. */
    static void endRun(int points, int phase) throws Exception {
        PlayScreen play = startRun();
        onGame(() -> {
            play.counter = 0;
            play.counterPoint = points;
            play.phase = phase;
            return null;
        });
        // x 0 is left of platform1's gap, which starts near 355 on the 480 wide screen.
        meetPlatform1(play, 0);
        assertTrue(game.getScreen() instanceof MainMenu);
    }

    @Test
    public void startOpensTheMenuWithScoresAndCoins() throws Exception {
        assertTrue(firstScreen instanceof MainMenu);
        setPrefs(12, 3, 7);
        // The menu already showing must pick up the new values within two frames; no new MainMenu
        // is made.
        frames(2);
        MainMenu menu = menu();
        assertEquals("Highscore: 12", menu.label2.getText().toString());
        assertEquals("Highest Phase: 3", menu.label3.getText().toString());
        assertEquals("Coins:7", menu.label4.getText().toString());
        assertTrue(menu.stage.getActors().contains(menu.label4, true));
    }

    @Test
    public void resetClearsTheScoresAndKeepsTheCoins() throws Exception {
        setPrefs(12, 3, 7);
        tap(menu().reset);
        assertPrefs(0, 0, 7);
    }

    @Test
    public void playScoresAsFramesPassAndAHeldTouchOnTheRightMovesJeffRight() throws Exception {
        PlayScreen play = startRun();
        frames(45);
        assertTrue(onGame(() -> play.counterPoint) > 0);

        float x = onGame(() -> play.player.position.x);
        int windowX = onGame(Display::getX), windowY = onGame(Display::getY);
        Robot robot = new Robot();
        // 400 px from the window's left is right of its middle on a 480 wide window, and 400 px
        // down is inside its 800 height.
        robot.mouseMove(windowX + 400, windowY + 400);
        robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
        try {
            frames(10);
        } finally {
            // Released in finally so a failing step cannot leave the button held for later tests.
            robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
        }
        assertTrue(onGame(() -> play.player.position.x) > x);
    }

    @Test
    public void meetingAPlatformOutsideItsGapEndsTheRunAndKeepsOnlyTheBest() throws Exception {
        setPrefs(10, 1, 99);
        // Counted before the run; afterwards every texture the run loaded must be disposed again.
        int textures = onGame(Texture::getNumManagedTextures);
        endRun(31, 2);
        // 31 beats 10 and 2 beats 1, so both are saved; coins go from 99 to 109.
        assertPrefs(31, 2, 109);
        assertEquals("textures left by the run", textures, (int) onGame(Texture::getNumManagedTextures));

        endRun(20, 1);
        // 20 and 1 are below the stored 31 and 2, so those stay, while coins still rise by 6.
        assertPrefs(31, 2, 115);
    }

    @Test
    public void insideAPlatformsGapTheRunGoesOn() throws Exception {
        PlayScreen play = startRun();
        // platform1's gap runs from 1/1.35 to 1/1.1 of the width: 355 to 436 on 480.
        meetPlatform1(play, 400);
        assertSame(play, game.getScreen());
    }

    @Test
    public void jeffStaysWithinTheScreen() throws Exception {
        PlayScreen play = startRun();
        onGame(() -> play.player.position.x = -3);
        frames(3);
        assertTrue(onGame(() -> play.player.position.x) >= 0);
        onGame(() -> play.player.position.x = Gdx.graphics.getWidth());
        frames(10);
        // The right limit checked is width / 1.06, about 452.8 on a 480 wide window.
        assertTrue(onGame(() -> play.player.position.x) <= Gdx.graphics.getWidth() / 1.06f);
    }

    @Test
    public void shopOpensAndBackReturnsToTheMenu() throws Exception {
        int textures = onGame(Texture::getNumManagedTextures);
        PointShop shop = (PointShop) tap(menu().pointShop);
        assertTrue(tap(shop.back) instanceof MainMenu);
        assertEquals("textures left by the shop", textures, (int) onGame(Texture::getNumManagedTextures));
    }

    @Test
    public void equippingBlueMakesTheNextRunsJeffBlue() throws Exception {
        onGame(() -> {
            // Red starts equipped and blue off, so the checks below see the switch.
            pref.putBoolean("JARed", true);
            pref.putBoolean("JABlue", false);
            pref.flush();
            return null;
        });
        PointShop shop = (PointShop) tap(menu().pointShop);
        tap(shop.buyBlue);
        assertTrue(pref.getBoolean("JABlue"));
        assertFalse(pref.getBoolean("JARed") || pref.getBoolean("JAGreen") || pref.getBoolean("JAPurple"));
        tap(shop.back);
        PlayScreen play = startRun();
        // FileTextureData gives the file that the texture behind Jeff's current frame was loaded
        // from.
        FileTextureData sheet = onGame(() -> (FileTextureData) play.player.currentFrame.getTexture().getTextureData());
        assertEquals("jeffBlue.png", sheet.getFileHandle().name());
    }
}
