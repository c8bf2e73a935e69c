// Stand-in for the maker's engine: the platform layer that does nothing.
package info.u250.engine.core.runtime.platform;

public class DefaultPlatformLayer implements PlatformLayer {
	@Override
	public void tick(float progress) {
	}

	@Override
	public void show() {
	}
}
