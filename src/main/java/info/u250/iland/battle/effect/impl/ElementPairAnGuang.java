/*
 * Makes ElementPairEffect's apply clash an as the source against guang as the target.
 */
package info.u250.iland.battle.effect.impl;

import info.u250.iland.battle.Element;

public final class ElementPairAnGuang extends ElementPairEffect {

	@Override
	final Element sourceElement() {
		return Element.an;
	}

	@Override
	final Element targetElement() {
		return Element.guang;
	}
}
