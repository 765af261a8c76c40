/*
 * Finds runs of three or more equal, idle jewels, scanning rows first and then columns. The cursor
 * fields m_Search_R, m_Search_C, m_Search_Dire, m_Search_Count, m_Search_Type and m_Flag are
 * shared with a recursive Search_Fun, which walks along a run one cell per call. When the
 * recursion unwinds, each level sees the full run length, marks its own cell for clearing and
 * scores it. Special flags for magic, line clear or bomb go on particular cells. Main is the entry
 * point.
 */
package com.game.JewelsStar3.Game;

import com.game.JewelsStar3.Data.CCDEF;
import com.game.JewelsStar3.Data.CCGame;

// Same Chk Observer Class

public class CCCHK_Same {
	/**
	 * Flags gathered over the current run by chkFlag: F_CROSS when a cell was already cleared in
	 * the other direction, F_CTRL when any cell carries F_CTRL.
	 */
	public int						m_Flag;
	public int						m_Search_R;
	public int						m_Search_C;
	public int						m_Search_Dire;
	public int						m_Search_Count;
	public int						m_Search_Type;
	public CCMaze				cMaze;
	public int						m_Combo;							// 콤보 회수

	public CCCHK_Same(CCMaze body) {
		cMaze = body;
	}

	/**
	 * The loop uses the shared cursor as its index, so when Search_Fun returns with the cursor at
	 * the end of a run, the loop continues past it instead of starting a new search inside the
	 * run.
	 */
	private void JwewlsCheck() {
		// 가로 검사
		m_Search_Dire = CCDEF.DIRE_H;
		for (m_Search_R = CCMaze.m_Beg_R; m_Search_R < CCMaze.m_Map_R; m_Search_R++)
			for (m_Search_C = CCMaze.m_Beg_C; m_Search_C < CCMaze.m_Map_C; m_Search_C++) {
				m_Flag = 0;
				m_Search_Count = 0;
				m_Search_Type = -1;
				Search_Fun();
			}
		// 세로 검사
		m_Search_Dire = CCDEF.DIRE_V;
		for (m_Search_C = CCMaze.m_Beg_C; m_Search_C < CCMaze.m_Map_C; m_Search_C++)
			for (m_Search_R = CCMaze.m_Beg_R; m_Search_R < CCMaze.m_Map_R; m_Search_R++) {
				m_Flag = 0;
				m_Search_Count = 0;
				m_Search_Type = -1;
				Search_Fun();
			}
	}

	private boolean Next_Pos() {
		if ((m_Search_Dire == CCDEF.DIRE_H) && (m_Search_C < CCMaze.m_Map_C - 1)) {
			m_Search_C++;
			return true;
		}
		if ((m_Search_Dire == CCDEF.DIRE_V) && (m_Search_R < CCMaze.m_Map_R - 1)) {
			m_Search_R++;
			return true;
		}
		return false;
	}

	private boolean Prev_Pos() {
		if ((m_Search_Dire == CCDEF.DIRE_H) && (m_Search_C >= 1)) {
			m_Search_C--;
			return true;
		}
		if ((m_Search_Dire == CCDEF.DIRE_V) && (m_Search_R >= 1)) {
			m_Search_R--;
			return true;
		}
		return false;
	}

