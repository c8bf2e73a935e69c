/*
 * A scene that passes show, and each render with the frame delta, to the ScreenHandler taken from
 * GameApp.getLoadingListener when the scene is created.
 */
package info.u250.iland.screens;

import info.u250.engine.core.scene.ticked.TickedScene;
import info.u250.iland.GameApp;

public final class ScreenDelegate extends TickedScene{

	ScreenHandler controller = GameApp.getLoadingListener();
	@Override
	protected final void onRender() {
		controller.render(this.getDelta());
	}

	@Override
	protected final void onShow() {
		controller.show();
	}

}
