/*
 * A pool of label groups for short battle texts. create takes one from the pool, resets it and
 * records it in activeTexts. release only takes it off the stage and returns it to the pool; it
 * stays in activeTexts until the battle clears that list.
 */
package info.u250.iland.battle;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;

import info.u250.engine.core.AppServices;

/**
 * A pooled floating label such as "combo2". Every one handed out by create() is listed as active
 * until the battle clears the list; release() takes it off the stage and back to the pool.
 */
public final class FloatingText extends Group {
	/**
	 * Shared across all battles and filled only by create; release does not remove from it.
	 */
	static Array<FloatingText> activeTexts = new Array<FloatingText>();
	/**
	 * The pool starts with room for 4 and keeps at most 100 freed labels.
	 */
	private static final Pool<FloatingText> pool = new Pool<FloatingText>(4, 100) {
		protected FloatingText newObject() {
			return new FloatingText();
		}
	};

	private final Label label;

	private FloatingText() {
		label = new Label("", new Label.LabelStyle((BitmapFont) AppServices.getAsset("JumpFont"), Color.WHITE));
		addActor(label);
	}

	/**
	 * A reused label starts unscaled and opaque, with the origin at its centre.
	 */
	public static FloatingText create(String text, Color color) {
		FloatingText ret = pool.obtain();
		// Clearing actions stops effects left over from the label's last use.
		ret.clearActions();
		ret.setScale(1f);
		ret.getColor().a = 1f;
		ret.label.setText(text);
		ret.label.setColor(color);
		// The group takes the label's size so the centred origin below suits the new text.
		ret.setSize(ret.label.getPrefWidth(), ret.label.getPrefHeight());
		ret.setOrigin(ret.getWidth() / 2f, ret.getHeight() / 2f);
		activeTexts.add(ret);
		return ret;
	}

	public static Array<FloatingText> getActive() {
		return activeTexts;
	}

	public void release() {
		remove();
		pool.free(this);
	}
}
