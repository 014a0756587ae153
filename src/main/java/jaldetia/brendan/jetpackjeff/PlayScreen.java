/*
 * Runs one play session: each frame it advances a score and phase counted in frames, moves one
 * randomly chosen platform down the screen, steers the player from keys or touch, and draws
 * everything. The run ends when the player touches a platform outside that platform's gap. Ending
 * a run switches the Game to a new MainMenu and writes the result into the "JJP" preferences: a
 * third of the points become coins, and the score and phase replace the stored records when they
 * are higher. show must run before render, because it creates the batch, platforms, player,
 * textures and fonts; hide disposes them.
 */
package jaldetia.brendan.jetpackjeff;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;

import java.util.Properties;

public class PlayScreen implements  Screen {

    Platform1 platform1;
    Platform2 platform2;
    Platform3 platform3;
    Platform4 platform4;
    Platform5 platform5;


    Game g;

    BitmapFont font;
    BitmapFont font2;
    Vector2 PlayButtonSize;
    SpriteBatch batch;
    jeffMain main;
    Texture BG1, BG2;
    Vector2 BG1S,BG2S,BG1P,BG2P;
    MainMenu mainMenu;
    Player player;
    Properties prop = new Properties();
    float textSize;
    public PlayScreen(Game game) {
        this.g = game;

    }

