/*
 * A countdown group for one board. scheduleShow starts it on a drag's first swap; act counts down
 * each frame and shows the whole seconds left. When time runs out it calls the board's touchUp,
 * which ends the move and hides the timer. hide stops it early, and setDelay adds seconds to each
 * later drag on that board.
 */
package info.u250.iland.battle;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import info.u250.engine.core.AppServices;
import info.u250.iland.jewel.JewelBoard;

/**
 * The drag timer shown above the dragged jewel. It starts at the first swap of a drag and counts
 * the seconds left; at zero it ends the move as if the finger were lifted. setDelay (the World
 * skills) adds seconds for the rest of this board, since each new board makes a new timer.
 */
public final class DragTimer extends Group {
	/**
	 * Seconds a drag may last without a World skill.
	 */
	static final float DRAG_TIME = 4f;

	private final JewelBoard board;
	private final Label label;
	/**
	 * Extra seconds added to DRAG_TIME, read only when a drag starts; a running count is not
	 * changed.
	 */
	private int delay = 0;
	/**
	 * Seconds left in the running drag, below 0 while none runs.
	 */
	float left = -1f;

	public DragTimer(JewelBoard board) {
		this.board = board;
		label = new Label("", new Label.LabelStyle((BitmapFont) AppServices.getAsset("JumpFont"), Color.WHITE));
		addActor(label);
		setVisible(false);
	}

	/**
	 * Starts the count once per drag; later calls in the same drag change nothing.
	 */
	public void scheduleShow() {
		if (left < 0) {
			// With a delay of 2 a drag gets 6 seconds.
			left = DRAG_TIME + delay;
			setVisible(true);
		}
	}

	public void hide() {
		left = -1f;
		setVisible(false);
	}

	public void setDelay(int round) {
		this.delay = round;
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		// Nothing counts while no drag runs.
		if (left < 0) {
			return;
		}
		left -= delta;
		// Rounds up, so 3.2 s left shows "4". It is clamped at 0, so the label never goes
		// negative.
		label.setText(String.valueOf((int) Math.ceil(Math.max(left, 0))));
		if (left <= 0) {
			// touchUp hides this timer before it resolves the move.
			board.touchUp(0, 0, 0, 0);
		}
	}
}
