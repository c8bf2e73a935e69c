/*
 * Each frame, render advances all stage actions and then draws, which drives both the arrow and
 * the finger. Subclasses share the board, the arrow image and the finger. As it moves, the finger
 * calls board.dragTo and board.onTurnEnd.
 */
package info.u250.iland.teach;

import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import info.u250.engine.core.Lifecycle;
import info.u250.effects.GameStage;
import info.u250.iland.GameApp;
import info.u250.iland.jewel.JewelBoard;

/**
 * Base for scripted tutorial overlays drawn over a JewelBoard. Subclasses supply only show(),
 * because update, render, hide and getInputProcessor are final here.
 */
public abstract class TutorialStep extends GameStage implements Lifecycle{
	protected final JewelBoard board;
	protected final Image arrow;
	protected final FingerActor finger;
	public TutorialStep(JewelBoard board){
		
		this.board = board;
		this.arrow = new Image(GameApp.getAtlas().findRegion("arrow"));
		// The origin is centred so that rotateTo turns the arrow in place rather than around a
		// corner.
		this.arrow.setOrigin(arrow.getWidth()/2, arrow.getHeight()/2);
		this.finger = new FingerActor(GameApp.getAtlas().findRegion("finger"));
	}

	@Override
	public final InputProcessor getInputProcessor() {
		return null;
	}
	@Override
	public final void update(float delta) {
		
	}

	@Override
	public final void render(float delta) {
		// Acting before drawing means each frame shows positions that are already updated.
		this.act(delta);
		this.draw();
		
	}

	@Override
	public final void hide() {
		
	}
	final class FingerActor extends Image {
		float elapsed = 0;
		public FingerActor(TextureRegion texture) {
			super(texture);
		}
		@Override
		public final void act(float delta) {
			super.act(delta);
			elapsed = elapsed + delta;
			// The threshold is 0.001 s, so one frame of about 0.0167 s (60 fps) passes it, and the
			// drag runs on nearly every frame.
			if(elapsed > 1/1000f){
				elapsed = 0;
				// drag the board along with the finger
				board.dragOffset.set(0, 0);
				board.dragTo(this.getX(), this.getY()+70);
				board.onTurnEnd();
			}
		}
		public final void reset(){
			// Clears leftover actions and the timer so that a reused finger starts a new path
			// cleanly.
			this.clearActions();
			elapsed =0;
		}
	};
}
