/*
 * Draws and drives the game's overlay panels: the pause menu, the pre-level task briefing, and the
 * pass and fail result screens, each drawn once per frame by its *Window method. Every panel
 * shares one slide state held in static fields. setMoveCtrl(MOVE_IN) starts a panel off-screen to
 * the left, and MoveFun eases it through the bounce table to x 0 and enters MOVE_WAIT, where the
 * buttons are enabled. MOVE_OUT slides the panel right, then ExecBTN runs the button stored on the
 * way out. The Init* methods reset the timers the matching window reads, so they must run first.
 * The result panels reveal stars or task marks one at a time off m_Runtime countdowns, with
 * TaskInfo and ShowCorrect drawing each task row and its mark.
 */
package com.game.JewelsStar3.Game;

import com.game.JewelsStar3.CCGameRenderer;
import com.game.JewelsStar3.Data.CCDEF;
import com.game.JewelsStar3.Data.CCData;
import com.game.JewelsStar3.Data.CCGame;
import com.game.JewelsStar3.Data.CCNumActTBL;
import com.game.JewelsStar3.Data.CCSave;
import com.game.JewelsStar3.Function.CCBTN;
import com.game.JewelsStar3.Function.CCMedia;
import com.game.JewelsStar3.Function.CCPUB;
import com.game.JewelsStar3.Function.CCTouch;
import com.rabbit.gbd.Gbd;

public class CCExec_Window {
	public static final int	 	MOVE_MAX				= 30;				
	/**
	 * Slide states held in m_Ctrl; MoveFun acts on them and setMoveCtrl switches between them.
	 */
	public static final int		MOVE_INIT				= 0; 			
	public static final int		MOVE_IN					= 1;  
	public static final int		MOVE_WAIT				= 2;
	public static final int		MOVE_OUT				= 3; 

	public static final int		SPD						= 6;
	/**
	 * Slide offset added to each panel's draw position; Init parks it at -PIXEL_W, one screen
	 * width to the left.
	 */
	public static int 			m_SetOff_X; 				
	public static int 			m_SetOff_Y; 				
	
	/**
	 * Step index into Pause_TarXTBL and Pause_SpeedXTBL; MoveFun advances it each time the offset
	 * reaches a non-zero target.
	 */
	public static int			m_SetOff_Idx; 				
	public static int 			m_Ctrl;
	/**
	 * Button id to run once the slide-out finishes; Init sets it to -1.
	 */
	public static int			m_ExecBTN; 					
	/**
	 * Passed to every button as its enabled flag; setMoveCtrl sets it true only for MOVE_WAIT, and
	 * FailBWindow uses it to tell that the panel has settled.
	 */
	public static boolean		m_IsTouch;					
	
	/**
	 * Row y offsets of the briefing's task rows, picked by m_TaskInfoNum - 1; with two tasks the
	 * rows sit at -80 and -35.
	 */
	public static final int[][] Task_YTBL 			= {{-70,0,0},{-80,-35,0},{-95,-50,-5}};
	/**
	 * Paired slide-in targets and speeds: the panel overshoots to +40, swings back to -20, then to
	 * +10, and settles at 0, where MoveFun switches to MOVE_WAIT.
	 */
	public static final int[]	Pause_TarXTBL 		= {40,-20,10,0,0,0};	
	public static final int[]	Pause_SpeedXTBL 	= {30,10,5,2,0,0};

	
	/**
	 * True when the next stage would open, which gives the fail panel a skip button.
	 */
	public static boolean 		m_Skip; 						
	/**
	 * Countdown shared by the result panels, reduced by CCPUB.getDeltaTime_H(1) each frame; a step
	 * runs once it is zero or below.
	 */
	public static int			m_Runtime; 						
	/**
	 * Step of the pass panel's staged reveal; PassBWindow has one more step than PassAWindow for
	 * the score count-up.
	 */
	public static int			m_Stage; 						
	/**
	 * Stars sent to the screen so far; once it reaches m_GameStar the result ad is requested.
	 */
	public static int			m_StarNum; 						
	
	/**
	 * Sequential fail-mark reveal: m_TarPos is how many marks should be shown, m_CurPos how many
	 * have been, and m_CountPos the 1-based position of the mark drawn last this frame, rebuilt by
	 * the ShowCorrect calls.
	 */
	public static int			m_CurPos; 						
	public static int			m_TarPos;	 					
	public static int			m_CountPos; 					
	/**
	 * Delay between two fail marks, in the units returned by CCPUB.getDeltaTime_H(1).
	 */
	public static int			RESULTDLY 			= 32; 

	/**
	 * Fail panel row offsets, picked the same way as Task_YTBL.
	 */
	public static final int[][] TaskFail_YTBL 		= {{-60,0,0},{-70,-20,0},{-80,-40,0}};
	
	/**
	 * Mark sprites indexed by WRONG (0) and RIGHT (1).
	 */
	public static final int[] ResuTBL				= {550,551}; 
	/**
	 * InfoTBL holds one label per task type, in the order of TaskInfo's cases; IdxTBL holds one
	 * badge per row index, 0 to 2.
	 */
	public static final int[] InfoTBL				= {439,440,441,442};
	public static final int[] IdxTBL				= {436,437,438};
	
