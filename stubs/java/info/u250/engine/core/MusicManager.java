// Stand-in for the maker's engine: the music service, looping registered tracks at its volume.
package info.u250.engine.core;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import com.badlogic.gdx.audio.Music;

public class MusicManager {
	private final Set<String> started = ConcurrentHashMap.newKeySet();
	private volatile float volume = 1;

	public void play(String key) {
		Music music = AppServices.loaded(key, Music.class);
		if (music == null) return;
		started.add(key);
		music.setLooping(true);
		music.setVolume(volume);
		music.play();
	}

	public void stop(String key) {
		Music music = AppServices.loaded(key, Music.class);
		started.remove(key);
		if (music != null) music.stop();
	}

	/** Applies at once to the tracks that are playing. */
	public void setVolume(float volume) {
		this.volume = volume;
		for (String key : started) {
			Music music = AppServices.loaded(key, Music.class);
			if (music != null) music.setVolume(volume);
		}
	}

	public float getVolume() {
		return volume;
	}
}
