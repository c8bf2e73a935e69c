/*
 * Makes ElementPairEffect's apply clash shui as the source against huo as the target.
 */
package info.u250.iland.battle.effect.impl;

import info.u250.iland.battle.Element;

public final class ElementPairShuiHuo extends ElementPairEffect {

	@Override
	final Element sourceElement() {
		return Element.shui;
	}

	@Override
	final Element targetElement() {
		return Element.huo;
	}
}
