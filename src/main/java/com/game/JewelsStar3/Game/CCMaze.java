/*
 * Holds the jewel grid of a match-three board and drives one frame of play. Main first lets
 * SetPara decide whether falling, spawning and touching are allowed this frame and whether the
 * timer pauses. While the game state is running, it then runs help, board scan, per-jewel update,
 * fall, spawn, swap, match detection, hint, combo, no-move, obstacles, result, blitz and mode
 * steps in that fixed order, and always scrolls the map last. The grid cJewels and most flags are
 * static, so helper classes read and write them directly, while the instance loops share the
 * fields R and C as cursors. Clearing has two phases: a waiting cell becomes C_CLEAR1 with a
 * delay, SetJewelsClr2 later moves it to C_CLEAR2 and fires its prop, and a jewel reporting
 * m_IsCleared is removed from the grid. Init must run before Main, because it picks mModeObj and
 * sets the row and column bounds that every loop uses.
 */
package com.game.JewelsStar3.Game;

import com.game.JewelsStar3.CCGameRenderer;
import com.game.JewelsStar3.Data.CCDEF;
import com.game.JewelsStar3.Data.CCData;
import com.game.JewelsStar3.Data.CCGame;
import com.game.JewelsStar3.Function.CCMedia;
import com.game.JewelsStar3.Function.CCPUB;

public class CCMaze
{
	/**
	 * The board is MAP_C columns by MAP_R rows, and the array is sized by MAP_EC and MAP_ER.
	 * JewelsFun loops to m_Map_R + m_Extend_R and m_Map_C + m_Extend_C, so those sums must stay
	 * within the array size.
	 */
	public static final int	MAP_C		= 8;
	public static final int	MAP_R		= 10;
	public static final int	MAP_EC		= 8;
	public static final int	MAP_ER		= 10;

	public static final int	UNLIMITED	= 1000;
	public static final int	NULL		= 0;

	/***********************
	 * 游戏地图坐标
	 ***********************/
	public static final int		MAP_X		= 15;
	public static final int		MAP_Y		= 74;
	public static final int		MAP_W		= 56;
	public static final int		MAP_H		= 56;
	/**
	 * Board centre in pixels: 15 + 56*8/2 = 239 across and 74 + 56*10/2 = 354 down.
	 */
	public static final int		MAP_CX		= MAP_X + (MAP_W * MAP_C) / 2;
	public static final int		MAP_CY		= MAP_Y + (MAP_H * MAP_R) / 2;
	/**
	 * Screen edges of the board: left 15, right 15 + 448 = 463, top 74, bottom 74 + 560 = 634.
	 */
	public static final int		MAP_SL		= MAP_X;
	public static final int		MAP_SR		= MAP_X + MAP_W * MAP_C;
	public static final int		MAP_SU		= MAP_Y;
	public static final int		MAP_SD		= MAP_Y + MAP_H * MAP_R;
	/**
	 * Half a cell, which is 28 pixels; getCell_CX and getCell_CY add it to reach a cell's centre.
	 */
	public static final int		MAP_W21		= MAP_W / 2;
	public static final int		MAP_H21		= MAP_H / 2;																						// 地图的宽高(点)

	/**
	 * Countdowns reduced by CCPUB.getDeltaTime_H. InitAgain sets m_FallDly_1St to 64 after a
	 * no-move reshuffle, and while it is positive SetPara keeps pausing the timer.
	 */
	public static int			m_FallDly_1St;
	public static int			m_FallDly;
	public static int			m_TouchDly;
	public static int			m_MakeDly;

	/**
	 * Every board loop runs from the Beg values up to, but not including, the Map values.
	 * setBeg_R_C makes m_Map_R equal to m_Beg_R + MAP_R.
	 */
	public static int			m_Beg_C, m_Beg_R;																						// 起始行列
	public static int			m_Map_C, m_Map_R;																						// 游戏地图大小

	public static int			m_Tar_C, m_Tar_R;																						// 目标格子行列
	/**
	 * Instance cursors shared by JewelsExcFlag, JewelsFun and JewelsMake. Each loop overwrites
	 * them, and they keep their last values afterwards.
	 */
	public int					C, R;																									// 地图行列
	public static int			m_Sum_C, m_Sum_R;																						// 累积偏移地图格子数

	public static int			m_Offset_X, m_Offset_Y;																					// 地图偏移的像素点
	/**
	 * Refreshed from cScrMap.Run() at the end of every Main. While it is false, SetPara disables
	 * making, touching and falling, and IsRun returns false.
	 */
	public static boolean		m_IsScrMoved		= false;
	public static boolean		m_IsAllOpened		= false;
	public static boolean		m_IsExecedHelp		= false;																			// 游戏刚开启时是否释放过
	public static boolean		m_IsPass			= false;
	public static boolean		m_IsOver			= false;
	public static boolean		m_IsFall			= false;
	public static boolean		m_IsMake			= false;

	/**
	 * JewesPara sets this to true every frame, and IsAllWaiting clears it when it finds a busy
	 * jewel. It stays false until the next scan.
	 */
	public static boolean		m_IsALLWait			= false;
	public static boolean		m_IsTouch			= false;
	public static boolean		m_IsMaked			= false;

	public static boolean		m_IschkResult		= false;

	public static boolean		m_Falling			= false;
	public static boolean		m_IschkClr			= false;

	public static int			m_Extend_C, m_Extend_R;
	public static int			m_OverDly;

