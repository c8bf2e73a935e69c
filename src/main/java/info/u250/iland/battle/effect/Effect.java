package info.u250.iland.battle.effect;

import info.u250.iland.battle.BattleController;
import info.u250.iland.battle.BattleView;
import info.u250.iland.pet.hud.PetActor;

/**
 * Base of every battle effect; a subclass does all its work inside apply, which returns nothing.
 */
public abstract class Effect {
    /**
     * Applies this effect.
     * @param actor the acting pet actor
     * @param view the battle view
     * @param controller the battle controller
     */
    public abstract void apply(PetActor actor, BattleView view, BattleController controller);
}
