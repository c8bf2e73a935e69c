// Stand-in for the maker's engine: a platform layer ticked with the loading progress, then shown.
package info.u250.engine.core.scene.ticked;

import info.u250.engine.core.runtime.platform.PlatformLayer;

public abstract class TickedScene implements PlatformLayer {
	private float delta;

	protected abstract void onRender();

	protected abstract void onShow();

	/** The value of the current tick: the loading progress 0..1. */
	protected float getDelta() {
		return delta;
	}

	@Override
	public final void tick(float progress) {
		delta = progress;
		onRender();
	}

	@Override
	public final void show() {
		onShow();
	}
}
