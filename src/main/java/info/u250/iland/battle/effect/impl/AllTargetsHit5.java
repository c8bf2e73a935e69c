/*
 * Implements Effect by walking view.getPetBoard().getPets() and calling addSmog(5) on each hud;
 * the actor and the controller are never read.
 */
package info.u250.iland.battle.effect.impl;

import info.u250.iland.battle.BattleController;
import info.u250.iland.battle.BattleView;
import info.u250.iland.battle.PetHud;
import info.u250.iland.battle.effect.Effect;
import info.u250.iland.pet.hud.PetActor;

/**
* Adds five smog to every hud on the pet board.
*/

public final class AllTargetsHit5 extends Effect {

    @Override
    public final void apply(PetActor actor, BattleView view, BattleController controller) {
        // With no pets on the board the loop body never runs.
        for (PetHud hud : view.getPetBoard().getPets()) {
            hud.addSmog(5);
        }
    }
}
