/*
 * The backdrop image for a battle, chosen by sub gate. Its height fills the screen from its own y
 * to the top. playHit tints it red and back, and the public blinking flag tells callers whether a
 * shake is already running.
 */
package info.u250.iland.battle;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import info.u250.engine.core.AppServices;
import info.u250.iland.GameApp;
import info.u250.iland.beans.StableBeans;

/**
 * The battle backdrop above the jewel board, behind the monsters. It shakes when the team hits
 * and flashes red when the team is hit.
 */
public final class BattleIcon extends Image {
	/**
	 * The five element backdrops; a sub gate shows the one its index picks.
	 */
	private static final String[] ARTS = { "ui-bg-shui-1", "ui-bg-huo-1", "ui-bg-mu-1", "ui-bg-an-1", "ui-bg-guang-1" };

	/**
	 * Set while a shake runs, so only one runs at a time; ResetBlinkRunnable clears it.
	 */
	public boolean blinking = false;

	public BattleIcon() {
		// Starts with the first backdrop until setArt picks one.
		super(GameApp.getAtlas().findRegion(ARTS[0]));
	}

	/**
	 * Shows the sub gate's backdrop, filling the screen from this backdrop's y to the top.
	 */
	public void setArt(StableBeans.SubTollGate sub) {
		// The sub gate's index picks the art modulo five: index 4 shows "ui-bg-guang-1" and index
		// 5 wraps back to "ui-bg-shui-1".
		setDrawable(new TextureRegionDrawable(GameApp.getAtlas().findRegion(ARTS[sub.getIndex() % ARTS.length])));
		// The height depends on the current y, so the backdrop must be placed before this call.
		setSize(AppServices.getWidth(), AppServices.getHeight() - getY());
		// A centred origin makes any scale or rotation act around the middle.
		setOrigin(getWidth() / 2f, getHeight() / 2f);
	}

	/**
	 * Flashes the backdrop red when a monster's hit lands on the team.
	 */
	public void playHit() {
		// Turns red over 0.1 s, then back to white over 0.2 s.
		addAction(Actions.sequence(Actions.color(Color.RED, 0.1f), Actions.color(Color.WHITE, 0.2f)));
	}
}
