/*
 * Builds a Button whose up drawable is the given nine patch and whose disabled drawable is a
 * grey-tinted copy, with one ColoredLabel padded inside. The one-argument constructor takes the
 * "ui-friend" patch from the game atlas.
 */
package info.u250.iland.view;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;

import info.u250.iland.GameApp;
import info.u250.iland.label.ColoredLabel;

/**
 * text button on a nine patch; greyed while disabled
 */
public class PatchButton extends Button {

	public PatchButton(String text, Color textColor) {
		this(text, textColor, GameApp.getAtlas().createPatch("ui-friend"));
	}

	public PatchButton(String text, Color textColor, NinePatch background) {
		super(new ButtonStyle(new NinePatchDrawable(background), null, null));
		getStyle().disabled = new NinePatchDrawable(new NinePatch(background, Color.GRAY));
		// The padding is 8 above and below and 20 on the left and right of the text.
		add(new ColoredLabel(text, textColor)).pad(8, 20, 8, 20);
		// Sizing to the preferred size after the label is added makes the button fit its text and
		// padding even without a parent layout.
		setSize(getPrefWidth(), getPrefHeight());
	}
}
