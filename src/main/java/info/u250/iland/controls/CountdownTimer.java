/*
 * Drives a mm:ss label from a repeating one-second scene2d action. Each tick reads the player from
 * GameService and counts down only while stamina is below capacity. When the count runs out, it
 * adds one stamina point and fires refreshTop.
 */
package info.u250.iland.controls;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import info.u250.engine.core.AppServices;
import info.u250.iland.beans.RuntimeBeans.RuntimePlayer;
import info.u250.iland.game.GameService;
import info.u250.iland.label.ColoredLabel;

/**
 * counts down to the next stamina point on a label, shown while stamina is below capacity
 */
public final class CountdownTimer {
	/** seconds per stamina point */
	static final int PERIOD = 600;
	private final ColoredLabel label;
	private int seconds = PERIOD;

	public CountdownTimer(ColoredLabel label) {
		this.label = label;
	}

	/** ticks once a second while the label is on a stage */
	public void start() {
		// Each call adds another forever action, so calling start twice would make the count drop
		// two seconds per real second.
		label.addAction(Actions.forever(Actions.sequence(Actions.delay(1), Actions.run(new Runnable() {
			@Override
			public void run() {
				tick();
			}
		}))));
	}

	void tick() {
		RuntimePlayer player = GameService.impl.getPlayer();
		// At or above capacity the count resets to a full period and the label hides, so the next
		// shortfall starts again from 10:00.
		if (player.getStamina() >= player.getStaminaCapacity()) {
			seconds = PERIOD;
			label.setVisible(false);
			return;
		}
		// Predecrement: from 600 the first tick shows 09:59; when 1 drops to 0 the count resets to
		// 600, a point is added, and the label shows 10:00.
		if (--seconds <= 0) {
			seconds = PERIOD;
			GameService.impl.setStamina(player.getStamina() + 1);
			AppServices.getEvents().fire("refreshTop");
		}
		label.setText(String.format("%02d:%02d", seconds / 60, seconds % 60));
		label.setVisible(true);
	}
}
