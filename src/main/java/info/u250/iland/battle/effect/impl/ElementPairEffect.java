/*
 * Fixes apply to one controller.onElementClash call, so subclasses only name a source and a target
 * element; the hooks are package-private, so concrete subclasses must live in this package.
 */
package info.u250.iland.battle.effect.impl;

import info.u250.iland.battle.BattleController;
import info.u250.iland.battle.BattleView;
import info.u250.iland.battle.Element;
import info.u250.iland.battle.effect.Effect;
import info.u250.iland.pet.hud.PetActor;

public abstract  class ElementPairEffect extends Effect{
	
	@Override
	public final void apply(PetActor actor, BattleView view,
			BattleController controller) {
		controller.onElementClash(sourceElement(), targetElement());
	}
	
	abstract Element sourceElement();
	abstract Element targetElement();

}
