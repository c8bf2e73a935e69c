/*
 * Heal effect that scales with the caster: ten times the hp of its runtime pet, read again each
 * time apply runs.
 */
package info.u250.iland.battle.effect.impl;

import info.u250.iland.pet.hud.PetActor;

/**
* Heals 10 times the caster's pet hp.
*/

public final class HpHeal10 extends HealBase {

    @Override
    final int computeHeal(PetActor actor) {
        // Example: hp 120 gives 1200, which HealBase passes to heal.
        return actor.getRuntimePet().getHp() * 10;
    }
}
