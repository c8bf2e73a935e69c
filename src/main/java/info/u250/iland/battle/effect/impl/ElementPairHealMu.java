/*
 * Makes ElementPairEffect's apply clash heal as the source against mu as the target.
 */
package info.u250.iland.battle.effect.impl;

import info.u250.iland.battle.Element;

public final class ElementPairHealMu extends ElementPairEffect {

	@Override
	final Element sourceElement() {
		return Element.heal;
	}

	@Override
	final Element targetElement() {
		return Element.mu;
	}
}
