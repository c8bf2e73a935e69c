package info.u250.iland.battle.effect.impl;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import info.u250.iland.battle.BattleController;
import info.u250.iland.battle.BattleView;
import info.u250.iland.battle.effect.Effect;
import info.u250.iland.pet.hud.PetActor;

/**
* Ends the turn, shows the skill and after 0.6 seconds cuts every monster's HP by 30% and settles the hits.
*/

public final class DelayedPulse30 extends Effect {

    @Override
    public final void apply(final PetActor actor, final BattleView view, final BattleController controller) {
        // Same order as TimedEffect: end the turn, queue a 0.6 second resume, then show the skill.
        controller.onTurnEnd();
		actor.addAction(Actions.sequence(Actions.delay(0.6f), Actions.run(new Runnable() {
			
			@Override
			public void run() {
				// The HP is cut before settleHits(false), inside the same run.
				view.cutMonsterHp(0.3f);
				view.settleHits(false);
			}
		})));
        // The amount is always 0 and defense is ignored.
        view.showSkill(actor, 0, true);
    }
}
