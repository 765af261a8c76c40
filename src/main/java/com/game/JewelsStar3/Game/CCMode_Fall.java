/*
 * Runs the falling-article goal mode. Up to three article types, each with a target count, are
 * read from level data. Articles spawn from flagged columns and are collected when they reach the
 * flagged bottom cell. init loads the goals, spawn delays and per-column flags. Run seeds the
 * starting articles once, then collects arrivals, while MakeArticle may turn a newly placed jewel
 * into an article. chkArticle caps how many of each type are made, AddArticle counts collections,
 * and chkFinish compares them with the targets.
 */
package com.game.JewelsStar3.Game;

import com.game.JewelsStar3.CCGameRenderer;
import com.game.JewelsStar3.Data.CCDEF;
import com.game.JewelsStar3.Data.CCData;
import com.game.JewelsStar3.Data.CCNumActTBL;
import com.game.JewelsStar3.Function.CCPUB;
import com.rabbit.gbd.Gbd;

public class CCMode_Fall implements CCMode_OBJ
{
	/**
	 * One goal entry: article Type, TarNum to collect, CurNum collected so far, and MakeNum
	 * already spawned.
	 */
	public class CCFall
	{
		public int	Type;

		public CCFall()
		{
			this.Type = -1;
			this.TarNum = 0;
			this.CurNum = 0;
			this.MakeNum = 0;
		}

		public int	TarNum;

		public int	CurNum;

		public int	MakeNum;
	}
	/**
	 * Holds up to FALLMAX entries; unused slots stay null and every loop skips them.
	 */
	public static CCFall[] cFall;
	
	/** 道具累计个数*/
	public static int				m_ArticleNum;
	public static final int			ARTICLEACT_A	= 42;
	public static final int			ARTICLEACT_B	= 43;
	public static final int			ARTICLEACT_C	= 44;
	
	/** 顯示碗業畫面資訊使用*/
	public static final int			FALLMAX			= 3;
	/**
	 * Index of the last filled entry plus one. It is also the row used in InfoBar_XTBL.
	 */
	public static int				m_FallNum;
	
	/** 此關是否可配?d初始化道具*/
	public boolean					m_IsInit;
	/**
	 * Per-column level flags: InitBuff seeds an article once, InBuff allows spawning in
	 * MakeArticle, and OutBuff allows collection in CheckArticle.
	 */
	public static int[]				InBuff;
	public static int[]				InitBuff;
	public static int[]				OutBuff;
	/**
	 * Spawn countdown measured in MakeArticle calls. m_MakeDlyBeg and m_MakeDlyEnd bound its
	 * random reset.
	 */
	public int						m_MakeDly;
	public int						m_MakeDlyBeg;
	public int						m_MakeDlyEnd;
	public CCMaze					cMaze;
	
	/** 目前可用列數*/
	public static int[]				LowestRowBuff;
	public CCMode_Fall(CCMaze cMaze)
	{
		this.cMaze = cMaze;
		InitBuff = new int[CCMaze.MAP_C];
		InBuff = new int[CCMaze.MAP_C];
		OutBuff = new int[CCMaze.MAP_C];
		LowestRowBuff = new int[CCMaze.MAP_C];
		cFall = new CCFall[FALLMAX];
	}
	
	/** 可以決定所有方塊品資訊列上的道具次數*/
	public static void AddArticle(int type)
	{
		// Every entry of that type gains one, capped at its target, so extra pickups do not
		// overshoot.
		for (int i = 0; i < m_FallNum; i++)
		{
			if (cFall[i] == null)
				continue;

			if (cFall[i].Type == type)
			{
				cFall[i].CurNum++;
				if (cFall[i].CurNum > cFall[i].TarNum)
					cFall[i].CurNum = cFall[i].TarNum;
			}
		}
	}
	
	/** 判斷獲得道具城市哪一種*/
	public static void CollectArticle(int act)
	{
		// Only the three article sprites count; any other act is ignored.
		switch (act)
		{
			case ARTICLEACT_A:
				AddArticle(CCJewels.T_ARTICLEA);
				break;
				
			case ARTICLEACT_B:
				AddArticle(CCJewels.T_ARTICLEB);
				break;
				
			case ARTICLEACT_C:
				AddArticle(CCJewels.T_ARTICLEC);
				break;
		}
	}
	
	private void InitArticle()
	{
		// This guard makes seeding happen once per level; init clears it.
		if (m_IsInit == true)
			return;

		m_IsInit = true;
		for (int c = 0; c < CCMaze.MAP_C; c++)
		{
			if (InitBuff[c] != 1)
				continue;

			// Scans from row 0, converts the first jewel found in the column, then moves on to the
			// next flagged column.
			for (int r = 0; r < CCMaze.MAP_R; r++)
			{
				if (cMaze.cJewels[r][c] == null)
					continue;
				
				// 取得隨機的道具種類
				int type = chkArticle(CCJewels.T_ARTICLEA);
				
				// 建立道具
				cMaze.cJewels[r][c].setJewelsType(type);

				m_MakeDly = m_MakeDlyBeg;
				break;
			}
		}
	}
	
