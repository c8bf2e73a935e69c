/*
 * Feeds TimedEffect a fixed 20000, whatever the caster's attack, with defense ignored.
 */
package info.u250.iland.battle.effect.impl;

import info.u250.iland.pet.hud.PetActor;

public final class TimedBuffFlat20000 extends TimedEffect {
	
	@Override
	final int computeAmount(PetActor actor) {
		return 20000;
	}

	@Override
	final boolean ignoresDefense() {
		return true;
	}
}
