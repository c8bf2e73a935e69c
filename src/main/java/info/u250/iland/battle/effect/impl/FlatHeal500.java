package info.u250.iland.battle.effect.impl;

import info.u250.iland.pet.hud.PetActor;

/**
* Deals 500 flat damage.
*/

public final class FlatDamage500 extends DamageBase {

    @Override
    final int computeDamage(PetActor actor) {
        // Same 500 every call; the actor is not read.
        return 500;
    }

}