	public final int			JEWELSPROPMAX		= 20 * 2;
	public CCJewels				TempJewels;
	public static CCJewels[][]	cJewels				= new CCJewels[MAP_ER][MAP_EC];	// made here: the initializers below copy it
	/**
	 * A shuffled copy of CCJewels.T_JEWELTBL. JewelsMake draws spawn types from it with an index
	 * bounded by m_JewelsMax.
	 */
	public int					JewelsTypeTBL[];
	public static int			m_JewelsMax;																							// 使用珠宝表型数

	/**
	 * Static and shared. The constructor resets it to null, and only setModeObj assigns it.
	 */
	public static CCMode_OBJ	mModeObj;
	public CCMode_Score			cMScore				= new CCMode_Score(this);
	public CCMode_Scr			cMScr				= new CCMode_Scr(this);
	public CCMode_Fall			cMFall				= new CCMode_Fall(this);
	public CCMode_Task			cMTask				= new CCMode_Task(this);
	public CCMode_Clone			cMClone				= new CCMode_Clone(this);
	public CCMode_Star			cMMineral			= new CCMode_Star(this);

	/*******************************
	 * 执行控制
	 *******************************/
	public CCExec_Fall			cFallCtrl			= new CCExec_Fall(this);
	public CCExec_Swap			cSwapCtrl			= new CCExec_Swap(this);
	public CCExec_Scr			cScrMap				= new CCExec_Scr(this);
	public CCExec_Prop			cProp				= new CCExec_Prop(this);
	public CCExec_Init			cInit				= new CCExec_Init(this);
	public CCExec_NoMove		cNoMove				= new CCExec_NoMove(this);
	public CCExec_Score			cScore				= new CCExec_Score(this);
	public CCExec_Combo			cCombo				= new CCExec_Combo(this);
	public CCExec_Equip			cEquip				= new CCExec_Equip(this);
	public CCExec_Magic			cMagic				= new CCExec_Magic(this);
	public CCExec_Obstacle		cObstacle			= new CCExec_Obstacle(this);
	public CCExec_OMucus		cMucus				= new CCExec_OMucus(this);
	public CCExec_OBomb			cBomb				= new CCExec_OBomb(this);
	public CCExec_OGhost		cGhost				= new CCExec_OGhost(this);
	public CCExec_Help			cHelp				= new CCExec_Help(this);
	public CCExec_InfoBar		cInfobar			= new CCExec_InfoBar(this);
	public CCCHK_Same			cCHKSame			= new CCCHK_Same(this);
	public CCCHK_Hint			cHint				= new CCCHK_Hint(this);
	public CCCHK_Result			cResult				= new CCCHK_Result(this);
	public CCExec_Star			cStar				= new CCExec_Star(this);
	public CCExec_RanBlitz		cRanBlitz			= new CCExec_RanBlitz(this);

	public static int			m_GameStar;
	public static int			m_GameScore;
	public static int			m_CurScore;
	public static int			m_PlayMode;
	public static int			m_TarScore;
	public static int			m_PlayCondition;
	public static int			m_ScoreNode[];
	public static int			m_TaskInfoNum;
	public static int			m_TaskInfo[];
	public static int			m_MakePriseDly;

	public static int			m_MagicClearNum_Pre	= 0;
	public static int			m_MagicClearNum_Cur	= 0;

	/**
	 * Maps a screen y to a grid row, or -1 outside the band from MAP_SU up to m_Map_R rows below
	 * it. The band uses m_Map_R, which already includes m_Beg_R. Example: y = 196 gives (196 - 74)
	 * / 56 = 2.
	 */
	public static int			getCell_Row(int y)
	{
		if(y < CCMaze.MAP_SU || y >= m_Map_R * CCMaze.MAP_H + CCMaze.MAP_SU) return -1;
		return ((y - CCMaze.MAP_SU) / CCMaze.MAP_H);
	}

	/**
	 * Maps a screen x to a column, or -1 outside the board. Example: x = 100 gives (100 - 15) / 56
	 * = 1, and x = 463 with m_Map_C = 8 gives -1.
	 */
	public static int			getCell_Col(int x)
	{
		if(x < CCMaze.MAP_SL || x >= m_Map_C * CCMaze.MAP_W + CCMaze.MAP_SL) return -1;
		return ((x - CCMaze.MAP_SL) / CCMaze.MAP_W);
	}

	public CCMaze()
	{
		JewelsTypeTBL = new int[CCJewels.T_JEWELMAX];
		mModeObj = null;
		m_ScoreNode = new int[3];
		m_TaskInfo = new int[3];
	}

	/**
	 * Resets scroll, score and help state for a new level. cHelp.chkHelp runs before
	 * InitJewelsType, which checks CCExec_Help.isHelp to decide whether to shuffle. setBeg_R_C(0,
	 * 0) sets the loop bounds to rows 0 to 10 and columns 0 to 8 before the scroll, score and mode
	 * objects initialise.
	 */
	public void Init()
	{
		// 初始化道具类型
		cHelp.chkHelp();
		InitJewelsType();

		// 设置游戏状态
		m_Sum_C = 0;
		m_Sum_R = 0;
		m_Offset_X = 0;
		m_Offset_Y = 0;
		m_IsScrMoved = false;
		m_IsExecedHelp = false;

		CCExec_NoMove.m_IsNoMoved = false;
		m_GameStar = 0;
		m_GameScore = 0;
		m_CurScore = 0;

		setBeg_R_C(0, 0);
		CCCondition_Time.Init();
		CCCondition_Move.Init();
		cScrMap.Init();
		cScore.Init();
		// setModeObj must come before mModeObj.init(), because the field is null until it is set.
		setModeObj();
		mModeObj.init();

		// Only the JEWELSSTAR mode uses the time bar and the star logic.
		if(CCGame.g_GameMode == CCDEF.MODE_JEWELSSTAR)
		{
			CCTimeBar.Init();
			cStar.Init();
		}
	}

