/*
 * Runs the clone-pattern goal mode. A small shape read from level data must be matched on the
 * board by jewels of one type, and each full match clears those cells. After a move, Controlchk or
 * chkArray_S slides the shape over every board cell through chkArray_S_Sub. That method marks the
 * matched cells and starts countdowns in Array_B, which Run animates each frame. AddStar turns
 * cleared jewels into whole-shape progress for InfoBar and chkFinish. Shape, bounds and progress
 * are static, and init must run before any check because it builds the shape, its bounding box and
 * m_MaxJewels.
 */
package com.game.JewelsStar3.Game;

import com.game.JewelsStar3.CCGameRenderer;
import com.game.JewelsStar3.Data.CCDEF;
import com.game.JewelsStar3.Data.CCData;
import com.game.JewelsStar3.Data.CCNumActTBL;
import com.game.JewelsStar3.Function.CCMedia;
import com.game.JewelsStar3.Function.CCPUB;
import com.rabbit.gbd.Gbd;

public class CCMode_Clone implements CCMode_OBJ
{	
	
	public static final float	ALPHAAREA					= 2.0F;
	public static final float	ALPHAAREA21					= 1.0F;
	public static final int		ARRAY_C						= 4;
	public static final int		ARRAY_R						= 3;
	public static final int		ARRAY_S						= 15;
	/**
	 * Per-board-cell countdown. Nonzero means a matched cell is still playing its clear effect,
	 * and chkArray_S_Sub rejects any match that would reuse it.
	 */
	public static int[][]		Array_B;

	/** n模式---陣列全域變數
	 * N_S為陣列BUFFER
	 * N_B為分身消除表現BUFFER */
	public static int[][]		Array_S;
	/**
	 * Bounding box of the TRUE cells in Array_S, set by init. It maps shape cells onto board cells
	 * and drives the half-cell offsets in ShowArray.
	 */
	public static int			m_Beg_R;
	public static int			m_Beg_C;
	public static int			m_End_R;
	public static int			m_End_C;
	/**
	 * Shared loop counters written by several methods. chkArray_S keeps its own locals because
	 * chkArray_S_Sub overwrites these.
	 */
	public static int			R;
	public static int			C;
	public static int			m_CurNum;
	public static int			m_TarNum;
	/**
	 * While above zero, ShowArray draws the alternate sprite and counts this down. setBright
	 * starts it at 4.
	 */
	public static int			m_BrightDly;

	/** n模式---圖片表格*/
	public static int			m_ActA;
	public static int			m_ActB;
	public static final int		FALSE						= 0;

	/** 陣列內所有分身消除方塊最大個數*/
	public static int			m_MaxJewels;
	public boolean				m_Result;

	/** 執行分身消除功能的方塊類型*/
	public static int			m_Type;
	public static final int		TRUE						= 1;
	public CCMaze				cMaze;
	public float				m_Alpha;

	/** 己消除的方塊種類個數*/
	public static int			m_MaxStar;
	public float				m_Count;
	public static final int		SPD							= 6;

	public CCMode_Clone(CCMaze cMaze)
	{
		this.cMaze = cMaze;
		
		Array_S = new int[ARRAY_R][ARRAY_C];
		Array_B = new int[CCMaze.MAP_R][CCMaze.MAP_C];
	}

	/**
	 * Progress counts whole shapes through integer division: with a 4-cell shape, 8 calls give
	 * m_CurNum 2, and the value is capped at m_TarNum.
	 */
	public static void AddStar()
	{
		m_MaxStar++;
		m_CurNum = m_MaxStar / m_MaxJewels;

		// 不可累加超過目標
		if (m_CurNum > m_TarNum)
		{
			m_CurNum = m_TarNum;
		}
	}

