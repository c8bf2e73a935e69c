package info.u250.iland.petwidget;

import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Group;

import info.u250.engine.core.AppServices;
import info.u250.engine.tween.ValueAccessor;

/**
 * Progress Bar
 */
public class ProgressBar extends Group {

	protected ValueAccessor.AnimatedValue value;

	protected NinePatch background, foreground;
	protected float max;

	/**
	 * @return the max
	 */
	public final float getMax() {
		return max;
	}

	/**
	 * @param max
	 *            the max to set
	 */
	public final void setMax(float max) {
		this.max = max;
	}

	/**
	 * @return the value
	 */
	public final ValueAccessor.AnimatedValue getValue() {
		return value;
	}

	public ProgressBar(NinePatch background, NinePatch foreground) {
		super();
		this.background = background;
		this.foreground = foreground;
		this.value = new ValueAccessor.AnimatedValue();
	}

	/**
	 * resize the bar
	 * 
	 * @param width
	 * @param height
	 */
	public final void resize(float width, float height) {
		this.setWidth(width);
		this.setHeight(height);
	}

	/**
	 * set colors for ProgressBar's background and foreground.
	 * 
	 * @param background
	 * @param foreground
	 */
	public final void setColors(Color background, Color foreground) {
		// The colors are copied, so later changes to the passed objects do not reach the patches.
		this.background.setColor(new Color(background));
		this.foreground.setColor(new Color(foreground));
	}

	/**
	 * add value with animation;
	 * 
	 * @param value
	 */
	public final void addValue(float value) {
		// Adds to the current animated value, not the last target. A call in the middle of an
		// animation therefore starts from the value in between.
		float newValue = this.value.get() + value;
		animateTo(newValue, 0.3f);
	}

	/**
	 * animate to new value. This will produce animation to the specific value.
	 * 
	 * @param value
	 * @param timer
	 *            duration in seconds
	 */
	public void animateTo(float value, float timer) {
		// No tween is started when the value already equals the target. The duration in seconds is
		// multiplied by 1000 before it is passed on.
		if (this.value.get() != value) {
			Tween.to(this.value, ValueAccessor.VALUE, timer * 1000).target(value).start(AppServices.getTweenManager());
		}
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {

		float x = getX();
		float y = getY();
		// Fill is proportional to value over max, so max must be non-zero. For example, width 200,
		// value 30 and max 120 give 50.
		float width = getWidth() * (this.value.get() / max);
		float height = getHeight();

		background.draw(batch, getX(), getY(), getWidth(), getHeight());
		// A fill of 8 or less draws only the background.
		if (width > 8)
			foreground.draw(batch, x, y, width, height);
	}

}
