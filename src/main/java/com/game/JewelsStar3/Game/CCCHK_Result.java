/*
 * Runs the end-of-level sequence as a state machine that advances one step per Run call: it waits
 * for the board to scroll and drop in, then polls chkFinish while play runs. After that it fires
 * any special jewels left on the board, turns leftover moves or time into bonus specials, and
 * fires those too. Finally it checks the task goals to choose pass or fail. All progress lives in
 * static fields, so other classes can read it through chkIsRun. Outside the running mode,
 * m_GameDly pauses every step until it counts down. The last mode hands m_ExecState to
 * CCPUB.setGameState.
 */
package com.game.JewelsStar3.Game;

import com.game.JewelsStar3.CCGameRenderer;
import com.game.JewelsStar3.Data.CCDEF;
import com.game.JewelsStar3.Data.CCData;
import com.game.JewelsStar3.Function.CCPUB;
import com.game.JewelsStar3.Function.CCRate;

// 게임 결과 검사

public class CCCHK_Result {
	public static final int				M_GAMEBEG		= 0;	// 게임 시작
	public static final int				M_GAMERUN		= 1;	// 게임 검사
	public static final int				M_CHKFINISH	= 2;	// 처리 완료 검사
	public static final int				M_EXECPROP1	= 3;	// Prop 처리
	public static final int				M_EXECPRICE	= 4;	// Price 처리
	public static final int				M_EXECPROP2	= 5;	// Prop 처리
	public static final int				M_CHKRESULT	= 6;	// 결과 검사
	public static final int				M_GAMEPASS	= 7;	// 게임 통과
	public static final int				M_GAMEOVER	= 8;	// 게임 실패
	public static final int				M_EXECSTATE	= 9;	// 상태 처리
	public static boolean				m_IsPass;					// 통과 여부
	public static boolean				m_IsOver;					// 실패 여부
	/**
	 * Holds one of the M_ constants; Run switches on it, and setMode or a direct assignment
	 * changes it.
	 */
	public static int						m_Mode;						// 실행 모드
	/**
	 * Countdown that Run reduces by CCPUB.getDeltaTime_H(1) whenever the mode is not M_GAMERUN;
	 * while it is positive, the whole step for that call is skipped.
	 */
	public static int						m_GameDly;				// 동작 딜레이
	/**
	 * Set to STATE_PASSA by GamePass or STATE_FAILA by GameOver, then passed to CCPUB.setGameState
	 * from M_EXECSTATE.
	 */
	public static int						m_ExecState;				// 게임 상태

	public CCMaze							cMaze;

	public CCCHK_Result(CCMaze body) {
		cMaze = body;
	}

	/**
	 * Fires at most one special per call: the first cell in row-major order whose prop is neither
	 * P_NULL nor P_BOMB_O gets SetJewelsClr1 and the method returns false. It returns true only
	 * when no such cell remains, so Run keeps calling it until the board is clear of them. The 80
	 * delay is set even when nothing is found.
	 */
	private boolean ExecProp() {
		// 특수형 처리
		boolean result;
		result = true;
		m_GameDly = 80;
		scan: for (int row = CCMaze.m_Beg_R; row < CCMaze.m_Map_R; row++)
			for (int col = CCMaze.m_Beg_C; col < CCMaze.m_Map_C; col++)
				if (CCMaze.cJewels[row][col] != null)
					if (CCMaze.cJewels[row][col].m_Prop != CCJewels.P_NULL
							&& CCMaze.cJewels[row][col].m_Prop != CCJewels.P_BOMB_O) {
						CCMaze.SetJewelsClr1(row, col, 0);
						result = false;
						break scan;
					}
		return result;
	}

