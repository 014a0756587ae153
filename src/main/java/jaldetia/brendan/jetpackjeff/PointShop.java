/*
 * A libGDX screen for choosing a jetpack colour: four colour icons sit beside four buttons, with a
 * Back button below them. Each colour button writes four boolean preferences so that its own key
 * is true and the other three are false, then flushes them and plays a click. show() builds every
 * texture, font, batch, skin and the stage, and sends input to the stage. render() clears to
 * white, draws the stage, then draws the icons with a second batch. hide() frees it all, so show()
 * must run before render() or dispose().
 */
package jaldetia.brendan.jetpackjeff;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

public class PointShop implements Screen
{
	Vector2 size;
	SpriteBatch batch;
	SpriteBatch imageBatch;
	TextureAtlas buttonAtlas;
	Skin skin;
	TextButton.TextButtonStyle buttonStyle;
	BitmapFont font;
	Label.LabelStyle style;
	TextButton back;
	TextButton buyGreen;
	TextButton buyRed;
	TextButton buyBlue;
	TextButton buyPurple;
	Texture greenIcon;
	Texture redIcon;
	Texture blueIcon;
	Texture purpleIcon;
	/**
	 * Both of these are created when the object is constructed, before show(), and neither is
	 * released by dispose().
	 */
	Sound buttonClick = Gdx.audio.newSound(Gdx.files.internal("buttonClick.ogg"));
	Preferences pref = Gdx.app.getPreferences("JJP");
	String blueButtonText;
	String greenButtonText;
	String purpleButtonText;
	String redButtonText;
	Stage stage;
	Game game;
	
	/**
	 * Stores only the game, which the Back listener uses to switch screens.
	 */
	public PointShop(Game g)
	{
		game = g;
	}
	
	@Override
	public void dispose() {
		greenIcon.dispose();
		redIcon.dispose();
		blueIcon.dispose();
		purpleIcon.dispose();
		font.dispose();
		batch.dispose();
		imageBatch.dispose();
		buttonAtlas.dispose();
		skin.dispose();
		stage.dispose();
	}

	@Override
	public void hide() {
		dispose();
	}

	@Override
	public void pause() {
		
		
	}

