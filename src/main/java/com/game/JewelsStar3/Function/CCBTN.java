package com.game.JewelsStar3.Function;

import com.rabbit.gbd.Gbd;

/**
 * Immediate-mode buttons: each visible button is drawn and hit-tested by its call every frame
 * against this frame's CCTouch state. BTNFun and BTNFun_Scale fire on a touch-down on them;
 * BTNFun_Up and BTNFun_ZOOM fire on the release of a touch that went down on them (their enabled
 * flag is CCPUB.IsClick, true only in that frame). A fired id is latched, and BTNRun hands it to
 * the scene in m_ExecBTN. While the finger is on a button its pressed sprite is laid over it at
 * half alpha (the button's word stays readable); the Scale and ZOOM kinds also grow.
 */
public class CCBTN {
	private static final float PRESS_SCALE = 1.1f;

	/** The id for the scene's switch this frame, -1 for none; the scene resets it. */
	public static int m_ExecBTN = -1;
	/**
	 * Ids wait here until BTNRun, so a button fired while drawing reaches the scene's switch only
	 * at that call.
	 */
	private static int m_LatchBTN = -1;

	public static void BTNFun(int id, int spr, int sprPressed, int x, int y, int depth, boolean enabled) {
		// Disabled Down buttons never show as pressed; the Up and ZOOM kinds show it even when
		// disabled.
		boolean held = enabled && isHeld(spr, x, y);
		show(spr, sprPressed, x, y, depth, held, 1);
		chkDown(id, spr, x, y, enabled);
	}

	public static void BTNFun_Scale(int id, int spr, int sprPressed, int x, int y, int depth, boolean enabled) {
		boolean held = enabled && isHeld(spr, x, y);
		show(spr, sprPressed, x, y, depth, held, held ? PRESS_SCALE : 1);
		chkDown(id, spr, x, y, enabled);
	}

	public static void BTNFun_Up(int id, int spr, int sprPressed, int x, int y, int depth, boolean enabled) {
		show(spr, sprPressed, x, y, depth, isHeld(spr, x, y), 1);
		chkUp(id, spr, x, y, enabled);
	}

	public static void BTNFun_ZOOM(int id, int spr, int x, int y, int depth, boolean enabled) {
		boolean held = isHeld(spr, x, y);
		// -1 means no pressed sprite, so the button only grows.
		show(spr, -1, x, y, depth, held, held ? PRESS_SCALE : 1);
		chkUp(id, spr, x, y, enabled);
	}

	/** Moves a latched id into m_ExecBTN; with none latched m_ExecBTN is kept. */
	public static void BTNRun() {
		if (m_LatchBTN == -1) return;
		m_ExecBTN = m_LatchBTN;
		m_LatchBTN = -1;
	}

	/** Latches id as if pressed; the last call before BTNRun wins. */
	public static void ExecBTN(int id) {
		m_LatchBTN = id;
	}

	public static void InitBTN() {
		m_LatchBTN = -1;
		m_ExecBTN = -1;
	}

	private static boolean hit(int tx, int ty, int spr, int x, int y) {
		// A zero-size rectangle at the touch point, tested against the sprite drawn at (x, y).
		return Gbd.canvas.collideRectonSprite(tx, ty, 0, 0, 0, 0, spr, x, y);
	}

	private static boolean isHeld(int spr, int x, int y) {
		// Uses the current finger position, so sliding off the button drops the highlight.
		return CCTouch.getisTouch() && hit(CCTouch.m_CurX, CCTouch.m_CurY, spr, x, y);
	}

	private static void chkDown(int id, int spr, int x, int y, boolean enabled) {
		if (enabled && CCTouch.chkTouchDown() && hit(CCTouch.getTouchDown_X(), CCTouch.getTouchDown_Y(), spr, x, y))
			m_LatchBTN = id;
	}

	private static void chkUp(int id, int spr, int x, int y, boolean enabled) {
		// Tests the touch-down point, not the release point, so lifting the finger elsewhere still
		// fires a button the touch began on.
		if (enabled && CCTouch.chkTouchUp() && hit(CCTouch.getTouchDown_X(), CCTouch.getTouchDown_Y(), spr, x, y))
			m_LatchBTN = id;
	}

	private static void show(int spr, int sprPressed, int x, int y, int depth, boolean held, float scale) {
		Gbd.canvas.writeSprite(spr, x, y, depth, 1, 1, 1, 1, scale, scale, 0, false, false);
		if (held && sprPressed >= 0)
			Gbd.canvas.writeSprite(sprPressed, x, y, depth, 1, 1, 1, 0.5f, scale, scale, 0, false, false);
	}
}