	/**
	 * Removes one jewel per call, then returns. The scan is shifted by a random row and column and
	 * wraps with modulo, so the first jewel found varies; e.g. with 8 rows and ranR 5, loop row 3
	 * maps to row 0. Only after the board is empty does it schedule the fail state.
	 */
	private void GameOver() {
		// 상태 결과 GameOver
		int ranR = CCPUB.Random(CCMaze.m_Map_R);
		int ranC = CCPUB.Random(CCMaze.m_Map_C);
		for (int row = CCMaze.m_Beg_R; row < CCMaze.m_Map_R; row++)
			for (int col = CCMaze.m_Beg_C; col < CCMaze.m_Map_C; col++) {
				int r = (row + ranR) % CCMaze.m_Map_R;
				int c = (col + ranC) % CCMaze.m_Map_C;
				if (CCMaze.cJewels[r][c] != null) {
					int type = CCMaze.cJewels[r][c].m_Type;
					int act = CCMaze.cJewels[r][c].cPlayAct.mSpriteId;
					int map_x = (int) CCMaze.cJewels[r][c].cPlayAct.mXVal;
					int map_y = (int) CCMaze.cJewels[r][c].cPlayAct.mYVal;
					CCGameRenderer.cMSG.SendMessage(18, act,
							0, type, map_x, map_y);
					CCMaze.cJewels[r][c] = null;
					return;
				}
			}
		// 보석이 모두 사라지면 게임 종료 처리
		m_ExecState = CCDEF.STATE_FAILA;
		m_Mode = M_EXECSTATE;
		m_GameDly = 64;
	}

	/**
	 * Keeps the scroll map moving out; once IsMoved(MOVEOUT) reports true, it schedules the pass
	 * state after a 16 delay.
	 */
	private void GamePass() {
		// 스크롤이 멈추면 모드 변경
		cMaze.cScrMap.setMoveIn(false);
		if (cMaze.cScrMap.IsMoved(CCExec_Scr.MOVEOUT)) {
			m_ExecState = CCDEF.STATE_PASSA;
			m_Mode = M_EXECSTATE;
			m_GameDly = 16;
		}
	}

	/**
	 * True only while the level's move or time counter is above zero; any other condition kind
	 * gives false.
	 */
	private boolean IsExecPrize() {
		// 유효 검사
		if (CCMaze.m_PlayCondition == CCData.CONDI_MOVE)
			if (CCCondition_Move.getMove() != 0)
				return true;
		if (CCMaze.m_PlayCondition == CCData.CONDI_TIME)
			if (CCCondition_Time.getTime() != 0)
				return true;
		return false;
	}

	private boolean IsExistProp() {
		// 특수형 확인
		for (int row = CCMaze.m_Beg_R; row < CCMaze.m_Map_R; row++)
			for (int col = CCMaze.m_Beg_C; col < CCMaze.m_Map_C; col++)
				if (CCMaze.cJewels[row][col] != null)
					if (CCMaze.cJewels[row][col].m_Prop != CCJewels.P_NULL)
						if (CCMaze.cJewels[row][col].m_Prop != CCJewels.P_BOMB_O)
							return true;
		return false;
	}

	/**
	 * Spends one move per call on a bonus special, with a 10 delay between calls. It returns true
	 * once the count reaches zero.
	 */
	private boolean MovePrice() {
		// 이동 수를 Prize Prop으로 변환 (OK = True)
		if (CCCondition_Move.getMove() == 0)
			return true;
		// 아니면 처리
		m_GameDly = 10;
		CCCondition_Move.Sub(1);
		PrizeProp();
		return false;
	}

	/**
	 * Prop codes PrizeProp picks from, indexed by CCPUB.Random(3).
	 */
	public final int		PricePropTBL[]	= { 3, 4, 1, };

	/**
	 * Uses the same random wrapped scan as GameOver to find the first waiting jewel without a
	 * prop. It brightens that jewel and sends message 7 with its row, column, a prop from
	 * PricePropTBL and a fixed screen position. If no cell qualifies, nothing is sent, though the
	 * caller has already spent the move or time.
	 */
	private void PrizeProp() {
		// 특수구조 배분
		int ranR = CCPUB.Random(CCMaze.m_Map_R);
		int ranC = CCPUB.Random(CCMaze.m_Map_C);
		scan: for (int row = CCMaze.m_Beg_R; row < CCMaze.m_Map_R; row++)
			for (int col = CCMaze.m_Beg_C; col < CCMaze.m_Map_C; col++) {
				int r = (row + ranR) % CCMaze.m_Map_R;
				int c = (col + ranC) % CCMaze.m_Map_C;
				if (CCMaze.cJewels[r][c] != null)
					if (CCMaze.getCellCtrl(r, c) == CCJewels.C_WAIT)
						if (CCMaze.cJewels[r][c].m_Prop == CCJewels.P_NULL) {
							// 보석 밝게 변화
							CCMaze.SetJewelsClr1(r, c, 100);
							// 특수형 변환 메시지
							CCGameRenderer.cMSG.SendMessage(
									7, r, c,
									PricePropTBL[CCPUB.Random(3)], 240,
									715 - 13);
							break scan;
						}
			}
	}

