/*
 * Animates jewels dropping into empty cells of the shared jewel grid, advancing one frame per Run
 * call. Run walks the map from the bottom row up. For each jewel it asks getValidRow for the
 * lowest row the jewel can reach in its column and records that claim in Fall_F. It then steps the
 * jewel's pixel position, and each time the jewel passes a cell centre it moves the logical cell
 * down with SwapCell_A or diagonally through setToFall_L or setToFall_R. A diagonal move goes only
 * into an empty cell that IsMayFall_LR finds shielded by terrain above. Jewels that land are
 * snapped into place by setToWait and set CCMaze.m_Falling.
 */
package com.game.JewelsStar3.Game;

import com.game.JewelsStar3.Function.CCMedia;
import com.game.JewelsStar3.Function.CCPUB;

/*
 * 宝石下落
 */
public class CCExec_Fall {

	public CCMaze cMaze;
	public CCJewels[][] cJewels;

	/**
	 * Landing claims for the current frame, true where a jewel already takes that cell as its
	 * target, so jewels above stop one row higher; indexed by absolute map row and column, so the
	 * map must fit in MAP_ER by MAP_EC.
	 */
	public boolean[][] Fall_F;			// 下落记录

	/**
	 * Shared loop indices, overwritten by Init and Run; they carry nothing between calls.
	 */
	public int R, C;					// 地图建立使用的临时坐标

	public static final int FALLPEED = 8;		// 下落速度
	public static final int FALLPEED_LR = 6;		// 下落速度
	
	public static final int MAP_ER = 10;		// 二维数组的实际行数
	public static final int MAP_EC = 8;		// 二维数组的实际列数


	/*===============================================//
	// 构造函数
	//===============================================*/
	public CCExec_Fall(CCMaze csMaze){
		cMaze = csMaze;
		// All reads and writes go to the array object that CCMaze.cJewels held when this was
		// built.
		cJewels = CCMaze.cJewels;
		Fall_F = new boolean[MAP_ER][MAP_EC];
	}

	/*===============================================//
	// 宝石下落的初始化
	//===============================================*/
	private void Init(){

		// 设置下边界、右边界
		for(R = CCMaze.m_Beg_R; R < CCMaze.m_Map_R ; R++){
			// Claims are cleared only inside the map bounds, starting at m_Beg_R and m_Beg_C.
			for(C = CCMaze.m_Beg_C; C < CCMaze.m_Map_C ; C++){
				Fall_F[R][C] = false;		// false:不可以下落，true:可以下落
			}
		}
		CCMaze.m_Falling = false;
	}

	/*===============================================//
	// 判断宝石是否可以往左下或右下落
	//===============================================*/
	public boolean IsMayFall_LR(int r, int c){

		// 判断当前达到下落边界
		if((r > (CCMaze.m_Map_R - 1))
				|| (r < 0)
				|| (c > (CCMaze.m_Map_C - 1))
				|| (c < 0)){

			// Out-of-range targets are refused before any array access.
			return false;
		}

		// 判断当前下落位置已经存在宝石
		if(cJewels[r][c] != null){
			return false;
		}

		// 判断当前下落地形不可以落下
		if(!CCExec_Scr.IsScrValid(r, c)){
			return false;
		}

		// 向上检测：上方被地形挡住时才可以斜向下落
		do{
			// Walks up the target column. The first stone, mucus, lock or wall above means no
			// jewel can reach the cell by falling straight down, so a diagonal slide is allowed.
			// Passing row 0 or meeting a jewel first means the cell will be filled from above.
			// Example: target (6,2), (5,2) empty plain terrain, (4,2) stone, so the result is
			// true.
			--r;


			if(r < 0){	// 上方已经到天花板了

				return false;
			}

			if(CCExec_Scr.IsScrStone(r, c)){		// 上方对应位置为石头

				return true;
			}
			if(CCExec_Scr.IsScrMucus(r, c)){		// 上方对应位置为粘液

				return true;
			}
			if(CCExec_Scr.IsScrLock(r, c)){		// 上方对应位置为锁格子

				return true;
			}
			if(CCExec_Scr.IsScrWall(r, c)){		// 上方对应位置为墙

				return true;
			}
		}
		while(cJewels[r][c] == null);		// 上方对应位置没有宝石继续判断在上

		// 遇到宝石
		return false;
	}

