// Stand-in for the engine's audio (the engine itself is not available): nothing is heard; it
// records what plays and honours the sound and music switches.
package com.rabbit.gbd;

public class CCAudio {
	public boolean soundEnabled = true;
	public boolean musicEnabled = true;
	public int lastSound = -1;
	public int soundCount = 0;
	public int music = -1;
	public boolean musicPlaying = false;

	public void setSoundEnable(boolean enable) {
		soundEnabled = enable;
	}

	/** Turning music off stops it; turning it on starts the music last asked for. */
	public void setMusicEnable(boolean enable) {
		musicEnabled = enable;
		musicPlaying = enable && music >= 0;
	}

	public void playSound(int id) {
		if (!soundEnabled) return;
		lastSound = id;
		soundCount++;
	}

	public void playMusic(int id) {
		music = id;
		musicPlaying = musicEnabled;
	}

	public void stopMusic() {
		music = -1;
		musicPlaying = false;
	}

	public void pauseMusic() {
		musicPlaying = false;
	}

	public void resumeMusic() {
		musicPlaying = musicEnabled && music >= 0;
	}
}
