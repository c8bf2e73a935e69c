/*
 * Makes ElementPairEffect's apply clash huo as the source against heal as the target.
 */
package info.u250.iland.battle.effect.impl;

import info.u250.iland.battle.Element;

public final class ElementPairHuoHeal extends ElementPairEffect {

	@Override
	final Element sourceElement() {
		return Element.huo;
	}

	@Override
	final Element targetElement() {
		return Element.heal;
	}
}
