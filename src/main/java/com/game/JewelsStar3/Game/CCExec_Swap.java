/*
 * Turns taps and drags on the jewel grid into animated swaps of two adjacent jewels, and
 * afterwards either keeps the swap or plays it back. Run is called each frame and calls TouchCtrl,
 * then SwapExec, then SwapShow; touch input reaches AddSwap, which fills one of two rows of
 * SwapBuff, so two swaps can animate at once. SwapExec moves both jewels of each active row toward
 * each other's cells. When they arrive it swaps the cells and asks SwapPropExec and chkSwapResult
 * whether the swap clears anything. A kept swap costs one move in Swapcondition.
 */
package com.game.JewelsStar3.Game;

import com.game.JewelsStar3.Data.CCDEF;
import com.game.JewelsStar3.Data.CCGame;
import com.game.JewelsStar3.Function.CCMedia;
import com.game.JewelsStar3.Function.CCPUB;
import com.game.JewelsStar3.Function.CCTouch;
import com.rabbit.gbd.Gbd;

public class CCExec_Swap {
	/// <summary>
	/// 每次移動速度
	/// </summary>
	public static final int SWAPPEED = 5;

	/// <summary>
	/// 交換位置(由左到右)
	/// </summary>
	public static final int POS_LR = 1;

	/// <summary>
	/// 交換位置(由右到左)
	/// </summary>
	public static final int POS_RL = 2;

	/// <summary>
	/// 交換位置(由上到下)
	/// </summary>
	public static final int POS_UD = 3;

	/// <summary>
	/// 交換位置(由下到上)
	/// </summary>
	public static final int POS_DU = 4;

	/// <summary>
	/// 狀態:閒置
	/// </summary>
	public static final int S_NULL = 0;

	/// <summary>
	/// 狀態:可到下一停留點
	/// </summary>
	public static final int S_R = 2;

	/// <summary>
	/// 狀態:已選取
	/// </summary>
	public static final int S_SEL = 1;

	/// <summary>
	/// 狀態:交換中
	/// </summary>
	public static final int S_SWAP1 = 2;

	/// <summary>
	/// 狀態:退回中
	/// </summary>
	public static final int S_SWAP2 = 3;

	/// <summary>
	/// 交換資料欄位數
	/// </summary>
	public static final int S_C = 6;

	/**
	 * Pulse scale of the selection sprite, set anew each frame by SwapShow.
	 */
	public float m_scale;

	/// <summary>
	/// 參數:交換狀態
	/// </summary>
	public static final int SWAP_F = 0;

	/// <summary>
	/// 參數:交換方向ID(1~4)
	/// </summary>
	public static final int SWAP_POS = 1;

	/// <summary>
	/// 參數:列號
	/// </summary>
	public static final int SWAP_R1 = 2;

	/// <summary>
	/// 參數:欄號
	/// </summary>
	public static final int SWAP_C1 = 3;

	/// <summary>
	/// 參數:列號
	/// </summary>
	public static final int SWAP_R2 = 4;

	/// <summary>
	/// 參數:欄號
	/// </summary>
	public static final int SWAP_C2 = 5;

	/// <summary>
	/// 交換資料
	/// </summary>
	public int SwapBuff[][] = new int[2][S_C];
	/// <summary>
	/// 初始列號
	/// </summary>
	public int m_R1;
	/// <summary>
	/// 初始欄號
	/// </summary>
	public int m_C1;
	/// <summary>
	/// 目的列號
	/// </summary>
	public int m_R2;
	/// <summary>
	/// 目的欄號
	/// </summary>
	public int m_C2;
	/**
	 * Direction code from chkNext: 1 to 4, or -1 if the two cells are not orthogonal neighbours.
	 */
	public int m_Pos;
	/**
	 * Row of SwapBuff that receives the next input; AddSwap keeps it at 0 or 1 by taking it modulo
	 * 2.
	 */
	public int m_SwapIdx;
	/**
	 * Grows each frame while a jewel is selected and drives the pulse in SwapShow.
	 */
	public float m_Count;
	public int R, C;
	public CCJewels cJewels[][];
	public CCMaze cMaze;
	public int m_TouchX;
	public int m_TouchY;