	/**
	 * m_Count runs from SCALEAREA toward 1.5, and m_Scale = |m_Count mod 1 - 0.5|, so the newest
	 * mark grows to about 1.5x and shrinks back to 1x; at m_Count 0.75 it is drawn at 1.25x.
	 */
	public static final float 	SCALEAREA			= 0.5f;
	public static final int 	WRONG				= 0;
	public static final int 	RIGHT				= 1;
	public static float			m_Scale; 
	public static float			m_Count; 
	
	
	/**
	 * Column x offsets of fall targets by target count; two targets sit at -60 and +60.
	 */
	public static final int[][] Task_XTBL 		= {{0},{-60,60},{-90,0,90}};

	/**
	 * Score parts for PassBWindow's count-up: InitBPass fills TimeBouns and LevelScore, which then
	 * drain into YourScore.
	 */
	public static int			TimeBouns		= 0;
	public static int			LevelScore		= 0;
	public static int			YourScore		= 0;

	/**
	 * Runs the button stored by setMoveCtrl(MOVE_OUT, id); MoveFun calls it after the panel has
	 * left the screen. Ids not listed here do nothing.
	 */
	public static void ExecBTN(int aID)
	{
		switch (aID) {
		case CCDEF.BTN_RESTART:
			CCPUB.setGameState(CCDEF.STATE_INIT);
			break;

		case CCDEF.BTN_SKIP:
			// Skip moves to the next stage index before the level setup restarts.
			CCGame.g_GameStage++;
			CCPUB.setGameState(CCDEF.STATE_INIT);
			break;
		case CCDEF.BTN_CONTINUE:
			// When AddGameStage(1) returns false the scene changes to world selection; otherwise
			// the level restarts with the new stage.
			if (!CCPUB.AddGameStage(1)) {
				CCPUB.setGameMode(CCDEF.SCENE_SELWORD);
			}else {
				CCPUB.setGameState(CCDEF.STATE_INIT);
			}
			break;
		case CCDEF.BTN_RUNNING:
			CCPUB.setGameState(CCDEF.STATE_RUNNING);
			break;
		case CCDEF.BTN_RESUME:
			CCPUB.setGameState(CCDEF.STATE_RUNNING);
			break;
		case CCDEF.BTN_MENU:
			CCPUB.setGameMode(CCDEF.SCENE_LEVEL);
			break;
		}
	}
	
	/**
	 * Eases m_Count toward 1.5 at a rate scaled by frame time and folds it into the 0 to 0.5 pulse
	 * that ShowCorrect uses. TaskInfo calls it once per matched task row, so it can advance
	 * several times per frame.
	 */
	public static void ExecScale()
	{
		m_Count += CCPUB.getOffset(m_Count, 1.5, CCPUB.getDeltaTime_H(0.04f));
		m_Scale = Math.abs(m_Count%1-SCALEAREA);
	}
	
	/**
	 * Draws the level-failed panel with its task results and drives the one-by-one mark reveal.
	 * The ad check at the top reads m_CountPos from the previous frame: once every mark drawn then
	 * was also revealed, Show_B(32) is called. m_CountPos is then cleared before the rows are
	 * drawn, because each ShowCorrect call counts up from it.
	 */
	public static void FailAWindow(int aX,int aY)
	{
		if (m_CountPos != 0) {
			if (m_CurPos >= m_CountPos) {
				CCExec_AdsInterface.Show_B(32);
			}			
		}

		
		MoveFun(Pause_TarXTBL[m_SetOff_Idx], Pause_SpeedXTBL[m_SetOff_Idx]);								
		// Unlike the pass panels, the fail panels also follow the scene offset g_SceneDash_X/Y.
		int TempX = aX + m_SetOff_X + CCGame.g_SceneDash_X;
		int TempY = aY + m_SetOff_Y + CCGame.g_SceneDash_Y;
		m_CountPos = 0;
		int tSelNum = CCGame.g_SelWord+1;

		Gbd.canvas.writeSprite(433, TempX, TempY, 6);
		Gbd.canvas.writeSprite(503, TempX+10, TempY+10-120, 6);
		Gbd.canvas.writeSprite(CCNumActTBL.FailNumTBL[tSelNum], TempX+40, TempY+0-120-14, 6);
		Gbd.canvas.writeSprite(CCNumActTBL.FailNumTBL[10], TempX+58, TempY+0-120-14, 6);

		
		// The stage number is shown 1-based, so g_GameStage 0 reads as 1.
		CCPUB.ShowNum(CCGame.g_GameStage + 1, TempX + 80, TempY+0-120-14, 22, 2, CCDEF.ALIGN_LEFT,CCNumActTBL.FailNumTBL, 6);
		
		// m_TaskInfoNum must be 1 to 3 to index the offset table.
		TaskInfo(0, CCMaze.m_TaskInfo[0], TempX, TempY+50+TaskFail_YTBL[CCMaze.m_TaskInfoNum-1][0], true);
		TaskInfo(1, CCMaze.m_TaskInfo[1], TempX, TempY+50+TaskFail_YTBL[CCMaze.m_TaskInfoNum-1][1], true);
		TaskInfo(2, CCMaze.m_TaskInfo[2], TempX, TempY+50+TaskFail_YTBL[CCMaze.m_TaskInfoNum-1][2], true);
			
		CCMaze.mModeObj.FailWindow(TempX, TempY, 6);
		

		// m_Skip adds a skip button, which moves restart to the top and puts skip and menu on the
		// row below.
		if (m_Skip) {

			CCBTN.BTNFun(CCDEF.BTN_RESTART, 469, 467, TempX + 0, TempY+160+65, 6, m_IsTouch);
			CCBTN.BTNFun(CCDEF.BTN_SKIP, 471, 467, TempX + -100, TempY+160+140, 6, m_IsTouch);
			CCBTN.BTNFun(CCDEF.BTN_MENU, 470, 467, TempX + 100, TempY+160+140, 6, m_IsTouch);
			
		} else {

			CCBTN.BTNFun(CCDEF.BTN_RESTART, 474, 472, TempX + -90, TempY+160+70, 6, m_IsTouch);
			CCBTN.BTNFun(CCDEF.BTN_MENU, 475, 472, TempX + 90, TempY+160+70, 6, m_IsTouch);
			
		}

		// Reveal the task results one by one
		if (m_Ctrl == MOVE_WAIT) {	
			// While the panel is settled, m_TarPos grows by one every RESULTDLY and stops after
			// 11. ShowCorrect reveals a mark only when its position equals m_TarPos, so each step
			// shows at most one mark.
			if (m_TarPos <= 10) {

				if (m_Runtime > 0) {
					m_Runtime -= CCPUB.getDeltaTime_H(1);

				} else {

					m_TarPos += 1;
					m_Runtime = RESULTDLY;

				}

			}

		}

	}
	
