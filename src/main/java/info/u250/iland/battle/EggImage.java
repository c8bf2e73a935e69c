/*
 * The egg a defeated monster drops. appearAbove adds it to the egg count at once, then pops it up
 * at the monster's centre and flies it to the hud's egg row. Both points are in stage coordinates.
 * hatch cuts any running animation and takes the egg off the stage.
 */
package info.u250.iland.battle;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import info.u250.iland.GameApp;

/**
 * The egg a dying monster drops: it is counted on the status bar, pops up above the monster and
 * flies into the egg box. The battle waits while it still has actions.
 */
public final class EggImage extends Image {

	public EggImage() {
		super(GameApp.getAtlas().findRegion("egg-level1"));
		// A centred origin makes the pop-in scale grow from the middle.
		setOrigin(getWidth() / 2f, getHeight() / 2f);
	}

	/**
	 * Needs the hud on the stage. A second egg in the same turn restarts the flight from its own
	 * monster; both are counted.
	 */
	public void appearAbove(PetHud hud) {
		// The egg is counted when the animation starts, not when it lands.
		Hud.getInstance().addEgg();
		// Both ends are worked out once here, so if the hud moves during the flight the egg still
		// goes to the old point.
		final Vector2 from = hud.localToStageCoordinates(new Vector2(hud.getWidth() / 2f, hud.getHeight() / 2f));
		final Vector2 to = Hud.getInstance().eggRow.localToStageCoordinates(new Vector2());
		// Clearing first, and then resetting alpha and scale, lets a reused egg start over after
		// an earlier flight or fade.
		clearActions();
		getColor().a = 1f;
		setScale(0f);
		// Centred horizontally on the monster, starting at its vertical centre.
		setPosition(from.x - getWidth() / 2f, from.y);
		addAction(Actions.sequence(
				Actions.scaleTo(1f, 1f, 0.4f, Interpolation.swingOut),
				Actions.moveTo(to.x, to.y, 0.6f, Interpolation.pow2In),
				Actions.fadeOut(0.2f)));
	}

	/**
	 * Ends the step's egg: it leaves the stage.
	 */
	public void hatch() {
		clearActions();
		remove();
	}
}
