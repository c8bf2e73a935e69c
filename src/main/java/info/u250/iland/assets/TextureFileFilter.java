/*
 * An asset-queue filter that claims texture files by extension. It queues each one on the shared
 * asset manager as a Texture and returns whether it took the file.
 */
package info.u250.iland.assets;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;

import info.u250.engine.core.AppServices;
import info.u250.engine.core.assets.AssetQueue;

public final class TextureFileFilter implements AssetQueue.FileLoader{

	@Override
	public final boolean accept(FileHandle fileHandle) {
		// Uses contains rather than equals, so any extension with idt inside it matches, not only
		// idt itself.
		boolean isSupport = fileHandle.extension().contains("idt");
		if(isSupport){
			AppServices.getAssetManager().load(fileHandle.path().replace("\\", "/"), Texture.class);

		}
		return isSupport;
	}


}
