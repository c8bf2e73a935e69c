/*
 * Turns the acting pet's own type into a partner type, turns that into an Element, then clashes
 * heal against it and refreshes through the controller; the view is unused. For example, a pet of
 * type M_MU maps to M_SHUI, then to Element.shui, giving onElementClash(heal, shui).
 */
package info.u250.iland.battle.effect.impl;

import info.u250.iland.battle.BattleController;
import info.u250.iland.battle.BattleView;
import info.u250.iland.battle.Element;
import info.u250.iland.battle.effect.Effect;
import info.u250.iland.beans.StableBeans;
import info.u250.iland.pet.hud.PetActor;

/**
* Maps the monster's type:
* guang -> an
* an -> guang
* mu -> shui
* shui -> huo
* huo -> mu
* then clashes heal with the matching element and refreshes.
*/

public final class ElementMapper extends Effect {

    @Override
    public final void apply(PetActor actor, BattleView view, BattleController controller) {
    	// Starts at M_AN, so a type outside the five cases falls through the default and ends up
    	// as an.
    	StableBeans.Pet.MonsterType result = StableBeans.Pet.MonsterType.M_AN;
    	switch (actor.getPet().getType()) {
		case M_GUANG:
			result = StableBeans.Pet.MonsterType.M_AN;
			break;
		case M_AN:
			result = StableBeans.Pet.MonsterType.M_GUANG;
			break;
		case M_MU:
			result = StableBeans.Pet.MonsterType.M_SHUI;
			break;
		case M_SHUI:
			result = StableBeans.Pet.MonsterType.M_HUO;
			break;
		case M_HUO:
			result = StableBeans.Pet.MonsterType.M_MU;
			break;
		default:
			break;
		}
    	Element target= Element.heal;
    	// The source stays heal on every path; only the target varies.
    	final Element source = Element.heal;
    	switch (result) {
		case M_GUANG:
			target = Element.guang;
			break;
		case M_AN:
			target = Element.an;
			break;
		case M_MU:
			target = Element.mu;
			break;
		case M_SHUI:
			target = Element.shui;
			break;
		case M_HUO:
			target = Element.huo;
			break;
		default:
			break;
		}
    	controller.onElementClash(source, target);
    	controller.onRefresh();
    }
}