	/** n陣列分身---非法範圍內品破表現 */
	private void ExecArray_B()
	{
		// Alpha is refreshed once per frame before the cells are drawn, so every pending cell
		// pulses in step.
		ExecAlpha();

		for (R = CCMaze.m_Beg_R; R < CCMaze.m_Map_R; R++)
		{
			for (C = CCMaze.m_Beg_C; C < CCMaze.m_Map_C; C++)
			{
				if (Array_B[R][C] != FALSE)
				{
					cMaze.cJewels[R][C].EndShake();
					// The countdown falls by frame-scaled time from the 96 set in chkArray_S_Sub.
					// On reaching zero the cell is freed and a message is sent at the cell centre.
					Array_B[R][C] -= CCPUB.getDeltaTime_H(1);
					if (Array_B[R][C] <= 0)
					{
						Array_B[R][C] = FALSE;
						CCGameRenderer.cMSG.SendMessage(12, 360, 20, 0, CCMaze.getCell_CX(C), CCMaze.getCell_CY(R));
					}
					Gbd.canvas.writeSprite(m_ActB, CCMaze.getCell_CX(C), CCMaze.getCell_CY(R), 6, 1.0F, 1.0F, 1.0F, m_Alpha, 1.0F, 1.0F, 0.0F, false, false);
				}
			}
		}
	}

	/** n模式---顯示分身盤面 */
	public static void ShowArray(int x, int y, int jwSize, float scale, int flow)
	{
		// n決定是否有"重分配方塊"的功能品使用過一次
		int m_ActTmp = 0;
		// The normal sprite is used unless a bright delay is pending, in which case the alternate
		// sprite shows until the delay drains to zero.
		if (m_BrightDly == 0)
			m_ActTmp = m_ActA;
		else
		{
			m_ActTmp = m_ActB;
			m_BrightDly -= CCPUB.getDeltaTime_H(1);
			if (m_BrightDly < 0)
			{
				m_BrightDly = 0;
			}
		}

		// n判斷水平方向是否需要偏移半位
		int offsetX = ((m_Beg_C - m_End_C) & 1) == 0 ? jwSize / 2 : 0;

		// n判斷垂直方向是否需要偏移半位
		int offsetY = ((m_Beg_R - m_End_R) & 1) == 1 ? jwSize / 2 : 0;

		// The offsets above centre the shape. An odd column span such as 0..2 (difference -2,
		// even) shifts right by half a cell. An even row span such as 0..1 (difference -1, low bit
		// set) shifts down by half a cell. The full 3x4 grid is then walked.
		for (int i = 0; i < ARRAY_R; i++)
		{
			for (int j = 0; j < ARRAY_C; j++)
			{
				if (Array_S[i][j] == TRUE)
				{
					Gbd.canvas.writeSprite(m_ActTmp, x + offsetX + (j * jwSize), y + offsetY + (i * jwSize), flow, 1.0F, 1.0F, 1.0F, 1.0F, scale, scale, 0.0F, false, false);
				}
			}
		}
	}

	/** n判斷該位置上是否為非法範圍或與目標品運?t有任一方塊類型不符合，直接返回 */
	private void chkArray_S_Sub(int destRow, int destCol)
	{
		// Each TRUE shape cell is shifted so the box's top-left lands on (destRow, destCol). For
		// example, shape cell (1,2) with box origin (0,1) and anchor (5,3) maps to board (6,4).
		// Any failing cell returns without touching m_Result.
		for (R = m_Beg_R; R <= m_End_R; R++)
		{
			for (C = m_Beg_C; C <= m_End_C; C++)
			{
				if (Array_S[R][C] == FALSE)
				{
					continue;
				}
				int tmp_r = R + destRow - m_Beg_R;
				int tmp_c = C + destCol - m_Beg_C;

				// n檢查是否在有效範圍內
				if (tmp_r >= CCMaze.m_Map_R || tmp_c >= CCMaze.m_Map_C)
				{
					return;
				}

				// n位置非法
				if (Array_B[tmp_r][tmp_c] != FALSE)
				{
					return;
				}

				// n冰不可消除
				if (CCExec_Scr.IsScrIce(tmp_r, tmp_c))
				{
					return;
				}

				// n判斷是否有方塊品運?t
				if (cMaze.cJewels[tmp_r][tmp_c] == null)
				{
					return;
				}

				// n同類型的才可以消除
				if (cMaze.cJewels[tmp_r][tmp_c].m_Type != m_Type)
				{
					return;
				}

				// n判斷是否為可消除狀態
				int ctrlTmp = cMaze.cJewels[tmp_r][tmp_c].m_Ctrl;
				// Only jewels that are idle or already in the first clear state can take part.
				if (ctrlTmp != CCJewels.C_CLEAR1 && ctrlTmp != CCJewels.C_WAIT)
				{
					return;
				}
			}
		}

		/** 範圍皆有效 */
		m_Result = true;
		// This second pass runs only after every cell passed, so a partial match never marks
		// anything.
		CCMedia.PlaySound(13);

		// n破表
		for (R = m_Beg_R; R <= m_End_R; R++)
		{
			for (C = m_Beg_C; C <= m_End_C; C++)
			{
				if (Array_S[R][C] == FALSE)
				{
					continue;
				}
				int tmp_r = R + destRow - m_Beg_R;
				int tmp_c = C + destCol - m_Beg_C;

				// n破表
				cMaze.cJewels[tmp_r][tmp_c].m_Flag = CCJewels.F_CLR_S;
				cMaze.cJewels[tmp_r][tmp_c].m_Prop = CCJewels.P_NULL;
				// Setting Array_B makes these cells fail later anchors in the same scan, so one
				// jewel is never counted in two matches.
				Array_B[tmp_r][tmp_c] = 96;
			}
		}
	}

