/*
 * Heal effect whose computeHeal always returns a fixed 2000, which HealBase.apply passes on to the
 * view.
 */
package info.u250.iland.battle.effect.impl;

import info.u250.iland.pet.hud.PetActor;

/**
* Heals 2000.
*/

public final class FlatHeal2000 extends HealBase {

     @Override
    final int computeHeal(PetActor actor) {
        // Same 2000 every call; the actor is not read.
        return 2000;
    }
}
