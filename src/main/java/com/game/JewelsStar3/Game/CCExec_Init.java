/*
 * Fills the jewel grid at the start of a stage and rearranges it when no move is possible.
 * InitJewels chooses the source in this order: a reshuffle of the jewels already placed, a fixed
 * test table, the help table with its props, or random types checked against the two cells to the
 * left and the two above. The reshuffle, Reset_Maze, swaps each movable jewel with partners found
 * by GetRanCell and keeps the first swap that makes no match. GetRanCell reports its pick through
 * Get_R and Get_C and keeps its scan origin in Ran_R and Ran_C between calls.
 */
package com.game.JewelsStar3.Game;

import com.game.JewelsStar3.Function.CCPUB;

/*
 * 宝石初始化
 */
public class CCExec_Init {

	public CCMaze cMaze;

	/**
	 * Scan origin relative to the map start, kept so a call with isNext continues from the
	 * previous origin.
	 */
	public int Ran_R, Ran_C;			// 地图建立使用的临时中转坐标
	/**
	 * Absolute coordinates of the last cell GetRanCell found; meaningful only when it returned
	 * true.
	 */
	public int Get_R, Get_C;			// 地图建立使用的临时中转坐标
	public int R, C;					// 地图建立使用的临时坐标

	public static CCJewels[][] cTempJewels;

	/*==============================================//
	// 构造函数
	//==============================================*/
	public CCExec_Init(CCMaze ccMaze){
		cMaze = ccMaze;
		cTempJewels = new CCJewels[CCMaze.MAP_ER][CCMaze.MAP_EC];
	}

	/*==============================================//
	// 随机取得一个地图坐标
	//==============================================*/
	@SuppressWarnings("static-access")
	private boolean GetRanCell(int ortR, int ortC, boolean isNext){
		// 设定初始随机位置
		if(!isNext){
			Ran_R = CCPUB.Random(CCMaze.MAP_R);
			Ran_C = CCPUB.Random(CCMaze.MAP_C);
		}
		else{
			// Advancing wraps row by row: if MAP_C is 8, Ran_C 7 becomes 0 and Ran_R grows by one,
			// wrapping to 0 past the last row.
			Ran_C++;
			if(Ran_C >= CCMaze.MAP_C){
				Ran_C %= CCMaze.MAP_C;

				Ran_R++;
				if(Ran_R >= CCMaze.MAP_R){
					Ran_R %= CCMaze.MAP_R;
				}
			}
		}

		// 依据初始位顺序寻找有效位置
		for(int r = 0; r < CCMaze.MAP_R; r++){

			for(int c = 0; c < CCMaze.MAP_C; c++){
				// Offsets wrap modulo the map size, and adding m_Beg_R and m_Beg_C turns them back
				// into absolute indices, so every cell is visited once starting at the origin.
				Get_R = ((Ran_R + r) % CCMaze.MAP_R) + CCMaze.m_Beg_R;
				Get_C = ((Ran_C + c) % CCMaze.MAP_C) + CCMaze.m_Beg_C;

				// 不返回原位置
				if((Get_R == ortR) && (Get_C == ortC))
				{
					continue;
				}
				if(IsValidCell(Get_R, Get_C))
				{
					return true;		// 找到
				}
			}
		}
		return false;
	}

	/*==============================================//
	// 初始化地图
	//==============================================*/
	public void ClearJewels(boolean isNoMove)
	{
		// For a reshuffle the existing cells are kept, because InitJewels_NoMove rearranges the
		// jewels already in place.
		if(isNoMove)
		{

			return;
		}

		// 设定地图要素初始化
		for(R = 0; R < CCMaze.m_Map_R; R++)
		{
			for(C = 0; C < CCMaze.m_Map_C; C++)
			{

				// 初始化地图
				cMaze.InitCell(R, C);
			}
		}
	}

	/*==============================================//
	// 初始化宝石
	//==============================================*/
	public void InitJewels(boolean isNoMove)
	{

		// 初始化宝石
		if(isNoMove){

			// 初始化宝石无法移动的地图
			InitJewels_NoMove();
		}
		else if(CCTest.JEWELS_TEST){

			// 初始化宝石
			InitJewels_Test();
		}
		else if(CCExec_Help.isHelp()){

			// 教程
			InitJewels_Help();
		}
		else{

			// 初始化宝石
			InitJewels_All();
		}
	}