	/**
	 * Chooses the mode object from m_PlayMode. Any value outside the five cases leaves mModeObj
	 * unchanged; after the constructor that is null, and Init then fails on mModeObj.init().
	 */
	public void setModeObj()
	{

		switch(CCMaze.m_PlayMode)
		{
			case CCData.PLAY_SCORE:
			{
				mModeObj = cMScore;
			}
			break;
			case CCData.PLAY_SCR:
			{
				mModeObj = cMScr;
			}
			break;
			case CCData.PLAY_FALL:
			{
				mModeObj = cMFall;
			}
			break;
			case CCData.PLAY_CLONE:
			{
				mModeObj = cMClone;
			}
			break;
			case CCData.PLAY_TASK:
			{
				mModeObj = cMTask;
			}
			break;
		}

	}

	/**
	 * Takes the row first, then the column. Example: (2, 0) gives m_Beg_R = 2 and m_Map_R = 12,
	 * while m_Map_C is always MAP_C.
	 */
	public void setBeg_R_C(int curStartR, int curStartC)
	{
		m_Beg_C = curStartC;
		m_Beg_R = curStartR;
		m_Map_C = CCMaze.MAP_C;
		m_Map_R = m_Beg_R + CCMaze.MAP_R;
	}

	/**
	 * Starts a new round on the current level: it clears result flags, extensions and delays, then
	 * rebuilds the jewels and resets every helper. It ends with JewelsSCR so that m_IsScrMoved
	 * matches the new board before the next Main.
	 */
	public void InitAgain()
	{

		// Captured before any helper is reset. The same value drives the first-fall delay below
		// and is passed to ClearJewels and InitJewels.
		boolean isNoMoved = CCExec_NoMove.m_IsNoMoved;
		// 设置游戏状态
		m_IsPass = false;
		m_IsOver = false;
		m_IsALLWait = false;
		// Set to true so match detection may run. SetPara can still clear it on the next frame.
		m_IsFall = true;
		CCCHK_Result.m_IsOver = false;
		CCCHK_Result.m_IsPass = false;
		m_Extend_R = 0;
		m_Extend_C = 0;

		m_MakeDly = 0;
		m_TouchDly = 0;
		m_FallDly = 0;
		m_FallDly_1St = 0;
		m_OverDly = 0;

		if(isNoMoved == true)
		{
			m_FallDly_1St = 64;
		}

		cInfobar.init();
		cCombo.Init();
		cNoMove.Init();
		cInit.ClearJewels(isNoMoved);
		cInit.InitJewels(isNoMoved);
		cScrMap.InitObstacle();
		cScrMap.clrUseOneAttr();
		cHint.init();
		cSwapCtrl.Init();
		cResult.Init();
		cRanBlitz.Init();

		cMagic.Init();
		cGhost.Init();
		cBomb.Init();
		cMucus.Init();

		JewelsSCR();
	}

	public void InitCell(int r, int c)
	{
		cJewels[r][c] = null;
	}

	/**
	 * Copies the base type table. Outside help mode it then swaps each index i with the index
	 * returned by CCPUB.Random(length - 1), skipping the swap when the two are equal. In help mode
	 * the table keeps the order of T_JEWELTBL.
	 */
	private void InitJewelsType()
	{
		for(int i = 0; i < CCJewels.T_JEWELMAX; i++)
		{
			JewelsTypeTBL[i] = CCJewels.T_JEWELTBL[i];
		}

		if(CCExec_Help.isHelp()) return;

		for(int i = 0; i < CCJewels.T_JEWELMAX; i++)
		{
			int ran = CCPUB.Random(JewelsTypeTBL.length - 1);
			if(ran != i)
			{
				int tmp = JewelsTypeTBL[i];
				JewelsTypeTBL[i] = JewelsTypeTBL[ran];
				JewelsTypeTBL[ran] = tmp;
			}
		}
	}

	/**
	 * The order matters. SetPara gates making, touching and falling before any step reads those
	 * flags, and JewesPara refreshes the wait, open and star state before later steps use it.
	 * JewelsFun removes cleared jewels before fall and spawn fill the gaps. Scrolling runs even
	 * when the game is not in the running state.
	 */
	public void Main()
	{
		SetPara();
		if(CCGame.g_CurState == CCDEF.STATE_RUNNING)
		{

			JewelsHelp();
			JewesPara();
			JewelsFun(); // 游戏中画珠宝
			JewelsFall(); // 执行掉落
			JewelsMake(); // 执行生成
			JewelsSwap(); // 执行交换
			JewelsCheck(); // 处理消除
			JewelsHint(); // 检查hint传数据
			JewelsCombo(); // 重置combo
			JewelsNoMove();
			JewelsSpecial();
			GameResult();
			RanBlitz();
			JewelsMode();
		}
		JewelsSCR();
	}

