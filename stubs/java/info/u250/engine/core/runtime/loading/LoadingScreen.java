// Stand-in for the maker's engine: the scene shown while the start-up assets load.
package info.u250.engine.core.runtime.loading;

public interface LoadingScreen {
	void show();

	void render();
}
