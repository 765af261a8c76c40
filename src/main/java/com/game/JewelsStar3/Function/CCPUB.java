package com.game.JewelsStar3.Function;

import android.content.Intent;
import android.net.Uri;

import com.game.JewelsStar3.Data.CCDEF;
import com.game.JewelsStar3.Data.CCGame;
import com.game.JewelsStar3.Data.CCSave;
import com.rabbit.gbd.Gbd;
import com.rabbit.gbd.graphics.g2d.CCCanvas;
import com.rabbit.gbd.utils.CCTimer;

/**
 * Shared helpers: frame-time scaling, stepping toward a target, digit drawing, state and scene
 * requests, pause dimming, screen shake, the paged-menu drag, the sound and music toggles, the
 * store link and the background layer. Digits (ShowNum): zero-padded to the minimum count, centres
 * spacing apart; ALIGN_LEFT puts the first digit's centre at x, ALIGN_RIGHT the last one's,
 * ALIGN_MID centres the row on x; negative values show as 0. ShowNumFun's last parameter scales
 * the spacing (callers pass 1).
 */
public class CCPUB {
	// sprites: the toggles' on/off looks and their pressed look, the dimming layer
	private static final int SPR_SOUND_ON = 801;
	private static final int SPR_SOUND_OFF = 802;
	private static final int SPR_MUSIC_ON = 803;
	private static final int SPR_MUSIC_OFF = 804;
	private static final int SPR_TOGGLE_PRESSED = 805;
	private static final int SPR_DIM = 812;
	private static final int DIM_DEPTH = 3;

	// screen shake: Y offsets, each held DASH_DLY frames
	private static final int[] DASH_TBL = { 6, -6, 4, -4, 2, -2 };
	private static final int DASH_DLY = 2;

	// a touch that moves no further than this from where it went down is a click
	private static final int CLICK_AREA = 16;
	private static boolean m_Touching, m_Dragged, m_Click;
	private static int m_BegX, m_BegY, m_LastX, m_MoveArea;

	// ------ frame time

	/** x per frame at 60 fps, scaled to this frame's time; rounded, so int counters still move. */
	public static int getDeltaTime_H(int x) {
		// Example: at 30 fps the frame time is 1/30 s, so getDeltaTime_H(1) = round(1 × 1/30 × 60)
		// = 2.
		return Math.round(x * CCTimer.getDeltaTime() * 60);
	}

	public static float getDeltaTime_H(float x) {
		return x * CCTimer.getDeltaTime() * 60;
	}

	/** One step from cur toward target, at most |speed|; the last step lands exactly on target. */
	public static double getOffset(double cur, double target, double speed) {
		double gap = target - cur;
		double step = Math.abs(speed);
		// Returns the step, not the new position; a gap within one step is returned whole, so cur
		// plus the result lands on target without overshoot. Example: cur 10, target 13, speed 5
		// gives 3.
		if (Math.abs(gap) <= step) return gap;
		return gap > 0 ? step : -step;
	}

	public static void RunTime() {
		CCGame.g_RunTime++;
	}

	public static int Random(int n) {
		if (n <= 0) return 0;
		return CCGame.m_random.nextInt(n);
	}

	public static boolean chkBit(int value, int mask) {
		return (value & mask) != 0;
	}

	/** 0 for nothing left, else a step of 1..amount, a fifth of it, so count-ups end quickly. */
	public static int getCountSpeed(int base, int amount) {
		if (amount <= 0) return 0;
		// Example: base 0, amount 50 gives 10; amount 3 gives max(1, 0) = 1. The step never
		// exceeds amount, so a count never passes its end.
		return Math.min(amount, Math.max(1, base + amount / 5));
	}

	// ------ angles in degrees

	public static double RadianToAngle(double radian) {
		return Math.toDegrees(radian);
	}

	public static double AngleToRadian(double angle) {
		return Math.toRadians(angle);
	}

	// the signed turn from cur to target, -180..180
	private static double turnGap(double cur, double target) {
		// Adding 360 before the second % keeps Java's signed remainder non-negative. Example: cur
		// 350, target 10 gives (-340 + 360) % 360 = 20; cur 10, target 350 gives 340, returned as
		// -20.
		double gap = ((target - cur) % 360 + 360) % 360;
		return gap > 180 ? gap - 360 : gap;
	}

	public static double GetBetweenAngle(double cur, double target) {
		return Math.abs(turnGap(cur, target));
	}