	public CCExec_Swap(CCMaze Maze) {
		// Shares the maze's static jewel grid, so cell changes made through CCMaze show up here at
		// once.
		cJewels = CCMaze.cJewels;
		cMaze = Maze;
	}

	/// <summary>
	/// 交換判定處理
	/// </summary>
	private void SwapExec() {
		/****************************************************************************
		 * 根據交換狀態執行對應處理 S_SWAP1：交換中 S_SWAP2：退回中 *
		 * SWAPPEED表示每次移動速度，將珠子往目標位置移動
		 ****************************************************************************/
		boolean IsEnd = true;
		int SwapSt;
		for (int idx = 0; idx < 2; idx++) {
			SwapSt = SwapBuff[idx][SWAP_F];
			m_R1 = SwapBuff[idx][SWAP_R1];
			m_C1 = SwapBuff[idx][SWAP_C1];
			m_R2 = SwapBuff[idx][SWAP_R2];
			m_C2 = SwapBuff[idx][SWAP_C2];
			// IsEnd stays true only if the active direction case finds that the first jewel has
			// passed its target.
			IsEnd = true;
			/*起始位置無珠子*/
			if (cJewels[m_R1][m_C1] == null) {
				/*初期化交換資料*/
				InitSwap_R(idx);
			} else if (SwapSt == S_NULL) {
				/*初期化交換資料*/
				InitSwap_R(idx);
			} else if (SwapSt == S_SEL) {
				// A selected jewel whose cell is no longer waiting (for example, it started
				// falling or clearing) loses its selection.
				if (cMaze.getCellCtrl(m_R1, m_C1) != CCJewels.C_WAIT) {
					/*初期化交換資料*/
					InitSwap_R(idx);
				}
			} else if (SwapSt == S_SWAP1 || SwapSt == S_SWAP2) {
				if (cJewels[m_R1][m_C1] == null) {
					/*初期化交換資料*/
					InitSwap_R(idx);
				} else if (cJewels[m_R2][m_C2] == null) {
					/*初期化交換資料*/
					InitSwap_R(idx);

				} else {
					switch (SwapBuff[idx][SWAP_POS]) {
					case POS_LR:
						// Both jewels move by the same frame-scaled step in opposite directions,
						// so they meet and cross together.
						cJewels[m_R1][m_C1].cPlayAct.mXVal += CCPUB
								.getDeltaTime_H(SWAPPEED);
						cJewels[m_R2][m_C2].cPlayAct.mXVal -= CCPUB
								.getDeltaTime_H(SWAPPEED);

						// The swap ends only once the first jewel's X is strictly past the target
						// column's centre.
						if (!(cJewels[m_R1][m_C1].cPlayAct.mXVal > CCMaze
								.getCell_CX(m_C2))) {
							IsEnd = false;
						}
						break;
					case POS_RL:
						cJewels[m_R1][m_C1].cPlayAct.mXVal -= CCPUB
								.getDeltaTime_H(SWAPPEED);
						cJewels[m_R2][m_C2].cPlayAct.mXVal += CCPUB
								.getDeltaTime_H(SWAPPEED);
						if (!(cJewels[m_R1][m_C1].cPlayAct.mXVal < CCMaze
								.getCell_CX(m_C2))) {
							IsEnd = false;
						}
						
						
						break;
					case POS_UD:
						cJewels[m_R1][m_C1].cPlayAct.mYVal += CCPUB
								.getDeltaTime_H(SWAPPEED);
						cJewels[m_R2][m_C2].cPlayAct.mYVal -= CCPUB
								.getDeltaTime_H(SWAPPEED);
						if (!(cJewels[m_R1][m_C1].cPlayAct.mYVal > CCMaze
								.getCell_CY(m_R2))) {
							IsEnd = false;
						}
						
						
						break;
					case POS_DU:
						cJewels[m_R1][m_C1].cPlayAct.mYVal -= CCPUB
								.getDeltaTime_H(SWAPPEED);
						cJewels[m_R2][m_C2].cPlayAct.mYVal += CCPUB
								.getDeltaTime_H(SWAPPEED);
						if (!(cJewels[m_R1][m_C1].cPlayAct.mYVal < CCMaze
								.getCell_CY(m_R2))) {
							IsEnd = false;
						}	
						break;
					default:
						// An unknown direction code never completes, so this row keeps animating
						// until a null cell resets it.
						IsEnd = false;
						break;
					}

					if (IsEnd) {
						if (CCExec_Help.isHelp())
							CCExec_Help.setFlag(false);			

						// The cells are swapped only after the animation ends, and both jewels go
						// back to waiting so the match checks can see them.
						cMaze.SwapCell_B(m_R1, m_C1, m_R2, m_C2);
						
						cJewels[m_R1][m_C1].setJewelsCtrl(CCJewels.C_WAIT);
						cJewels[m_R2][m_C2].setJewelsCtrl(CCJewels.C_WAIT);

						// Special jewels are handled first; a true result keeps the swap and adds
						// to the combo without the normal match test.
						if (SwapPropExec(idx)) {
							// 連鎖數增加
							cMaze.cCombo.AddCombo();
							// 交換後條件設定
							Swapcondition(idx);
						} else {
							CCMaze.m_IschkClr = true;
							// 是否有珠子可消除
							if (SwapSt == S_SWAP1) {
								// Both ends are checked, since either jewel may form a line in its
								// new cell.
								boolean chk1 = chkSwapResult(m_R1, m_C1);
								boolean chk2 = chkSwapResult(m_R2, m_C2);
								if (chk1) {
									// 瞬間任務運算
									cJewels[m_R1][m_C1].m_Flag |= 0x100;
								}
								if (chk2) {
									// 瞬間任務運算
									cJewels[m_R2][m_C2].m_Flag |= 0x100;
								}
								// One match on either side is enough to keep the swap.
								if (chk1 || chk2) {
									// 交換後條件設定
									Swapcondition(idx);
								} else {
									// 對調珠子後，珠子是否不可再對調
									if (cMaze.cMClone
											.Controlchk(cJewels[m_R1][m_C1].m_Type,cJewels[m_R2][m_C2].m_Type)) {
										// 初期化交換資料
										InitSwap_R(idx);
									} else {
										cJewels[m_R1][m_C1].setJewelsCtrl(CCJewels.C_SWAP);
										cJewels[m_R2][m_C2].setJewelsCtrl(CCJewels.C_SWAP);
										SwapBuff[idx][SWAP_F] = S_SWAP2;
										CCMedia.PlaySound(5);
									}
								}
							} else if (SwapSt == S_SWAP2) {
								/*初期化交換資料*/
								InitSwap_R(idx);
							}
						}
					}
				}
			}
		}
	}

