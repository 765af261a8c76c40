/*
 * Runs a level. Each update reads touch and advances a game-state machine held in
 * CCGame.g_CurState. It then runs, in a fixed order, the info bar, buttons, effects, ads, media,
 * back key, state change, pause requests and leaving. State changes take two steps: code asks for
 * a new state, and at the end of the frame SystemState copies g_NexState into g_CurState and runs
 * that state's entry work, such as sliding a window in, so the new state's case in Main first runs
 * on the next frame. Window buttons mostly start a slide-out carrying the button id instead of
 * acting at once. Init starts a fresh level at STATE_INIT, while Resume keeps the current state
 * and only reopens the view.
 */
package com.game.JewelsStar3.Scene;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.game.JewelsStar3.CCGameRenderer;
import com.game.JewelsStar3.CCObject;
import com.game.JewelsStar3.Data.CCDEF;
import com.game.JewelsStar3.Data.CCGame;
import com.game.JewelsStar3.Data.CCSave;
import com.game.JewelsStar3.Function.CCAd;
import com.game.JewelsStar3.Function.CCBTN;
import com.game.JewelsStar3.Function.CCMedia;
import com.game.JewelsStar3.Function.CCPUB;
import com.game.JewelsStar3.Function.CCRate;
import com.game.JewelsStar3.Function.CCTouch;
import com.game.JewelsStar3.Game.CCExec_Help;
import com.game.JewelsStar3.Game.CCExec_NoMove;
import com.game.JewelsStar3.Game.CCExec_Window;
import com.game.JewelsStar3.Game.CCMaze;
import com.game.JewelsStar3.PlayAct.CCActEff;
import com.rabbit.gbd.Gbd;
import com.rabbit.gbd.graphics.action.CCActionType;
import com.rabbit.gbd.utils.CCTimer;