    CharSequence scoreText = "";
    CharSequence phaseText = "Phase:";
    int counter = 0;
    Sound jetpackSound = Gdx.audio.newSound(Gdx.files.internal("jetpackSound.ogg"));
    int counterSound = 0;
    int counterPoint = 0;
    int phase = 1;
    int counterPhase = 0;
    /**
     * Speeds are pixels per frame, taken from the screen height with integer division; a
     * 1080-pixel-high screen starts at 9 for platforms and 7 for the player.
     */
    int platSpeed = Gdx.graphics.getHeight() / 120;
    int playerSpeed = Gdx.graphics.getHeight() / 150;
    /**
     * Selects which of the five platforms is falling; casting a value in [1, 6) gives 1 to 5.
     */
    int randomPlat = (int) (Math.random() * 5 + 1);
    Preferences pref = Gdx.app.getPreferences("JJP");
    @Override
    public void render(float delta) {

        Gdx.gl.glClearColor(1f, 1f, 1f, 1f);
        Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
        scoreText = "" + counterPoint;
        phaseText = "Phase:" + phase;
        // Scoring counts frames, not time: one point every 20 rendered frames, so about three
        // points a second at 60 fps.
        if (counter < 20) {
            counter++;
            if (counter >= 20) {
                counter = 0;
                counterPoint++;
                counterPhase++;
            }
        }

        // A phase lasts 50 points, which is 1000 frames; each new phase adds height/370 and
        // height/420 to the two speeds, which is 2 and 2 on a 1080-pixel-high screen.
        if (counterPhase == 50) {
            counterPhase = 0;
            platSpeed += Gdx.graphics.getHeight() / 370;
            playerSpeed += Gdx.graphics.getHeight() / 420;
            phase++;
        }

        player.update();

        platform1.update();
        platform2.update();
        platform3.update();
        platform4.update();
        platform5.update();
        player.update();
        // stateTime adds up real elapsed time, so the walk animation advances at its own rate and
        // loops.
        player.stateTime += Gdx.graphics.getDeltaTime();
        player.currentFrame = player.walkAnimation.getKeyFrame(player.stateTime, true);


        batch.begin();
        // The background is stretched to fill the screen and drawn first, so the platforms and the
        // player appear over it.
        batch.draw(BG1,BG1P.x,BG1P.y,BG1S.x,BG1S.y);
        platform1.draw(batch);
        platform2.draw(batch);
        platform3.draw(batch);
        platform4.draw(batch);
        platform5.draw(batch);

        player.draw(batch);
        // Text is placed by fractions of the screen: the score near the top left, the phase
        // starting about 58% of the way across.
        font.draw(batch, scoreText, Gdx.graphics.getWidth() / 16, Gdx.graphics.getHeight() / 1.02f);
        font2.draw(batch, phaseText, Gdx.graphics.getWidth()-  Gdx.graphics.getWidth() / 2.4f, Gdx.graphics.getHeight() / 1.02f);
        batch.end();


        // Touching a platform anywhere outside its gap ends the run
        if (player.bounds.overlaps(platform1.bounds) && player.position.x < platform1.size.x/1.35 || player.position.x > platform1.size.x/1.1 && player.bounds.overlaps(platform1.bounds)) {
            // && binds tighter than ||, so each condition means overlap while the player's left
            // edge lies outside the gap; for platform1 the gap is x from width/1.35 to width/1.1,
            // about 74% to 91% of the screen. The screen switch comes first, and the preference
            // updates below still run in this same call.
            g.setScreen(new MainMenu(g));
            System.out.println("fail");
            // A third of this run's points is added to the coins, e.g. 10 points give 3 more coins.
            pref.putInteger("coin",pref.getInteger("coin")+(counterPoint/3));
            pref.flush();
            // Records are only raised, never lowered, and each write is flushed at once.
            if (phase>pref.getInteger("highPhase")){
                pref.putInteger("highPhase", phase);
                pref.flush();
            }
            if (counterPoint>pref.getInteger("Highscore")){
                pref.putInteger("Highscore",counterPoint);
                pref.flush();
            }

        }
        // Same end-of-run handling; this platform's gap spans width/10 to width/3.25, about 10% to
        // 31% of the width.
        if (player.bounds.overlaps(platform2.bounds) && player.position.x < platform2.size.x/10 || player.bounds.overlaps(platform2.bounds) && player.position.x > platform2.size.x/3.25){
            g.setScreen(new MainMenu(g));
            System.out.println("fail");
            pref.putInteger("coin",pref.getInteger("coin")+(counterPoint/3));
            pref.flush();
            if (phase>pref.getInteger("highPhase")){
                pref.putInteger("highPhase", phase);
                pref.flush();
            }
            if (counterPoint>pref.getInteger("Highscore")){
                pref.putInteger("Highscore",counterPoint);
                pref.flush();
            }
        }
        // Gap from width/2.7 to width/1.7, about 37% to 59% of the width.
        if (player.bounds.overlaps(platform3.bounds) && player.position.x < platform3.size.x/2.7 || player.bounds.overlaps(platform3.bounds) && player.position.x > platform3.size.x/1.7){
            g.setScreen(new MainMenu(g));
            System.out.println("fail");
            pref.putInteger("coin",pref.getInteger("coin")+(counterPoint/3));
            pref.flush();

            if (phase>pref.getInteger("highPhase")){
                pref.putInteger("highPhase", phase);
                pref.flush();
            }
            if (counterPoint>pref.getInteger("Highscore")){
                pref.putInteger("Highscore",counterPoint);
                pref.flush();
            }
        }
        // Gap from width/1.6 to width/1.3, about 63% to 77% of the width.
        if (player.bounds.overlaps(platform4.bounds) && player.position.x < platform4.size.x/1.6 || player.bounds.overlaps(platform4.bounds) && player.position.x > platform4.size.x/1.3){
            g.setScreen(new MainMenu(g));
            System.out.println("fail");
            pref.putInteger("coin",pref.getInteger("coin")+(counterPoint/3));
            pref.flush();
            if (phase>pref.getInteger("highPhase")){
                pref.putInteger("highPhase", phase);
                pref.flush();
            }
            if (counterPoint>pref.getInteger("Highscore")){
                pref.putInteger("Highscore",counterPoint);
                pref.flush();
            }
        }
        // Gap from width/6.25 to width/2.9, from 16% to about 34% of the width.
        if (player.bounds.overlaps(platform5.bounds) && player.position.x < platform5.size.x/6.25 || player.bounds.overlaps(platform5.bounds) && player.position.x > platform5.size.x/2.9){
            g.setScreen(new MainMenu(g));
            System.out.println("fail");
            pref.putInteger("coin",pref.getInteger("coin")+(counterPoint/3));
            pref.flush();
            if (phase>pref.getInteger("highPhase")){
                pref.putInteger("highPhase", phase);
                pref.flush();
            }
            if (counterPoint>pref.getInteger("Highscore")){
                pref.putInteger("Highscore",counterPoint);
                pref.flush();
            }
        }
        // Only the selected platform falls. Once it drops below y 30 it moves back above the
        // screen by height+100 and a new platform is chosen, possibly the same one; on a
        // 1080-pixel-high screen a platform at y 25 moves to 1205.
        if (randomPlat ==1){
            platform1.position.y -=platSpeed;

            if( platform1.position.y < 30) {
                randomPlat = (int)(Math.random() * 5 + 1);
                platform1.position.y += Gdx.graphics.getHeight() + 100;
            }
        }
        // Platform1 also gets this check whether or not it is selected, with a lower threshold of
        // 20 pixels.
        if (platform1.position.y < 20) {
            randomPlat = (int)(Math.random() * 5 + 1);
            platform1.position.y += Gdx.graphics.getHeight() + 100;
        }
        if (randomPlat == 2){
            platform2.position.y -=platSpeed;
            if( platform2.position.y < 30) {
                randomPlat = (int)(Math.random() * 5 + 1);
                platform2.position.y += Gdx.graphics.getHeight() + 100;
            }
        }
        if (randomPlat == 3){
            platform3.position.y -=platSpeed;
            if( platform3.position.y < 30) {
                randomPlat = (int)(Math.random() * 5 + 1);
                platform3.position.y += Gdx.graphics.getHeight() + 100;
            }
        }
        if (randomPlat == 4){
            platform4.position.y -=platSpeed;
            if( platform4.position.y < 30) {
                randomPlat = (int)(Math.random() * 5 + 1);
                platform4.position.y += Gdx.graphics.getHeight() + 100;
            }
        }
        if (randomPlat == 5){
            platform5.position.y -=platSpeed;

            if( platform5.position.y < 30) {
                randomPlat = (int)(Math.random() * 5 + 1);
                platform5.position.y += Gdx.graphics.getHeight() + 100;
            }
        }
        // The integer division gives 0 on any real screen width, so this pushes the player back to
        // the right once x goes negative; the next check keeps x at or below about 94% of the
        // width.
        if (player.position.x <Gdx.graphics.getWidth()/10000000){
            player.position.x += playerSpeed;
        }
        if (player.position.x >Gdx.graphics.getWidth()/1.06f){
            player.position.x -= playerSpeed;
        }
        // D moves right and A moves left, each by playerSpeed per frame; these run after the edge
        // checks, so a key can carry the player past an edge for one frame before it is pushed
        // back.
        if (Gdx.input.isKeyPressed(Input.Keys.D)){
            player.position.x +=playerSpeed;
        }
        if (Gdx.input.isKeyPressed(Input.Keys.A)){
            player.position.x -=playerSpeed;
        }

        // Touch steering splits the screen into halves; a touch exactly on the centre column moves
        // the player neither way.
        if (Gdx.input.getX()<Gdx.graphics.getWidth()/2 && Gdx.input.isTouched()){

                player.position.x -= playerSpeed;

        }
        if (Gdx.input.getX()>Gdx.graphics.getWidth()/2 && Gdx.input.isTouched()){
            player.position.x += playerSpeed;
        }
    }

    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void show() {
        batch = new SpriteBatch();


        // Every platform starts off-screen at height+100, spanning the full screen width and
        // height/50 thick, so the first one comes in from the top.
        platform1 = new Platform1(new Vector2(0, Gdx.graphics.getHeight() + 100),
                new Vector2(Gdx.graphics.getWidth(), Gdx.graphics.getHeight() / 50));

        platform2 = new Platform2(new Vector2(0, Gdx.graphics.getHeight() + 100),
                new Vector2(Gdx.graphics.getWidth(), Gdx.graphics.getHeight() / 50));

        platform3 = new Platform3(new Vector2(0, Gdx.graphics.getHeight() + 100),
                new Vector2(Gdx.graphics.getWidth(), Gdx.graphics.getHeight() / 50));

        platform4 = new Platform4(new Vector2(0, Gdx.graphics.getHeight() + 100),
                new Vector2(Gdx.graphics.getWidth(), Gdx.graphics.getHeight() / 50));

        platform5 = new Platform5(new Vector2(0, Gdx.graphics.getHeight() + 100),
                new Vector2(Gdx.graphics.getWidth(), Gdx.graphics.getHeight() / 50));
        // The player starts 50 pixels from the bottom-left corner and is a fifteenth of the width
        // by a fourteenth of the height.
        player = new Player(new Vector2(50, 50),
                new Vector2(Gdx.graphics.getWidth() / 15, Gdx.graphics.getHeight() / 14));

        BG1 = new Texture(Gdx.files.internal("bg1.png"));
        BG2 = new Texture(Gdx.files.internal("bg2.png"));
        BG1S = new Vector2(Gdx.graphics.getWidth(),Gdx.graphics.getHeight());

        BG1P =  new Vector2(0,0);
        BG2P =  new Vector2(0,Gdx.graphics.getHeight());
        font =  new BitmapFont(Gdx.files.internal("white.fnt"));
        font2 =  new BitmapFont(Gdx.files.internal("white.fnt"));

        // The font scale depends on the width: below 500 it shrinks, and from 501 to 1199 and from
        // 1201 to 1999 it grows; widths of exactly 500 or 1200, and 2000 or more, keep the font's
        // base size.
        if (Gdx.graphics.getWidth()<500){
            font.scale(-0.2f);
            font2.scale(-0.2f);
        }
        if (Gdx.graphics.getWidth()>500 && Gdx.graphics.getWidth() < 1200){
            font.scale(1.5f);
            font2.scale(1.5f);
        }
        if (Gdx.graphics.getWidth()>1200 && Gdx.graphics.getWidth() < 2000){
            font.scale(2.5f);
            font2.scale(2.5f);
        }


    }

    @Override
    public void hide() {
        // Leaving this screen frees its resources, so a PlayScreen is not reused; MainMenu creates
        // a new one for each run.
        dispose();
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void dispose() {
        batch.dispose();
        BG1.dispose();
        BG2.dispose();
        font.dispose();
        font2.dispose();
        jetpackSound.dispose();
        // This screen owns the platform and player textures and releases them with the rest of its
        // resources.
        platform1.texture.dispose();
        platform2.texture.dispose();
        platform3.texture.dispose();
        platform4.texture.dispose();
        platform5.texture.dispose();
        player.currentFrame.getTexture().dispose();
    }
}