	/// <summary>
	/// 交換後道具判定
	/// </summary>
	private boolean SwapPropExec(int idx) {

		// Types and prop values of both swapped jewels; props that IsProp rejects count as 0
		// below.
		int a = cJewels[m_R1][m_C1].m_Type;
		int b = cJewels[m_R2][m_C2].m_Type;
		int a_p = cJewels[m_R1][m_C1].m_Prop;
		int b_p = cJewels[m_R2][m_C2].m_Prop;
	

		if (!CCJewels.IsProp(a_p))
			a_p = 0;

		if (!CCJewels.IsProp(b_p))
			b_p = 0;
		
		// Magic jewels trigger the task check even if the swap is then refused by IsNoClr.
		if(a == CCJewels.T_MAGIC){
			cMaze.cMTask.chkTaskExec(m_R1,m_C1);
		
		}
		if(b == CCJewels.T_MAGIC){
			cMaze.cMTask.chkTaskExec(m_R2,m_C2);
		}

		if (CCJewels.IsNoClr(a)) {
			return false;
		} else if (CCJewels.IsNoClr(b)) {
			return false;
		}

		// Two magic jewels both run the maze's current exec type and are set to clear everything.
		if (a == CCJewels.T_MAGIC && b == CCJewels.T_MAGIC) {
			cMaze.cMagic.setMagicExec(cJewels[m_R1][m_C1], cMaze.cMagic
					.getExecType(), 0, 0);
			cMaze.cMagic.setMagicExec(cJewels[m_R2][m_C2], cMaze.cMagic
					.getExecType(), 0, 0);
			cJewels[m_R1][m_C1].cMagic.MIsAllClear = true;
			cJewels[m_R2][m_C2].cMagic.MIsAllClear = true;
			return true;
		} else {
			if (a == CCJewels.T_MAGIC && b_p != 0) {
				cMaze.cMagic.setMagicExec(cJewels[m_R1][m_C1], CCMaze
						.getCellType(m_R2, m_C2, false, false), b_p, 6);
				// 清除對象
				int delay = CCExec_Magic.AddPropDly() * 24 + 80;
				CCMaze.SetJewelsClr1(m_R2, m_C2, delay);
				return true;
			} else if (b == CCJewels.T_MAGIC && a_p != 0) {
				cMaze.cMagic.setMagicExec(cJewels[m_R2][m_C2], CCMaze
						.getCellType(m_R1, m_C1, false, false), a_p, 6);
				// 清除對象
				int delay = CCExec_Magic.AddPropDly() * 24 + 80;
				CCMaze.SetJewelsClr1(m_R1, m_C1, delay);
				return true;

			} else if (a == CCJewels.T_MAGIC && b_p == 0) {
				cMaze.cMagic.setMagicExec(cJewels[m_R1][m_C1], CCMaze
						.getCellType(m_R2, m_C2, false, false), 0, 0);
				return true;
			} else if (b == CCJewels.T_MAGIC && a_p == 0) {
				cMaze.cMagic.setMagicExec(cJewels[m_R2][m_C2], CCMaze
						.getCellType(m_R1, m_C1, false, false), 0, 0);
				return true;
			} else {
				// Two prop jewels clear both cells at once.
				if (a_p != 0 && b_p != 0) {
					if (a_p == CCJewels.P_BOMB && b_p == CCJewels.P_BOMB) {
						CCMaze.SetJewelsClr1(m_R1, m_C1, 0);
						CCMaze.SetJewelsClr1(m_R2, m_C2, 0);
					} else {
						CCMaze.SetJewelsClr1(m_R1, m_C1, 0);
						CCMaze.SetJewelsClr1(m_R2, m_C2, 0);
					}
				
					return true;
				}
			}
		}

		// Ordinary jewels return false, so the caller falls back to the line-match test.
		return false;
	}

