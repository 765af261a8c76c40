/*
 * Keeps the countdown for the timed play condition as a static millisecond total shared by every
 * caller. Init or setTime starts the countdown. Run, called once per frame, plays the low-time
 * warning, subtracts the wall-clock time since the previous frame, and draws the remaining minutes
 * and seconds at the position set by setPos. PrizeTime counts calls down to a random delay and
 * then flags a jewel with a time bonus; ExecPrizeA consumes that flag, and ExecPrizeB adds ten
 * seconds.
 */
package com.game.JewelsStar3.Game;

import com.game.JewelsStar3.CCGameRenderer;
import com.game.JewelsStar3.Data.CCDEF;
import com.game.JewelsStar3.Data.CCData;
import com.game.JewelsStar3.Data.CCGame;
import com.game.JewelsStar3.Data.CCNumActTBL;
import com.game.JewelsStar3.Function.CCMedia;
import com.game.JewelsStar3.Function.CCPUB;
import com.rabbit.gbd.Gbd;

/** 
 * 遊戲劇情：限時模式
 * */
public class CCCondition_Time {

	public static final int SPD = 4;

	public static int m_BarX = 0;
	public static int m_BarY = 0;
	/**
	 * Remaining time in milliseconds; RunTime and Sub clamp it at zero.
	 */
	public static long m_TimeSum = 0;
	public static long m_CurTime = 0;
	/**
	 * Timestamp of the previous RunTime tick; the gap up to m_CurTime is what gets subtracted, so
	 * both are reset whenever time must not be charged.
	 */
	public static long m_PreTime = 0;
	/**
	 * Set by PauseTime, but Run clears it at the end of every frame, so a pause lasts one frame
	 * unless it is requested again.
	 */
	public static boolean m_IsPause = false;
	/**
	 * While true the low-time sound may play; Warning clears it after playing and re-arms it
	 * whenever 15 seconds or more remain.
	 */
	public static boolean m_IsSoundWarning;

	public static final int SS = 1 * 1000;
	public static final int MM = 60 * SS;
	public static final int HH = 60 * MM;

	/**
	 * Bounds used to draw a random number of PrizeTime calls before the next bonus; m_Count holds
	 * the calls still to go.
	 */
	public static int m_Delay1;
	public static int m_Delay2;
	public static int m_Count;

	public static void ExecPrizeA(int Row, int Col) {
		if (CCGame.g_GameMode == CCDEF.MODE_GEMJOURNEY) {
			// 模式2只在限時條件下給予此獎勵
			if (CCMaze.m_PlayCondition != CCData.CONDI_TIME) { return; }
		}

		if (!CCMaze.IsRun()) { return; }
		// The flag is cleared before message 17 is sent with the cell centre, so each flagged
		// jewel triggers the bonus at most once.
		if (!CCMaze.cJewels[Row][Col].m_IsPrizeTime) { return; }
		CCMaze.cJewels[Row][Col].m_IsPrizeTime = false;
		CCGameRenderer.cMSG.SendMessage(17, 0, 0, 0,
				CCMaze.getCell_CX(Col), CCMaze.getCell_CY(Row));
	}

	public static void ExecPrizeB() {
		// Ten seconds are added only while chkIsRun reports the round still running.
		if (!CCCHK_Result.chkIsRun()) { return; }
		m_TimeSum += (10 * SS);
	}

	public static long getTime() {
		return m_TimeSum;
	}

	public static void Init() {
		m_BarX = 0;
		m_BarY = 0;
		m_TimeSum = 0;
		m_CurTime = 0;
		m_PreTime = 0;
		m_IsPause = false;
		m_IsSoundWarning = true;
		// Resets both timestamps so the first tick does not subtract time that passed before Init.
		ResumeTime();
	}

	public static void PauseTime() {
		m_IsPause = true;
	}

