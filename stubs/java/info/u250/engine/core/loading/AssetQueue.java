// Stand-in for the maker's engine: another name for info.u250.engine.core.assets.AssetQueue.
package info.u250.engine.core.loading;

public class AssetQueue<K> extends info.u250.engine.core.assets.AssetQueue<K> {
}
