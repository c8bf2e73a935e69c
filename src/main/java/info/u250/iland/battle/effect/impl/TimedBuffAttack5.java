/*
 * Feeds TimedEffect five times the runtime pet's attack, with defense ignored; for example, attack
 * 120 shows 600.
 */
package info.u250.iland.battle.effect.impl;

import info.u250.iland.pet.hud.PetActor;

public final class TimedBuffAttack5 extends TimedEffect {

    @Override
    final int computeAmount(PetActor actor) {
        return actor.getRuntimePet().getAttack() * 5;
    }

    @Override
    final boolean ignoresDefense() {
        return true;
    }

}
