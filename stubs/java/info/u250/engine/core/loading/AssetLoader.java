// Stand-in for the maker's engine: holder of the callback of AppServices.loadAssets.
package info.u250.engine.core.loading;

import info.u250.engine.core.assets.AssetQueue;

public class AssetLoader {
	/** Called on the game thread once the files given to loadAssets are loaded. */
	public interface LoadCallback {
		void onLoaded(AssetQueue<String> queue);
	}
}