	/**
	 * Sends the bonus sound message matching the level's condition: 62 for moves, 63 for time.
	 */
	private void SendBonusMSG() {
		if (CCMaze.m_PlayCondition == CCData.CONDI_MOVE)
			CCGameRenderer.cMSG.SendMessage(62, 0,
					0);
		if (CCMaze.m_PlayCondition == CCData.CONDI_TIME)
			CCGameRenderer.cMSG.SendMessage(63, 0,
					0);
	}

	/**
	 * Same as MovePrice but spends 5 time units per call; CCCondition_Time.Sub is relied on to
	 * stop the count at zero so this ends.
	 */
	private boolean TimePrice() {
		// 남은 시간을 Prize Prop으로 변환 (OK = True)
		if (CCCondition_Time.getTime() == 0)
			return true;
		// 아니면 처리
		m_GameDly = 10;
		CCCondition_Time.Sub(5);
		PrizeProp();
		return false;
	}

	public static boolean chkIsRun() {
		// 게임 상태 검사
		return (m_Mode == M_GAMERUN);
	}

	/**
	 * Message 66 goes out only when the flag changes from false to true.
	 */
	public static void setIsOver(boolean value) {
		if (m_IsOver == false)
			if (value) {
				CCGameRenderer.cMSG.SendMessage(66, 0, 0);
			}
		m_IsOver = value;
	}

	/**
	 * The guard reads m_IsOver, not m_IsPass, so message 65 goes out on every call with true while
	 * the level is not over.
	 */
	public static void setIsPass(boolean value) {
		if (m_IsOver == false)
			if (value) {
				CCGameRenderer.cMSG.SendMessage(65, 0, 0);
			}
		m_IsPass = value;
	}

	/**
	 * Loads the delay that must expire before the new mode's first step: 32 for the prop, price
	 * and result modes, 160 for pass and 128 for fail. M_CHKFINISH and M_EXECSTATE keep whatever
	 * delay is already set.
	 */
	private void setMode(int mode) {
		m_Mode = mode;
		switch (m_Mode) {
		case M_CHKFINISH:
			break;
		case M_EXECPROP1:
			m_GameDly = 32;
			break;
		case M_EXECPROP2:
			m_GameDly = 32;
			break;
		case M_EXECPRICE:
			m_GameDly = 32;
			break;
		case M_CHKRESULT:
			m_GameDly = 32;
			break;
		case M_GAMEPASS:
			m_GameDly = 160;
			break;
		case M_GAMEOVER:
			m_GameDly = 128;
			break;
		case M_EXECSTATE:
			break;
		}
	}

	// ====================================
	//
	// Interface
	//
	// ====================================
	public void Init() {
		// 모드 설정
		m_Mode = M_GAMEBEG;
		// 전역 변수 설정
		m_IsPass = false;
		m_IsOver = false;
		m_GameDly = 0;
		m_ExecState = 0;
	}

