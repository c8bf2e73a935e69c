package info.u250.iland.battle.effect.impl;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import info.u250.iland.battle.BattleController;
import info.u250.iland.battle.BattleView;
import info.u250.iland.battle.effect.Effect;
import info.u250.iland.pet.hud.PetActor;

public abstract class TimedEffect extends Effect {

    @Override
    public final void apply(final PetActor actor,final  BattleView view, BattleController controller) {
        // The turn is ended first, then a 0.6 second delayed action is queued on the actor.
        controller.onTurnEnd();
		actor.addAction(Actions.sequence(Actions.delay(0.6f), Actions.run(new Runnable() {
			
			@Override
			public void run() {
				// Runs 0.6 seconds after apply returns, so showSkill below has already been called
				// by then.
				view.hitMonsters();
				view.settleHits(false);
			}
		})));
        // Called right away, before the queued hitMonsters and settleHits.
        view.showSkill(actor,computeAmount(actor), ignoresDefense());
    }

    /**
     * Computes the amount shown with the skill
     * @param actor the caster
     * @return the amount
     */
    abstract int computeAmount(PetActor actor);

    /**
     * Whether the skill ignores defense
     * @return Whether the skill ignores defense
     */
    abstract boolean ignoresDefense();

}
