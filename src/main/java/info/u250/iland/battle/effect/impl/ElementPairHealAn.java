/*
 * Makes ElementPairEffect's apply clash heal as the source against an as the target.
 */
package info.u250.iland.battle.effect.impl;

import info.u250.iland.battle.Element;

public final class ElementPairHealAn extends ElementPairEffect {

	@Override
	final Element sourceElement() {
		return Element.heal;
	}

	@Override
	final Element targetElement() {
		return Element.an;
	}
}
