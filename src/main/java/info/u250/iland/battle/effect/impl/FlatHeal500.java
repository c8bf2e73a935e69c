/*
 * Heal effect whose computeHeal always returns a fixed 500, which HealBase.apply passes on to the
 * view.
 */
package info.u250.iland.battle.effect.impl;

import info.u250.iland.pet.hud.PetActor;

/**
* Heals 500.
*/

public final class FlatHeal500 extends HealBase {

    @Override
    final int computeHeal(PetActor actor) {
        // Same 500 every call; the actor is not read.
        return 500;
    }

}