	/** 可判斷方塊品在陣列內可用區間是否有道具*/
	private void chkIsArticle()
	{
		m_ArticleNum = 0;
		for (int r = CCMaze.m_Beg_R; r < CCMaze.m_Map_R; r++)
		{
			for (int c = CCMaze.m_Beg_C; c < CCMaze.m_Map_C; c++)
			{
				// 該座標無方塊
				if (cMaze.cJewels[r][c] == null)
					continue;

				// 去判斷類型
				if (CCJewels.IsArticle(cMaze.cJewels[r][c].m_Type))
				{
					m_ArticleNum++;
				}
			}
		}
		// With no article on the board, the delay is cleared so the next spawn can come at once.
		// With two or more, it is pushed back to the minimum delay.
		if (m_ArticleNum == 0)
			m_MakeDly = 0;

		if (m_ArticleNum >= 2)
			m_MakeDly = m_MakeDlyBeg;
	}
	
	/** 透過方塊品類型和配置關卡資料來比對，獲得可以顯示道具資訊的位置*/
	private int getInfoBar_Idx(int r, int c)
	{
		// 方塊類型
		int type = cMaze.cJewels[r][c].m_Type;

		// 比對關卡配置裡的資料
		int idx = 0;
		for (idx = 0; idx < m_FallNum; idx++)
		{
			if (cFall[idx] == null)
				continue;

			if (cFall[idx].Type == type)
			{
				break;
			}
		}
		// Returns m_FallNum when no entry has that type.
		return idx;
	}
	
	public void CheckArticle()
	{
		if (CCMaze.m_PlayMode != CCData.PLAY_FALL)
		{
			return;
		}
		for (int c = 0; c < CCMaze.MAP_C; c++)
		{
			int r = LowestRowBuff[c];
			// Only columns flagged as outlets collect.
			if (OutBuff[c] == 0)
			{
				continue;
			}

			// n没有道具品，直接跳過
			if (cMaze.cJewels[r][c] == null || !CCJewels.IsArticle(cMaze.cJewels[r][c].m_Type))
			{
				continue;
			}
			if (cMaze.cJewels[r][c].m_Ctrl != CCJewels.C_WAIT)
			{
				continue;
			}
			// 判斷方塊鎖定狀態，若有被鎖定，則不允許收集道具
			if (CCExec_Scr.IsScrLock(r, c))
			{
				continue;
			}

			// 取得道具資訊圖位置
			int art_x = InfoBar_XTBL[m_FallNum - 1][getInfoBar_Idx(r, c)];
			// The flying icon targets the goal's info-bar slot, looked up by type in the table row
			// for the current goal count, and the jewel is removed at once.
			int act = CCJewels.ACTATBL[cMaze.cJewels[r][c].m_Type];
			CCGameRenderer.cMSG.SendMessage(11, act, art_x, 30, CCMaze.getCell_CX(c), CCMaze.getCell_CY(r));
			cMaze.DelJewels(r, c);
		}
	}
	/**
	 * Row n-1 gives the slot x positions for n goals: one at 368, two at 338 and 398, three at
	 * 316, 368 and 420.
	 */
	public final int	InfoBar_MidX	= 368;
	/** x座標[下一個?1][第幾個道具圖位置]**/
	public final int[][]	InfoBar_XTBL	=
											{
												{ InfoBar_MidX },
												{ InfoBar_MidX - 30, InfoBar_MidX + 30 },
												{ 316, InfoBar_MidX, InfoBar_MidX + 52 } };
	
	@Override
	public void InfoBar(int x, int y, int layer)
	{
		//判断需要收集道具的数量
		if (m_FallNum <= 0)
			return;
		
		int offsetY = y - 7;
		int offsetY1 = y + 20;

		for (int id = 0; id < m_FallNum; id++)
		{
			if (cFall[id] == null)
				continue;

			// Slot x comes from the row matching the goal count, so the icons stay centred.
			int offsetX = InfoBar_XTBL[m_FallNum - 1][id];
			
			//获得ACTION
			int act = CCJewels.ACTATBL[cFall[id].Type];
			Gbd.canvas.writeSprite(act, offsetX, offsetY, layer, 1.0F, 1.0F, 1.0F, 1.0F, 0.80F, 0.80F, 0.0F, false, false);
			
			// The collected count sits left of the icon centre and the target sits right, with
			// entry 11 of the table drawn between them.
			CCPUB.ShowNumFun(cFall[id].CurNum, offsetX - 6, offsetY1 , 13, 1, CCDEF.ALIGN_MID, CCNumActTBL.TaskNumATBL, layer, 1.0F, 0.8f, 1.0f);
			CCPUB.ShowNumFun(cFall[id].TarNum, offsetX + 12, offsetY1 , 13, 1, CCDEF.ALIGN_MID, CCNumActTBL.TaskNumATBL, layer, 1.0F, 0.8f, 1.0f);
			Gbd.canvas.writeSprite(CCNumActTBL.TaskNumATBL[11], offsetX + 3, offsetY1 , layer);
		}
	}
	
