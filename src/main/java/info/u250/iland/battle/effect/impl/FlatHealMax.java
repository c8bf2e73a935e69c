/*
 * Heal effect returning a fixed 99,999,999 from computeHeal, so HealBase.apply asks the view to
 * heal that amount on every use.
 */
package info.u250.iland.battle.effect.impl;

import info.u250.iland.pet.hud.PetActor;

/**
* Heals fully: the amount is far above any max HP.
*/

public final class FlatHealMax extends HealBase {

    @Override
    final int computeHeal(PetActor actor) {
        // 99,999,999 fits in an int, below Integer.MAX_VALUE of 2,147,483,647.
        return 99999999;
    }
}
