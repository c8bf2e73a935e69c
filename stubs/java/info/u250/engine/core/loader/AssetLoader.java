// Stand-in for the maker's engine: another name for info.u250.engine.core.loading.AssetLoader.
package info.u250.engine.core.loader;

public class AssetLoader extends info.u250.engine.core.loading.AssetLoader {
}