	public void MakeArticle(int type, int r, int c)
	{
		if (CCMaze.m_PlayMode != CCData.PLAY_FALL)
			return;

		// 1. 檢查在陣列內是否有其他道具品
		chkIsArticle();

		// 2. 若可以容許產生新的方塊，則隨機選取一個可以產生的道具生成
		// 如果還沒有道具的話，就會個別去建立，忽略亂數延遲生成
		if (m_MakeDly-- > 0)
			return;

		// The check above uses post-decrement, so a delay of 2 blocks two calls and the third gets
		// past it.
		if (InBuff[c] == 0)
			return;

		// 建立出一組亂數
		m_MakeDly = m_MakeDlyBeg + CCPUB.Random(m_MakeDlyEnd - m_MakeDlyBeg);

		// 檢查是否有的關卡的需求
		type = chkArticle(type);

		// 3. 建立造影道具
		cMaze.cJewels[r][c].setJewelsType(type);
	}
	
	@Override
	public void Run()
	{
		// n判斷道具初始化
		InitArticle();
		// n重力下來碰到底生成道具狀況
		CheckArticle();
	}
	
	public int chkArticle(int type)
	{
		// Starts at a random entry and wraps with the modulo, picking the first goal still short
		// of spawns. For example, with 3 goals and start 2 it tries 2, 0, then 1. If every goal
		// has spawned its target, the passed type comes back unchanged.
		int start = CCPUB.Random(m_FallNum);
		for (int i = 0; i < m_FallNum; i++)
		{
			int idx = (start + i) % m_FallNum;
			if (cFall[idx] != null && cFall[idx].MakeNum < cFall[idx].TarNum)
			{
				type = cFall[idx].Type;
				cFall[idx].MakeNum++;
				break;
			}
		}
		return type;
	}
	@Override
	public boolean chkFinish()
	{
		for (int id = 0; id < CCMaze.m_TaskInfoNum; id++)
		{
			// Only the fall-result task needs all goals met. Point and block tasks, or an empty
			// task list, leave the result true.
			switch (CCMaze.m_TaskInfo[id])
			{
				case CCData.TASK_POINT:
				case CCData.TASK_BLOCK:
					break;
				case CCData.TASK_FALLRES:// 下降道颜色-->数量
					for (int i = 0; i < m_FallNum; i++)
					{
						if (cFall[i] == null)
							continue;
							
						if (cFall[i].CurNum < cFall[i].TarNum)
							return false;
					}
					break;
			}
		}
		return true;
	}
	
	@Override
	public void init()
	{
		m_MakeDly = 0;
		m_FallNum = 0;
		m_IsInit = false;

		// Slots are cleared so that goals from a previous level cannot remain.
		cFall[0] = null;
		cFall[1] = null;
		cFall[2] = null;

		// 取得關卡資料
		int[] LevelData = CCExec_Scr.LevelDataTBL[CCExec_Scr.Sum_R];
		
		// 決定下降道
		for (int s = 0; s < FALLMAX; s++)
		{
			// Level data holds up to three (type, target) pairs from index 19; a type of 0 leaves
			// that lane empty, and m_FallNum runs to the last lane set, so the loops skip it.
			if (LevelData[CCData.T_ARTICLE + s * 2 + 0] == 0)
				continue;

			cFall[s] = new CCFall();
			cFall[s].Type = LevelData[CCData.T_ARTICLE + s * 2 + 0];
			cFall[s].TarNum = LevelData[CCData.T_ARTICLE + s * 2 + 1];
			cFall[s].CurNum = 0;
			cFall[s].MakeNum = 0;
			m_FallNum = s + 1;
		}
		// The spawn delay range for MakeArticle.
		m_MakeDlyBeg = LevelData[CCData.T_MAKEDLY + 0];
		m_MakeDlyEnd = LevelData[CCData.T_MAKEDLY + 1];

		// 可出現重力方塊品的範圍
		for (int ii = 0; ii < CCMaze.MAP_C; ii++)
		{
			InitBuff[ii] = LevelData[CCData.T_MAKEINIT + ii];
			InBuff[ii] = LevelData[CCData.T_INPORT + ii];
			OutBuff[ii] = LevelData[CCData.T_OUTPORT + ii];
			// Each column's collection cell is its lowest valid row.
			LowestRowBuff[ii] = cMaze.cScrMap.getCellValid_D(ii);
		}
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
		return false;
	}
}
