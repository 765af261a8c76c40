package com.game.JewelsStar3.Function;

/**
 * Touch input latched per frame: the UI side writes pending events (TouchDown_W/Move_W/Up_W) and
 * ReadTouch, once a frame, turns them into this frame's state, so each event is seen in exactly
 * one frame and a down and up inside one frame are both seen. Also the one-shot back key.
 */
public class CCTouch {
	// pending, written by the UI side
	private static boolean p_Down, p_Move, p_Up, p_Hold;
	private static int p_DownX, p_DownY, p_MoveX, p_MoveY, p_CurX, p_CurY;
	// this frame's state
	private static boolean m_Down, m_Move, m_Up;
	private static int m_DownX, m_DownY, m_MoveX, m_MoveY;
	// finger down after this frame's events, and where it last was (CCBTN, CCPUB)
	static boolean m_Hold;
	static int m_CurX, m_CurY;
	private static boolean m_KeyBack;

	public static void TouchDown_W(int x, int y) {
		p_Down = true;
		p_Hold = true;
		// A new touch-down also resets the current point; the down point is kept for the whole
		// touch.
		p_DownX = p_CurX = x;
		p_DownY = p_CurY = y;
	}

	public static void TouchMove_W(int x, int y) {
		p_Move = true;
		p_MoveX = p_CurX = x;
		p_MoveY = p_CurY = y;
	}

	public static void TouchUp_W(int x, int y) {
		p_Up = true;
		// Hold ends at once, but the up stays pending until ReadTouch.
		p_Hold = false;
		p_CurX = x;
		p_CurY = y;
	}

	public static void ReadTouch() {
		m_Down = p_Down;
		m_Move = p_Move;
		m_Up = p_Up;
		// Hold is taken after this frame's events, so a tap inside one frame reads down and up
		// with hold false.
		m_Hold = p_Hold;
		// the last down and move points stay readable after their frame
		if (p_Down) {
			m_DownX = p_DownX;
			m_DownY = p_DownY;
		}
		if (p_Move) {
			m_MoveX = p_MoveX;
			m_MoveY = p_MoveY;
		}
		m_CurX = p_CurX;
		m_CurY = p_CurY;
		// Only the one-frame events are cleared; p_Hold and the positions carry over to later
		// frames.
		p_Down = p_Move = p_Up = false;
	}

	public static void InitTouch() {
		p_Down = p_Move = p_Up = p_Hold = false;
		m_Down = m_Move = m_Up = m_Hold = false;
		m_KeyBack = false;
	}

	public static boolean chkTouchDown() {
		return m_Down;
	}

	public static boolean chkTouchMove() {
		return m_Move;
	}

	public static boolean chkTouchUp() {
		return m_Up;
	}

	public static int getTouchDown_X() {
		return m_DownX;
	}

	public static int getTouchDown_Y() {
		return m_DownY;
	}

	public static int getTouchMove_X() {
		return m_MoveX;
	}

	public static int getTouchMove_Y() {
		return m_MoveY;
	}

	// finger down now, or a down read this frame
	public static boolean getisTouch() {
		return m_Hold || m_Down;
	}

	public static void KeyBack(boolean back) {
		m_KeyBack = back;
	}

	// a back press, once
	public static boolean getKeyBack() {
		boolean back = m_KeyBack;
		// Cleared on read, so only the first reader after a press sees it.
		m_KeyBack = false;
		return back;
	}
}