	public static double TurnAngle(double cur, double target, double step) {
		// The gap is used as a target from 0, so the result is a signed turn of at most |step| and
		// exactly the rest of the gap on the last step.
		return getOffset(0, turnGap(cur, target), step);
	}

	// ------ digits and bars

	public static void ShowNum(int value, int x, int y, int spacing, int minDigits, int align, int[] tbl, int depth) {
		ShowNumFun(value, x, y, spacing, minDigits, align, tbl, depth, 1, 1, 1);
	}

	public static void ShowNumFun(int value, float x, float y, int spacing, int minDigits, int align, int[] tbl,
			int depth, float alpha, float scale, float spaceScale) {
		// tbl must hold ten digit sprites, indexed by the digit's value.
		String digits = Integer.toString(Math.max(0, value));
		while (digits.length() < minDigits)
			digits = "0" + digits;
		float space = spacing * spaceScale;
		float width = (digits.length() - 1) * space;
		float left = x;
		// Example: three digits at spacing 20 give width 40; at x = 100, ALIGN_RIGHT puts the
		// centres at 60, 80 and 100, and ALIGN_MID at 80, 100 and 120.
		if (align == CCDEF.ALIGN_RIGHT) left = x - width;
		if (align == CCDEF.ALIGN_MID) left = x - width / 2;
		for (int i = 0; i < digits.length(); i++)
			Gbd.canvas.writeSprite(tbl[digits.charAt(i) - '0'], left + i * space, y, depth, 1, 1, 1, alpha, scale,
					scale, 0, false, false);
	}

	/** Draws the left fraction rate (0..1) of the sprite: a bar fill growing from its left end. */
	public static void ShowActCut_R(int spr, int x, int y, int depth, float rate) {
		ShowActCut_R(spr, x, y, depth, rate, 1, 0);
	}

	public static void ShowActCut_R(int spr, int x, int y, int depth, float rate, float scale, float rotation) {
		// Math.max and Math.min return NaN when given NaN, so NaN is mapped to 0 before the clamp
		// to 0..1.
		float cut = Float.isNaN(rate) ? 0 : Math.max(0, Math.min(1, rate));
		Gbd.canvas.writeSpriteCut(spr, x, y, depth, cut, scale, rotation);
	}

	// ------ requests

	/** Asks for a play state; CCRun.SystemState applies it. */
	public static void setGameState(int state) {
		CCGame.g_NexState = state;
	}

	/** Asks for a scene; the scene's Exit fades out and switches. */
	public static void setGameMode(int mode) {
		CCGame.g_NexMode = mode;
	}

	/** The next level of this world, when there is one. */
	public static boolean AddGameStage(int n) {
		int stage = CCGame.g_GameStage + n;
		// Out of this world's range, the stage stays as it was.
		if (stage < 0 || stage >= CCSave.getWorldLevelMax(CCGame.g_SelWord)) return false;
		CCGame.g_GameStage = stage;
		return true;
	}

	/** The level counted over all worlds (inverse of CCSave.AdjustStage). */
	public static int GameSunStage() {
		// Example: with 30 levels a world, world 2 level 4 is 64.
		return CCGame.g_SelWord * CCSave.getWorldLevelMax(CCGame.g_SelWord) + CCGame.g_GameStage;
	}

	// ------ pause dimming and screen shake

	public static void setPauseSCR() {
		CCGame.g_IsPauseScr = true;
	}

	/** Once a frame after all requests: dims the board under the windows while asked, then clears. */
	public static void showPauseSCR() {
		if (!CCGame.g_IsPauseScr) return;
		// Cleared after one draw, so a window must ask again every frame to keep the board dimmed.
		CCGame.g_IsPauseScr = false;
		CCCanvas.CCSprite dim = Gbd.canvas.getSprite(SPR_DIM);
		// Scaled to cover 480 × 800 whatever the sprite's own size, at half alpha.
		Gbd.canvas.writeSprite(SPR_DIM, CCDEF.PIXEL_W21, CCDEF.PIXEL_H21, DIM_DEPTH, 0, 0, 0, 0.5f, 480f / dim.width, 800f / dim.height, 0,
				false, false);
	}

	public static void setSceneDash() {
		// Idx counts down from the table length while the table is read from its start.
		CCGame.g_SceneDash_Idx = DASH_TBL.length;
		CCGame.g_SceneDash_DLY = 0;
	}