	/**
	 * Each level stores its start cell and the count before it. After the recursive call,
	 * m_Search_Count holds the whole run length. For a run of 3 the levels see count 0, 1 and 2,
	 * and the total is 3 at each of them.
	 */
	private void Search_Fun() {
		int beg_r = m_Search_R;
		int beg_c = m_Search_C;
		int count = m_Search_Count;
		// 존재 확인
		int type = getJewelsType(m_Search_R, m_Search_C);
		if (CCJewels.IsNoMatch(type))
			return;
		// 처음 아이템으로
		if (m_Search_Type == -1)
			m_Search_Type = type;
		// 유효하지 않은 타입
		if (type == -1)
			return;
		// 없으면 종료
		if (m_Search_Type != type) {
			// Steps the shared cursor back onto the last matching cell, so the caller's loop
			// resumes at the differing cell on its next increment.
			Prev_Pos();
			return;
		}
		// 큐 조건이면
		if (CCMaze.getCellCtrl(m_Search_R, m_Search_C) != CCJewels.C_WAIT)
			return;
		// 회수를 증가시킨다
		m_Search_Count++;
		// 플래그 체크
		chkFlag(m_Search_R, m_Search_C);
		// 다음 보석으로
		if (Next_Pos()) {
			Search_Fun();
		}
		// 조건에 맞는 조건 여부
		if (m_Search_Count >= 3) {
			// 지우기 플래그 설정
			setClearFlag(beg_r, beg_c);
			// 게임 처리 (이전 처리가 겹쳐지는 경우는 점수가 없음)
			if ((m_Flag & CCJewels.F_CROSS) != CCJewels.F_CROSS) {
				// 콤보가 있는 경우만
				if (m_Search_Count == count + 1) {
					cMaze.cCombo.AddCombo();
				}
				m_Combo = CCExec_Combo.getComboCount();
				// 관련 점수 더해주기
				switch (m_Search_Count) {
				case 3:
					CCExec_Score.setJewelsScore(beg_r, beg_c,
							CCExec_Score.S_CLR_3, m_Combo);
					break;
				case 4:
					CCExec_Score.setJewelsScore(beg_r, beg_c,
							CCExec_Score.S_CLR_4, m_Combo);
					break;
				default:
					CCExec_Score.setJewelsScore(beg_r, beg_c,
							CCExec_Score.S_CLR_5, m_Combo);
					break;
				}
			}
			// 특수형 처리
			switch (CCMaze.cJewels[beg_r][beg_c].m_Prop) {
			case CCJewels.P_BOMB:
				return;
			case CCJewels.P_CLR_H:
				return;
			case CCJewels.P_CLR_V:
				return;
			case CCJewels.P_MAGIC:
				return;
			}
			// 특수형 플래그 첨가
			if (m_Search_Count >= 5) {
				// When any cell in the run carries F_CTRL, only cells that have F_CTRL themselves
				// get the special. Otherwise only the run's first cell (count 0) gets it.
				if ((m_Flag & CCJewels.F_CTRL) == CCJewels.F_CTRL) {
					if ((CCMaze.cJewels[beg_r][beg_c].m_Flag & CCJewels.F_CTRL) == CCJewels.F_CTRL) {
						setJewelsFlag(beg_r, beg_c, CCJewels.F_MAGIC);
					}
					return;
				}
				if (count == 0) {
					setJewelsFlag(beg_r, beg_c, CCJewels.F_MAGIC);
				}
				return;
			}
			if (m_Search_Count == 4) {
				if ((m_Flag & CCJewels.F_CTRL) == CCJewels.F_CTRL) {
					if ((CCMaze.cJewels[beg_r][beg_c].m_Flag & CCJewels.F_CTRL) == CCJewels.F_CTRL) {
						// A vertical run of four gets a horizontal line clear, and a horizontal
						// run gets a vertical one.
						if (m_Search_Dire == CCDEF.DIRE_V) {
							setJewelsFlag(beg_r, beg_c, CCJewels.F_4CLRH);
						} else {
							setJewelsFlag(beg_r, beg_c, CCJewels.F_4CLRV);
						}
					}
					return;
				}
				if (count == 0) {
					if (m_Search_Dire == CCDEF.DIRE_V) {
						setJewelsFlag(beg_r, beg_c, CCJewels.F_4CLRH);
					} else {
						setJewelsFlag(beg_r, beg_c, CCJewels.F_4CLRV);
					}
				}
				return;
			}
			// A run of three that crosses an earlier clear puts a bomb flag on cells whose own
			// flags include every F_CROSS bit.
			if ((m_Flag & CCJewels.F_CROSS) == CCJewels.F_CROSS) {
				if ((CCMaze.cJewels[beg_r][beg_c].m_Flag & CCJewels.F_CROSS) == CCJewels.F_CROSS) {
					setJewelsFlag(beg_r, beg_c, CCJewels.F_BOMB);
				}
				return;
			}
		}
	}

	/**
	 * The column pass runs after the row pass, so it is what sees the F_CLR_H left by row runs.
	 */
	private void chkFlag(int r, int c) {
		// 특수형 플래그 체크
		if (m_Search_Dire == CCDEF.DIRE_H) {
			if ((CCMaze.cJewels[r][c].m_Flag & CCJewels.F_CLR_V) == CCJewels.F_CLR_V) {
				m_Flag |= CCJewels.F_CROSS;
			}
		}
		if (m_Search_Dire == CCDEF.DIRE_V) {
			if ((CCMaze.cJewels[r][c].m_Flag & CCJewels.F_CLR_H) == CCJewels.F_CLR_H) {
				m_Flag |= CCJewels.F_CROSS;
			}
		}
		if ((CCMaze.cJewels[r][c].m_Flag & CCJewels.F_CTRL) == CCJewels.F_CTRL) {
			m_Flag |= CCJewels.F_CTRL;
		}
	}

	private void setClearFlag(int r, int c) {
		// 지우기 플래그 체크
		if (m_Search_Dire == CCDEF.DIRE_H) {
			CCMaze.cJewels[r][c].m_Flag |= CCJewels.F_CLR_H;
		}
		if (m_Search_Dire == CCDEF.DIRE_V) {
			CCMaze.cJewels[r][c].m_Flag |= CCJewels.F_CLR_V;
		}
	}

	/**
	 * In the Gem Journey mode the flag is set but no random thunder is requested. Otherwise magic
	 * requests 2, and bomb and line flags request 1.
	 */
	private void setJewelsFlag(int r, int c, int flag) {
		// 조각 플래그 설정
		CCMaze.cJewels[r][c].m_Flag |= flag;
		// 게임 모드 2에서는 번개 생성 없음
		if (CCGame.g_GameMode == CCDEF.MODE_GEMJOURNEY)
			return;
		// 게임 공통 로직 처리
		if (flag == CCJewels.F_MAGIC)
			CCExec_RanBlitz.setMakeRanThunder(2);
		if (flag == CCJewels.F_BOMB)
			CCExec_RanBlitz.setMakeRanThunder(1);
		if (flag == CCJewels.F_4CLRH)
			CCExec_RanBlitz.setMakeRanThunder(1);
		if (flag == CCJewels.F_4CLRV)
			CCExec_RanBlitz.setMakeRanThunder(1);
	}

	// ====================================
	//
	// Interface
	//
	// ====================================
	public void Main() {
		// 이동 요치 검사
		JwewlsCheck();
	}

	// ====================================
	//
	// Other
	//
	// ====================================
	public int getJewelsType(int row, int col) {
		// 영역 검사
		if (CCMaze.getCellType(row, col, true, false) == -1)
			return -1;
		// 큐형
		if (CCMaze.cJewels[row][col].m_Ctrl != CCJewels.C_WAIT)
			return -1;
		// 보석 타입 추출
		return CCMaze.cJewels[row][col].m_Type;
	}

}
