/*
 * Passes 20 to controller.onRound and ignores the actor and the view; Gain5 and Gain10 differ only
 * in that number.
 */
package info.u250.iland.battle.effect.impl;

import info.u250.iland.battle.BattleController;
import info.u250.iland.battle.BattleView;
import info.u250.iland.battle.effect.Effect;
import info.u250.iland.pet.hud.PetActor;

public final class Gain20 extends Effect {

    @Override
    public final void apply(PetActor actor, BattleView view, BattleController controller) {
        controller.onRound(20);
    }
}
