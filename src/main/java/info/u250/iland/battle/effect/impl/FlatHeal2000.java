package info.u250.iland.battle.effect.impl;

import info.u250.iland.pet.hud.PetActor;

/**
* Deals 2000 flat damage.
*/

public final class FlatDamage2000 extends DamageBase {

     @Override
    final int computeDamage(PetActor actor) {
        // Same 2000 every call; the actor is not read.
        return 2000;
    }
}
