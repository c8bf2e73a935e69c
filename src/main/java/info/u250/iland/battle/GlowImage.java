/*
 * A pool of small element orbs. create takes one from the pool and gives it the jewel art of the
 * given element, at 40 by 40, with full scale and opacity. release stops its actions, detaches it
 * and returns it to the pool.
 */
package info.u250.iland.battle;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Pool;

import info.u250.iland.GameApp;
import info.u250.iland.beans.StableBeans;

/**
 * A pooled orb of one element (its jewel at half size), flown between the board, the team and
 * the monsters.
 */
public final class GlowImage extends Image {
	private static final Pool<GlowImage> pool = new Pool<GlowImage>() {
		@Override
		protected GlowImage newObject() {
			return new GlowImage();
		}
	};

	public static GlowImage create(StableBeans.Pet.MonsterType type) {
		GlowImage ret = pool.obtain();
		String name;
		switch (type) {
		case M_AN:
			name = "ui-jewel-an";
			break;
		case M_GUANG:
			name = "ui-jewel-guang";
			break;
		case M_MU:
			name = "ui-jewel-mu";
			break;
		case M_SHUI:
			name = "ui-jewel-shui";
			break;
		// Fire and any other type show the fire jewel.
		default:
			name = "ui-jewel-huo";
			break;
		}
		ret.setDrawable(new TextureRegionDrawable(GameApp.getAtlas().findRegion(name)));
		// The origin is set to the centre of the 40 by 40 size, so scaling acts around the middle.
		ret.setSize(40f, 40f);
		ret.setOrigin(20f, 20f);
		// Scale and alpha are reset because a pooled orb may still be shrunk or faded from its
		// last flight.
		ret.setScale(1f);
		ret.getColor().a = 1f;
		return ret;
	}

	public void release() {
		// Actions are cleared first, so a pending move or callback cannot act on the orb once it
		// is back in the pool.
		clearActions();
		remove();
		pool.free(this);
	}
}
