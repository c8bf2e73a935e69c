/*
 * Progress bar that also times its own animation: draw adds frame time until the duration passes
 * and calls the listener's onTick about every 0.1 s, and a delayed action sets the final value and
 * calls onComplete.
 */
package info.u250.iland.cache.widget;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import info.u250.engine.core.AppServices;
import info.u250.iland.GameApp;
import info.u250.iland.petwidget.ProgressBar;

public final class AnimatedBar extends ProgressBar {

	/**
	 * Seconds counted since the last animateTo; ticking stops once this reaches duration.
	 */
	float elapsed;
	float tickTime;
	float duration;

	/**
	 * @param listener
	 *            notified every 0.1s while animating and on completion
	 */
	public final void setListener(BarListener listener) {
		this.listener = listener;
	}


	public AnimatedBar() {
		super(GameApp.getAtlas().createPatch("bar-red"), GameApp
				.getAtlas().createPatch("bar-yellow"));
	}


	public interface BarListener {
		void onTick();
		void onComplete();
	}

	/**
	 * add a action run, finish the fill and run {@link BarListener}.onComplete when complete
	 */
	@Override
	public void animateTo(final float value, float duration) {
		super.animateTo(value, duration);
		this.duration = duration;
		// Resetting both counters lets a new animateTo restart ticking, even after an earlier run
		// finished.
		elapsed = 0;
		tickTime = 0;
		addAction(Actions.sequence(Actions.delay(duration), Actions.run(new Runnable() {
			@Override
			public void run() {
				// The final value is set and onComplete called only if a listener is present when
				// the delay ends.
				if (listener != null) {
					getValue().setValue(value);
					listener.onComplete();
				}
			}
		})));
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		if (elapsed < duration) {
			// Time is counted in draw, so ticks only happen while the bar is drawn.
			elapsed += AppServices.getDeltaTime();
			tickTime += AppServices.getDeltaTime();
			// With 0.016 s frames, tickTime reaches 0.112 on the seventh frame, so ticks come
			// slightly later than every 0.1 s and the overshoot is lost on reset.
			if (tickTime >= 0.1f) {
				if (listener != null)
					listener.onTick();
				tickTime = 0;
			}

		}
	}
	
	BarListener listener;
}
