/*
 * Resolves asset file names against the app's internal files and wraps each resulting handle in an
 * InternalFileHandle before returning it to the asset loader.
 */
package info.u250.iland.assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.files.FileHandle;

public final  class InternalFileResolver implements FileHandleResolver {
	@Override
	public final FileHandle resolve(String fileName) {
		return new InternalFileHandle(Gdx.files.internal(fileName));
	}
}