public class CCRun implements CCObject
{
	public CCMaze cMaze ;
	public CCActEff cEff;
	public CCRun(CCActEff eff)
	{
		cMaze = new CCMaze();
		cEff = eff;
	}
	/**
	 * Background texture for each world row and stage column in gem-journey mode; ViewOpen picks
	 * column g_GameStage / 20, so stage 45 uses column 2.
	 */
	public static final String SceneScrATBL[][] = {
			{ "scene10.tex", "scene11.tex", "scene11.tex", },
			{ "scene20.tex", "scene21.tex", "scene21.tex", },
			{ "scene30.tex", "scene31.tex", "scene31.tex", },
			{ "scene40.tex", "scene41.tex", "scene41.tex", },
			{ "scene50.tex", "scene51.tex", "scene51.tex", }

	};
	/**
	 * The same files with columns 0 and 1 swapped, used outside gem-journey mode.
	 */
	public static final String SceneScrBTBL[][] = {
			{ "scene11.tex", "scene10.tex", "scene11.tex", },
			{ "scene21.tex", "scene20.tex", "scene21.tex", },
			{ "scene31.tex", "scene30.tex", "scene31.tex", },
			{ "scene41.tex", "scene40.tex", "scene41.tex", },
			{ "scene51.tex", "scene50.tex", "scene51.tex", }

	};
	private void BTNMain()
	{
	}
	private void BTNSel()
	{
		CCBTN.BTNRun();
		switch (CCBTN.m_ExecBTN)
		{
		case CCDEF.BTN_PAUSE:
		{
			// Pause only opens from STATE_RUNNING, so pressing it while a window is up does
			// nothing.
			if (CCGame.g_CurState == CCDEF.STATE_RUNNING)
			{
				CCPUB.setGameState(CCDEF.STATE_PAUSE);
			}
		}
			break;
		case CCDEF.BTN_RESUME:
			// The id is passed to CCExec_Window along with the slide-out instead of being acted on
			// here.
			CCExec_Window.setMoveCtrl(CCExec_Window.MOVE_OUT,CCBTN.m_ExecBTN);
			break;
		case CCDEF.BTN_RESTART:
			CCExec_Window.setMoveCtrl(CCExec_Window.MOVE_OUT,CCBTN.m_ExecBTN);
			break;
		case CCDEF.BTN_TEST:
			CCPUB.setGameState(CCDEF.STATE_PASSA);
			break;
		case CCDEF.BTN_CONTINUE:
			CCExec_Window.setMoveCtrl(CCExec_Window.MOVE_OUT,CCBTN.m_ExecBTN);
			break;
		case CCDEF.BTN_CLOSE:
			CCExec_Help.setFlag(false);
			CCMaze.m_IsExecedHelp = true;
			break;
		case CCDEF.BTN_SKIP:
			CCExec_Window.setMoveCtrl(CCExec_Window.MOVE_OUT,CCBTN.m_ExecBTN);
			break;
		case CCDEF.BTN_RATE:
			// The choice is recorded and saved before the rating page opens, then the pass window
			// for the current mode follows.
			CCSave.UpDataUseRate(CCSave.RATE_RATE);
			CCSave.UpdataData();
			CCPUB.Rate();
			if (CCGame.g_GameMode == CCDEF.MODE_GEMJOURNEY)
			{
				CCPUB.setGameState(CCDEF.STATE_PASSA);
			}
			else
			{
				CCPUB.setGameState(CCDEF.STATE_PASSB);
			}
			break;
		case CCDEF.BTN_LATER:
			// Later changes no saved data and only moves on to the pass window.
			if (CCGame.g_GameMode == CCDEF.MODE_GEMJOURNEY)
			{
				CCPUB.setGameState(CCDEF.STATE_PASSA);
			}
			else
			{
				CCPUB.setGameState(CCDEF.STATE_PASSB);
			}
			break;
		case CCDEF.BTN_NOSHOW:

			CCSave.UpDataUseRate(CCSave.RATE_NOSHOW);
			CCSave.UpdataData();
			if (CCGame.g_GameMode == CCDEF.MODE_GEMJOURNEY)
			{
				CCPUB.setGameState(CCDEF.STATE_PASSA);
			}
			else
			{
				CCPUB.setGameState(CCDEF.STATE_PASSB);
			}
			break;
		case CCDEF.BTN_MENU:
			CCExec_Window.setMoveCtrl(CCExec_Window.MOVE_OUT,CCBTN.m_ExecBTN);
			break;
		case CCDEF.BTN_SOUND:
			CCPUB.setSoundStatus();
			break;
		case CCDEF.BTN_MUSIC:
			CCPUB.setMusicStatus();
			break;
		case CCDEF.BTN_HINT:
			cMaze.ExecHint();
			break;
		default:
			break;
		}
		// Cleared each frame so that a press acts only once.
		CCBTN.m_ExecBTN = -1;

	}
	private void Exit()
	{
		if (CCGame.g_CurMode == CCGame.g_NexMode)
			return;
		if (CCGame.g_ViewExec != CCDEF.VIEWDARK)
		{
			ViewDark();
		}
		if (CCGame.g_IsViewDark)
		{
			CCGameRenderer.cMain.setMode(CCGame.g_NexMode);
		}
	}
	private void KeyBackFun()
	{
		// Back presses are only flagged by onKeyDown and are handled here during update, after
		// BTNSel, so a button chosen below is seen by BTNSel no sooner than the next frame.
		if (!CCTouch.getKeyBack())
			return;
		switch (CCGame.g_CurState)
		{
		case CCDEF.STATE_RUNNING:
		{
			CCBTN.ExecBTN(CCDEF.BTN_PAUSE);
			break;
		}
		case CCDEF.STATE_PASSA:
		case CCDEF.STATE_FAILA:
		case CCDEF.STATE_PASSB:
		case CCDEF.STATE_FAILB:
		{
			// Back on a pass or fail window presses its button 5; it must not reach 202, which
			// opens the pass window and saves a failed level as passed.
			CCBTN.ExecBTN(CCDEF.BTN_MENU);
			break;
		}
		case CCDEF.STATE_RATE:
		{
			CCBTN.ExecBTN(CCDEF.BTN_LATER);
			break;
		}
		case CCDEF.STATE_PAUSE:
		{
			CCBTN.ExecBTN(CCDEF.BTN_RESUME);
			break;
		}
		default:
			break;
		}
	}
	private void Main()
	{
		synchronized (this)
		{
			CCTouch.ReadTouch();
		}
		CCPUB.RunTime();
		switch (CCGame.g_CurState)
		{
		case CCDEF.STATE_INIT:
		{
			// A fresh level resets effects and builds the maze, then goes to the prompt state.
			cEff.Init();
			cMaze.Init();
			cMaze.InitAgain();
			CCPUB.setGameState(CCDEF.STATE_PROMPT);
		}
			break;

		case CCDEF.STATE_INITAGAIN:
		{
			// When CCExec_NoMove.m_IsNoMoved is set, play resumes directly and effects are kept;
			// otherwise effects are reset and the prompt runs again. InitAgain runs in both cases,
			// after the state is chosen.
			if (CCExec_NoMove.m_IsNoMoved)
				CCPUB.setGameState(CCDEF.STATE_RUNNING);
			else
			{
				cEff.Init();
				CCPUB.setGameState(CCDEF.STATE_PROMPT);
			}
			cMaze.InitAgain();
		}
			break;

		case CCDEF.STATE_PROMPT:
		{
			// Gem-journey mode shows its task window. The other mode goes to STATE_LEVEL, which
			// has no case here and only sends message 2 when it is entered.
			if (CCGame.g_GameMode == CCDEF.MODE_GEMJOURNEY)
			{
				CCPUB.setGameState(CCDEF.STATE_TASK);
			}
			else
			{
				CCPUB.setGameState(CCDEF.STATE_LEVEL);
			}
		}
			break;
		case CCDEF.STATE_RUNNING:
			cMaze.Main();
			break;
		case CCDEF.STATE_TASK:
		{
			CCExec_Window.TaskWindow(240, 360);
		}
			break;
		case CCDEF.STATE_PAUSE:
		{
			CCPUB.setPauseSCR();
			CCTimer.setDeltaTime(0);
			CCExec_Window.PauseWindow(CCDEF.PIXEL_W21, CCDEF.PIXEL_H21);
		}
			break;
		case CCDEF.STATE_PASSA:
		{
			CCPUB.setPauseSCR();
			CCExec_Window.PassAWindow(240, 310);
		}
			break;
		case CCDEF.STATE_FAILA:
		{
			CCPUB.setPauseSCR();
			CCExec_Window.FailAWindow(240, 310);
		}
			break;
		case CCDEF.STATE_PASSB:
		{
			CCPUB.setPauseSCR();
			CCExec_Window.PassBWindow(240, 310);
		}
			break;
		case CCDEF.STATE_FAILB:
		{
			CCPUB.setPauseSCR();
			CCExec_Window.FailBWindow(240, 310);
		}
			break;
		case CCDEF.STATE_RATE:
		{
			CCRate.Run();
		}
			break;
		}
		// These run in every state, after the state's own work.
		cMaze.cInfobar.Run();
		BTNMain();
		BTNSel();
		cEff.Run();
		CCAd.Ad();
		CCMedia.MediaContrl();
		CCPUB.SceneDashCtrl();
		CCPUB.showPauseSCR();
		CCExec_Help.MarkCtrl();
		KeyBackFun();
		// SystemState follows every step that may ask for a new state, so requests made earlier in
		// the frame are applied before it ends. Exit comes last so that a requested scene change
		// sees this frame's fade flags.
		SystemState();
		SystemResponse();
		ResetPara();
		Exit();
	}
	private void ResetPara()
	{
		// Keeps the previous frame's count: if 3 were cleared this frame, the next frame sees _Pre
		// as 3 while _Cur restarts at 0.
		CCMaze.m_MagicClearNum_Pre = CCMaze.m_MagicClearNum_Cur;
		CCMaze.m_MagicClearNum_Cur = 0;
	}
	private void SystemResponse()
	{
		// A pause request only takes effect from STATE_RUNNING. Both flags are cleared every
		// frame, so a request that arrives in any other state is dropped.
		if (CCGame.g_isonPause)
			if (CCGame.g_CurState == CCDEF.STATE_RUNNING)
				CCPUB.setGameState(CCDEF.STATE_PAUSE);
		CCGame.g_isonPause = false;
		CCGame.g_isonResume = false;

	}
	private void SystemState()
	{
		// Entry work runs once per change, on the frame the state changes.
		if (CCGame.g_CurState == CCGame.g_NexState)
			return;
		CCGame.g_CurState = CCGame.g_NexState;
		switch (CCGame.g_CurState)
		{
		case CCDEF.STATE_INIT:
		case CCDEF.STATE_INITAGAIN:
			break;

		case CCDEF.STATE_TASK:
		{
			// Each window state slides its window in with id -1, meaning no button is attached.
			CCExec_Window.setMoveCtrl(CCExec_Window.MOVE_IN, -1);
			CCExec_Window.InitTask();

		}
			break;
		case CCDEF.STATE_LEVEL:
			CCGameRenderer.cMSG.SendMessage(2, 0, 0);
			break;
		case CCDEF.STATE_PAUSE:
			CCExec_Window.setMoveCtrl(CCExec_Window.MOVE_IN, -1);
			break;

		case CCDEF.STATE_PASSA:
		{
			CCExec_Window.setMoveCtrl(CCExec_Window.MOVE_IN, -1);
			CCExec_Window.InitAPass();

		}

			break;
		case CCDEF.STATE_FAILA:
		{
			CCExec_Window.setMoveCtrl(CCExec_Window.MOVE_IN, -1);
			CCExec_Window.InitFailA();

		}


			break;
		case CCDEF.STATE_PASSB:
		{
			CCExec_Window.setMoveCtrl(CCExec_Window.MOVE_IN, -1);
			CCExec_Window.InitBPass();

		}


			break;
		case CCDEF.STATE_FAILB:
		{
			CCExec_Window.setMoveCtrl(CCExec_Window.MOVE_IN, -1);
			CCExec_Window.InitFailB();

		}


 			break;
		}
	}
	private void ViewDark()
	{
		Gbd.canvas.startAction(CCActionType.FadeOutToBlack, 0, CCDEF.FadeDLY);
		CCGame.g_ViewExec = CCDEF.VIEWDARK;
	}
	private void ViewOpen()
	{
		if (CCGame.g_GameMode == CCDEF.MODE_GEMJOURNEY)
		{
			// Requires g_SelWord from 0 to 4 and g_GameStage below 60, since the tables have five
			// rows of three columns.
			CCPUB.loadText(SceneScrATBL[CCGame.g_SelWord][CCGame.g_GameStage
					/ 20], 0, 0);
		}
		else
		{
			CCPUB.loadText(SceneScrBTBL[CCGame.g_SelWord][CCGame.g_GameStage
					/ 20], 0, 0);
		}
		Gbd.canvas.startAction(CCActionType.FadeInFromBlack, 0, CCDEF.FadeDLY);
		CCGame.g_ViewExec = CCDEF.VIEWOPEN;

	}
	public void Init()
	{
		// Unlike Resume, this resets buttons and sets STATE_INIT, so the maze is built once that
		// state becomes current.
		CCGame.g_RunTime = 0;
		CCGame.g_isonPause = false;
		CCGame.g_isonResume = false;
		CCGame.g_CurMode = CCGame.g_NexMode;
		CCPUB.setGameState(CCDEF.STATE_INIT);
		CCBTN.InitBTN();
		CCTouch.InitTouch();
		CCPUB.AddGameStage(0);
		CCMedia.PlayGameMusic(false);
		ViewOpen();
	}
	public void Resume()
	{
		// Keeps g_CurState and button state, so a paused or windowed level comes back as it was.
		CCGame.g_CurMode = CCGame.g_NexMode;
		CCGame.g_isonPause = false;
		CCGame.g_isonResume = false;
		CCTouch.InitTouch();
		ViewOpen();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		switch (keyCode)
		{
		case KeyEvent.KEYCODE_BACK:
		{
			// Only flags the key for KeyBackFun to act on during update; returning true consumes
			// it.
			CCTouch.KeyBack(true);
		}
			return true;
		}
		return false;
	}
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event)
	{
		return false;
	}
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{

		if (event.getAction() == MotionEvent.ACTION_DOWN)
		{

			int X = (int) event.getX();
			int Y = (int) event.getY();
			synchronized (this)
			{
				CCTouch.TouchDown_W(X, Y);
			}
		}
		else if (event.getAction() == MotionEvent.ACTION_MOVE)
		{

			int X = (int) event.getX();
			int Y = (int) event.getY();
			synchronized (this)
			{
				CCTouch.TouchMove_W(X, Y);
			}
		}
		else if (event.getAction() == MotionEvent.ACTION_UP)
		{

			int X = (int) event.getX();
			int Y = (int) event.getY();
			synchronized (this)
			{
				CCTouch.TouchUp_W(X, Y);
			}
		}

		return false;
	}
	@Override
	public void onUpdate(float delta) {
		Main();		
	}
};
