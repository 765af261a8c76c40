/*
 * Runs the main menu scene: each update reads touch, draws and polls its buttons, then acts on the
 * one pressed, such as picking a game mode and asking for the world-select scene. Leaving takes
 * two phases. Once g_NexMode differs from g_CurMode, Exit starts one fade to black. On a later
 * frame, after the fade-out callback sets g_IsViewDark, it calls CCMain.setMode for the new scene.
 * Touch callbacks only record coordinates into CCTouch under a lock on this object, and Main reads
 * them under the same lock.
 */
package com.game.JewelsStar3.Scene;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.adControler.CCUtils;
import com.adControler.FyAdControler;
import com.game.JewelsStar3.CCGameRenderer;
import com.game.JewelsStar3.CCObject;
import com.game.JewelsStar3.Data.CCDEF;
import com.game.JewelsStar3.Data.CCGame;
import com.game.JewelsStar3.Function.CCAd;
import com.game.JewelsStar3.Function.CCBTN;
import com.game.JewelsStar3.Function.CCMedia;
import com.game.JewelsStar3.Function.CCPUB;
import com.game.JewelsStar3.Function.CCTouch;
import com.rabbit.gbd.Gbd;
import com.rabbit.gbd.graphics.action.CCActionType;

public class CCMenu implements CCObject {
	public CCMenu() {

	}

	private void BTNMain() {
		CCBTN.BTNFun_Scale(CCDEF.BTN_GEMJOURNEY, 644, 642, 240, 380, 3, true);
		CCBTN.BTNFun_Scale(CCDEF.BTN_JEWELSSTAR, 643, 642, 240, 480, 3, true);
		CCBTN.BTNFun_Scale(CCDEF.BTN_MORE, 645, 642, 240, 580, 3, true);
		// Music sits at this value and sound 70 below it: 680 and 610 without a banner, -48 and
		// -118 once a banner has been received.
		int BTNUpY = 680;
		if(FyAdControler.isBannerReceived()){
			BTNUpY = -48;
		}

		CCPUB.SoundBTN(430, BTNUpY-70, 3, true);
		CCPUB.MusicBTN(430, BTNUpY, 3, true);
	}

	private void BTNSel() {
		CCBTN.BTNRun();
		switch (CCBTN.m_ExecBTN) {
		case CCDEF.BTN_EXIT:
			CCPUB.setGameMode(CCDEF.SCENE_EXIT);
			break;
		case CCDEF.BTN_JEWELSSTAR:
			CCGame.g_GameMode = CCDEF.MODE_JEWELSSTAR;
			CCPUB.setGameMode(CCDEF.SCENE_SELWORD);
			break;
		case CCDEF.BTN_MORE:
			CCUtils.moreGames();
			// Re-initialising after the more-games call sets g_CurMode to g_NexMode and resets
			// button and touch state.
			Initialize();
			break;
		case CCDEF.BTN_GEMJOURNEY:
			CCGame.g_GameMode = CCDEF.MODE_GEMJOURNEY;
			CCPUB.setGameMode(CCDEF.SCENE_SELWORD);
			break;
		case CCDEF.BTN_SOUND:
			CCPUB.setSoundStatus();
			break;
		case CCDEF.BTN_MUSIC:
			CCPUB.setMusicStatus();
			break;
		case CCDEF.BTN_RATE:
			CCPUB.Rate();
			break;
		default:
			break;
		}
		// Cleared after every poll so that one press is acted on only once.
		CCBTN.m_ExecBTN = -1;
	}

	private void Exit() {
		// Equal modes mean no scene change is pending.
		if (CCGame.g_CurMode == CCGame.g_NexMode)
			return;
		// This guard keeps the fade from being restarted on every frame while it runs.
		if (CCGame.g_ViewExec != CCDEF.VIEWDARK) {
			ViewDark();
		}
		if (CCGame.g_IsViewDark) {
			CCGameRenderer.cMain.setMode(CCGame.g_NexMode);
		}
	}

	private void Initialize() {
		CCGame.g_RunTime = 0;
		// Marks the pending change as done, which stops Exit from acting again.
		CCGame.g_CurMode = CCGame.g_NexMode;
		CCBTN.InitBTN();
		CCTouch.InitTouch();
	}

	private void Main() {
		FyAdControler.showBannerBottom();
		synchronized (this) {
			CCTouch.ReadTouch();
		}
		CCPUB.RunTime();
		BTNMain();
		BTNSel();
		CCAd.Ad();
		CCMedia.MediaContrl();
		Exit();
	}

	private void ViewDark() {
		CCGame.g_ViewExec = CCDEF.VIEWDARK;
		Gbd.canvas.startAction(CCActionType.FadeOutToBlack, 0, CCDEF.FadeDLY);
	}

	private void ViewOpen() {
		CCGame.g_ViewExec = CCDEF.VIEWOPEN;
		// When g_IsLoading is set, the flag is cleared and neither the texture load nor the
		// fade-in runs.
		if (CCGame.g_IsLoading) {
			CCGame.g_IsLoading = false;
		} else {
			CCPUB.loadText("menua.tex", 0, 0);
			Gbd.canvas.startAction(CCActionType.FadeInFromBlack, 0, CCDEF.FadeDLY);
		}
	}

	public void Init() {
		Initialize();
		ViewOpen();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// The back key goes through CCBTN.ExecBTN with BTN_EXIT, the id that BTNSel maps to
			// the exit scene.
			CCBTN.ExecBTN(CCDEF.BTN_EXIT);
			return true;
		}
		return false;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			int X = (int) event.getX();
			int Y = (int) event.getY();
			// Locks this scene, as Main does around ReadTouch, so recording and reading touch for
			// this scene do not interleave.
			synchronized (this) {
				CCTouch.TouchDown_W(X, Y);
			}
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			int X = (int) event.getX();
			int Y = (int) event.getY();
			synchronized (this) {
				CCTouch.TouchMove_W(X, Y);
			}
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			int X = (int) event.getX();
			int Y = (int) event.getY();
			synchronized (this) {
				CCTouch.TouchUp_W(X, Y);
			}
		}
		return false;
	}

	@Override
	public void onUpdate(float deltaTime) {
		Main();
	}
};