	private void RanBlitz()
	{
		// GEMJOURNEY never runs the random blitz.
		if(CCGame.g_GameMode == CCDEF.MODE_GEMJOURNEY) return;
		cRanBlitz.Run();
	}

	/**
	 * JEWELSSTAR mode runs the star logic and the local game-over sweep; every other mode hands
	 * the result to cResult.
	 */
	private void GameResult()
	{
		if(CCGame.g_GameMode == CCDEF.MODE_JEWELSSTAR)
		{
			cStar.Main();
			GameOver();
		}
		else
		{
			cResult.Run();
		}
	}

	private void JewelsHelp()
	{
		cHelp.Run();
	}

	private void JewelsMode()
	{
		mModeObj.Run();
	}

	private void JewelsNoMove()
	{
		cNoMove.Run();
	}

	private void JewelsCombo()
	{
		cCombo.Run();
	}

	private void JewelsHint()
	{

		cHint.Main();

	}

	/**
	 * Finds matches (only while m_IsFall is set), applies clone-mode clearing, then turns the
	 * match flags into special jewels or clear requests.
	 */
	private void JewelsCheck()
	{

		JewelsChkClr(); // 执行找消除点		
		cMClone.chkArray_S(); // 执行CC模式消除
		JewelsExcFlag(); // 执行标记消除

	}

	private void JewelsChkClr()
	{

		if(m_IsFall)
		{
			cCHKSame.Main(); // 开启消除数组	

		}

	}

	/**
	 * Turns the match flags on each cell into one action. The else-if chain gives magic first
	 * priority, then vertical four, horizontal four, bomb, and finally a plain clear. The special
	 * branches keep the jewel on the board with a new prop. Only the plain branch starts a clear,
	 * through SetJewelsClr1 with zero delay. Empty cells and cells already in C_CLEAR2 are
	 * skipped.
	 */
	private void JewelsExcFlag()
	{

		for(R = m_Beg_R; R < m_Map_R; R++)
		{
			for(C = m_Beg_C; C < m_Map_C; C++)
			{
				if(cJewels[R][C] == null) continue;
				if(getCellCtrl(R, C) == CCJewels.C_CLEAR2) continue; // 已经是消除状态的跳开

				if((cJewels[R][C].m_Flag & CCJewels.F_MAGIC) == CCJewels.F_MAGIC)
				{
					cJewels[R][C].m_Prop = CCJewels.P_MAGIC;
					// Clears all match flags (F_ATTR, with F_CLR_4) so the new special jewel is not
					// consumed again by the same pass; the branches below must keep this mask in
					// step with each other.
					cJewels[R][C].m_Flag &= ~CCJewels.F_ATTR;
					cJewels[R][C].setJewelsType(CCJewels.T_MAGIC);
					cJewels[R][C].cMagic.MOldType = cJewels[R][C].m_Type;
					CCExec_Scr.SubScrMap(R, C);
					CCCondition_Time.ExecPrizeA(R, C);
					CCExec_Scr.ClrScrAttr_4(R, C, false);
					cGhost.HitGhost(R, C, false);
					CCGameRenderer.cMSG.SendMessage(6, R, C);
					CCGameRenderer.cMSG.SendMessage(4, R, C);
				}
				else if((cJewels[R][C].m_Flag & CCJewels.F_4CLRV) == CCJewels.F_4CLRV)
				{
					cJewels[R][C].m_Prop = CCJewels.P_CLR_V;
					cJewels[R][C].m_Flag &= ~CCJewels.F_ATTR;
					CCExec_Scr.SubScrMap(R, C);
					CCCondition_Time.ExecPrizeA(R, C);
					CCExec_Scr.ClrScrAttr_4(R, C, false);
					cGhost.HitGhost(R, C, false);
					CCGameRenderer.cMSG.SendMessage(6, R, C);
					CCGameRenderer.cMSG.SendMessage(4, R, C);
				}
				else if((cJewels[R][C].m_Flag & CCJewels.F_4CLRH) == CCJewels.F_4CLRH)
				{
					cJewels[R][C].m_Prop = CCJewels.P_CLR_H;
					cJewels[R][C].m_Flag &= ~CCJewels.F_ATTR;
					CCExec_Scr.SubScrMap(R, C);
					CCCondition_Time.ExecPrizeA(R, C);
					CCExec_Scr.ClrScrAttr_4(R, C, false);
					cGhost.HitGhost(R, C, false);
					CCGameRenderer.cMSG.SendMessage(6, R, C);
					CCGameRenderer.cMSG.SendMessage(4, R, C);
				}
				else if((cJewels[R][C].m_Flag & CCJewels.F_BOMB) == CCJewels.F_BOMB)
				{
					cJewels[R][C].m_Prop = CCJewels.P_BOMB;
					cJewels[R][C].m_Flag &= ~CCJewels.F_ATTR;
					CCExec_Scr.SubScrMap(R, C);
					CCCondition_Time.ExecPrizeA(R, C);
					CCExec_Scr.ClrScrAttr_4(R, C, false);
					cGhost.HitGhost(R, C, false);
					// Only the bomb branch adds a cross score when it is created.
					CCExec_Score.setCrossScore(R, C);
					CCGameRenderer.cMSG.SendMessage(6, R, C);
					CCGameRenderer.cMSG.SendMessage(4, R, C);
				}
				else if((cJewels[R][C].m_Flag & CCJewels.F_CLR) != 0)
				{
					// Marks the cell with F_CLR_4 before it enters the delayed-clear path.
					cJewels[R][C].m_Flag |= CCJewels.F_CLR_4;
					SetJewelsClr1(R, C, 0);
				}
			}
		}

	}

