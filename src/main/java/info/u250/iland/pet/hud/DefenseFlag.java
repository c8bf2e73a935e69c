/*
 * Shows the defense flag image from the shared atlas next to a red count label in one table row.
 * setCount rewrites the label and repacks the table so its size follows the text width.
 */
package info.u250.iland.pet.hud;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import info.u250.iland.GameApp;
import info.u250.iland.label.ColoredLabel;

public final class DefenseFlag extends Table {
	public Image flagImage;
	public ColoredLabel countLabel;

	public DefenseFlag() {
		TextureAtlas atlas = GameApp.getAtlas();
		this.flagImage = new Image(atlas.findRegion("flag-defense"));
		this.countLabel = new ColoredLabel("", Color.RED);

		this.add(flagImage);
		this.add(countLabel);
	}
	
	/**
	 * Repacking after setText lets the table grow or shrink with the number, for example from one
	 * digit to three.
	 */
	public final void setCount(int val) {
		this.countLabel.setText(""+val);
		this.pack();
	}
}