	/*===============================================//
	// 宝石下落
	//===============================================*/
	public void Run()
	{
		int r, upR, cellCtrl;

		// 设置下落
		if(CCMaze.m_FallDly > 0){

			// While the delay is positive nothing moves; it is counted down by
			// CCPUB.getDeltaTime_H(1) on each call.
			CCMaze.m_FallDly -= CCPUB.getDeltaTime_H(1);

			return;
		}

		// 宝石下落的状态复位
		CCMaze.m_Falling = false;		// 下落状态复位

		// When m_IsFall is false this call only sets it, so movement starts on the next call.
		if(!CCMaze.m_IsFall)
		{

			CCMaze.m_IsFall = true;		// 开始新的下落
			return;
		}

		// Claims from the last frame are cleared so each jewel works out its target again.
		Init();		// 初始化

		// 设定下落
		for(r = CCMaze.m_Beg_R; r < CCMaze.m_Map_R; r++)	// 行顺序，从下至上
		{
			for(C = CCMaze.m_Beg_C; C < CCMaze.m_Map_C; C++)	// 列顺序，从左到右
			{
				// r counts from the bottom, so R runs from m_Map_R - 1 up to m_Beg_R; with m_Beg_R
				// 0 and m_Map_R 10, r 0 gives R 9. Lower jewels claim their rows first, and a
				// jewel moved into row R + 1 is not visited again this frame because that row is
				// already done.
				R = CCMaze.m_Map_R - 1 - r + CCMaze.m_Beg_R;

				if(cJewels[R][C] == null){		// 确认当前没有宝石
					continue;
				}

				// Example: jewels at rows 5 and 3 of a column whose rows 4 to 9 are free plain
				// terrain; row 5 claims 9, then row 3 stops before that claim and gets 8.
				upR = getValidRow(R, C, R);

				// 设定下落状态：只要不是移动中就是下落
				Fall_F[upR][C] = true;

				cellCtrl = CCMaze.getCellCtrl(R, C);
				switch(cellCtrl){
				case CCJewels.C_FALL_L:		// 左下落
					// X and Y change by the same step, so the jewel moves at 45 degrees toward the
					// cell the logical swap already gave it.
					cJewels[R][C].cPlayAct.mYVal += CCPUB.getDeltaTime_H(FALLPEED_LR);
					cJewels[R][C].cPlayAct.mXVal -= CCPUB.getDeltaTime_H(FALLPEED_LR);
					if(cJewels[R][C].cPlayAct.mYVal >= CCMaze.getCell_CY(R)) { // 当前移动的格子是否超过预定位置下方

						// 已经在最下面、下方有宝石或已经到达下落位置
						if((R == (CCMaze.m_Map_R - 1))
								|| (cJewels[R+1][C] != null)
								|| (cJewels[R][C].cPlayAct.mYVal >= CCMaze.getCell_CY(upR)))
						{

							// 判断锁不允许下落
							if(!CCExec_Scr.IsScrLock(R, C))
							{		// 不是锁格子

								// 检测当前对应位置还可以下落坐标
								if(!setToFall_L(R, C))
								{

									setToWait(R, C);		// 左下方不能下落，设定状态"等待"
								}
							}
							else
							{		// 锁格子

								setToWait(R, C);		// 锁格子设定状态"等待"
							}
						}
						else
						{
							// Snapping to WAIT hands the jewel to the straight-fall case on the
							// next frame.
							setToWait(R, C);		// 下方还可以直线下落，设定状态"等待"
						}

					}
					break;

				case CCJewels.C_FALL_R:		// 右下落
					cJewels[R][C].cPlayAct.mYVal += CCPUB.getDeltaTime_H(FALLPEED_LR);
					cJewels[R][C].cPlayAct.mXVal += CCPUB.getDeltaTime_H(FALLPEED_LR);
					if(cJewels[R][C].cPlayAct.mYVal >= CCMaze.getCell_CY(R)) { // 当前移动的格子是否超过预定位置下方

						// 已经在最下面、下方有宝石或已经到达下落位置
						if((R == (CCMaze.m_Map_R - 1))
								|| (cJewels[R+1][C] != null)
								|| (cJewels[R][C].cPlayAct.mYVal >= CCMaze.getCell_CY(upR)))
						{

							// 判断锁不允许下落
							if(!CCExec_Scr.IsScrLock(R, C))
							{		// 不是锁格子

								// 检测当前对应位置还可以下落坐标
								if(!setToFall_R(R, C))
								{

									setToWait(R, C);		// 右下方不能下落，设定状态"等待"
								}
							}
							else
							{		// 锁格子

								setToWait(R, C);		// 锁格子设定状态"等待"
							}
						}
						else
						{
							setToWait(R, C);		// 下方还可以直线下落，设定状态"等待"
						}

					}
					break;

				case CCJewels.C_FALL:
				case CCJewels.C_WAIT:		// 等待

					cJewels[R][C].setJewelsCtrl(CCJewels.C_FALL);		// 设置状态"普通"
					// A waiting jewel is turned back into a falling one every frame and keeps its
					// place only if it cannot move once it reaches its cell centre.
					cJewels[R][C].cPlayAct.mYVal += CCPUB.getDeltaTime_H(FALLPEED);		// 下落

					// 判断是否已经下落到合适的坐标
					if(cJewels[R][C].cPlayAct.mYVal >= CCMaze.getCell_CY(R))  // 超过预定位置下方
					{

						// 当前不在最下面、下方没有宝石并且还没有到达下落位置
						if((R != (CCMaze.m_Map_R - 1))
								&& (cJewels[R+1][C] == null)
								&& (cJewels[R][C].cPlayAct.mYVal < CCMaze.getCell_CY(upR)))
						{
							// Only the logical cell moves down one row and pixel Y keeps growing,
							// so a drop of several rows takes one swap per centre crossed.
							cMaze.SwapCell_A(R, C, R+1, C);		// 交换地图信息

						}
						else
						{
							// 落地后设定状态"等待"
							setToWait(R, C);

							// 普通状态落地时进行震动
							if(cellCtrl == CCJewels.C_FALL)
							{
								cJewels[R][C].setShake();			// 震动开始
								CCMaze.m_Falling = true;			// 表示已经有落地的宝石
								CCMedia.PlaySound(4);			// 声音播放
							}

							// 不是锁格子时，向右侧或则左侧下落
							if(!CCExec_Scr.IsScrLock(R, C) && !setToFall_R(R, C)){		// 右下方不能下落

								setToFall_L(R, C);
							}
						}
					}
					break;
				}
			}
		}
	}

