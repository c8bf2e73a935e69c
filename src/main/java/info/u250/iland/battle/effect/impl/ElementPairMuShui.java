/*
 * Makes ElementPairEffect's apply clash mu as the source against shui as the target.
 */
package info.u250.iland.battle.effect.impl;

import info.u250.iland.battle.Element;

public final class ElementPairMuShui extends ElementPairEffect {

	@Override
	final Element sourceElement() {
		return Element.mu;
	}

	@Override
	final Element targetElement() {
		return Element.shui;
	}
}
