/*
 * Holds one message, its fields fixed by the constructor; CCMsgQueue.SendMessage builds these and
 * hands them out by index.
 */
package com.game.JewelsStar3;

/**
 * One game message: its code, three parameters and a screen position.
 */
public class C_MSG {
	private final int m_Msg;
	private final int m_wParam1;
	private final int m_wParam2;
	/**
	 * The only long parameter: SendMessage passes an int, widened here, and its three-argument
	 * overload passes 0 for it and both cursor values.
	 */
	private final long m_wParam3;
	private final int m_CursorX;
	private final int m_CursorY;

	public C_MSG(int msg, int wParam1, int wParam2, long wParam3, int x, int y) {
		m_Msg = msg;
		m_wParam1 = wParam1;
		m_wParam2 = wParam2;
		m_wParam3 = wParam3;
		m_CursorX = x;
		m_CursorY = y;
	}

	public int GetMsgMessage() {
		return m_Msg;
	}

	public int GetwParam1() {
		return m_wParam1;
	}

	public int GetwParam2() {
		return m_wParam2;
	}

	public long GetwParam3() {
		return m_wParam3;
	}

	public int GetCursorX() {
		return m_CursorX;
	}

	public int GetCursorY() {
		return m_CursorY;
	}
}