	/// <summary>
	/// 交換顯示處理
	/// </summary>
	private void SwapShow() {
		// Only the row at m_SwapIdx is drawn, which is the row waiting for the second cell.
		if (SwapBuff[m_SwapIdx][SWAP_F] == S_SEL) {
			R = SwapBuff[m_SwapIdx][SWAP_R1];
			C = SwapBuff[m_SwapIdx][SWAP_C1];
			m_Count += CCPUB.getDeltaTime_H(0.005f);
			// The scale follows a triangle wave between 0.9 and 1.0 with period 0.2; for example,
			// m_Count 0.05 gives |0.05-0.1|-0.1+1 = 0.95.
			m_scale = ((Math.abs((m_Count % 0.2f) - 0.1f)) - 0.1f) + 1.0f;
			Gbd.canvas.writeSprite(728, cJewels[R][C].cPlayAct.mXVal -CCMaze.m_Offset_X, cJewels[R][C].cPlayAct.mYVal -CCMaze.m_Offset_Y,
						3, 1.0f, 1.0f, 1.0f, 1.0f, m_scale,
						m_scale, 0, false, false);
		}
	}

	/// <summary>
	/// 交換後條件設定
	/// </summary>
	private void Swapcondition(int idx) {
		// 初期化交換資料
		InitSwap_R(idx);
		// 條件設定
		CCCondition_Move.Sub(1);
		// Setting these flags after a kept move lets the other board effects act on it.
		cMaze.cMucus.setFlag();

		CCExec_OBomb.setFlag(true);
		CCExec_OGhost.setFlag(true);
	}

	/// <summary>
	/// 觸控碰撞處理
	/// </summary>
	private void TouchCtrl() {
		// In this mode, input waits until every cell is idle.
		if (CCGame.g_GameMode == CCDEF.MODE_GEMJOURNEY && !CCMaze.IsAllWaiting()) {			
			return;
		}

		if (CCMaze.m_IsTouch) {
			if (CCTouch.chkTouchDown() == true) {
				// Screen touch points are moved into board space by adding the maze offset before
				// they are turned into a row and column.
				m_TouchX = CCTouch.getTouchDown_X() + CCMaze.m_Offset_X;
				m_TouchY = CCTouch.getTouchDown_Y() + CCMaze.m_Offset_Y;			
				AddSwap(4,CCMaze.getCell_Row(m_TouchY), CCMaze.getCell_Col(m_TouchX));
			}

			if (CCTouch.chkTouchMove() == true) {
				m_TouchX = CCTouch.getTouchMove_X() + CCMaze.m_Offset_X;
				m_TouchY = CCTouch.getTouchMove_Y() + CCMaze.m_Offset_Y;

				AddSwap(16,CCMaze.getCell_Row(m_TouchY), CCMaze.getCell_Col(m_TouchX));
			}			
		}
		// Input is turned back on here after it is skipped for one frame, so a frame that clears
		// the flag only drops that frame's touches.
		CCMaze.m_IsTouch = true;

	}