	/**
	 * Requests a delayed clear. An empty, out-of-range or unclearable cell only has scroll
	 * attribute 1 cleared. A cell already in C_CLEAR1 (except magic) has its delay lowered to
	 * After: a delay of 5 with After 2 becomes 2, and with After 8 it stays 5. Otherwise only a
	 * C_WAIT cell becomes C_CLEAR1 with delay After; any other state just has its scroll attribute
	 * cleared.
	 */
	public static void SetJewelsClr1(int R, int C, int After)
	{

		// The -1 check also guarantees the cell is non-null before getCellCtrl dereferences it.
		int type = getCellType(R, C, false, false);
		if(type == -1)
		{
			CCExec_Scr.ClrScrAttr_1(R, C);
			return;
		}
		if(CCJewels.IsNoClr(type) == true)
		{
			CCExec_Scr.ClrScrAttr_1(R, C);
			return;
		}
		if(getCellCtrl(R, C) == CCJewels.C_CLEAR1) // 延时消除
		{
			if(type != CCJewels.T_MAGIC)
			{
				if(cJewels[R][C].m_Clear1Dly >= After) cJewels[R][C].m_Clear1Dly = After;
			}
		}
		else
		{

			if(getCellCtrl(R, C) != CCJewels.C_WAIT)
			{
				CCExec_Scr.ClrScrAttr_1(R, C);
				return;
			}

			cJewels[R][C].setJewelsCtrl(CCJewels.C_CLEAR1);
			cJewels[R][C].m_Clear1Dly = After;
		}
	}

	/**
	 * Has no null check, so the caller must make sure the cell holds a jewel.
	 */
	public static int getCellCtrl(int R, int C)
	{

		return cJewels[R][C].m_Ctrl;
	}

	/**
	 * Looks for a jewel that passes the chosen filters. It scans from random row and column
	 * offsets with wraparound, leaves the candidate in m_Tar_R and m_Tar_C, and returns true at
	 * the first match. The wrap is modulo m_Map_R, so with m_Map_R = 10, ranR = 7 and R = 5 the
	 * target row is 12 % 10 = 2. If nothing matches it returns false, and the targets hold the
	 * last cell checked.
	 */
	public static boolean getRanJewels(boolean inbFall, boolean inbScr_NoCtrl, boolean inbNoProp)
	{

		int ranR = CCPUB.Random(CCMaze.m_Map_R);
		int ranC = CCPUB.Random(CCMaze.m_Map_C);

		for(int R = CCMaze.m_Beg_R; R < CCMaze.m_Map_R; R++)
		{
			for(int C = CCMaze.m_Beg_C; C < CCMaze.m_Map_C; C++)
			{
				m_Tar_R = (R + ranR) % CCMaze.m_Map_R;
				m_Tar_C = (C + ranC) % CCMaze.m_Map_C;
				if(cJewels[m_Tar_R][m_Tar_C] != null)
				{
					if(inbFall == true && getCellCtrl(m_Tar_R, m_Tar_C) != CCJewels.C_WAIT) continue;
					if(inbScr_NoCtrl == true && CCExec_Scr.IsScrNoCtrl(m_Tar_R, m_Tar_C) == false) continue;
					if(inbNoProp == true && CCMaze.cJewels[m_Tar_R][m_Tar_C].m_Prop != CCJewels.P_NULL) continue;

					return true;
				}
			}
		}

		return false;
	}

	/**
	 * Returns the type of a random matchable jewel. Ice counts as empty here because isChkIce is
	 * true. Rows wrap inside the window that starts at m_Beg_R: with m_Beg_R = 2, r = 9 and ranR =
	 * 3, the row is 2 + 12 % 10 = 4. Falls back to T_JEWELA when no cell qualifies.
	 */
	public static int getRanType()
	{
		int ranR = CCPUB.Random(MAP_R);
		int ranC = CCPUB.Random(MAP_C);

		for(int r = 0; r < MAP_R; r++)
		{
			for(int c = 0; c < MAP_C; c++)
			{
				int type = getCellType(m_Beg_R + (r + ranR) % MAP_R, m_Beg_C + (c + ranC) % MAP_C, true, false);
				if(type == -1) continue;
				if(CCJewels.IsNoMatch(type) == true) continue;
				return type;
			}
		}

		return CCJewels.T_JEWELA;
	}

	/**
	 * Returns -1 for a cell that is out of range, empty, or void on the scroll map. Ice and lock
	 * cells return -1 only when the matching flag asks for it.
	 */
	public static int getCellType(int R, int C, boolean isChkIce, boolean isChkLock)
	{
		if(R < 0 || R >= m_Map_R) return -1;
		if(C < 0 || C >= m_Map_C) return -1;

		if(cJewels[R][C] == null) return -1;

		if(CCExec_Scr.IsScrNull(R, C) == true) return -1;
		if(CCExec_Scr.IsScrIce(R, C) == true && isChkIce == true) return -1;
		if(CCExec_Scr.IsScrLock(R, C) == true && isChkLock == true) return -1;

		return cJewels[R][C].m_Type;
	}

	public void DelJewels(int R, int C)
	{
		if(cJewels[R][C] != null)
		{
			cJewels[R][C] = null;
		}
	}

