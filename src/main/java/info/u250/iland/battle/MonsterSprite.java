/*
 * Hands out pooled particle actors for element attacks, coins and healing, with one pool per
 * effect name. forType maps a monster element to its pool, and obtainCoin and obtainHeal take from
 * the coin and heal pools. release sends a sprite back to the pool whose name matches its effect's
 * key.
 */
package info.u250.iland.battle;

import com.badlogic.gdx.utils.Pool;

import info.u250.iland.beans.StableBeans;
import info.u250.iland.particle.EffectManager;
import info.u250.iland.particle.ParticleActor;
import info.u250.iland.particle.TaggedEffect;

final public class MonsterSprite extends ParticleActor {

	/**
	 * A pool builds a new sprite and effect only when it has no free one, so effects are created
	 * lazily and reused afterwards.
	 */
	static Pool<MonsterSprite> coinsPool = new Pool<MonsterSprite>() {
		@Override
		protected MonsterSprite newObject() {
			return new MonsterSprite(EffectManager.getInstance().createEffect("coins", "coins"));
		}
	};

	static Pool<MonsterSprite> huoPool = new Pool<MonsterSprite>() {
		@Override
		protected MonsterSprite newObject() {
			return new MonsterSprite(EffectManager.getInstance().createEffect("huo", "huo"));
		}
	};
	static Pool<MonsterSprite> anPool = new Pool<MonsterSprite>() {
		@Override
		protected MonsterSprite newObject() {
			return new MonsterSprite(EffectManager.getInstance().createEffect("an", "an"));
		}
	};
	static Pool<MonsterSprite> muPool = new Pool<MonsterSprite>() {
		@Override
		protected MonsterSprite newObject() {
			return new MonsterSprite(EffectManager.getInstance().createEffect("mu", "mu"));
		}
	};
	static Pool<MonsterSprite> guangPool = new Pool<MonsterSprite>() {
		@Override
		protected MonsterSprite newObject() {
			return new MonsterSprite(EffectManager.getInstance().createEffect("guang", "guang"));
		}
	};
	static Pool<MonsterSprite> shuiPool = new Pool<MonsterSprite>() {
		@Override
		protected MonsterSprite newObject() {
			return new MonsterSprite(EffectManager.getInstance().createEffect("shui", "shui1,shui2"));
		}
	};

	static Pool<MonsterSprite> healPool = new Pool<MonsterSprite>() {
		@Override
		protected MonsterSprite newObject() {
			return new MonsterSprite(EffectManager.getInstance().createEffect("heal", "heal"));
		}
	};

	protected MonsterSprite(TaggedEffect tagged) {
		super(tagged);
	}

	public static MonsterSprite forType(final StableBeans.Pet.MonsterType type) {
		MonsterSprite ret = null;
		switch (type) {
		case M_GUANG:
			ret = guangPool.obtain();
			break;
		case M_MU:
			ret = muPool.obtain();
			break;
		case M_SHUI:
			ret= shuiPool.obtain();
			break;
		case M_HUO:
			ret  = huoPool.obtain();
			break;
		case M_AN:
			ret= anPool.obtain();
			break;
		// Any other element gets the fire effect, and its key then routes it back to huoPool on
		// release.
		default:
			ret= huoPool.obtain();
			break;
		}
		return ret;
	}

	public static MonsterSprite obtainCoin(){
		MonsterSprite ret = coinsPool.obtain();
		return ret;
	}

	public static MonsterSprite obtainHeal(){
		return healPool.obtain();
	}

	/**
	 * Detaches the sprite first, then compares the effect key with each pool name in turn. A key
	 * that matches none leaves the sprite detached and outside every pool.
	 */
	public void release() {
		remove();
		if(getEffect().getKey().equals("huo")){
			huoPool.free(this);
		}else if(getEffect().getKey().equals("an")){
			anPool.free(this);
		}else if(getEffect().getKey().equals("mu")){
			muPool.free(this);
		}else if(getEffect().getKey().equals("guang")){
			guangPool.free(this);
		}else if(getEffect().getKey().equals("shui")){
			shuiPool.free(this);
		}else if(getEffect().getKey().equals("coins")){
			coinsPool.free(this);
		}else if(getEffect().getKey().equals("heal")){
			healPool.free(this);
		}
	}
}