	/// <summary>
	/// 初期Swap
	/// </summary>
	public void InitSwap_R(int i) {
		// Only the state is cleared; the other fields are overwritten on the next selection.
		SwapBuff[i][SWAP_F] = S_NULL;
	}

	/// <summary>
	/// 每幀交換處理
	/// </summary>
	public void Run() {
		if (CCCHK_Result.m_IsOver) {
			return;
		}
		if (CCCHK_Result.m_IsPass) {
			return;
		}
		
		// While the delay runs, input, swap animation and the selection marker are all paused.
		if (CCMaze.m_TouchDly > 0) {
			CCMaze.m_TouchDly -= CCPUB.getDeltaTime_H(1);
			return;
		}
		
		TouchCtrl();

		SwapExec();

		SwapShow();
	}

	/// <summary>
	/// 初期化
	/// </summary>
	public void Init() {
		m_SwapIdx = 0;
		/*初期化交換資料*/
		for (R = 0; R < 2; R++) {
			InitSwap_R(R);
		}
	}

	/// <summary>
	/// 觸控滑動更新對應Swap資料
	/// </summary>
	public void AddSwap(int InputType,int InputR, int InputC) {

		// During help, only the cells that the help accepts can be selected.
		if (CCExec_Help.isHelp() && !cMaze.cHelp.chkPos(InputR, InputC)) {
			return;
		}

		switch (SwapBuff[m_SwapIdx][SWAP_F]) {
		case S_NULL:  // 待機中 
			// Input type 16 is a drag and 4 is a press; a drag cannot start a selection, only a
			// press can.
			if (InputType == 16)      break;
			if (getJewelsTypeA(InputR, InputC) == -1) break;
			//珠子是否可移動
			if (CCJewels.IsNoCtrl(CCMaze.cJewels[InputR][InputC].m_Type)) break;
			
			SwapBuff[m_SwapIdx][SWAP_F]  = S_SEL;
			SwapBuff[m_SwapIdx][SWAP_R1] = InputR;
			SwapBuff[m_SwapIdx][SWAP_C1] = InputC;
			
			break;
		case S_SEL:  // 觸碰選取
			m_R1 = SwapBuff[m_SwapIdx][SWAP_R1];
			m_C1 = SwapBuff[m_SwapIdx][SWAP_C1];

			if(InputType == 4){
				m_R2 = InputR;
				m_C2 = InputC;
			}
			
			if(InputType == 16){
				//判定下一個停留點
				m_R2 = chkArea(m_R1,InputR);
				m_C2 = chkArea(m_C1,InputC);
			}
		
			
			//判定移動珠與被移動珠，為可動珠
			if (getJewelsTypeA(m_R2, m_C2) == -1){
				break;
			}

			//珠子是否可移動
			if (CCJewels.IsNoCtrl(CCMaze.cJewels[m_R2][m_C2].m_Type)) break;
				
			//判定移動方向(1:左至右、2:右至左、3:上至下、4:下至上)
			m_Pos = chkNext(m_R1, m_C1, m_R2, m_C2);
			if(cJewels[m_R1][m_C1]==null){
				m_Pos = -1;
			}
			// An adjacent target starts the swap and moves input to the other row, so a second
			// swap can begin while this one animates.
			if (m_Pos != -1) {
				SwapBuff[m_SwapIdx][SWAP_F] = S_SWAP1;
				SwapBuff[m_SwapIdx][SWAP_R2] = m_R2;
				SwapBuff[m_SwapIdx][SWAP_C2] = m_C2;
				SwapBuff[m_SwapIdx][SWAP_POS] = m_Pos;			
				
				cJewels[m_R1][m_C1].setJewelsCtrl(CCJewels.C_SWAP);
				cJewels[m_R2][m_C2].setJewelsCtrl(CCJewels.C_SWAP);
				m_SwapIdx++;
			} else {
				// A non-adjacent valid target becomes the new selection in place of the old one.
				SwapBuff[m_SwapIdx][SWAP_F] = S_SEL;
				SwapBuff[m_SwapIdx][SWAP_R1] = m_R2;
				SwapBuff[m_SwapIdx][SWAP_C1] = m_C2;			
			}

			break;
		case S_SWAP1:   // 進行交換中
		case S_SWAP2:   // 退回中
			break;
		default:
			break;
		}
		m_SwapIdx = m_SwapIdx % 2;
	}

