/*
 * Makes ElementPairEffect's apply clash an as the source against heal as the target.
 */
package info.u250.iland.battle.effect.impl;

import info.u250.iland.battle.Element;

public final class ElementPairAnHeal extends ElementPairEffect {

	@Override
	final Element sourceElement() {
		return Element.an;
	}

	@Override
	final Element targetElement() {
		return Element.heal;
	}
}
