/*
 * Base label for the game: it builds its own LabelStyle around the font registered as "Font" in
 * AppServices and tints through the actor color; NumberLabel and WrapLabel build on it.
 */
package info.u250.iland.label;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import info.u250.engine.core.AppServices;

/**
 * label in the game font, shown in its color. Every label owns its style.
 */
public class ColoredLabel extends Label {

	public ColoredLabel(String text, Color color) {
		// The font color stays white and the actor color is the one shown, so setColor changes it.
		super(text, new LabelStyle(AppServices.<BitmapFont>getFont("Font"), Color.WHITE));
		setColor(color);
	}
}