	/// <summary>
	/// 變換區域
	/// </summary>
	private int chkArea(int from, int to) {
		// Only differences of exactly two are changed; smaller or larger ones pass through as they
		// are.
		if (from == (to - 2)) {
			to -= 1;
		} else if (from == (to + 2)) {
			to += 1;
		}
		return to;
	}

	/// <summary>
	/// 判定r2,c2方位r1,c1
	/// </summary>
	private int chkNext(int r1, int c1, int r2, int c2) {
		int pos = -1;
		// Diagonal cells, the same cell, or cells more than one apart all give -1.
		if ((c1 + 1 == c2) && r1 == r2) {
			pos = POS_LR;//左至右
		} else if ((c1 == c2 + 1) && r1 == r2) {
			pos = POS_RL;
		} else if (c1 == c2 && (r1 + 1 == r2)) {
			pos = POS_UD;
		} else if (c1 == c2 && (r1 == r2 + 1)) {
			pos = POS_DU;
		}
		return pos;
	}

	/// <summary>
	/// 是否有珠子可消除
	/// </summary>
	public boolean chkSwapResult(int r, int c) {
		int JewelsType = CCMaze.getCellType(r, c, true, false);
		if (JewelsType == -1) {
			return false;
		}
		/*判斷為無效檢查珠子*/
		if (CCJewels.IsNoMatch(JewelsType)) {
			return false;
		}
		/*水平檢查*/
		int count = 1;
		if (getJewelsTypeB(r, c - 1) == JewelsType) {
			count++;
			/*左2*/
			if (getJewelsTypeB(r, c - 2) == JewelsType) {
				count++;
			}
		}
		if (getJewelsTypeB(r, c + 1) == JewelsType) {
			count++;
			/*右2*/
			if (getJewelsTypeB(r, c + 2) == JewelsType) {
				count++;
			}
		}
		if (count >= 3) {
			return true;
		}
		/*垂直檢查*/
		count = 1;
		if (getJewelsTypeB(r - 1, c) == JewelsType) {
			count++;
			/*上2*/
			if (getJewelsTypeB(r - 2, c) == JewelsType) {
				count++;
			}
		}

		if (getJewelsTypeB(r + 1, c) == JewelsType) {
			count++;
			/*下2*/
			if (getJewelsTypeB(r + 2, c) == JewelsType) {
				count++;
			}
		}

		if (count >= 3) {
			return true;
		}
		return false;
	}

	/**
	 * Cell type check used for selection; the result is -1 if the cell is invalid or its jewel is
	 * not waiting.
	 */
	public int getJewelsTypeA(int R1, int C1) {
		int JewelsType;
		JewelsType = CCMaze.getCellType(R1, C1, true, true);
		if (JewelsType == -1) {
			return -1;
		}

		if (CCMaze.cJewels[R1][C1].m_Ctrl != CCJewels.C_WAIT) {
			return -1;
		}
		return CCMaze.cJewels[R1][C1].m_Type;
	}

	/**
	 * Same as getJewelsTypeA but with the last getCellType flag false, for neighbour scans in
	 * chkSwapResult; moving jewels never count as matches.
	 */
	public int getJewelsTypeB(int R1, int C1) {
		int JewelsType;
		JewelsType = CCMaze.getCellType(R1, C1, true, false);
		if (JewelsType == -1) {
			return -1;
		}

		if (CCMaze.cJewels[R1][C1].m_Ctrl != CCJewels.C_WAIT) {
			return -1;
		}

		return CCMaze.cJewels[R1][C1].m_Type;
	}

}
