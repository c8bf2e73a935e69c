/*
 * A scene2d Stage sized to the app that shares the global camera and SpriteBatch, maps touch
 * points through the app's own screen-to-stage conversion, and caps each update step.
 */
package info.u250.effects;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Stage;

import info.u250.engine.core.AppServices;

/**
 * 使用全局相机与SpriteBatch的Stage，每帧最多推进1/60秒
 */
public class GameStage extends Stage {


	public GameStage(){
		super(AppServices.getWidth(), AppServices.getHeight(), true, AppServices.getBatch());
		this.setCamera(AppServices.getCamera());
	}
	
	@Override
	public Vector2 screenToStageCoordinates(Vector2 screenCoords) {
		screenCoords.set(AppServices.screenToStage(screenCoords.x,screenCoords.y));
		return screenCoords;
	}
	
	@Override
	public void act (float delta){
		// A 0.1 s frame moves actors forward by only 1/60 s (about 0.0167 s), so after a stall
		// their actions lag instead of jumping ahead.
		delta = Math.min(delta, 1 / 60f);
		super.act(delta);
	}
	
	@Override
	public void draw() {
		// The root is drawn with the shared batch as it stands, and no camera update or projection
		// is set here.
		if (getRoot().isVisible()) {
			AppServices.getBatch().begin();
			getRoot().draw(AppServices.getBatch(), 1);
			AppServices.getBatch().end();
		}
	}

}