	/*==============================================//
	// 下落记录的交换
	//==============================================*/
	public void SwapFall_F(int sR, int sC, int dR, int dC){
		boolean tmp = Fall_F[sR][sC];
		Fall_F[sR][sC] = Fall_F[dR][dC];
		Fall_F[dR][dC] = tmp;
	}

	/*==============================================//
	// 有效的下落位置
	//==============================================*/
	public int getValidRow(int upR, int c, int tempR){
		// Scans down from upR. Cells with null terrain are passed over without becoming a target,
		// and a plain cell becomes the new result. A claimed cell, stone, mucus or wall stops the
		// scan, while a lock is taken as the last target. Returns tempR if nothing below
		// qualifies. Occupancy is not checked; the claims of lower jewels stand in for it.
		int result = tempR;
		while(upR < CCMaze.m_Map_R) { // 不能超过下边界
			// 地形为空
			if(CCExec_Scr.IsScrNull(upR, c)){
				++upR;			// 向下方检测可以落下
				continue;
			}

			// 已经设定为下落位置
			if(Fall_F[upR][c]){
				break;
			}

			// 遇到地形为石头
			if(CCExec_Scr.IsScrStone(upR, c)){
				break;
			}

			// 遇到地形为粘液
			if(CCExec_Scr.IsScrMucus(upR, c)){
				break;
			}

			// 遇到地形为锁
			if(CCExec_Scr.IsScrLock(upR, c)){
				result = upR;
				break;
			}

			// 遇到地形为墙
			if(CCExec_Scr.IsScrWall(upR, c)){
				break;
			}

			// 可以下落的位置，继续向下检测
			result = upR;
			++upR;
		}

		return result;
	}


	/*===============================================//
	// 设定下方宝石下落坐标
	//===============================================*/
	private boolean setToFall_L(int row, int col){
		int dr, dc, upR;

		dr = row + 1;		// 下方宝石下落坐标
		dc = col - 1;

		if(IsMayFall_LR(dr, dc))
		{

			upR = row;

			// 更改当前宝石状态为左下落状态
			cJewels[upR][col].setJewelsCtrl(CCJewels.C_FALL_L);		// 左下落的状态

			// 地图交换
			cMaze.SwapCell_A(upR, col, dr, dc);		// 交换地图信息

			// 设定下落状态
			SwapFall_F(upR, col, dr, dc);		// 交换地图下落信息

			return true;
		}

		return false;
	}

	/*===============================================//
	// 设定下方宝石下落坐标
	//===============================================*/
	private boolean setToFall_R(int row, int col){
		int dr, dc, upR;

		dr = row + 1;		// 下方宝石下落坐标
		dc = col + 1;

		if(IsMayFall_LR(dr, dc))		// 对角线上是否可以下落
		{

			upR = row;

			// 更改当前宝石状态为右下落状态
			cJewels[upR][col].setJewelsCtrl(CCJewels.C_FALL_R);		// 右下落的状态

			// 地图交换
			cMaze.SwapCell_A(upR, col, dr, dc);

			// 宝石下落状态交换
			SwapFall_F(upR, col, dr, dc);

			return true;
		}

		return false;
	}

	/*===============================================//
	// 设定当前下落宝石为等待状态
	//===============================================*/
	private void setToWait(int r, int c){
		// 宝石保证正常的下落位置
		cJewels[r][c].cPlayAct.mYVal = CCMaze.getCell_CY(r);
		// Together with the Y line above, this snaps both axes to the cell centre, removing any
		// overshoot left by the per-frame steps.
		cJewels[r][c].cPlayAct.mXVal = CCMaze.getCell_CX(c);

		// 设定下落状态
		cJewels[r][c].setJewelsCtrl(CCJewels.C_WAIT);		// 设置状态，等待
	}
}