	/** Once a frame: the shake's offset for this frame, 0 when it is over. */
	public static void SceneDashCtrl() {
		CCGame.g_SceneDash_X = 0;
		CCGame.g_SceneDash_Y = 0;
		if (CCGame.g_SceneDash_Idx <= 0) return;
		// Example: Idx 6 reads entry 0 (6) and Idx 1 reads entry 5 (-2). Each entry is held 2
		// frames, 12 frames in all; X stays 0.
		CCGame.g_SceneDash_Y = DASH_TBL[DASH_TBL.length - CCGame.g_SceneDash_Idx];
		if (++CCGame.g_SceneDash_DLY >= DASH_DLY) {
			CCGame.g_SceneDash_DLY = 0;
			CCGame.g_SceneDash_Idx--;
		}
	}

	// ------ paged menus

	/**
	 * Once a frame: follows the finger. The step is the last X minus this X (0 while the finger
	 * rests), kept after the release for the flick; a release that stayed within CLICK_AREA of
	 * its touch-down is a click in that frame.
	 */
	public static void CHKTouchMove_X() {
		m_Click = false;
		if (CCTouch.chkTouchDown()) {
			m_Touching = true;
			m_Dragged = false;
			m_MoveArea = 0;
			m_BegX = m_LastX = CCTouch.getTouchDown_X();
			m_BegY = CCTouch.getTouchDown_Y();
		}
		if (!m_Touching) return;
		if (CCTouch.chkTouchMove()) {
			int x = CCTouch.getTouchMove_X();
			// Positive when the finger moves left.
			m_MoveArea = m_LastX - x;
			m_LastX = x;
			// Once past the click area on either axis, the touch stays dragged until the next
			// touch-down.
			if (Math.abs(x - m_BegX) > CLICK_AREA || Math.abs(CCTouch.getTouchMove_Y() - m_BegY) > CLICK_AREA)
				m_Dragged = true;
		} else if (CCTouch.m_Hold) {
			// A resting finger gives 0, so a release after a pause carries no flick.
			m_MoveArea = 0;
		}
		// A down and an up read in the same frame still give a click.
		if (!CCTouch.m_Hold) {
			m_Touching = false;
			m_Click = CCTouch.chkTouchUp() && !m_Dragged;
		}
	}

	public static boolean m_IsTouch() {
		return m_Touching;
	}

	public static int getMoveArea() {
		return m_MoveArea;
	}

	public static boolean IsClick() {
		return m_Click;
	}

	public static void InitTouchMove() {
		m_Touching = m_Dragged = m_Click = false;
		m_MoveArea = 0;
	}

	// ------ sound and music toggles (buttons 6 and 7)

	public static void SoundBTN(int x, int y, int depth, boolean enabled) {
		CCBTN.BTNFun(CCDEF.BTN_SOUND, CCSave.g_SoundStatus ? SPR_SOUND_ON : SPR_SOUND_OFF, SPR_TOGGLE_PRESSED, x, y, depth, enabled);
	}

	public static void MusicBTN(int x, int y, int depth, boolean enabled) {
		CCBTN.BTNFun(CCDEF.BTN_MUSIC, CCSave.g_MusicStatus ? SPR_MUSIC_ON : SPR_MUSIC_OFF, SPR_TOGGLE_PRESSED, x, y, depth, enabled);
	}

	public static void setSoundStatus() {
		CCSave.g_SoundStatus = !CCSave.g_SoundStatus;
		Gbd.audio.setSoundEnable(CCSave.g_SoundStatus);
		// Each toggle is saved at once.
		CCSave.UpdataData();
	}

	public static void setMusicStatus() {
		CCSave.g_MusicStatus = !CCSave.g_MusicStatus;
		Gbd.audio.setMusicEnable(CCSave.g_MusicStatus);
		// Starts the music when it was just turned on; when it was turned off, PlayGameMusic
		// returns without playing.
		CCMedia.PlayGameMusic(false);
		CCSave.UpdataData();
	}

	/** Opens the game's store page. */
	public static void Rate() {
		Gbd.app.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(CCGame.g_GooglePlayLink)));
	}

	// ------ background layer

	/** Shows the named background texture in text layer 0. */
	public static void loadText(String name, int x, int y) {
		// Always layer 0; closeText is given the layer to release.
		Gbd.canvas.loadText(name, 0, x, y);
		Gbd.canvas.setTextVisible(0, true);
	}

	public static void closeText(int layer) {
		Gbd.canvas.setTextVisible(layer, false);
		Gbd.canvas.releaseText(layer);
	}
}
