/*
 * Owns one instance of each scene and forwards every frame, key and touch event to whichever scene
 * is current. setMode stores the scene id in CCGame.g_GameScene, runs that scene's Init (or
 * CCRun.Resume for the resume id) and makes it current; the exit id saves data and ends the app
 * instead. The inner listener receives fade callbacks from the canvas and turns them into the
 * g_IsViewOpen and g_IsViewDark flags that scenes poll before switching. init must run before the
 * first frame, because until setMode runs mCurRunObj is null and every event is dropped.
 */
package com.game.JewelsStar3.Scene;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.game.JewelsStar3.CCObject;
import com.game.JewelsStar3.Data.CCDEF;
import com.game.JewelsStar3.Data.CCGame;
import com.game.JewelsStar3.Data.CCSave;
import com.game.JewelsStar3.Function.CCMedia;
import com.game.JewelsStar3.Function.CCPUB;
import com.game.JewelsStar3.PlayAct.CCActEff;
import com.rabbit.gbd.Gbd;
import com.rabbit.gbd.graphics.CCPicture;
import com.rabbit.gbd.graphics.action.OnActionCompleted;
import com.rabbit.gbd.graphics.g2d.CanvasDrawListenner;
import com.rabbit.gbd.utils.CCTimer;

public class CCMain implements CCObject {
	/**
	 * Scene that receives events. It is null until init calls setMode; while it is null the key
	 * handlers return false and updates do nothing.
	 */
	public CCObject mCurRunObj;
	public CCInterfaceListerner cListerner;
	public CCActEff cEff;
	public CCLogo cLogo;
	public CCMenu cMenu;
	public CCLevel cLevel;
	public CCWorld cWorld;
	public CCRun cRun;

	public CCMain() {
		this.mCurRunObj = null;
		cListerner = new CCInterfaceListerner();
		cEff = new CCActEff();
		cLogo = new CCLogo();
		cMenu = new CCMenu();
		// The level scene and the run scene share this one effect object, so state one of them
		// leaves in it is seen by the other.
		cLevel = new CCLevel(cEff);
		cRun = new CCRun(cEff);
		cWorld = new CCWorld();
	}

	public static boolean LoadAct() {
		if (Gbd.canvas.loadACT(1)) {
			Gbd.canvas.loadACTEnd();
			return true;
		}
		return false;
	}

	public void init() {
		Gbd.canvas.loadText(Gbd.graphics.getAppWidth(),Gbd.graphics.getAppHeight(), 0, 0, 0, 0,CCPicture.Format.RGB888);
		Gbd.canvas.setTextVisible(0, false);
		CCMedia.setMediaState();
		// Registered before the first scene's Init runs, so fade callbacks started by that scene
		// reach the flags set below.
		Gbd.canvas.setCompletionListener(cListerner);
		Gbd.canvas.loadACTBegin("image/sprite.act");
		Gbd.canvas.initACT(0);
		setMode(CCDEF.SCENE_LOGO);
	}

	public final void onDrawFrame() {
		float deltaTime = CCTimer.getDeltaTime();
		if (mCurRunObj != null)
			mCurRunObj.onUpdate(deltaTime);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (mCurRunObj != null)
			return mCurRunObj.onKeyDown(keyCode, event);
		else
			return false;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (mCurRunObj != null)
			return mCurRunObj.onKeyUp(keyCode, event);
		else
			return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The scene's result is ignored, and this always returns false.
		if (mCurRunObj != null)
			mCurRunObj.onTouchEvent(event);
		return false;
	}

	@Override
	public void onUpdate(float deltaTime) {
		if (mCurRunObj != null)
			mCurRunObj.onUpdate(deltaTime);
	}

	public final void setMode(int aScene) {
		CCGame.g_GameScene = aScene;
		switch (aScene) {
		case CCDEF.SCENE_LOGO:
			cLogo.Init();
			this.setObject(cLogo);
			break;
		case CCDEF.SCENE_MENU:
			cMenu.Init();
			this.setObject(cMenu);
			break;
		case CCDEF.SCENE_SELWORD:
			cWorld.Init();
			this.setObject(cWorld);
			break;
		case CCDEF.SCENE_LEVEL:
			cLevel.Init();
			this.setObject(cLevel);
			break;
		case CCDEF.SCENE_RUN:
			cRun.Init();
			this.setObject(cRun);
			break;
		// Resume keeps g_CurState and the maze. Init would set STATE_INIT, whose case rebuilds the
		// maze.
		case CCDEF.SCENE_RUN_RES:
			cRun.Resume();
			this.setObject(cRun);
			break;
		// No scene is made current here; the previous one stays set while the app exits.
		case CCDEF.SCENE_EXIT:
			CCSave.UpdataData();
			Gbd.app.onExit();
			break;
		}
	}

	public final void setObject(CCObject runobj) {
		mCurRunObj = runobj;
	}

	private class CCInterfaceListerner implements OnActionCompleted,
			CanvasDrawListenner {
		public CCInterfaceListerner() {
		}

		@Override
		public void fadeInCompleted() {
			CCGame.g_IsViewOpen = true;
			CCGame.g_IsViewDark = false;
		}

		@Override
		public void fadeOutCompleted() {
			// Scenes wait for this flag after starting FadeOutToBlack, and only then call setMode
			// for the next scene.
			CCGame.g_IsViewDark = true;
			CCGame.g_IsViewOpen = false;
			CCPUB.closeText(0);
		}

		@Override
		public void onDraw(int drawIndex) {

		}
	}
};