	/**
	 * Draws the alternate fail panel, which has only buttons; Show_B(32) is called every frame
	 * once the panel has settled and m_IsTouch is true.
	 */
	public static void FailBWindow(int aX,int aY)
	{
		if (m_IsTouch) {
			CCExec_AdsInterface.Show_B(32);
		}		
		MoveFun(Pause_TarXTBL[m_SetOff_Idx], Pause_SpeedXTBL[m_SetOff_Idx]);		
		int TempX = aX + m_SetOff_X + CCGame.g_SceneDash_X;
		int TempY = aY + m_SetOff_Y + CCGame.g_SceneDash_Y+(60);
		Gbd.canvas.writeSprite(553, TempX, TempY, 6);
		Gbd.canvas.writeSprite(554, TempX, TempY-130, 6);
		m_Skip = false;
		if (m_Skip) {
		
			CCBTN.BTNFun(CCDEF.BTN_RESTART, 469, 467, TempX + 0, TempY+0-40, 6, m_IsTouch);
			CCBTN.BTNFun(CCDEF.BTN_SKIP, 471, 467, TempX + 0, TempY+80-40, 6, m_IsTouch);
			CCBTN.BTNFun(CCDEF.BTN_MENU, 470, 467, TempX + 0, TempY+160-40, 6, m_IsTouch);
			
		} else {

			CCBTN.BTNFun(CCDEF.BTN_RESTART, 469, 467, TempX + 0, TempY+0-10, 6, m_IsTouch);
			CCBTN.BTNFun(CCDEF.BTN_MENU, 470, 467, TempX + 0, TempY+95-10, 6, m_IsTouch);
			
		}
	}
	
	/**
	 * Returns the current slide offset, which is -PIXEL_W while the panel is parked off-screen.
	 */
	public static int getWindowSetOff_X() 
	{
		return m_SetOff_X;
	}

	
	/**
	 * Parks the panel off-screen to the left in MOVE_INIT, with no pending button and input off.
	 * MoveFun calls it after a slide-out, and setMoveCtrl calls it before every slide-in.
	 */
	public static void Init()
	{
		m_Ctrl		 		= MOVE_INIT;
		m_SetOff_X 			= -CCDEF.PIXEL_W;
		m_SetOff_Y 			= 0;
		m_SetOff_Idx		= 0;	
		m_ExecBTN			= -1;
		m_IsTouch			= false;

	}
	
	/**
	 * Prepares PassAWindow: restarts the star reveal, then records the stage score and star count
	 * through CCSave before the ad calls.
	 */
	public static void InitAPass()
	{
		m_Runtime			= 0;
		m_Stage				= 0;
		m_StarNum			= 0;
		
		
		CCSave.UpDataStage(CCGame.g_GameStage, CCMaze.m_GameScore, CCMaze.m_GameStar);
		CCSave.UpdataData();
		CCExec_AdsInterface.Init();
		CCExec_AdsInterface.Show_A();
		
	}
	
	public static void InitBPass()
	{
		m_Runtime			= 0;
		m_Stage				= 0;
		m_StarNum			= 0;
		// In this mode the stars come from the total of TimeBouns and LevelScore, using integer
		// division, and are clamped to 1..3. For example, when g_SelWord is not SEL_WORDB, a time
		// rate of 0.5 gives TimeBouns 15000, and with a level score of 12000 the total 27000 /
		// 10000 gives 2 stars.
		if (CCGame.g_GameMode == CCDEF.MODE_JEWELSSTAR)
		{
			TimeBouns = 0;
			LevelScore = CCMaze.m_GameScore;
			YourScore = 0;
			if (CCGame.g_SelWord == CCDEF.SEL_WORDB)
			{
				TimeBouns = (int)(CCTimeBar.GetTimeRate()*27000);
				CCMaze.m_GameStar = (TimeBouns+LevelScore)/9000;
			}else {
				TimeBouns = (int)(CCTimeBar.GetTimeRate()*30000);
				CCMaze.m_GameStar = (TimeBouns+LevelScore)/10000;
			}
			
			if (CCMaze.m_GameStar>3) CCMaze.m_GameStar=3;
			if (CCMaze.m_GameStar<1) CCMaze.m_GameStar=1;
		}

		
		// The full total is saved here, before the panel shows it counting up.
		CCSave.UpDataStage(CCGame.g_GameStage, TimeBouns+LevelScore, CCMaze.m_GameStar);
		CCSave.UpdataData();
		CCExec_AdsInterface.Init();
		CCExec_AdsInterface.Show_A();
		
	}
	
