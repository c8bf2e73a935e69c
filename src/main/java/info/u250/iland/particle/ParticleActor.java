/*
 * Scene2d actor that draws its TaggedEffect each frame, moving the effect to the actor's position
 * and advancing it by AppServices' frame delta. When the actor is rotated, the effect is pushed
 * away from it along the rotation by an offset. In trailing mode that offset shrinks over time, so
 * the effect slides back toward a fixed point.
 */
package info.u250.iland.particle;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;

import info.u250.engine.core.AppServices;

/**
 * Particle Actor
 */

public class ParticleActor extends Actor {

	private boolean trailing;
	private TaggedEffect effect;

	/**
	 * Zero means "not yet started"; trailing mode sets it on its first frame.
	 */
	private float offset = 0;

	protected ParticleActor(TaggedEffect effect) {
		this.effect = effect;
		this.trailing = false;
	}

	/**
	 * @return the effect
	 */
	public final TaggedEffect getEffect() {
		return effect;
	}

	/**
	 * start trailing effect. The effect position then moves back along the
	 * rotation a bit further each frame.
	 */
	public final void startTrailing() {
		this.trailing = true;
	}

	@Override
	public void setColor(Color color) {
		for (ParticleEmitter emitter : effect.getEmitters()) {
			// Tint takes only RGB, so alpha reaches the actor through super but not the emitters.
			float[] col = {color.r, color.g, color.b };
			emitter.getTint().setColors(col);

		}
		super.setColor(color);
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {

		// At any other parent alpha the effect is neither drawn nor advanced, so it freezes.
		if (parentAlpha == 1) {
			if (getRotation() == 0) {
				effect.setPosition(getX(), getY());
				effect.draw(batch, AppServices.getDelta());
			} else {
				float cosine = (float) Math.cos(getRotation() * MathUtils.degreesToRadians);
				float sine = (float) Math.sin(getRotation() * MathUtils.degreesToRadians);

				float effX = 0;
				float effY = 0;
				if (trailing) {
					// Starts at |originX| + 20 and falls 100 units per second, e.g. originX 30
					// gives 50, reaching 0 after 0.5 s.
					if (offset == 0)
						offset = Math.abs(getOriginX()) + 20;
					offset -= AppServices.getDelta() * 100;
					if (offset < 0) {
						// Clamped to -0.1 rather than 0 so the zero check above does not restart
						// the trail.
						offset = -0.1F;
					}
					effX = getX() - (Math.abs(getOriginX()) + 20 - cosine * offset);
					effY = getY() + sine * offset;
				} else {
					// Recomputed every frame, so if trailing starts later it begins from this full
					// distance.
					offset = Math.abs(getOriginX()) + 20;
					effX = getX() - (offset - cosine * offset);
					// E.g. rotation 90 and offset 50: cosine 0, sine 1, so the effect sits at (x -
					// 50, y + 50).
					effY = getY() + sine * offset;
				}

				effect.setPosition(effX, effY);
				effect.draw(batch, AppServices.getDelta());
			}
		}

	}

}
