// Stand-in for the maker's engine: the asset key table and the file filters, over libGDX's AssetManager.
package info.u250.engine.core.assets;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

public class AssetQueue<K> {
	/** Takes a file it handles (queuing it in the AssetManager itself) and says so. */
	public interface FileLoader {
		boolean accept(FileHandle file);
	}

	private static final List<FileLoader> filters = new CopyOnWriteArrayList<FileLoader>();
	private final Map<K, String> paths = new ConcurrentHashMap<K, String>();
	private final Map<String, Class<?>> types = new ConcurrentHashMap<String, Class<?>>();
	private final Map<String, Boolean> queued = new ConcurrentHashMap<String, Boolean>();

	public static void addFilter(FileLoader filter) {
		filters.add(filter);
	}

	public void addAtlas(K key, String path) {
		register(key, path, TextureAtlas.class);
	}

	public void addSound(K key, String path) {
		register(key, path, Sound.class);
	}

	public void addMusic(K key, String path) {
		register(key, path, Music.class);
	}

	public void addFont(K key, String path) {
		register(key, path, BitmapFont.class);
	}

	/** Binds key to a path that is loaded already. */
	public void add(K key, String path) {
		paths.put(key, path);
	}

	public void remove(K key) {
		paths.remove(key);
	}

	public String getPath(Object key) {
		return paths.get(key);
	}

	private void register(K key, String path, Class<?> type) {
		paths.put(key, path);
		types.put(path, type);
	}

	/** Offers file to the filters; true when one took it. */
	public boolean offer(FileHandle file) {
		for (FileLoader filter : filters) {
			if (filter.accept(file)) {
				queued.put(file.path().replace("\\", "/"), true);
				return true;
			}
		}
		return false;
	}

	/** Queues path through the filters, or as type when none takes it. */
	public void queue(AssetManager manager, String path, Class<?> type) {
		if (!offer(Gdx.files.internal(path))) manager.load(path, type);
	}

	/** Queues every registered asset that no filter has taken yet. */
	public void queueAll(AssetManager manager) {
		for (Map.Entry<String, Class<?>> entry : types.entrySet()) {
			if (!queued.containsKey(entry.getKey())) queue(manager, entry.getKey(), entry.getValue());
		}
	}
}
