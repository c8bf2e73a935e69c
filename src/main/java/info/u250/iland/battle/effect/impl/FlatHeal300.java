/*
 * Heal effect whose computeHeal always returns a fixed 300, which HealBase.apply passes on to the
 * view.
 */
package info.u250.iland.battle.effect.impl;

import info.u250.iland.pet.hud.PetActor;

/**
* Heals 300.
*/

public final class FlatHeal300 extends HealBase {

    @Override
    final int computeHeal(PetActor actor) {
        // Same 300 every call; the actor is not read.
        return 300;
    }
}
