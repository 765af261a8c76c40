package com.game.JewelsStar3.Function;

import com.game.JewelsStar3.Data.CCGame;
import com.game.JewelsStar3.Data.CCSave;
import com.rabbit.gbd.Gbd;

/**
 * Sound and music over the engine audio, honouring CCSave's sound and music settings. Sounds are
 * ids 2..34; the one game music is MUSIC_GAME. PlayGameMusic's flag means "start it again even
 * when it is playing" (every caller passes false).
 */
public class CCMedia {
	private static final int MUSIC_GAME = 1;

	/** Applies the sound and music settings to the engine (before and after the data loads). */
	public static void setMediaState() {
		Gbd.audio.setSoundEnable(CCSave.g_SoundStatus);
		Gbd.audio.setMusicEnable(CCSave.g_MusicStatus);
	}

	public static void InitSound() {
		setMediaState();
	}

	public static void PlaySound(int id) {
		if (CCSave.g_SoundStatus)
			Gbd.audio.playSound(id);
	}

	public static void PlayGameMusic(boolean restart) {
		if (!CCSave.g_MusicStatus) return;
		// Without restart, music that is already playing is left alone, so calling this each time
		// a scene opens never starts the track over.
		if (restart || !Gbd.audio.musicPlaying)
			Gbd.audio.playMusic(MUSIC_GAME);
	}

	/**
	 * Every frame: music pauses while the app is paused and resumes once it is back. The flags
	 * are left as they are (CCRun clears them).
	 */
	public static void MediaContrl() {
		if (CCGame.g_isonResume) {
			// Resume is checked before pause, so a frame with both flags set resumes; music turned
			// off in the settings stays silent.
			if (CCSave.g_MusicStatus && !Gbd.audio.musicPlaying) Gbd.audio.resumeMusic();
		} else if (CCGame.g_isonPause) {
			if (Gbd.audio.musicPlaying) Gbd.audio.pauseMusic();
		}
	}
}
