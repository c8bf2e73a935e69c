/*
 * Leaves apply empty, so running it changes no actor, view or controller state, and null arguments
 * cannot make it throw.
 */
package info.u250.iland.battle.effect.impl;

import info.u250.iland.battle.BattleController;
import info.u250.iland.battle.BattleView;
import info.u250.iland.battle.effect.Effect;
import info.u250.iland.pet.hud.PetActor;

/**
 * Does nothing.
 */
public final class IdleEffect extends Effect {

    @Override
    public final void apply(PetActor actor, BattleView view, BattleController controller) {

    }

}
