/*
 * Only forwards the text and color to ColoredLabel; it adds no state or behaviour of its own.
 */
package info.u250.iland.label;

import com.badlogic.gdx.graphics.Color;

/**
 * title label, wrapped by its callers inside a cell of limited width
 */
public class WrapLabel extends ColoredLabel {

	public WrapLabel(String text, Color color) {
		super(text, color);
	}
}
