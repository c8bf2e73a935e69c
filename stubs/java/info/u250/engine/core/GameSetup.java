// Stand-in for the maker's engine: what the game supplies to the engine root.
package info.u250.engine.core;

import info.u250.engine.core.assets.AssetQueue;

public interface GameSetup {
	Settings createSettings();

	void registerAssets(AssetQueue<String> assets);

	void initScreens();

	void dispose();

	class Settings {
		/** Files and folders offered to the file filters at start-up. */
		public final String[] paths;
		public boolean loadAssets;
		public boolean designCoordinates;
		public boolean gpuMode;
		public String imageName;

		public Settings(String[] paths) {
			this.paths = paths;
		}
	}
}
