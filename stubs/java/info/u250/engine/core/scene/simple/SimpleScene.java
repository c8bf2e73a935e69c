// Stand-in for the maker's engine: a loading scene told when it shows and each frame.
package info.u250.engine.core.scene.simple;

import info.u250.engine.core.runtime.loading.LoadingScreen;

public abstract class SimpleScene implements LoadingScreen {
	protected abstract void onShow();

	protected abstract void onRender();

	@Override
	public final void show() {
		onShow();
	}

	@Override
	public final void render() {
		onRender();
	}
}
