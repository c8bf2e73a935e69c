package info.u250.iland.particle;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;

/**
 * Effect Manager
 * 
 * Use this to manage particles in the game.
 * 
 * @see ParticleActor
 */
public final class EffectManager {

	/**
	 * Created lazily on the first getInstance call, which must run after Gdx.files is available.
	 */
	private static EffectManager instance = null;

	private ParticleEffect template;

	public static EffectManager getInstance() {
		if (instance == null) {
			instance = new EffectManager();
		}
		return instance;
	}

	/**
	 * Create an effect actor for the sprite sheet.
	 * 
	 * @param key
	 *            . A key can have multiple effects. But the effects should have
	 *            the exact same frame and key.
	 * @param effectnames
	 *            comma separated emitter names
	 */
	public final ParticleActor createActor(String key, String effectnames) {
		return new ParticleActor(createEffect(key, effectnames));
	}

	/**
	 * Create an effect for the sprite sheet.
	 * 
	 * @param key
	 *            . A key can have multiple effects. But the effects should have
	 *            the exact same frame and key.
	 * @param effectnames
	 *            comma separated emitter names
	 */
	public final TaggedEffect createEffect(String key, String effectnames) {
		TaggedEffect effect = new TaggedEffect(key);

		ParticleEmitter emitter;

		// Names are not trimmed, so spaces around commas become part of the emitter name.
		String[] names;
		if (effectnames.contains(",")) {
			names = effectnames.split(",");
			for (String name : names) {
				emitter = template.findEmitter(name);
				// Each emitter is copied from the template, so effects never share emitter state
				// with it or with each other.
				effect.getEmitters().add(new ParticleEmitter(emitter));
			}
		} else {
			// With no comma, the whole string is one emitter name.
			emitter = template.findEmitter(effectnames);
			effect.getEmitters().add(new ParticleEmitter(emitter));

		}

		return effect;

	}

	private EffectManager() {
		template = new ParticleEffect();
		// Reads data/effect.p and takes emitter images from the data/p directory.
		template.load(Gdx.files.internal("data/effect.p"), Gdx.files.internal("data/p"));
		for (ParticleEmitter emitter : template.getEmitters()) {
			scaleEmitter(emitter.getGravity());
			scaleEmitter(emitter.getSpawnWidth());
			scaleEmitter(emitter.getSpawnHeight());
			scaleEmitter(emitter.getVelocity());
			scaleEmitter(emitter.getWind());
			scaleEmitter(emitter.getScale());

				emitter.getSprite().setSize(emitter.getSprite().getWidth() * 1.0F,
						emitter.getSprite().getHeight() * 1.0F);				

			// The origin is put at the sprite center so rotation and scaling act around its
			// middle.
			emitter.getSprite().setOrigin(emitter.getSprite().getWidth() / 2, emitter.getSprite().getHeight() / 2);
		}
	}

	/**
	 * scale the ranges of an emitter value
	 * 
	 * @param value
	 */
	private static void scaleEmitter(ParticleEmitter.ScaledNumericValue value) {
		value.setHighMax(value.getHighMax() * 1F);
		value.setHighMin(value.getHighMin() * 1F);
		value.setLowMax(value.getLowMax() * 1F);
		value.setLowMin(value.getLowMin() * 1F);
	}

}