	/**
	 * Prepares FailAWindow: the first mark appears after one RESULTDLY, and m_Skip is set when
	 * chkStageWillOpen reports that stage g_GameStage + 1 for g_SelWord would open.
	 */
	public static void InitFailA()
	{
		m_Runtime			= RESULTDLY;
		m_TarPos	 			= 0;
		m_CurPos 			= 0;
		m_CountPos 			= 0;

		m_Skip 			= CCSave.chkStageWillOpen(CCGame.g_SelWord, CCGame.g_GameStage+1);	
		
		CCExec_AdsInterface.Init();
		CCExec_AdsInterface.Show_A();
	}
	
	/**
	 * Prepares FailBWindow, setting m_Skip the same way as InitFailA.
	 */
	public static void InitFailB()
	{
		m_Runtime			= RESULTDLY;
		m_Skip 			= CCSave.chkStageWillOpen(CCGame.g_SelWord, CCGame.g_GameStage+1);
		
		CCExec_AdsInterface.Init();
		CCExec_AdsInterface.Show_A();
	}
	
	public static void InitTask()
	{
		m_Runtime			= 112;
	}
	// 0: idle, 1: sliding in, 2: shown, 3: sliding out then run the pending button
	public static void MoveFun(int aTar_X, int aSpeed)
	{
		switch (m_Ctrl) {
		case MOVE_INIT:
			
			break;
			
		case MOVE_IN:
			m_SetOff_X += CCPUB.getOffset(m_SetOff_X, aTar_X, aSpeed);
			if (m_SetOff_X == aTar_X) {
				if (aTar_X == 0) {
					setMoveCtrl(MOVE_WAIT, -1);
				}else {
					m_SetOff_Idx	 = m_SetOff_Idx + 1;
				}				
			}
			break;
			
		case MOVE_WAIT:
		
			break;
			
		case MOVE_OUT:
			// The slide-out is a fixed 30 px per frame to the right. Once the offset passes
			// PIXEL_W the pending button runs, and only then does Init clear m_ExecBTN, so this
			// order must stay.
			m_SetOff_X += 30;
			if (m_SetOff_X >= CCDEF.PIXEL_W) {
				ExecBTN(m_ExecBTN);
				Init();
			}
			break;
		}
		
	}
	/**
	 * Draws the stage-cleared panel. Once it has settled, a 16-tick pause is followed by three
	 * 32-tick steps, each sending message 9 at one star slot, but only for stars the player
	 * earned; step 4 is the resting state.
	 */
	public static void PassAWindow(int aX,int aY)
	{
		MoveFun(Pause_TarXTBL[m_SetOff_Idx], Pause_SpeedXTBL[m_SetOff_Idx]);				
		int TempX = aX + m_SetOff_X;
		int TempY = aY + m_SetOff_Y;

		if (m_Ctrl == MOVE_WAIT) {	
			if (m_Runtime > 0) {
				m_Runtime -= CCPUB.getDeltaTime_H(1);

			}

			if (m_Runtime <= 0) {
				switch (m_Stage) {
				case 0:
					m_Runtime = 16;
					m_Stage++;
					break;

				case 1:
					m_Runtime = 32;
					m_Stage++;
					if (CCMaze.m_GameStar >= 1) {
						CCGameRenderer.cMSG.SendMessage(9, 0, 0, 0, TempX + -100, TempY+90);
						m_StarNum += 1;
					}
					break;
					
				case 2:
					m_Runtime = 32;
					m_Stage++;
					if (CCMaze.m_GameStar >= 2 ) {
						CCGameRenderer.cMSG.SendMessage(9, 0, 0, 0, TempX + 0, TempY+90);
						m_StarNum += 1;
					}
					break;
					
				case 3:
					m_Runtime = 32;
					m_Stage++;
					if (CCMaze.m_GameStar >= 3) {
						CCGameRenderer.cMSG.SendMessage(9, 0, 0, 0, TempX + 100, TempY+90);
						m_StarNum += 1;
					}
					break;

				case 4:
					
					break;
				}

			}

		}

		// Show_B(48) is requested every frame once all earned stars are out; with m_GameStar 0
		// this holds from the first frame.
		if (m_StarNum >= CCMaze.m_GameStar) {
			CCExec_AdsInterface.Show_B(48);
		}		
		int tSelNum = CCGame.g_SelWord+1;
		Gbd.canvas.writeSprite(433, TempX, TempY, 6);
		Gbd.canvas.writeSprite(502, TempX+10, TempY+10-120, 6);
		Gbd.canvas.writeSprite(CCNumActTBL.PassNumTBL[tSelNum], TempX+40, TempY+0-120-14, 6);
		Gbd.canvas.writeSprite(CCNumActTBL.PassNumTBL[10], TempX+58, TempY+0-120-14, 6);
		
		CCPUB.ShowNum(CCGame.g_GameStage + 1, TempX + 80, TempY+0-120-14, 22, 2, CCDEF.ALIGN_LEFT,CCNumActTBL.PassNumTBL, 6);
		Gbd.canvas.writeSprite(526, TempX-60, TempY+0-30+0, 6);
		
		CCPUB.ShowNum(CCMaze.m_TarScore, TempX+30, TempY+0-30+0,  14, 1, CCDEF.ALIGN_LEFT,CCNumActTBL.BestNumTBL, 6);
		Gbd.canvas.writeSprite(538, TempX-60, TempY+0-30+45, 6);
		CCPUB.ShowNum(CCMaze.m_GameScore, TempX+30, TempY+0-30+45, 18, 1, CCDEF.ALIGN_LEFT,CCNumActTBL.ScoreNumTBL, 6);
		// Empty star slots, at the same positions the star messages use.
		Gbd.canvas.writeSprite(465, TempX-100, TempY+90, 6);
		Gbd.canvas.writeSprite(465, TempX+0, TempY+90, 6);
		Gbd.canvas.writeSprite(465, TempX+100, TempY+90, 6);
		CCBTN.BTNFun_Scale(CCDEF.BTN_CONTINUE, 468, 467, TempX + 0, TempY+160+65, 6, m_IsTouch);
		CCBTN.BTNFun_Scale(CCDEF.BTN_RESTART, 469, 467, TempX + -100, TempY+160+140, 6, m_IsTouch);
		CCBTN.BTNFun_Scale(CCDEF.BTN_MENU, 470, 467, TempX + 100, TempY+160+140, 6, m_IsTouch);
		
	}
	
	