	@Override
	public void render(float delta) 
	{
		Gdx.gl.glClearColor(1, 1, 1, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		// Advances the button actors using the frame time that Stage reads itself, not the delta
		// passed in.
		stage.act();
		batch.begin();
		stage.draw();
		batch.end();
		imageBatch.begin();
		
		// Each icon sits at x = width/2.7 and is width/10 by height/8, using integer division. At
		// 800x480 that is x ≈ 296.3, a size of 80x60, and green's y ≈ 306.7.
		imageBatch.draw(greenIcon, Gdx.graphics.getWidth()/2.7f, Gdx.graphics.getHeight()/1.565f, Gdx.graphics.getWidth()/10, Gdx.graphics.getHeight()/8);
		imageBatch.draw(blueIcon, Gdx.graphics.getWidth()/2.7f, Gdx.graphics.getHeight()/1.25f, Gdx.graphics.getWidth()/10, Gdx.graphics.getHeight()/8);
		imageBatch.draw(purpleIcon, Gdx.graphics.getWidth()/2.7f, Gdx.graphics.getHeight()/2.15f, Gdx.graphics.getWidth()/10, Gdx.graphics.getHeight()/8);
		imageBatch.draw(redIcon, Gdx.graphics.getWidth()/2.7f, Gdx.graphics.getHeight()/3.5f, Gdx.graphics.getWidth()/10, Gdx.graphics.getHeight()/8);
		
		imageBatch.end();
		
		// The default is true, so a missing key also sets "Equip". These keys are read again on
		// every frame.
		if(pref.getBoolean("bluePurchased", true))
		{
			blueButtonText = "Equip";
		}
		
		if(pref.getBoolean("greenPurchased", true))
		{
			greenButtonText = "Equip";
		}
		
		if(pref.getBoolean("purplePurchased", true))
		{
			purpleButtonText = "Equip";
		}
		
		
	}

	@Override
	public void resize(int width, int height) 
	{
		
		
	}

	@Override
	public void resume() {
		
		
	}

	@Override
	public void show() 
	{
		
		blueIcon = new Texture(Gdx.files.internal("shopIconBlue.png"));
		greenIcon = new Texture(Gdx.files.internal("shopIconGreen.png"));
		purpleIcon = new Texture(Gdx.files.internal("shopIconPurple.png"));
		redIcon = new Texture(Gdx.files.internal("shopIconRed.png"));
		
		// Resets the labels on each show(); render() may then switch them to "Equip".
		blueButtonText = "Buy";
		greenButtonText = "Buy";
		purpleButtonText = "Buy";
		
		font = new BitmapFont(Gdx.files.internal("black.fnt"), false);
		batch = new SpriteBatch();
		style = new Label.LabelStyle(font, Color.BLACK);
		// The atlas must contain a region named "button", which becomes the buttons' unpressed
		// background.
		buttonAtlas = new TextureAtlas("button.pack");
		skin = new Skin();
		skin.addRegions(buttonAtlas);
		buttonStyle = new TextButton.TextButtonStyle();
		buttonStyle.up = skin.getDrawable("button");
		buttonStyle.font = font;
		
		back = new TextButton("Back", buttonStyle);
		back.setWidth(Gdx.graphics.getWidth()/3);
		back.setHeight(Gdx.graphics.getHeight()/6);
		// Centres Back horizontally. At 800 wide it is 266 wide (800/3 in integer division), so x
		// = 400 - 133 = 267. Its y is height/5.5 - height/8.
		back.setPosition(Gdx.graphics.getWidth()/2-back.getWidth()/2, Gdx.graphics.getHeight()/5.5f-Gdx.graphics.getHeight()/8f);
		
		buyBlue = new TextButton("Equip", buttonStyle);
		// Each colour button is width/3 by height/6 at x = width/6 - buttonWidth/2, which is 0 at
		// 800 wide. Only the y divisors differ (1.1, 1.35, 1.75 and 2.5), which stacks the buttons
		// top to bottom.
		buyBlue.setWidth(Gdx.graphics.getWidth()/3);
		buyBlue.setHeight(Gdx.graphics.getHeight()/6);
		buyBlue.setPosition(Gdx.graphics.getWidth()/6-buyBlue.getWidth()/2, Gdx.graphics.getHeight()/1.1f-Gdx.graphics.getHeight()/8f);
		
		buyGreen = new TextButton("Equip", buttonStyle);
		buyGreen.setWidth(Gdx.graphics.getWidth()/3);
		buyGreen.setHeight(Gdx.graphics.getHeight()/6);
		// Uses buyBlue's width, which equals this button's because both are width/3.
		buyGreen.setPosition(Gdx.graphics.getWidth()/6-buyBlue.getWidth()/2, Gdx.graphics.getHeight()/1.35f-Gdx.graphics.getHeight()/8f);
		
		buyPurple = new TextButton("Equip", buttonStyle);
		buyPurple.setWidth(Gdx.graphics.getWidth()/3);
		buyPurple.setHeight(Gdx.graphics.getHeight()/6);
		buyPurple.setPosition(Gdx.graphics.getWidth()/6-buyBlue.getWidth()/2, Gdx.graphics.getHeight()/1.75f-Gdx.graphics.getHeight()/8f);
		
		buyRed = new TextButton("Equip", buttonStyle);
		buyRed.setWidth(Gdx.graphics.getWidth()/3);
		buyRed.setHeight(Gdx.graphics.getHeight()/6);
		buyRed.setPosition(Gdx.graphics.getWidth()/6-buyBlue.getWidth()/2, Gdx.graphics.getHeight()/2.5f-Gdx.graphics.getHeight()/8f);
		
		// Creates a stage sized to the current window; it is rebuilt on every show().
		stage = new Stage(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), true);
		imageBatch = new SpriteBatch();
		
		stage.addActor(buyBlue);
		stage.addActor(buyGreen);
		stage.addActor(buyPurple);
		stage.addActor(buyRed);
		stage.addActor(back);
		
		// Without this the stage gets no touches, so none of the listeners below would fire.
		Gdx.input.setInputProcessor(stage);
		
		back.addListener(new InputListener()
	    {
	    	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
	    	{
	    		// setScreen hides this screen, which disposes it. The click still plays because
	    		// buttonClick is not among the disposed resources.
	    		game.setScreen(new MainMenu(game));
	    		buttonClick.play(1f);
	    		return true;
	    	}
	    	
	    });
		
		
		buyBlue.addListener(new InputListener()
	    {
	    	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
	    	{	    		
	    		// Writes all four keys so exactly one colour is true, whatever was stored before.
	    		// flush() then saves them.
	    		pref.putBoolean("JARed", false);
				pref.putBoolean("JABlue", true);
				pref.putBoolean("JAGreen", false);
				pref.putBoolean("JAPurple", false);
				pref.flush();
				buttonClick.play(1f);
	    		return true;
	    	}
	    	
	    });
		
		buyGreen.addListener(new InputListener()
	    {
	    	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
	    	{
	    		
	    		// Same pattern as above, with only JAGreen set to true.
	    		pref.putBoolean("JARed", false);
				pref.putBoolean("JABlue", false);
				pref.putBoolean("JAGreen", true);
				pref.putBoolean("JAPurple", false);
				pref.flush();
				buttonClick.play(1f);
	    		return true;
	    	}
	    	
	    });
		
		buyPurple.addListener(new InputListener()
	    {
	    	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
	    	{
	    		
	    		// Same pattern, with only JAPurple set to true.
	    		pref.putBoolean("JARed", false);
				pref.putBoolean("JABlue", false);
				pref.putBoolean("JAGreen", false);
				pref.putBoolean("JAPurple", true);
				pref.flush();
				buttonClick.play(1f);
	    		return true;
	    	}
	    	
	    });
		
		buyRed.addListener(new InputListener()
	    {
	    	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
	    	{	    		
	    		// Same pattern, with only JARed set to true.
	    		pref.putBoolean("JARed", true);
				pref.putBoolean("JABlue", false);
				pref.putBoolean("JAGreen", false);
				pref.putBoolean("JAPurple", false);
				pref.flush();
				buttonClick.play(1f);
	    		return true;
	    	}
	    	
	    });
	}

}
