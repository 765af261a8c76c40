/*
 * Counts consecutive clearances and restarts the chain when more than COMBODLY milliseconds pass
 * between them. AddCombo records each clearance, and Run, called every frame, ends the chain after
 * the same timeout. In the GEMJOURNEY mode Run waits for the chain to end and then sends a message
 * chosen by combo level. Other modes send message 29 while the count is rising. The count is
 * static and shared by all instances, while the timestamps belong to each instance.
 */
package com.game.JewelsStar3.Game;

import com.game.JewelsStar3.CCGameRenderer;
import com.game.JewelsStar3.Data.CCDEF;
import com.game.JewelsStar3.Data.CCGame;

/**
 * Execute<br>
 * 設定ComboCount,若2秒內再ComboCount會累計<br>
 * 若2秒後沒再ComboCount則歸0<br>
 * */
public class CCExec_Combo {
	public static final int S_COMBO_LV = 25;
	
	public static int m_ComboCount = 0;

	public static final int COMBODLY = 2000;
	/**
	 * Count seen on the previous Run; comparing against it detects that the chain grew since the
	 * last frame.
	 */
	public static int m_ComboPrompt = 0;
	public long m_ComboTime_Pre = 0;
	public long m_ComboTime_Cur = 0;
	public CCExec_Combo(CCMaze maze) {
		cMaze = maze;
	}

	public CCMaze cMaze = null;
	
	public static int getComboCount() {
		if (CCGame.g_GameMode == CCDEF.MODE_GEMJOURNEY) {
			return 0;
		}
		return m_ComboCount;
	}

	/**
	 * 消除一次,執行+1	
	 * 當2秒連消一次,m_ComboCount++<br>
	 * 大於2秒,m_ComboCount = 0<br>
	 * */
	public void AddCombo() {
		m_ComboTime_Cur = System.currentTimeMillis();
		// Example: clearances 1500 ms apart continue the chain, while 2500 ms apart restart it at
		// 1.
		if ((m_ComboTime_Cur - m_ComboTime_Pre) > COMBODLY) {
			m_ComboCount = 0;
		}
		m_ComboCount++;
		m_ComboTime_Pre = m_ComboTime_Cur;
	}
	
	public void Init() {
		m_ComboCount = 0;
		m_ComboPrompt = 0;
		m_ComboTime_Cur = System.currentTimeMillis();
		m_ComboTime_Pre = System.currentTimeMillis();
	}
	
	public void Run() {
		if (!CCMaze.IsRun()) { return; }

		
		if (CCGame.g_GameMode == CCDEF.MODE_GEMJOURNEY) {
			int lv = getComboCountA();
			if (lv < 5) {
				return;
			}
			// Levels 5 to 9 map to messages 67 to 71, and higher levels reuse 71; resetting the
			// count afterwards sends the message once per chain.
			if ((System.currentTimeMillis() - m_ComboTime_Pre) > COMBODLY) {
				
				switch (lv) {
				case 5:
					CCGameRenderer.cMSG.SendMessage(67, 0, 0);
					break;
				case 6:
					CCGameRenderer.cMSG.SendMessage(68, 0, 0);
					break;
				case 7:
					CCGameRenderer.cMSG.SendMessage(69, 0, 0);
					break;
				case 8:
					CCGameRenderer.cMSG.SendMessage(70, 0, 0);
					break;
				case 9:
					CCGameRenderer.cMSG.SendMessage(71, 0, 0);
					break;
				default:
					CCGameRenderer.cMSG.SendMessage(71, 0, 0);
				}
				m_ComboCount = 0;
			}
			return;
		}
		if ((System.currentTimeMillis() - m_ComboTime_Pre) > COMBODLY) {
			m_ComboCount = 0;
		}
		// The message needs a previous count of at least 2 and passes that count minus one, so
		// rising from 3 to 4 sends 29 with 2.
		if ((m_ComboCount > m_ComboPrompt) && m_ComboPrompt >= 2) {
			CCGameRenderer.cMSG.SendMessage(29, m_ComboPrompt - 1, 0);
		}
		m_ComboPrompt = m_ComboCount;
	}

	// =============================================================
	// Combo等級
	// 回傳連鎖次數-1,次數<1時回傳0
	// =============================================================
	public int getComboCountA() {
		if (m_ComboCount >= 1) {
			return m_ComboCount - 1;
		}
		return 0;
	}

}