	/**
	 * Updates every jewel, including the extension rows and columns. A jewel that reports
	 * m_IsCleared after Run is removed at once. A C_CLEAR1 jewel whose delay is exactly 0 moves to
	 * phase two only when cMClone.HoldClear1 allows it.
	 */
	private void JewelsFun()
	{
		for(R = m_Beg_R; R < m_Map_R + m_Extend_R; R++)
		{
			for(C = m_Beg_C; C < m_Map_C + m_Extend_C; C++)
			{
				if(cJewels[R][C] == null) continue;
				cJewels[R][C].Run();

				if(cJewels[R][C].m_IsCleared == true)
				{
					ClrJewels(R, C);
				}
				else
				{

					if(cJewels[R][C].m_Ctrl == CCJewels.C_CLEAR1)
					{
						if(cJewels[R][C].m_Clear1Dly == 0)
						{
							if(cMClone.HoldClear1(R, C) == true) SetJewelsClr2(R, C);
						}
					}
				}
			}
		}
	}

	/**
	 * Second clear phase, accepted only from C_CLEAR1. It runs the task check, time prize,
	 * scroll-attribute and ghost hits, then sets C_CLEAR2 and sends message 19 with the cell
	 * centre, except for magic jewels. Once the round is passed, props do not fire. Otherwise the
	 * jewel's prop triggers a bomb, a column or row clear, or a magic clear.
	 */
	public void SetJewelsClr2(int R, int C)
	{
		int type = getCellType(R, C, false, false);
		if(type == -1) return;
		
		if(getCellCtrl(R, C) != CCJewels.C_CLEAR1) return;
		
		cMTask.chkTaskExec(R,C);
		if(CCCHK_Result.m_IsPass == false){
			CCGameRenderer.cMSG.SendMessage(6, R, C);
		}
		CCCondition_Time.ExecPrizeA(R, C);
		CCExec_Scr.ClrScrAttr_1(R, C);
		CCExec_Scr.ClrScrAttr_4(R, C, true);
		cGhost.HitGhost(R, C, true);

		CCMedia.PlaySound(3);
		cJewels[R][C].setJewelsCtrl(CCJewels.C_CLEAR2);
		if(type != CCJewels.T_MAGIC) CCGameRenderer.cMSG.SendMessage(19, type, 0, 0, CCMaze.getCell_CX(C), CCMaze.getCell_CY(R));		
		if(CCCHK_Result.m_IsPass) return; // 满足条件后，直接结束

		int prop = cJewels[R][C].m_Prop;
		if(prop == CCJewels.P_NULL) return;
		if(prop == CCJewels.P_BOMB) cProp.BombJewels(R, C); // prop_bomb
		if(prop == CCJewels.P_CLR_V) cProp.setClear_V(R, C);
		if(prop == CCJewels.P_CLR_H) cProp.setClear_H(R, C);
		if(prop == CCJewels.P_MAGIC) cProp.MagicJewels(R, C);
	}

	public void ClrJewels(int R, int C)
	{
		cJewels[R][C] = null;
	}

	private void JewelsFall()
	{
		cFallCtrl.Run();
	}

	/**
	 * Sends every jewel that is not already clearing straight to C_CLEAR2, with no delay and no
	 * prop. chkCell_Ctrl treats both clear states as equal, so jewels already clearing are
	 * excluded. The loops start at 0, not at m_Beg_R.
	 */
	public void JewelsAllClr()
	{

		for(int r = 0; r < m_Map_R; r++)
		{
			for(int c = 0; c < m_Map_C; c++)
			{
				if(cJewels[r][c] != null && chkCell_Ctrl(r, c, CCJewels.C_CLEAR1) == false)
				{
					cJewels[r][c].setJewelsCtrl(CCJewels.C_CLEAR2);
					CCGameRenderer.cMSG.SendMessage(19, cJewels[r][c].m_Type, 0, 0, getCell_CX(c), getCell_CY(r));
				}
			}
		}
	}

	/**
	 * Returns false for an empty cell. C_CLEAR1 and C_CLEAR2 match each other, so asking for
	 * either one finds a jewel in any clearing phase.
	 */
	public boolean chkCell_Ctrl(int r, int c, int inCTRL)
	{
		if(cJewels[r][c] == null) return false;
		int JCTRL = getCellCtrl(r, c);
		if(JCTRL == inCTRL) return true;
		if(JCTRL == CCJewels.C_CLEAR1 && inCTRL == CCJewels.C_CLEAR2) return true;
		if(JCTRL == CCJewels.C_CLEAR2 && inCTRL == CCJewels.C_CLEAR1) return true;

		return false;
	}

	/**
	 * Looks at the top valid row of column c. It returns true, blocking a spawn, when a jewel
	 * there is in none of the three falling states, and false when that cell is empty.
	 */
	private boolean chkSpecialFall(int c)
	{
		int r = cScrMap.getCellValid_U(c);
		if(cJewels[r][c] == null) return false;
		int cmd = cJewels[r][c].m_Ctrl;
		if(cmd == CCJewels.C_FALL) return false;
		if(cmd == CCJewels.C_FALL_L) return false;
		if(cmd == CCJewels.C_FALL_R) return false;

		return true;
	}