	/**
	 * Draws the score-tally pass panel that InitBPass prepares. Its steps are a 16-tick pause,
	 * then the count-up that moves TimeBouns and LevelScore into YourScore, then three star steps
	 * as in PassAWindow.
	 */
	public static void PassBWindow(int aX,int aY)
	{
		MoveFun(Pause_TarXTBL[m_SetOff_Idx], Pause_SpeedXTBL[m_SetOff_Idx]);		
		int TempX = aX + m_SetOff_X;
		int TempY = aY + m_SetOff_Y;

		if (m_Ctrl == MOVE_WAIT) {	
			if (m_Runtime > 0) {
				m_Runtime -= CCPUB.getDeltaTime_H(1);

			}

			if (m_Runtime <= 0) {
				switch (m_Stage) {
				case 0:
					m_Runtime = 16;
					m_Stage++;
					break;

				case 1:
					
					// A touch skips the score count-up
					if (CCTouch.getisTouch()) {
						YourScore += LevelScore;
						YourScore += TimeBouns;
						LevelScore = 0;
						TimeBouns = 0;
					}
					
					// Each step moves an amount from CCPUB.getCountSpeed out of each part into
					// YourScore, so the sum of the three stays the same.
					int CounterSPD;	
					CounterSPD = CCPUB.getCountSpeed(0, TimeBouns);
					YourScore += CounterSPD;
					TimeBouns -= CounterSPD;
					
					CounterSPD = CCPUB.getCountSpeed(0, LevelScore);
					YourScore += CounterSPD;
					LevelScore -= CounterSPD;
					
					
					
					// Rearming a 3-tick delay makes the count run in steps, each with a tick
					// sound.
					if (m_Runtime <= 0) {
						m_Runtime 	= 3;
						CCMedia.PlaySound(34);
					}
					// The stars start only after both parts have reached zero.
					if (LevelScore<=0&&TimeBouns<=0) {
						m_Stage++;
					}
					break;

				case 2:
					m_Runtime = 32;
					m_Stage++;
					if (CCMaze.m_GameStar >= 1) {
						CCGameRenderer.cMSG.SendMessage(9, 0, 0, 0, TempX + -100, TempY+115);
						m_StarNum += 1;
					}
					break;
					
				case 3:
					m_Runtime = 32;
					m_Stage++;
					if (CCMaze.m_GameStar >= 2) {
						CCGameRenderer.cMSG.SendMessage(9, 0, 0, 0, TempX + 0, TempY+115);
						m_StarNum += 1;
					}
					break;
					
				case 4:
					m_Runtime = 32;
					m_Stage++;

					if (CCMaze.m_GameStar >= 3) {

						CCGameRenderer.cMSG.SendMessage(9, 0, 0, 0, TempX + 100, TempY+115);
						m_StarNum += 1;
					}
					
					break;

				case 5:
					
					break;
				}

			}

		}

		if (m_StarNum >= CCMaze.m_GameStar ) {
			CCExec_AdsInterface.Show_B(48);
		}		
		int tSelNum = CCGame.g_SelWord+1;
		Gbd.canvas.writeSprite(433, TempX, TempY, 6);
		Gbd.canvas.writeSprite(502, TempX+10, TempY+10-120, 6);
		Gbd.canvas.writeSprite(CCNumActTBL.PassNumTBL[tSelNum], TempX+40, TempY+0-120-14, 6);
		Gbd.canvas.writeSprite(CCNumActTBL.PassNumTBL[10], TempX+58, TempY+0-120-14, 6);
		
		CCPUB.ShowNum(CCGame.g_GameStage + 1, TempX + 80, TempY+0-120-14, 22, 2, CCDEF.ALIGN_LEFT,CCNumActTBL.PassNumTBL, 6);
		Gbd.canvas.writeSprite(575, TempX-60, TempY+0-30+0, 6);
		
		// These show the live values, so the parts shrink on screen as YourScore grows.
		CCPUB.ShowNum(TimeBouns, TempX+50, TempY+0-30+0,  18, 1, CCDEF.ALIGN_LEFT,CCNumActTBL.LevelScoreTBL, 6);
		Gbd.canvas.writeSprite(576, TempX-60, TempY+0-30+40, 6);
		CCPUB.ShowNum(LevelScore, TempX+50, TempY+0-30+40,  18, 1, CCDEF.ALIGN_LEFT,CCNumActTBL.LevelScoreTBL, 6);
		
		Gbd.canvas.writeSprite(577, TempX-60, TempY+0-30+80, 6);
		CCPUB.ShowNum(YourScore, TempX+50, TempY+0-30+80,  20, 1, CCDEF.ALIGN_LEFT,CCNumActTBL.YourScoreTBL, 6);
		Gbd.canvas.writeSprite(465, TempX-100, TempY+115, 6);
		Gbd.canvas.writeSprite(465, TempX+0, TempY+115, 6);
		Gbd.canvas.writeSprite(465, TempX+100, TempY+115, 6);
		CCBTN.BTNFun_Scale(CCDEF.BTN_CONTINUE, 468, 467, TempX + 0, TempY+160+65, 6, m_IsTouch);
		CCBTN.BTNFun_Scale(CCDEF.BTN_RESTART, 469, 467, TempX + -100, TempY+160+140, 6, m_IsTouch);
		CCBTN.BTNFun_Scale(CCDEF.BTN_MENU, 470, 467, TempX + 100, TempY+160+140, 6, m_IsTouch);
		
	}
	
