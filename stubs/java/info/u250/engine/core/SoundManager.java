// Stand-in for the maker's engine: the sound service, playing registered keys at its volume.
package info.u250.engine.core;

import com.badlogic.gdx.audio.Sound;

public class SoundManager {
	private volatile float volume = 1;

	public void play(String key) {
		play(key, 1);
	}

	/** Plays the sound registered under key; a key that is not loaded plays nothing. */
	public void play(String key, float volume) {
		Sound sound = AppServices.loaded(key, Sound.class);
		if (sound != null) sound.play(this.volume * volume);
	}

	public void playSound(String key) {
		play(key);
	}

	public void playClickSound() {
		play("SoundClick");
	}

	public void playMusic(String key) {
		AppServices.getMusicManager().play(key);
	}

	public void setVolume(float volume) {
		this.volume = volume;
	}

	public float getVolume() {
		return volume;
	}
}
