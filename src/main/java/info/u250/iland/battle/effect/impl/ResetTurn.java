/*
 * Hands control to controller.onStart whenever this effect is applied, in the middle of a battle;
 * the actor and the view are not touched.
 */
package info.u250.iland.battle.effect.impl;

import info.u250.iland.battle.BattleController;
import info.u250.iland.battle.BattleView;
import info.u250.iland.battle.effect.Effect;
import info.u250.iland.pet.hud.PetActor;

public final class ResetTurn extends Effect {

    @Override
    public final void apply(PetActor actor, BattleView view, BattleController controller) {
        controller.onStart();
    }
}
