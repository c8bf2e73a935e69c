/*
 * Runs two element clashes through the controller and then a single refresh; the actor and the
 * view are not used.
 */
package info.u250.iland.battle.effect.impl;

import info.u250.iland.battle.BattleController;
import info.u250.iland.battle.BattleView;
import info.u250.iland.battle.Element;
import info.u250.iland.battle.effect.Effect;
import info.u250.iland.pet.hud.PetActor;

/**
* Clashes heal and guang with an, then refreshes.
*/

public final class ElementSwap extends Effect {

    @Override
    public final void apply(PetActor actor, BattleView view, BattleController controller) {

    	controller.onElementClash(Element.heal, Element.an);
    	controller.onElementClash(Element.guang, Element.an);
    	// The refresh runs once, after both clashes have been made.
    	controller.onRefresh();
    }
}
