/*
 * Feeds TimedEffect a fixed 3000, whatever the caster's attack, with defense ignored.
 */
package info.u250.iland.battle.effect.impl;

import info.u250.iland.pet.hud.PetActor;

public final class TimedBuffFlat3000 extends TimedEffect {
	
	
	@Override
	final int computeAmount(PetActor actor) {
		return 3000;
	}

	@Override
	final boolean ignoresDefense() {
		return true;
	}
}
