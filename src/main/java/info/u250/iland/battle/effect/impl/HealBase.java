/*
 * Base of the heal effects: apply asks the subclass for an amount based on the caster and passes
 * it straight to BattleView.heal.
 */
package info.u250.iland.battle.effect.impl;

import info.u250.iland.battle.BattleController;
import info.u250.iland.battle.BattleView;
import info.u250.iland.battle.effect.Effect;
import info.u250.iland.pet.hud.PetActor;

/**
 * Subclasses supply only the number; apply is final, hands it to the view's heal and never
 * touches the controller.
 */
public abstract class HealBase extends Effect {

    @Override
    public final void apply(PetActor actor, BattleView view, BattleController controller) {
        // No clamping happens here, so a negative or very large amount reaches heal unchanged.
        view.heal(computeHeal(actor));
    }

    /**
     * Computes the amount healed.
     * @param actor the caster
     * @return the amount healed
     */
    abstract int computeHeal(PetActor actor);
}
