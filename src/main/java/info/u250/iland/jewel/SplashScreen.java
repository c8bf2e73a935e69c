/*
 * Shows the splash image while game data loads, then offers a pulsing start button that enters the
 * main scene. The constructor registers a GameDataLoader and starts the load. The button stays
 * hidden and untouchable until showStartButton is called. A click plays the click sound and fires
 * the "_enter_main_scene" event.
 */
package info.u250.iland.jewel;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import info.u250.engine.core.AppServices;
import info.u250.engine.core.Lifecycle;
import info.u250.effects.GameStage;
import info.u250.iland.GameApp;
import info.u250.iland.game.GameService;
import info.u250.iland.net.GameDataLoader;
import info.u250.iland.particle.NullEffect;

/**
 * 启动场景
 */
public final class SplashScreen extends GameStage implements Lifecycle{
	final Image splashImage;
	final Image startImage;
	public final void showStartButton(){
		startImage.setVisible(true);
		startImage.setTouchable(Touchable.enabled);
	}
	public SplashScreen() {
		GameService.impl.addListener(new GameDataLoader());
		GameService.impl.loadData();

		final TextureAtlas atlas = GameApp.getAtlas();
		this.splashImage = new Image(atlas.findRegion("splash"));
		this.startImage = new Image(atlas.findRegion("splash-start"));

		this.addActor(this.splashImage);
		this.addActor(this.startImage);

		this.startImage.setPosition(this.splashImage.getWidth() / 2 - this.startImage.getWidth() / 2, 68);
		this.startImage.setOrigin(this.startImage.getWidth() / 2, this.startImage.getHeight() / 2);
		// Pulses between scale 0.9 and 1.0 every 0.6 s around its centred origin.
		this.startImage.addAction(forever(sequence(scaleTo(0.9f, 0.9f, 0.3f),
				scaleTo(1.0f, 1.0f, 0.3f))));
		this.startImage.setVisible(false);
		this.startImage.setTouchable(Touchable.disabled);

		this.startImage.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				AppServices.sound().play("SoundClick");
				AppServices.events().trigger("_enter_main_scene");
			}
		});
	}

	@Override
	public void update(float delta) {}

	/**
	 * Acts as well as draws here because update is empty.
	 */
	@Override
	public void render(float delta) {
		act(delta);
		draw();
		NullEffect.NONE.execute();
	}
	
	@Override
	public void show() {
		// Stops the UI music before playing it, then fades both images in from alpha 0 over 0.2 s.
		AppServices.music().stop("MusicUi");
		AppServices.music().play("MusicUi");
		splashImage.clearActions();
		splashImage.getColor().a = 0.0f;
		splashImage.addAction(fadeIn(0.2f));
		this.startImage.getColor().a = 0.0f;
		this.startImage.addAction(fadeIn(0.2f));
	}

	@Override
	public void hide() {}

	@Override
	public InputProcessor getInputProcessor() {
		return this;
	}
}
