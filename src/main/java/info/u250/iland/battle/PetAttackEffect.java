/*
 * A pool of hit effects. The caller sets the public fields and calls play. The glow flies to the
 * monster's hud over 0.3 s, then returns to its pool as the monster's burst starts there. The
 * damage number then rises 60 px while it fades over 0.8 s. At the end the effect frees its frame
 * and puts itself back in the pool. The fields are not reset between uses.
 */
package info.u250.iland.battle;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Pool;

import info.u250.engine.core.AppServices;

/**
 * One hit of a team pet on a monster, added to the stage at the origin: the glow flies from the
 * attacker to the monster, the element burst plays there and the damage rises in the attacker's
 * colour. The caller has already lowered the monster's HP; PetHud.applyDamage animates it.
 */
public final class PetAttackEffect extends Group {
	private static final Pool<PetAttackEffect> pool = new Pool<PetAttackEffect>() {
		@Override
		protected PetAttackEffect newObject() {
			return new PetAttackEffect();
		}
	};

	/**
	 * Set by the caller before each play: the orb, the label whose colour the damage copies, the
	 * target monster's hud, the burst and the number to show.
	 */
	public GlowImage glow;
	public JumpText battle;
	public PetHud position;
	public MonsterSprite frame;
	public int damage;

	private final Label label;

	private PetAttackEffect() {
		label = new Label("0", new Label.LabelStyle((BitmapFont) AppServices.getAsset("JumpFont"), Color.WHITE));
	}

	public static PetAttackEffect obtain() {
		return pool.obtain();
	}

	/**
	 * Needs glow, battle, position and frame set, and the monster on the stage.
	 */
	public void play() {
		// This group sits at the stage origin, so the stage point of the hud's centre can be used
		// directly as a local position for its children.
		final Vector2 to = position.localToStageCoordinates(new Vector2(position.getWidth() / 2f, position.getHeight() / 2f));
		// The damage number takes its colour from the battle label passed in.
		label.getStyle().fontColor = battle.label.getStyle().fontColor;
		addActor(glow);
		// Moves the orb so its centre lands on the hud's centre.
		glow.addAction(Actions.sequence(Actions.moveTo(to.x - glow.getWidth() / 2f, to.y - glow.getHeight() / 2f, 0.3f),
				Actions.run(new Runnable() {
					@Override
					public void run() {
						glow.release();
						// Everything after this runs only once the glow arrives, so the burst and
						// number appear on impact.
						frame.setPosition(to.x, to.y);
						frame.getEffect().start();
						addActor(frame);
						label.setText(String.valueOf(damage));
						label.setPosition(to.x - label.getPrefWidth() / 2f, to.y);
						label.getColor().a = 1f;
						addActor(label);
						label.addAction(Actions.sequence(
								Actions.parallel(Actions.moveBy(0f, 60f, 0.8f), Actions.fadeOut(0.8f)),
								Actions.run(new Runnable() {
									@Override
									public void run() {
										release();
									}
								})));
					}
				})));
	}

	/**
	 * Frees the frame before returning this effect, so the pooled effect no longer holds it; the
	 * caller must set every field again before the next play.
	 */
	private void release() {
		label.remove();
		frame.release();
		remove();
		pool.free(this);
	}
}
