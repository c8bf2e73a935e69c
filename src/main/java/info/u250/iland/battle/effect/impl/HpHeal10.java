package info.u250.iland.battle.effect.impl;

import info.u250.iland.pet.hud.PetActor;

/**
* Deals 10X the caster's pet hp as damage.
*/

public final class HpDamage10 extends DamageBase {

    @Override
    final int computeDamage(PetActor actor) {
        // Example: hp 120 gives 1200, which DamageBase passes to heal.
        return actor.getRuntimePet().getHp() * 10;
    }
}