	/**
	 * Does nothing on the first call after CCMaze.m_IschkResult is cleared, so the board gets one
	 * frame before any check.
	 */
	public void Run() {
		// 첫 호출은 건너뜀
		if (CCMaze.m_IschkResult == false) {
			CCMaze.m_IschkResult = true;
			return;
		}
		if (m_Mode != M_GAMERUN) {
			// Touch input is blocked in every mode except M_GAMERUN, so the player cannot move
			// jewels while the ending plays out.
			CCMaze.m_IsTouch = false;
			// 내부 딜레이
			if (m_GameDly > 0) {
				m_GameDly -= CCPUB.getDeltaTime_H(1);
				return;
			}
		}
		// 동작 처리
		switch (m_Mode) {
		// Play checking starts only after the map has scrolled in and the first fall delay has
		// reached zero.
		case M_GAMEBEG:
			// 모드 변경
			if (cMaze.cScrMap.IsMoved(CCExec_Scr.MOVEIN))
				if (CCMaze.m_FallDly_1St == 0) {
					// 모두 내려오면 검사 동작
					m_Mode = M_GAMERUN;
				}
			break;
		case M_GAMERUN:
			if (chkFinish()) {
				setMode(M_CHKFINISH);
			}
			break;
		case M_CHKFINISH:
			// Nothing is decided until every jewel is idle. The order is remaining specials first,
			// then the bonus conversion, then the goal check.
			if (CCMaze.IsAllWaiting()) {
				// 특수형 존재시 처리
				if (IsExistProp()) {
					setMode(M_EXECPROP1);
					// A goal check done before the specials fire sends message 64 when the goals
					// are not yet met.
					if (chkResult() == false) {
						CCGameRenderer.cMSG.SendMessage(64, 0, 0);
					}
					break;
				}
				// 조건 검사
				if (IsExecPrize()) {
					setMode(M_EXECPRICE);
					// 보너스 사운드 처리
					SendBonusMSG();
					break;
				}
				// 조건에 해당 되지 않으면 결과 검사
				setMode(M_CHKRESULT);
			}
			break;
		case M_EXECPROP1:
			// ExecProp gives true only once no specials remain; the board must then settle before
			// the bonus step or the result check.
			if (ExecProp())
				if (CCMaze.IsAllWaiting()) {
					// 조건 검사
					if (IsExecPrize()) {
						setMode(M_EXECPRICE);
						// 보너스 사운드 처리
						SendBonusMSG();
						break;
					}
					// 조건에 해당되지 않으면 결과 검사
					setMode(M_CHKRESULT);
				}
			break;
		case M_EXECPRICE:
			// Any condition other than moves takes the time path here.
			if (CCMaze.m_PlayCondition == CCData.CONDI_MOVE) {
				if (MovePrice())
					if (CCMaze.IsAllWaiting())
						setMode(M_EXECPROP2);
			} else {
				if (TimePrice())
					if (CCMaze.IsAllWaiting())
						setMode(M_EXECPROP2);
			}
			break;
		case M_EXECPROP2:
			if (ExecProp())
				if (CCMaze.IsAllWaiting())
					setMode(M_CHKRESULT);
			break;
		case M_CHKRESULT:
			// 조건 만족 여부 결정
			if (chkResult()) {
				setMode(M_GAMEPASS);
				setIsPass(true);
			} else {
				setMode(M_GAMEOVER);
				setIsOver(true);
			}
			break;
		case M_GAMEPASS:
			GamePass();
			break;
		case M_GAMEOVER:
			GameOver();
			break;
		case M_EXECSTATE:
			// A passed level stays in this mode while CCRate.chkCondition returns true, and that
			// check repeats on each call.
			if (m_ExecState == CCDEF.STATE_PASSA)
				if (CCRate.chkCondition()) {
					break;
				}
			CCPUB.setGameState(m_ExecState);
			break;
		}
	}

	// ====================================
	//
	// other
	//
	// ====================================
	public boolean chkFinish() {
		// 조건 검사 시간
		if (CCMaze.m_PlayCondition == CCData.CONDI_TIME) {
			// A level ends when its counter hits zero or mModeObj reports its goal done. Condition
			// kinds other than time and moves never end through this method.
			if (CCCondition_Time.getTime() == 0)
				return true;
			if (CCMaze.mModeObj.chkFinish())
				return true;
		}
		// 조건 검사 이동
		if (CCMaze.m_PlayCondition == CCData.CONDI_MOVE) {
			if (CCCondition_Move.getMove() == 0)
				return true;
			if (CCMaze.mModeObj.chkFinish())
				return true;
		}
		// 아니면
		return false;
	}

	public boolean chkResult() {
		// 과제 조건 만족 검사
		for (int index = 0; index < CCMaze.m_TaskInfoNum; index++) {
			switch (CCMaze.m_TaskInfo[index]) {
				case CCData.TASK_POINT:
					if (CCMaze.m_GameStar == 0)
						return false;
					break;
				case CCData.TASK_BLOCK:
					if (CCMaze.m_IsAllOpened == false)
						return false;
					break;
				case CCData.TASK_TASKRES:
					for (int task = 0; task < CCMode_Task.TaskNum; task++)
						if (CCMode_Task.cTask[task] != null)
							if (CCMode_Task.cTask[task].CurNum <
									CCMode_Task.cTask[task].TarNum)
								return false;
					break;
				case CCData.TASK_FALLRES:
					for (int fall = 0; fall < CCMode_Fall.m_FallNum; fall++)
						if (CCMode_Fall.cFall[fall] != null)
							if (CCMode_Fall.cFall[fall].CurNum <
									CCMode_Fall.cFall[fall].TarNum)
								return false;
					break;
				case CCData.TASK_CLONERES:
					if (CCMode_Clone.m_CurNum < CCMode_Clone.m_TarNum)
						return false;
					break;
			}
		}
		// 이상 없음
		return true;
	}

}