	public static void PrizeTime(int Type, int Row, int Col) {
		if (CCMaze.m_PlayCondition != CCData.CONDI_TIME) { return; }
		// 時間還在倒數,才產生增加時間物件
		if (!CCCHK_Result.chkIsRun()) { return; }
		// If Random returned 2 with delays 3 and 6, m_Count becomes 5, and the fifth call after
		// that flags the jewel at Row, Col.
		m_Count--;
		if (m_Count > 0) { return; }
		m_Count = m_Delay1
				+ CCPUB.Random(m_Delay2 - m_Delay1);

		CCMaze.cJewels[Row][Col].m_IsPrizeTime = true;
	}

	public static void ResumeTime() {
		m_CurTime = System.currentTimeMillis();
		m_PreTime = System.currentTimeMillis();
	}

	public static void Run() {
		Warning();
		RunTime();
		ShowTime();
		m_IsPause = false;
	}

	public static void RunTime() {
		
		if (CCGame.g_CurState != CCDEF.STATE_RUNNING) { 
			PauseTime(); 
		}        	
		if (CCGame.g_CurState != CCDEF.STATE_RUNNING && !CCCHK_Result.chkIsRun()) { 
			PauseTime(); 
		}
		// While paused, both timestamps keep moving forward, so the frozen interval is never
		// subtracted once counting resumes.
		if (m_IsPause) {
			ResumeTime();
			return;
		}
		m_CurTime = System.currentTimeMillis();
		// Example: a previous tick at 1000 ms and now 1016 ms removes 16 ms.
		m_TimeSum -= (m_CurTime - m_PreTime);
		if (m_TimeSum < 0) {
			m_TimeSum = 0;
		}
		m_PreTime = m_CurTime;
		
	}

	public static void ShowTime() {
		int min, sec;
		long T;
		T = m_TimeSum;
		// Splits milliseconds into minutes and seconds, e.g. 125000 gives min 2 and sec 5.
		min = (int) (T / MM);
		sec = (int) (T / SS - 60 * min);

		int[] Map = CCNumActTBL.InfoBTBL;
		Gbd.canvas.writeSprite(212,
				m_BarX + CCDEF.PIXEL_W21 - 4, m_BarY, 
				4);
		Gbd.canvas.writeSprite(Map[10],
				m_BarX + CCDEF.PIXEL_W21 - 2,
				m_BarY + 8, 
				4);
		// Minutes are drawn 20 pixels left and seconds 20 pixels right of the Map[10] sprite, both
		// as two digits at m_BarY + 8.
		CCPUB.ShowNum(min,
				m_BarX + CCDEF.PIXEL_W21 - 20 - 2,
				m_BarY + 8,
				13, 2, CCDEF.ALIGN_MID, Map,
				4);
		CCPUB.ShowNum(sec,
				m_BarX + CCDEF.PIXEL_W21 + 20 - 2,
				m_BarY + 8,
				13, 2, CCDEF.ALIGN_MID, Map,
				4);
	}

	public static void setDelay(int Delay1, int Delay2) {
		m_Delay1 = Delay1;
		m_Delay2 = Delay2;
		m_Count = m_Delay1 + CCPUB.Random(m_Delay2 - m_Delay1);
	}

	public static void setPos(int X, int Y) {
		m_BarX = X;
		m_BarY = Y;
	}

	/**
	 * Resets the timestamps so time elapsed before this call is not charged on the next tick.
	 */
	public static void setTime(long T) {
		m_TimeSum = T;
		ResumeTime();
	}

	/**
	 * Takes seconds, not milliseconds: Sub(3) removes 3000 ms.
	 */
	public static void Sub(int Second) {
		m_TimeSum -= Second * SS;
		if (m_TimeSum < 0) {
			m_TimeSum = 0;
		}
	}

	public static void Warning() {
		if (!CCCHK_Result.chkIsRun()) { return; }
		// Below 15 seconds the sound plays once per dip, and the move-condition warning is drawn
		// at this bar's position every frame.
		if (m_TimeSum >= 15 * SS) {
			m_IsSoundWarning = true;
			return;
		}
		if (m_IsSoundWarning) {
			m_IsSoundWarning = false;
			CCMedia.PlaySound(22);
		}
		CCCondition_Move.setPos(m_BarX, m_BarY);
		CCCondition_Move.ShowWarning();
	}
}
