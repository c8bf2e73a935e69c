/*
 * A FileHandle that wraps another handle. It takes the wrapped handle's file and type, and
 * forwards read, length and exists to it, so those three act just as the wrapped handle does.
 */
package info.u250.iland.assets;

import java.io.InputStream;

import com.badlogic.gdx.files.FileHandle;

/**
 * A handle over the given file that passes its bytes through unchanged.
 */
public final class InternalFileHandle extends FileHandle {
	private final FileHandle handle;

	public InternalFileHandle(FileHandle handle) {
		super(handle.file(), handle.type());
		this.handle = handle;
	}

	@Override
	public final InputStream read() {
		return handle.read();
	}

	@Override
	public final long length() {
		return handle.length();
	}

	@Override
	public final boolean exists() {
		return handle.exists();
	}
}
