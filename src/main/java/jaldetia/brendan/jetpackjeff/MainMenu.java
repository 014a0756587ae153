/*
 * Shows the title menu: it builds a scene2d stage of labels and three buttons, draws that stage
 * each frame, and refreshes the coin, best-score and best-phase labels from the "JJP" preferences
 * that PlayScreen writes when a run ends. show must run before render, because render uses the
 * stage and labels that show creates. Play and Shop pass control to another screen through the
 * Game and then release this menu's resources. Reset clears only the two record values and leaves
 * the coins as they are.
 */
package jaldetia.brendan.jetpackjeff;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

public class MainMenu implements Screen{

    Game game;
    TextButton.TextButtonStyle buttonStyle;
    Stage stage;
    SpriteBatch batch;
    TextureAtlas buttonAtlas;
    Skin skin;
    BitmapFont font;
    BitmapFont labelFont;
    TextButton button;
    Label.LabelStyle style;
    Label label;
    float label1Scale;
    /**
     * Loaded when the menu object is constructed rather than in show, so it already exists when a
     * listener plays it.
     */
    Sound buttonClick = Gdx.audio.newSound(Gdx.files.internal("buttonClick.ogg"));
    /**
     * PlayScreen writes to the same preferences; getInteger returns 0 for a key that was never
     * stored, so a first launch shows zeros.
     */
    Preferences pref = Gdx.app.getPreferences("JJP");
    TextButton pointShop;
    Label label2,label3,label4;
    float label2Scale,label3Scale;
    TextButton reset;
    /**
     * Keeps only the Game; show builds every UI object later.
     */
    public MainMenu(Game game){

            this.game = game;



    }
    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(1f,1f,1f,1f);

        Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
        System.out.println(Gdx.input.getX());
        stage.act();
        batch.begin();
        stage.draw();
        batch.end();
        // The texts are rebuilt every frame so the labels show values written by the Reset
        // listener without rebuilding the stage.
        label4.setText("Coins:"+pref.getInteger("coin"));
        label2.setText("Highscore: "+pref.getInteger("Highscore"));
        label3.setText("Highest Phase: "+pref.getInteger("highPhase"));

    }

    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void show() {

        font = new BitmapFont(Gdx.files.internal("black.fnt"),false);

        labelFont = new BitmapFont(Gdx.files.internal("black.fnt"));
        batch = new SpriteBatch();
        labelFont.scale(label1Scale);
        style = new Label.LabelStyle(labelFont, Color.BLACK);


            // Shrinks the shared label font on narrow screens; the title and all three stat labels
            // use this style, so all of them shrink.
            if (Gdx.graphics.getWidth()<500){
                labelFont.scale(-0.2f);

            }

        label = new Label("Jetpack Jeff",style);
        // y counts up from the bottom, so height/40 puts the title near the bottom edge; x centres
        // it using the label's own width.
        label.setPosition(Gdx.graphics.getWidth() / 2 - label.getWidth() / 2, Gdx.graphics.getHeight() / 40);
        label2 = new Label("Highscrore: "+ pref.getInteger("Highscore"),style);

        // The stat labels are stacked by dividing the height; on an 800-pixel-high screen they sit
        // at about 667, 593 and 516.
        label2.setPosition(Gdx.graphics.getWidth() / 2.5f - label.getWidth() / 2, Gdx.graphics.getHeight() / 1.2f);
        label3 = new Label("Highest Phase: "+ pref.getInteger("highPhase"),style);
        label3.setPosition(Gdx.graphics.getWidth() / 2.5f - label.getWidth() / 2, Gdx.graphics.getHeight() / 1.35f);

        label4 = new Label("Coins: "+pref.getInteger("coin"),style);
        label4.setWidth(Gdx.graphics.getWidth() / 3);
        label4.setHeight(Gdx.graphics.getHeight() / 6);
        label4.setPosition(Gdx.graphics.getWidth() / 2 - label.getWidth() / 2, Gdx.graphics.getHeight() / 1.55f);
        buttonAtlas = new TextureAtlas("button.pack");
        skin = new Skin();
        skin.addRegions(buttonAtlas);
        buttonStyle = new TextButton.TextButtonStyle();
        buttonStyle.up = skin.getDrawable("button");
        buttonStyle.font = font;

        pointShop = new TextButton("Shop",buttonStyle);
        // Each button is a third of the screen wide and a sixth high, using integer division; an
        // 800x480 screen gives 266x80.
        pointShop.setWidth(Gdx.graphics.getWidth() / 3);
        pointShop.setHeight(Gdx.graphics.getHeight() / 6);
        pointShop.setPosition(Gdx.graphics.getWidth() / 2 - pointShop.getWidth() / 2, Gdx.graphics.getHeight() / 2  - pointShop.getHeight() );


        button = new TextButton("Play!",buttonStyle);
        button.setWidth(Gdx.graphics.getWidth() / 3);
        button.setHeight(Gdx.graphics.getHeight() / 6);
        // Centred on height/1.73; with a height of 480 and an 80-pixel button, y is about 277 - 40
        // = 237.
        button.setPosition(Gdx.graphics.getWidth() / 2 - button.getWidth() / 2, (Gdx.graphics.getHeight() / 1.73f) - button.getHeight() / 2);

        reset = new TextButton("Reset",buttonStyle);
        reset.setWidth(Gdx.graphics.getWidth() / 3);
        reset.setHeight(Gdx.graphics.getHeight() / 6);
        reset.setPosition(Gdx.graphics.getWidth() / 2 - button.getWidth() / 2, (Gdx.graphics.getHeight() / 3) - button.getHeight() / 2);

        stage = new Stage(Gdx.graphics.getWidth(),Gdx.graphics.getHeight(),true);

        stage.addActor(button);
        stage.addActor(label);
        stage.addActor(label2);
        stage.addActor(label3);
        stage.addActor(label4);
        stage.addActor(pointShop);
        stage.addActor(reset);

        // Sending input to the stage is what lets the button listeners below receive touches.
        Gdx.input.setInputProcessor(stage);

        pointShop.addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent ev, float x, float y, int point, int button) {
                // setScreen hides this menu and shows the shop; dispose then frees this menu's
                // stage, fonts, atlas and skin.
                game.setScreen(new PointShop(game));
                buttonClick.play(1.0f);
                dispose();


                // Returning true claims the touch, so the stage keeps sending this pointer's later
                // events to this listener.
                return true;
            }
        });

        button.addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent ev, float x, float y, int point, int button) {
                game.setScreen(new PlayScreen(game));
                buttonClick.play(1.0f);
                dispose();


                return true;
            }
        });
        reset.addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent ev, float x, float y, int point, int button) {
                // flush writes both zeros to storage, and render shows them on the next frame.
                pref.putInteger("highPhase",0);
                pref.putInteger("Highscore",0);
                pref.flush();
                buttonClick.play(1.0f);

                return true;
            }
        });
    }

    @Override
    public void hide() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void dispose() {
        // Releases the objects that show allocated.
        stage.dispose();
        font.dispose();
        labelFont.dispose();
        batch.dispose();
        buttonAtlas.dispose();
        skin.dispose();
    }
}