	/**
	 * Draws the pause menu: resume, restart and menu stacked 80 px apart, with the sound and music
	 * toggles side by side below them. All of them are enabled only in MOVE_WAIT.
	 */
	public static void PauseWindow(int aX,int aY)
	{
		MoveFun(Pause_TarXTBL[m_SetOff_Idx], Pause_SpeedXTBL[m_SetOff_Idx]);				
		int TempX = aX + m_SetOff_X;
		int TempY = aY + m_SetOff_Y;

		Gbd.canvas.writeSprite(727, TempX, TempY+0-30, 6);
		CCBTN.BTNFun(CCDEF.BTN_RESUME, 723, 726, TempX + 0, TempY+0-110, 6, m_IsTouch);
		CCBTN.BTNFun(CCDEF.BTN_RESTART, 724, 726, TempX + 0, TempY+80-110, 6, m_IsTouch);
		CCBTN.BTNFun(CCDEF.BTN_MENU, 725, 726, TempX + 0, TempY+160-110, 6, m_IsTouch);
		CCPUB.SoundBTN(TempX - 60, TempY+240-110, 6, m_IsTouch);
		CCPUB.MusicBTN(TempX + 60, TempY+240-110, 6, m_IsTouch);

	}
	
	/**
	 * Draws one task's pass or fail mark and decides when it appears. Each call takes the next
	 * position in this frame's count. The mark at position m_TarPos is revealed if it is the next
	 * one due, with sound 20 or 21 and a fresh pulse. Revealed marks are drawn, and the newest one
	 * is scaled by 1 + m_Scale. For example, with three marks, m_TarPos 2 and m_CurPos 1: the
	 * first mark is drawn still, the second is revealed and pulses, and the third shows only its
	 * empty slot.
	 */
	public static void ShowCorrect(int aType, int aX, int aY, int aLayer)
	{
		m_CountPos++;
		if (m_TarPos == m_CountPos && m_TarPos ==(m_CurPos+1)) {
			m_CurPos ++;
			if (aType ==	WRONG) {
				CCMedia.PlaySound(20);
			}
			if (aType ==	RIGHT) {
				CCMedia.PlaySound(21);
			}
			m_Count = SCALEAREA;
			
		}		
		Gbd.canvas.writeSprite(552, aX, aY, aLayer);		
		if (m_CurPos >= m_CountPos) {
			if (m_CurPos == m_CountPos) {
				Gbd.canvas.writeSprite(ResuTBL[aType], aX, aY, aLayer, 1.0f, 1.0f, 1.0f, 1.0f, 1+m_Scale, 1+m_Scale, 0.0f, false, false);
			}else {
				Gbd.canvas.writeSprite(ResuTBL[aType], aX, aY, aLayer);
			}
						
		}
		
	}

