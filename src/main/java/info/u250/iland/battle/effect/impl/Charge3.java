package info.u250.iland.battle.effect.impl;

import info.u250.iland.battle.BattleController;
import info.u250.iland.battle.BattleView;
import info.u250.iland.battle.effect.Effect;
import info.u250.iland.pet.hud.PetActor;

public final class Charge3 extends Effect {

     @Override
    public final void apply(PetActor actor, BattleView view, BattleController controller) {
        // Halves the next 3 monster hits; the controller and the actor are not used.
        view.setBonusHits(3);
    }
}