	/** 檢查指定區域是否可以使用此道具的判斷 */
	public static boolean chkCloneProp(int r, int c)
	{
		// Outside clone mode this always returns false. Inside it, only the jewel's type is
		// compared, not the shape.
		if (CCMaze.m_PlayMode != CCData.PLAY_CLONE)
		{
			return false;
		}

		// 判斷是否與陣列相同類型
		if (CCMaze.cJewels[r][c].m_Type == m_Type)
		{
			return true;
		}

		return false;
	}

	/** n決定陣列開始行*/
	private int getBegC()
	{
		// When no cell is TRUE the loops fall through: this returns ARRAY_C, getBegR returns
		// ARRAY_R, and both end finders return -1.
		for (C = 0; C < ARRAY_C; C++)
		{
			for (R = 0; R < ARRAY_R; R++)
			{
				if (Array_S[R][C] == TRUE)
				{
					return C;
				}
			}
		}
		return C;
	}

	/** n決定陣列開始列 */
	private int getBegR()
	{
		for (R = 0; R < ARRAY_R; R++)
		{
			for (C = 0; C < ARRAY_C; C++)
			{
				if (Array_S[R][C] == TRUE)
				{
					return R;
				}
			}
		}
		return R;
	}

	/** n決定陣列結束行*/
	private int getEndC()
	{
		for (C = ARRAY_C - 1; C >= 0; C--)
		{
			for (R = 0; R < ARRAY_R; R++)
			{
				if (Array_S[R][C] == TRUE)
				{
					return C;
				}
			}
		}
		return C;
	}

	/** n決定陣列結束列 */
	private int getEndR()
	{
		for (R = ARRAY_R - 1; R >= 0; R--)
		{
			for (C = 0; C < ARRAY_C; C++)
			{
				if (Array_S[R][C] == TRUE)
				{
					return R;
				}
			}
		}
		return R;
	}

	/** n啟動分身發亮模式 */
	public static void setBright()
	{
		m_BrightDly = 4;
	}

	/** n控制凍結品只要對上一顆分身本體，立刻解除控制狀態 */
	public boolean Controlchk(int destType, int curType)
	{
		// A full-board scan runs only when either type is the clone type. The return value says
		// whether any shape match was cleared.
		if (CCMaze.m_PlayMode != CCData.PLAY_CLONE)
		{
			return false;
		}

		// 判斷來源-->陣列類型
		// 判斷目標-->陣列類型
		if (destType != m_Type && curType != m_Type)
		{
			return false;
		}

		chkArray_S();
		return m_Result;
	}

	/** n執行Alpha值的運算 */
	public void ExecAlpha()
	{
		m_Count += CCPUB.getDeltaTime_H(0.06F);
		// This makes a triangle wave between 0 and 1: m_Count 0 gives 1, 1 gives 0, and 1.5 gives
		// 0.5.
		m_Alpha = Math.abs(m_Count % ALPHAAREA - ALPHAAREA21);
	}

