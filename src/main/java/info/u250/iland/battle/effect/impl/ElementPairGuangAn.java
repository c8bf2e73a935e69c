/*
 * Makes ElementPairEffect's apply clash guang as the source against an as the target.
 */
package info.u250.iland.battle.effect.impl;

import info.u250.iland.battle.Element;

public final class ElementPairGuangAn extends ElementPairEffect {

	@Override
	final Element sourceElement() {
		return Element.guang;
	}

	@Override
	final Element targetElement() {
		return Element.an;
	}
}
