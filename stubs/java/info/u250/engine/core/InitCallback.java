// Stand-in for the maker's engine: the start-up hook run by create() before the assets load.
package info.u250.engine.core;

import com.badlogic.gdx.Graphics;

public class InitCallback {
	/** The engine's own step: queues the settings' files and the registered assets (subclasses install loaders and filters first). */
	public void onInit(Graphics.DisplayMode displayMode, String[] args) {
		AppServices.queueAssets(args);
	}
}
