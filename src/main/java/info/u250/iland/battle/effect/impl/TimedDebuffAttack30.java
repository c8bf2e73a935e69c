/*
 * Feeds TimedEffect thirty times the runtime pet's attack, with defense not ignored; for example,
 * attack 120 shows 3600.
 */
package info.u250.iland.battle.effect.impl;

import info.u250.iland.pet.hud.PetActor;

public final class TimedDebuffAttack30 extends TimedEffect{

    @Override
    final int computeAmount(PetActor actor) {
        return actor.getRuntimePet().getAttack() * 30;
    }

    @Override
    final boolean ignoresDefense() {
        return false;
    }
}
