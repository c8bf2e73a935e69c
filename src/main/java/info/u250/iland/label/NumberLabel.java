/*
 * Keeps its number in an AnimatedValue that tweens drive, and act copies that value into the
 * text's trailing digits whenever its int part changes. setText parses trailing digits back into
 * the value, so the text and the value stay in step whether they are set directly, parsed from
 * text or counted by animateTo.
 */
package info.u250.iland.label;

import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.graphics.Color;

import info.u250.engine.core.AppServices;
import info.u250.engine.tween.ValueAccessor;

/**
 * label ending in a number that can count up to a new value. The number replaces the digits
 * that end the text, so a text such as "Level:" stays in front of it.
 */
public class NumberLabel extends ColoredLabel {
	private final ValueAccessor.AnimatedValue number = new ValueAccessor.AnimatedValue();
	/**
	 * Int last written into the text; act compares against it, so the text is rebuilt only when
	 * the truncated value moves.
	 */
	private int shown = Integer.MIN_VALUE;

	public NumberLabel(Color color) {
		super("", color);
	}

	public final int getValue() {
		// The cast truncates toward zero, so a mid-tween value of 41.7 reads as 41.
		return (int) number.getValue();
	}

	/** shows value at once */
	public final void setValue(int value) {
		// Killing a running tween first keeps it from overwriting this value on its next update.
		AppServices.getTweenManager().killTarget(number);
		number.setValue(value);
		showNumber();
	}

	/**
	 * counts from the current number to value
	 * 
	 * @param seconds
	 *            duration in seconds
	 */
	public final void animateTo(float value, float seconds) {
		// The count starts from the current, possibly mid-tween value: a count toward 100 that is
		// interrupted at 40 by animateTo(10) counts down from 40.
		AppServices.getTweenManager().killTarget(number);
		// Even a zero duration goes through the tween: the number changes on the next frame.
		Tween.to(number, ValueAccessor.VALUE, seconds * 1000).target(value).start(AppServices.getTweenManager());
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		// Comparing after the int cast keeps fractional tween steps within one integer from
		// rebuilding the text.
		if ((int) number.getValue() != shown)
			showNumber();
	}

	/** The digits that end text are the number: "0" sets it to 0, "Level:" keeps it. */
	@Override
	public void setText(CharSequence text) {
		super.setText(text);
		// The reluctant prefix leaves every trailing digit to the group: "Lv3 x12" gives "12", not
		// "2".
		String digits = text.toString().replaceFirst("^.*?([0-9]*)$", "$1");
		if (digits.length() > 0) {
			AppServices.getTweenManager().killTarget(number);
			// Integer.parseInt throws NumberFormatException on a digit run beyond int range, such
			// as eleven nines.
			number.setValue(Integer.parseInt(digits));
		}
		// Records the value as shown, so act leaves the new text alone until the number changes.
		shown = (int) number.getValue();
	}

	private void showNumber() {
		shown = (int) number.getValue();
		// Strips only the trailing digits before appending, so "Level:12" with a value of 15
		// becomes "Level:15".
		super.setText(getText().toString().replaceFirst("[0-9]*$", "") + shown);
	}
}
