// Stand-in for the maker's engine: the platform's side of start-up, told the loading progress and its end.
package info.u250.engine.core.runtime.platform;

public interface PlatformLayer {
	/** Each loading frame, with the progress 0..1. */
	void tick(float progress);

	/** Once, when loading has ended and the game shows. */
	void show();
}
