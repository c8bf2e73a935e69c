/*
 * An asset-queue filter that claims files whose extension is exactly idx. It queues each one on
 * the shared asset manager as a TextureAtlas and returns whether it took the file.
 */
package info.u250.iland.assets;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

import info.u250.engine.core.AppServices;
import info.u250.engine.core.assets.AssetQueue;

public final class TextureAtlasFileFilter implements AssetQueue.FileLoader{

	@Override
	public final boolean accept(FileHandle fileHandle) {
		boolean isSupport = fileHandle.extension().equals("idx");
		if(isSupport){
			// Backslashes become forward slashes so the queued path is uniform, e.g. data\a.idx
			// becomes data/a.idx.
			AppServices.getAssetManager().load(fileHandle.path().replace("\\", "/"), TextureAtlas.class);
		}
		return isSupport;
	}


}