	/*==============================================//
	// 初始化宝石
	//==============================================*/
	private void InitJewels_All(){
		int[] JewelsTypeTBL;
		int usedType;		// 宝石随机所用类型

		// 设定全部宝石：初始化阶段
		for(R = CCMaze.m_Beg_R; R < CCMaze.m_Map_R; R++)
		{
			for(C = CCMaze.m_Beg_C; C < CCMaze.m_Map_C; C++)
			{

				// 确认此地图位置是否可以生成宝石
				if(CCExec_Scr.IsScrValid(R, C) && (!CCExec_Scr.IsUnInit(R, C))){
					// Starts at a random index and steps up modulo m_JewelsMax until the type
					// repeats neither the two cells to the left nor the two above. Only those
					// neighbours are filled yet, since cells are created left to right and top to
					// bottom. Example: the left pair are both type X and X is drawn, so the next
					// index is tried.
					usedType = CCPUB.Random(CCMaze.m_JewelsMax);
					JewelsTypeTBL = cMaze.JewelsTypeTBL;
					while(true){

						// 避免初始化时出现三连
						if((JewelsTypeTBL[usedType] == CCMaze.getCellType(R, C - 2, false, false))
								&& (JewelsTypeTBL[usedType] == CCMaze.getCellType(R, C - 1, false, false)))
						{

							// At most two types are ruled out, one per direction, so the loop ends
							// once the first m_JewelsMax entries of JewelsTypeTBL hold at least
							// three different types.
							usedType = ++usedType % CCMaze.m_JewelsMax;		// 左右不能有相同的宝石
							continue;
						}
						if((JewelsTypeTBL[usedType] == CCMaze.getCellType(R - 2, C, false, false))
								&& (JewelsTypeTBL[usedType] == CCMaze.getCellType(R - 1, C, false, false)))
						{

							usedType = ++usedType % CCMaze.m_JewelsMax;		// 上下不能有相同的宝石
							continue;
						}
						break;
					}

					if(R < CCMaze.m_Map_R)		// 宝石会落下的生成方式
					{

						// 按照初始化阶段宝石设定生成宝石
						cMaze.CreatJewels(R, C, CCMaze.getCell_CX(C), CCMaze.getCell_CY(R), JewelsTypeTBL[usedType], CCJewels.C_WAIT);		// 宝石的生成，根据当前宝石所对应设定地图决定生成位置
					}
					else		// 宝石马上出现的生成方式
					{

						// 按照初始化阶段宝石设定生成宝石
						cMaze.CreatJewels(R, C, CCMaze.getCell_CX(C), CCMaze.getCell_CY(R), JewelsTypeTBL[usedType], CCJewels.C_WAIT);		// 宝石的生成，根据当前宝石所对应设定地图决定生成位置
					}
				}
			}
		}
	}

	/*==============================================//
	// 初始化宝石（指引）
	//==============================================*/
	private void InitJewels_Help(){
		int[][] TypeTBL;		// 宝石类型
		int[][] PropTBL;		// 宝石道具

		// Without a help type table, no jewels are created.
		if(CCExec_Help.TypeTBL == null){
			return;
		}

		// 设定全部宝石：初始化阶段
		for(R = CCMaze.m_Beg_R; R < CCMaze.m_Map_R; R++)
		{
			for(C = CCMaze.m_Beg_C; C < CCMaze.m_Map_C; C++)
			{

				// 确认此地图位置是否可以生成宝石
				if(CCExec_Scr.IsScrValid(R, C) && (!CCExec_Scr.IsUnInit(R, C))){
					TypeTBL = CCExec_Help.TypeTBL;
					// Both help tables are indexed by absolute row and column, so they must cover
					// the whole map.
					cMaze.CreatJewels(R, C, CCMaze.getCell_CX(C), CCMaze.getCell_CY(R), TypeTBL[R][C], CCJewels.C_WAIT);		// 宝石指引生成，根据当前宝石所对应设定地图决定生成位置

					// 设定宝石道具
					if(CCExec_Help.PropTBL != null){
						PropTBL = CCExec_Help.PropTBL;
						if(PropTBL[R][C] != CCJewels.P_NULL){
							CCMaze.cJewels[R][C].m_Prop = PropTBL[R][C];
							// A magic prop also changes the jewel's type to T_MAGIC, and a
							// P_BOMB_O prop is registered with CCExec_OBomb.
							if(PropTBL[R][C] == CCJewels.P_MAGIC){
								CCMaze.cJewels[R][C].setJewelsType(CCJewels.T_MAGIC);
							}
							if(PropTBL[R][C] == CCJewels.P_BOMB_O){
								CCExec_OBomb.setBomb_O(R, C);
							}
						}
					}
				}
			}
		}
	}

