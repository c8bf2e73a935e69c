package info.u250.iland.particle;

import info.u250.framework.effects.Effect;

/**
 * Null Effect
 * 
 * used when no effect is needed
 */

public abstract class NullEffect extends Effect {
	/**
	 * Null value.
	 */
	public static NullEffect NONE = new NullEffect() {

		@Override
		public void execute() {
		}

	};

	public abstract void execute();
}
