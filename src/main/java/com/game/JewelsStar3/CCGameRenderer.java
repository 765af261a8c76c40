package com.game.JewelsStar3;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.game.JewelsStar3.Data.CCGame;
import com.game.JewelsStar3.Scene.CCMain;
import com.rabbit.gbd.CCApplicationListener;

/**
 * Joins the engine to the game: makes the message queue and CCMain on create, runs CCMain each
 * frame, hands touches and keys to it, and turns pause and resume into CCGame's flags.
 */
public class CCGameRenderer implements CCApplicationListener {
	public static CCMain cMain;
	public static CCMsgQueue cMSG;

	@Override
	public void onCreate() {
		// The queue is built before CCMain, so it already exists while CCMain is constructed and
		// initialised.
		cMSG = new CCMsgQueue();
		cMain = new CCMain();
		cMain.init();
	}

	@Override
	public void onDrawFrame() {
		cMain.onDrawFrame();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return cMain.onTouchEvent(event);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return cMain.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return cMain.onKeyUp(keyCode, event);
	}

	@Override
	public void onPause() {
		// Only CCGame's flag is raised here; nothing is stopped in this call.
		CCGame.g_isonPause = true;
	}

	@Override
	public void onResume() {
		// As with onPause, only a flag is set, and it is not cleared here.
		CCGame.g_isonResume = true;
	}
}