	/**
	 * Draws one task row at index aIdx: the badge, the label, and then, by task type, either the
	 * goal (briefing, aIsResult false) or the outcome with a mark from ShowCorrect (fail panel).
	 * Unknown types draw nothing and skip ExecScale.
	 */
	public static void TaskInfo(int aIdx, int aInfo, int aX, int aY, boolean aIsResult)
	{
		switch (aInfo) {
		case CCData.TASK_POINT:
			int tTarScore = CCMaze.m_TarScore;
			int tNumTBL[] = CCNumActTBL.TextNumTBL;
			// tIsPass and the table variables are declared in this case but share the scope of the
			// switch block, so later cases reuse them and assign them before use.
			boolean tIsPass = false;
			if (CCMaze.m_GameScore>=tTarScore) {
				tIsPass	= true;
			}
			Gbd.canvas.writeSprite(IdxTBL[aIdx], aX-135, aY, 6);
			Gbd.canvas.writeSprite(InfoTBL[0], aX+40, aY, 6);
			
			if (aIsResult) {
				CCPUB.ShowNum(tTarScore, aX-30, aY, 15, 2, CCDEF.ALIGN_MID, tNumTBL, 6);
				ShowCorrect(tIsPass?RIGHT:WRONG, aX+120, aY, 6);
			}else {				
				CCPUB.ShowNumFun(tTarScore, aX-30, aY, 15, 2, CCDEF.ALIGN_MID, tNumTBL, 6,1,1.2f,1);			
			}


			break;
			
		case CCData.TASK_BLOCK:
			int tTarSumNum = CCMode_Scr.m_SumNum;
			int tNumTBLA[] = CCNumActTBL.TaskNumATBL;
			int tNumTBLB[] = CCNumActTBL.TaskNumBTBL;
			tIsPass	= false;
			// This task passes on m_IsAllOpened, not on the counts shown beside it.
			if (CCMaze.m_IsAllOpened) {
				tIsPass	= true;
			}
			Gbd.canvas.writeSprite(IdxTBL[aIdx], aX-135, aY, 6);
			Gbd.canvas.writeSprite(InfoTBL[1], aX+40, aY, 6);
			
			if (!aIsResult) {				
				Gbd.canvas.writeSprite(157, aX-30, aY+60, 6);
				Gbd.canvas.writeSprite(tNumTBLA[10], aX+0, aY+60, 6);
				CCPUB.ShowNumFun(tTarSumNum, aX+30, aY+60, 13, 1, CCDEF.ALIGN_MID, tNumTBLA, 6, 1,1.2f,1);
			}else {
				tNumTBLA = (tIsPass) ? tNumTBLB : tNumTBLA;				
				Gbd.canvas.writeSprite(157, aX-40, aY+60, 6);
				ShowCorrect(tIsPass?RIGHT:WRONG, aX+90, aY+60, 6);
				// For example, m_SumNum 20 and m_CurNum 5 give 15, drawn before 20.
				int		SumNum = tTarSumNum - CCMode_Scr.m_CurNum;
				
				CCPUB.ShowNumFun(SumNum, aX-5, aY+60, 13, 1, CCDEF.ALIGN_MID, tNumTBLA, 6, 1,1.2f,1);					
				Gbd.canvas.writeSprite(tNumTBLA[11], aX+20, aY+60, 6);
				CCPUB.ShowNumFun(tTarSumNum, aX+45, aY+60, 13, 1, CCDEF.ALIGN_MID, tNumTBLA, 6, 1,1.2f,1);			
			}		
			break;
			
		case CCData.TASK_FALLRES:
			int tOffX 		= 0;
			tNumTBLA = CCNumActTBL.TaskNumATBL;
			tNumTBLB = CCNumActTBL.TaskNumBTBL;
			Gbd.canvas.writeSprite(IdxTBL[aIdx], aX-135, aY, 6);
			Gbd.canvas.writeSprite(InfoTBL[2], aX+40, aY, 6);
			
			// Null entries are skipped but keep their column, because the offset is indexed by i.
			for (int i = 0; i < CCMode_Fall.m_FallNum; i++) {
				if (CCMode_Fall.cFall[i]==null) {
					continue;
				}
				tOffX 	 = Task_XTBL[CCMode_Fall.m_FallNum-1][i];
				tIsPass  = ((CCMode_Fall.cFall[i].CurNum)<CCMode_Fall.cFall[i].TarNum)?false:true;
				
				Gbd.canvas.writeSprite(CCJewels.ACTATBL[CCMode_Fall.cFall[i].Type], aX+0+tOffX, aY+80-6, 6, 1, 1, 1, 1, 0.8f, 0.8f, 0, false, false);
				if (!aIsResult) {
					Gbd.canvas.writeSprite(tNumTBLA[10], aX+0+tOffX-9, aY+80+28, 6);
					CCPUB.ShowNumFun(CCMode_Fall.cFall[i].TarNum, aX+0+tOffX+9, aY+80+28, 13, 1, CCDEF.ALIGN_MID, tNumTBLA, 6, 1,1.2f,1);						
				}else {
					// The table is chosen again for each target, so one target's table does not
					// carry over to the next.
					tNumTBLA = tIsPass ? tNumTBLB : CCNumActTBL.TaskNumATBL;	
					CCPUB.ShowNumFun(CCMode_Fall.cFall[i].CurNum, aX+0+tOffX-13, aY+80+28, 13, 1, CCDEF.ALIGN_MID, tNumTBLA, 6, 1,1.2f,1);							

					CCPUB.ShowNumFun(CCMode_Fall.cFall[i].TarNum, aX+0+tOffX+13, aY+80+28, 13, 1, CCDEF.ALIGN_MID, tNumTBLA, 6, 1,1.2f,1);
					Gbd.canvas.writeSprite(tNumTBLA[11], aX+0+tOffX+0, aY+80+28, 6);	

					// Each target gets its own mark, so it takes its own slot in the reveal order.
					ShowCorrect(tIsPass?RIGHT:WRONG, aX+0+tOffX+35, aY+80+10, 6);
				}

				
			}
			break;
			
		case CCData.TASK_CLONERES:
			tNumTBLA	 = CCNumActTBL.TaskNumATBL;
			
			int 	  tCurNum = CCMode_Clone.m_CurNum;
			int 	  tTarNum = CCMode_Clone.m_TarNum;
			tIsPass = (tCurNum < tTarNum)? false: true;
			
			Gbd.canvas.writeSprite(IdxTBL[aIdx], aX-135, aY, 6);
			Gbd.canvas.writeSprite(InfoTBL[3], aX+40, aY, 6);
			
			// The clone pattern is drawn in both modes, at 0.44 scale.
			CCMode_Clone.ShowArray(aX+0-35, aY+94-40, 24, 0.44f, 6);
			if (!aIsResult) {
				
				Gbd.canvas.writeSprite(tNumTBLA[10], aX+0+50, aY+94-16, 6);
				CCPUB.ShowNumFun(tTarNum, aX+0+70, aY+94-16, 13, 1, CCDEF.ALIGN_MID, tNumTBLA, 6, 1,1.2f,1);
				
			}else {
				CCPUB.ShowNumFun(tCurNum, aX+0+45, aY+94-16, 13, 1, CCDEF.ALIGN_MID, tNumTBLA, 6, 1,1.2f,1);

				Gbd.canvas.writeSprite(tNumTBLA[11], aX+0+60, aY+94-16, 6);						

				CCPUB.ShowNumFun(tTarNum, aX+0+75, aY+94-16, 13, 1, CCDEF.ALIGN_MID, tNumTBLA, 6, 1,1.2f,1);

				ShowCorrect(tIsPass?RIGHT:WRONG, aX+0+100, aY+94-16, 6);

			}
			break;

		default:
			return;
		}
		ExecScale();
	}