	/**
	 * While m_MakeDly is positive it only counts down. Otherwise, when m_IsMake is set, each
	 * column with a valid row and an empty top cell that chkSpecialFall does not block gets a
	 * random jewel that starts falling. m_IsMake is then always set to true, so spawning is
	 * skipped only on frames where SetPara clears the flag.
	 */
	private void JewelsMake()
	{
		if(m_MakeDly > 0) // **************** 计时
		{
			m_MakeDly -= CCPUB.getDeltaTime_H(1);
			return;
		}
		if(m_IsMake == true) // **************** 开启
		{
			for(C = 0; C < m_Map_C; C++)
			{
				if(cFallCtrl.getValidRow(m_Beg_R, C, -1) == -1) // 没有
				{
					continue;
				}
				else
				{
					if(cJewels[m_Beg_R][C] != null)
					{
						continue;
					}
					if(chkSpecialFall(C) == true)
					{
						continue;
					}
					if(cJewels[m_Beg_R][C] == null)
					{
						int type = JewelsTypeTBL[CCPUB.Random(m_JewelsMax)];
						// The jewel starts one cell above its target. For m_Beg_R = 0 that is 74 +
						// 28 - 56 = 46, so it falls into the top row.
						CreatJewels(m_Beg_R, C, getCell_CX(C), getCell_CY(m_Beg_R) - MAP_H, type, CCJewels.C_FALL);
						if(cJewels[m_Beg_R][C] == null)
						{
							continue;
						}
						// Only a plain jewel with no prop can receive a mode article, an obstacle,
						// a time prize or a star prize.
						if(chkIsNormalJewels(m_Beg_R, C))
						{
							cMFall.MakeArticle(type, m_Beg_R, C);
							cObstacle.MakeObstacle(type, m_Beg_R, C);
							CCCondition_Time.PrizeTime(type, m_Beg_R, C);
							MakePrise(m_Beg_R,C);
						}
					}
				}
			}
		}
		m_IsMake = true;
	}

	/**
	 * JEWELSSTAR only. The counter advances once for each plain spawn. On the 40th it resets to 0,
	 * and if the jewel has no prop and CCPUB.Random(3) returns 1, the jewel is flagged as a prize.
	 */
	private void MakePrise(int row,int col){
		if(CCGame.g_GameMode != CCDEF.MODE_JEWELSSTAR)return;
		m_MakePriseDly++;
		if(m_MakePriseDly < 40)return;
		m_MakePriseDly = 0;
		
		if(cJewels[row][col].m_Prop !=CCJewels.P_NULL)return;
		
		if(CCPUB.Random(3) !=1)return;
		cJewels[row][col].m_IsPrizeTime = true;
		
	}
	
	private boolean chkIsNormalJewels(int r, int c)
	{
		int type = cJewels[r][c].m_Type;
		int prop = cJewels[r][c].m_Prop;
		if(CCJewels.IsNormalType(type) == false) return false; // 不属于基本珠宝
		if(prop != CCJewels.P_NULL) return false; // 有加道具

		return true;
	}

	/**
	 * Replaces whatever the cell held before.
	 */
	public void CreatJewels(int r, int c, int x, int y, int type, int ctrl)
	{
		cJewels[r][c] = new CCJewels(x, y, type, ctrl);
	}

	private void JewelsSpecial()
	{
		cMagic.Run();
		cGhost.Run();
		cMucus.Run();
		cBomb.Run();
	}

	private void JewelsSCR()
	{
		m_IsScrMoved = cScrMap.Run();
	}

	private void JewelsSwap()
	{
		cSwapCtrl.Run();
	}

	/**
	 * Per-frame board scan. It assumes every jewel is waiting; IsAllWaiting checks that later. It
	 * clears m_IsAllOpened if any non-void cell is unopened and sets m_IsMaked if any jewel
	 * exists. For a star it stores the last one found in row-major order, and it never resets
	 * m_IsStarMake to false.
	 */
	private void JewesPara()
	{

		m_IsALLWait = true;
		m_IsAllOpened = true;
		m_IsMaked = false;

		for(int r = m_Beg_R; r < m_Map_R; r++)
		{
			for(int c = m_Beg_C; c < m_Map_C; c++)
			{
				if(CCExec_Scr.IsScrNull(r, c) == true) continue;
				if(cScrMap.IsOpened(r, c) == false) m_IsAllOpened = false;
				if(cJewels[r][c] != null)
				{
					if(cJewels[r][c].m_Type == CCJewels.T_STAR)
					{
						cStar.m_IsStarMake = true;
						cStar.m_Star_R = r;
						cStar.m_Star_C = c;
					}
					m_IsMaked = true;
				}
			}
		}

	}

	public void ExecHint()
	{
		cHint.ExecHint();
	}

	/**
	 * In each mode, a finished result or an unmoved scroll disables making, touching and falling
	 * for the frame. The first-fall delay counts down only while the scroll is moving in, and is
	 * clamped at 0. Several conditions can pause the timer within one frame.
	 */
	private void SetPara()
	{

		if(CCGame.g_GameMode == CCDEF.MODE_GEMJOURNEY && (CCCHK_Result.m_IsOver == true || CCCHK_Result.m_IsPass == true || m_IsScrMoved == false))
		{
			m_IsMake = false;
			m_IsTouch = false;
			m_IsFall = false;
		}

		if(CCGame.g_GameMode == CCDEF.MODE_JEWELSSTAR && (m_IsPass == true || m_IsOver == true || m_IsScrMoved == false))
		{
			m_IsMake = false;
			m_IsTouch = false;
			m_IsFall = false;
		}

		if(cScrMap.IsMoved(CCExec_Scr.MOVEIN))
		{
			m_FallDly_1St -= CCPUB.getDeltaTime_H(1);
			if(m_FallDly_1St < 0) m_FallDly_1St = 0;
		}

		if(m_FallDly_1St > 0) PauseTime();

		if(m_IsScrMoved == false) PauseTime();
		if(CCExec_NoMove.m_IsNoMoved == true) PauseTime();
		if(IsRun() == false) PauseTime();

	}

