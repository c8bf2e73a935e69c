/*
 * ParticleEffect that keeps a string key given at construction. Its reset overrides the base
 * version and only calls reset on each of its emitters.
 */
package info.u250.iland.particle;

import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;

/**
 * Particle effect tagged with a key.
 */
public final class TaggedEffect extends ParticleEffect {

	private String key;

	/**
	 * @return the key
	 */
	public final String getKey() {
		return key;
	}

	public TaggedEffect(String key) {
		this.key = key;
	}

	@Override
	public final void reset() {
		for (ParticleEmitter emitter : this.getEmitters()) {
			emitter.reset();
		}
	}
}