	/** n判斷方塊是否有在分身運算裡面*/
	public boolean HoldClear1(int r, int c)
	{
		// n非分身消除模式，直接當做陣列外
		if (CCMaze.m_PlayMode != CCData.PLAY_CLONE)
		{
			return true;
		}
		// Returns false only for a cell whose clear countdown is still running.
		if (Array_B[r][c] == 0)
		{
			return true;
		}
		else
			return false;
	}

	@Override
	public void InfoBar(int x, int y, int layer)
	{
		// n陣列圖形
		ShowArray(x - 30, y - 14, 14, 0.25F, layer);

		// n数量
		CCPUB.ShowNum(m_CurNum, x + 25, y, 13, 1, CCDEF.ALIGN_MID, CCNumActTBL.InfoATBL, layer);
		// Entry 10 of InfoATBL is drawn between the current and target counts.
		Gbd.canvas.writeSprite(CCNumActTBL.InfoATBL[10], x + 40, y, layer);
		CCPUB.ShowNum(m_TarNum, x + 55, y, 13, 1, CCDEF.ALIGN_MID, CCNumActTBL.InfoATBL, layer);
	}

	@Override
	public void Run()
	{
		// n分身運算
		ExecArray_B();
	}

	/** n判斷該位置上是否為非法範圍或位置陣列?t有任一方塊類型不符合，直接返回 */
	public void chkArray_S()
	{
		if (CCMaze.m_PlayMode != CCData.PLAY_CLONE)
		{
			return;
		}

		// The result is reset before the move check, so a non-move leaves it false. chkArray_S_Sub
		// is the only place that sets it true.
		m_Result = false;
		// n非有效動作
		if (!cMaze.cScrMap.IsMoved(CCExec_Scr.MOVEIN))
		{
			return;
		}

		// Every playable cell is tried as an anchor, so one move can clear several matches.
		for (int r = CCMaze.m_Beg_R; r < CCMaze.m_Map_R; r++)
		{
			for (int c = CCMaze.m_Beg_C; c < CCMaze.m_Map_C; c++)
			{
				chkArray_S_Sub(r, c);
			}
		}
	}

	@Override
	public boolean chkFinish()
	{
		return m_CurNum >= m_TarNum;
	}

	@Override
	public void init()
	{
		int[] LevelData = CCExec_Scr.LevelDataTBL[CCExec_Scr.Sum_R];
		m_CurNum = 0; // 目前進度
		m_BrightDly = 0;
		m_MaxJewels = 0;
		m_MaxStar = 0;
		m_Type = cMaze.JewelsTypeTBL[0];
		m_TarNum = LevelData[CCData.CLONE_NUM];

		// n分身圖片決定
		m_ActA = CCJewels.ACTATBL[m_Type];
		m_ActB = CCJewels.ACTBTBL[m_Type];

		// 陣列形狀
		for (R = 0; R < ARRAY_R; R++)
		{
			for (C = 0; C < ARRAY_C; C++)
			{
				// Shape cells are stored row-major after CLONE_ARRAY, so cell (1,2) reads index
				// CLONE_ARRAY + 6.
				Array_S[R][C] = LevelData[R * ARRAY_C + CCData.CLONE_ARRAY + C];
				if (Array_S[R][C] == TRUE)
				{
					m_MaxJewels++;
				}
			}
		}

		// 品破表現陣列
		for (R = CCMaze.m_Beg_R; R < CCMaze.m_Map_R; R++)
		{
			for (C = CCMaze.m_Beg_C; C < CCMaze.m_Map_C; C++)
			{
				Array_B[R][C] = 0;
			}
		}

		// The bounds need the finished shape, so they are computed last.
		m_Beg_R = getBegR();
		m_End_R = getEndR();
		m_Beg_C = getBegC();
		m_End_C = getEndC();
	}

	/** n設定陣列類型 */
	public void setCloneType(int type)
	{
		// The sprites change with the type so that ShowArray draws the new one.
		m_Type = type;

		// n分身圖片決定
		m_ActA = CCJewels.ACTATBL[m_Type];
		m_ActB = CCJewels.ACTBTBL[m_Type];
	}

	@Override
	public void FailWindow(int x, int y, int layer)
	{
	}

	@Override
	public void TaskWindow(int x, int y, int layer)
	{
	}

	@Override
	public boolean chkResult()
	{
		// Always false here; completion is reported through chkFinish.
		return false;
	}
}