	/*==============================================//
	// 初始化宝石（测试）
	//==============================================*/
	private void InitJewels_Test(){
		int[][] TypeTBL;		// 宝石类型

		// 设定全部宝石：初始化阶段
		for(R = CCMaze.m_Beg_R; R < CCMaze.m_Map_R; R++){

			for(C = CCMaze.m_Beg_C; C < CCMaze.m_Map_C; C++){

				// 确认此地图位置是否可以生成宝石
				if(CCExec_Scr.IsScrValid(R, C) && (!CCExec_Scr.IsUnInit(R, C))){
					TypeTBL = CCTest.TestTBL;
					// The test table is indexed by absolute row and column, like the help table.
					cMaze.CreatJewels(R, C, CCMaze.getCell_CX(C), CCMaze.getCell_CY(R), TypeTBL[R][C], CCJewels.C_WAIT);		// 宝石测试生成，根据当前宝石所对应设定地图决定生成位置
				}
			}
		}
	}

	/*==============================================//
	// 初始化宝石（不能动）
	//==============================================*/
	public void InitJewels_NoMove(){

		// 没有合成组的地图设定
		Reset_Maze();
	}

	/*==============================================//
	// 地图检测
	//==============================================*/
	private boolean IsValidCell(int r, int c){

		// 检测地图
		if(CCMaze.cJewels[r][c] == null)
		{

			// Empty cells and jewels whose type CCJewels.IsNoMove reports can neither be
			// reshuffled nor chosen as partners.
			return false;
		}
		if(CCJewels.IsNoMove(CCMaze.cJewels[r][c].m_Type))
		{

			return false;
		}

		return true;
	}

	/*==============================================//
	// Reset Maze
	//==============================================*/
	private void Reset_Maze(){
		boolean isNext;
		boolean isResult, isResultGet;
		int tries;

		// 设定全部宝石：初始化阶段
		for(R = CCMaze.m_Beg_R; R < CCMaze.m_Map_R; R++)
		{
			for(C = CCMaze.m_Beg_C; C < CCMaze.m_Map_C; C++)
			{
				// Only movable jewels start a swap; the others stay where they are.
				if(IsValidCell(R, C))
				{

					// 更换当前宝石和随机宝石的位置
					isNext = false;
					tries = 0;
					// Keeps trying new partners until a swap makes no match at either end. After
					// 10 * 8 tries the scan has started on every cell, so every partner has been
					// tried; if each made a match, the jewel stays where it started.
					while(tries++ < CCMaze.MAP_R * CCMaze.MAP_C && GetRanCell(R, C, isNext))		// 取得预交换的位置坐标
					{

						// After the first pick, later picks scan from one cell past the previous
						// origin rather than from a new random start.
						isNext = true;
						cMaze.SwapCell_B(R, C, Get_R, Get_C);		// 交换宝石

						// 检查交换的结果
						isResult = cMaze.cSwapCtrl.chkSwapResult(R, C);
						// Both ends are checked because either moved jewel may now complete a
						// line.
						isResultGet = cMaze.cSwapCtrl.chkSwapResult(Get_R, Get_C);
						if(isResult || isResultGet)		// 合成有成功，不可以随意交换
						{
							// Swapping the same pair again restores the earlier layout.
							cMaze.SwapCell_B(R, C, Get_R, Get_C);		// 交换宝石
							continue;		// 有三连
						}

						// 没有合成组的状态下交换结束
						break;
					}
				}
			}
		}
	}
}
