/*
 * Holds the remaining move count for move-limited levels and draws it each frame at the bar
 * position. Run also plays a warning sound and flashes a warning sprite while play is running and
 * 5 or fewer moves remain. The sound is re-armed when the count goes above 5 or Sub is called, so
 * at low counts each spent move plays it again.
 */
package com.game.JewelsStar3.Game;

import com.game.JewelsStar3.Data.CCDEF;
import com.game.JewelsStar3.Data.CCNumActTBL;
import com.game.JewelsStar3.Function.CCMedia;
import com.game.JewelsStar3.Function.CCPUB;
import com.rabbit.gbd.Gbd;

// 이동 수 조건 처리 및 표시

public class CCCondition_Move {
	public static boolean				m_IsSoundWarning;
	public static int			m_BarX;
	public static int			m_BarY;
	public static int			m_Moved;
	public static final int						SPD							= 4;
	public static float					Alpha;
	public static float					Count;
	public static final float		ALPHAAREA				= 2.0f;
	public static final float		ALPHAAREA21			= ALPHAAREA / 2f;

	public static void Init() {
		m_Moved = 0;
		m_BarX = 0;
		m_BarY = 0;
		Count = 0;
		Alpha = ALPHAAREA21;
		m_IsSoundWarning = true;
	}

	public static void Run() {
		Warning();
		ShowMove();
	}

	public static void ShowMove() {
		// 이동 수
		Gbd.canvas.writeSprite(211, m_BarX + CCDEF.PIXEL_W21,
				m_BarY, 4);
		CCPUB.ShowNum(m_Moved, m_BarX + CCDEF.PIXEL_W21, m_BarY + 5 + 3, 18, 2, CCDEF.ALIGN_MID,
				CCNumActTBL.InfoCTBL, 4);
	}

	public static void ShowWarning() {
		Count += CCPUB.getDeltaTime_H(0.02f);
		// Triangle wave from 1 down to 0 and back, with a period of 2; e.g. Count 0.5 gives |0.5 -
		// 1| = 0.5, and Count 1.0 gives 0.
		Alpha = Math.abs((Count % ALPHAAREA) - ALPHAAREA21);
		// 깜빡이는 경고 표시
		Gbd.canvas.writeSprite(216, m_BarX + CCDEF.PIXEL_W21,
				m_BarY, 5, 1f, 1f, 1f, Alpha, 1f, 1f, 0f, false, false);
	}

	public static void Sub(int clr) {
		m_Moved -= clr;
		m_IsSoundWarning = true;
		// Clamps at zero so the bonus loop in CCCHK_Result, which waits for zero, always ends.
		if (m_Moved < 0)
			m_Moved = 0;
	}

	public static void Warning() {
		// Warnings appear only in CCCHK_Result's running mode, not during the ending sequence.
		if (CCCHK_Result.chkIsRun() == false)
			return;
		// 이동 수가 5 이하이면 경고
		if (m_Moved > 5) {
			m_IsSoundWarning = true;
			return;
		}
		if (m_IsSoundWarning) {
			m_IsSoundWarning = false;
			CCMedia.PlaySound(23);
		}
		ShowWarning();
	}

	// ====================================
	//
	// Interface
	//
	// ====================================
	public static int getMove() {
		return m_Moved;
	}

	public static void setMove(int move) {
		m_Moved = move;
	}

	public static void Add(int move) {
		m_Moved += move;
	}

	public static void setPos(int x, int y) {
		m_BarX = x;
		m_BarY = y;
	}

}
