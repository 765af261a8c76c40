package com.game.JewelsStar3;

import java.util.ArrayList;

/**
 * The game's message queue (CCGameRenderer.cMSG): messages are read oldest first by
 * CCActMsg.MsgLoop, which also reads those sent while it runs, then cleared.
 */
public class CCMsgQueue {
	/**
	 * Kept in send order, so index 0 is the oldest message; messages are never removed one by one.
	 */
	private final ArrayList<C_MSG> m_Queue = new ArrayList<C_MSG>();

	public void SendMessage(int msg, int wParam1, int wParam2) {
		SendMessage(msg, wParam1, wParam2, 0, 0, 0);
	}

	public void SendMessage(int msg, int wParam1, int wParam2, int wParam3, int x, int y) {
		m_Queue.add(new C_MSG(msg, wParam1, wParam2, wParam3, x, y));
	}

	public int GetMessageQueueLength() {
		return m_Queue.size();
	}

	public C_MSG GetMessageQueue(int i) {
		// i must be 0 .. GetMessageQueueLength() - 1, else ArrayList throws
		// IndexOutOfBoundsException.
		return m_Queue.get(i);
	}

	public void RemoveAllMsgQueue() {
		m_Queue.clear();
	}
}
