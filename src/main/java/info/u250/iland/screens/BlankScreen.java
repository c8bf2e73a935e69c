/*
 * A scene whose show and render steps do nothing, so while it is active it draws nothing.
 */
package info.u250.iland.screens;

import info.u250.engine.core.scene.simple.SimpleScene;

public final class BlankScreen extends SimpleScene {

	@Override
	protected final void onShow() {
	}

	@Override
	protected final void onRender() {

	}

}