	/**
	 * GEMJOURNEY pauses the condition timer; other modes pause the time bar.
	 */
	private void PauseTime()
	{
		if(CCGame.g_GameMode == CCDEF.MODE_GEMJOURNEY) CCCondition_Time.PauseTime();
		else
			CCTimeBar.PauseTime();
	}

	/**
	 * Centre x of a column, without any scroll offset. Example: column 3 gives 15 + 28 + 168 =
	 * 211.
	 */
	public static int getCell_CX(int inC)
	{
		return CCMaze.MAP_X + CCMaze.MAP_W21 + CCMaze.MAP_W * inC;
	}

	/**
	 * Centre y of a row. Example: row 2 gives 74 + 28 + 112 = 214.
	 */
	public static int getCell_CY(int inR)
	{
		return CCMaze.MAP_Y + CCMaze.MAP_H21 + CCMaze.MAP_H * inR;
	}

	/**
	 * GEMJOURNEY takes the answer from CCCHK_Result. Other modes stop on a pass, a game over or an
	 * unmoved scroll.
	 */
	public static boolean IsRun()
	{
		if(CCGame.g_GameMode == CCDEF.MODE_GEMJOURNEY) return CCCHK_Result.chkIsRun();
		if(m_IsPass == true) return false; // 成功画面
		if(m_IsOver == true) return false; // 超时画面
		if(m_IsScrMoved == false) return false;
		return true;
	}

	/**
	 * Returns the cached false at once. Otherwise it checks every cell not marked M_INVALID and
	 * returns true only if each jewel is in C_WAIT; empty cells count as waiting. The first busy
	 * jewel clears m_IsALLWait, which stays false until the next JewesPara.
	 */
	public static boolean IsAllWaiting()
	{
		if(m_IsALLWait == false) return false;

		for(int r = CCMaze.m_Beg_R; r < CCMaze.m_Map_R; r++)
		{
			for(int c = CCMaze.m_Beg_C; c < CCMaze.m_Map_C; c++)
			{
				if((CCExec_Scr.ScrMap[r][c] & CCExec_Scr.M_INVALID) != 0) continue;
				if(cJewels[r][c] != null && getCellCtrl(r, c) != CCJewels.C_WAIT)
				{
					m_IsALLWait = false;
					return false;
				}
			}
		}

		return true;
	}

	/**
	 * After m_IsOver is set, each frame removes one jewel, found from a random wrapped start, and
	 * sends message 18 with its sprite and position. Once the board is empty, the post-incremented
	 * m_OverDly first exceeds 64 on the 66th frame, which switches the state to STATE_FAILB.
	 */
	private void GameOver()
	{
		if(m_IsOver == false) return;
		int n_r = CCPUB.Random(m_Map_R);
		int n_c = CCPUB.Random(CCMaze.m_Map_C);
		for(int i = CCMaze.m_Beg_R; i < m_Map_R; i++)
		{
			for(int l = CCMaze.m_Beg_C; l < CCMaze.m_Map_C; l++)
			{
				int R = (i + n_r) % m_Map_R;
				int C = (l + n_c) % CCMaze.m_Map_C;

				if(cJewels[R][C] == null) continue;

				int type = cJewels[R][C].m_Type;
				int id = cJewels[R][C].cPlayAct.mSpriteId;
				int x = (int) cJewels[R][C].cPlayAct.mXVal;
				int y = (int) cJewels[R][C].cPlayAct.mYVal;

				CCGameRenderer.cMSG.SendMessage(18, id, 0, type, x, y);
				DelJewels(R, C);
				return;
			}
		}

		if(m_OverDly++ > 64)
		{

			CCPUB.setGameState(CCDEF.STATE_FAILB);
		}

	}

	/**
	 * Swaps only the references and leaves each jewel's draw position unchanged. The last moved
	 * reference remains in TempJewels.
	 */
	public void SwapCell_A(int r1, int c1, int r2, int c2)
	{
		TempJewels = cJewels[r1][c1];
		cJewels[r1][c1] = cJewels[r2][c2];
		cJewels[r2][c2] = TempJewels;
	}

	/**
	 * Swaps the references and snaps both jewels to their new cell centres. Both cells must hold
	 * jewels, or the position writes fail with a NullPointerException.
	 */
	public void SwapCell_B(int r1, int c1, int r2, int c2)
	{
		TempJewels = cJewels[r1][c1];
		cJewels[r1][c1] = cJewels[r2][c2];
		cJewels[r2][c2] = TempJewels;

		cJewels[r1][c1].cPlayAct.mYVal = getCell_CY(r1);
		cJewels[r1][c1].cPlayAct.mXVal = getCell_CX(c1);

		cJewels[r2][c2].cPlayAct.mYVal = getCell_CY(r2);
		cJewels[r2][c2].cPlayAct.mXVal = getCell_CX(c2);
	}

}