	/**
	 * Draws the pre-level briefing. A touch while the panel is settled slides it out with
	 * BTN_RESUME pending, which ExecBTN turns into STATE_RUNNING.
	 */
	public static void TaskWindow(int aX,int aY)
	{
		MoveFun(Pause_TarXTBL[m_SetOff_Idx], Pause_SpeedXTBL[m_SetOff_Idx]);
		int TempX = aX + m_SetOff_X;
		int TempY = aY + m_SetOff_Y;

		if (m_Ctrl == MOVE_WAIT && CCTouch.getisTouch() ) {
			setMoveCtrl(MOVE_OUT, CCDEF.BTN_RESUME);
		}
		
		Gbd.canvas.writeSprite(433, TempX, TempY, 6);
		Gbd.canvas.writeSprite(434, TempX, TempY, 6);
		Gbd.canvas.writeSprite(435, TempX, TempY-130, 6);

		if (CCMaze.m_PlayCondition == CCData.CONDI_MOVE) {

			Gbd.canvas.writeSprite(444, TempX+5, TempY+135, 6);
			CCPUB.ShowNum(CCCondition_Move.getMove(), TempX + 60, TempY+135, 16, 2, CCDEF.ALIGN_MID,CCNumActTBL.ConditionNumTBL, 6);			
		}
		if (CCMaze.m_PlayCondition == CCData.CONDI_TIME) {

			// The cast applies to getTime() before the division, so 90500 becomes 90.
			int TempTime 	= (int)CCCondition_Time.getTime()/1000;
			Gbd.canvas.writeSprite(443, TempX+5, TempY+135, 6);
			CCPUB.ShowNum(TempTime, TempX + 53, TempY+135, 16, 2, CCDEF.ALIGN_MID,CCNumActTBL.ConditionNumTBL, 6);			
		}
		
		
		// Task rows use a base 20 px lower than the panel, plus the offsets from Task_YTBL.
		TempY = aY + 20 + m_SetOff_Y;
		TaskInfo(0, CCMaze.m_TaskInfo[0], TempX, TempY+Task_YTBL[CCMaze.m_TaskInfoNum-1][0], false);
		TaskInfo(1, CCMaze.m_TaskInfo[1], TempX, TempY+Task_YTBL[CCMaze.m_TaskInfoNum-1][1], false);
		TaskInfo(2, CCMaze.m_TaskInfo[2], TempX, TempY+Task_YTBL[CCMaze.m_TaskInfoNum-1][2], false);
		
		CCMaze.mModeObj.TaskWindow(TempX, TempY, 6);
	}
	
	
	/**
	 * Changes the slide state. MOVE_IN restarts from Init, so every slide begins off-screen;
	 * MOVE_WAIT enables the buttons; MOVE_OUT disables them and stores aExecBTN for MoveFun to
	 * run. aExecBTN is used only for MOVE_OUT.
	 */
	public static void setMoveCtrl(int aCtrl, int aExecBTN)
	{
		switch (aCtrl) {
		case MOVE_INIT: 
			Init();
			break;

		case MOVE_IN:
			Init();
			m_Ctrl = aCtrl;
			m_IsTouch	= false;
			CCMedia.PlaySound(2);
			break;
			
		case MOVE_WAIT: 
			m_Ctrl = aCtrl;
			m_IsTouch	= true;
			
			break;
		case MOVE_OUT:
			m_Ctrl = aCtrl;
			m_IsTouch	= false;
			m_ExecBTN = aExecBTN;
			CCMedia.PlaySound(2);
			break;
		}
		
	}
	





}
