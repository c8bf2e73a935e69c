package info.u250.iland.battle.effect.impl;

import info.u250.iland.pet.hud.PetActor;

/**
* Deals almost infinite damage.
*/

public final class FlatDamageMax extends DamageBase {

    @Override
    final int computeDamage(PetActor actor) {
        // 99,999,999 fits in an int, below Integer.MAX_VALUE of 2,147,483,647.
        return 99999999;
    }
}
