package info.u250.iland.battle.effect.impl;

import info.u250.iland.pet.hud.PetActor;

/**
* Deals 300 flat damage.
*/

public final class FlatDamage300 extends DamageBase {

    @Override
    final int computeDamage(PetActor actor) {
        // Same 300 every call; the actor is not read.
        return 300;
    }
}
