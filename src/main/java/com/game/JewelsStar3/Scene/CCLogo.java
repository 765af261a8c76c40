/*
 * Shows the splash sprite while a stage machine advances one step per frame. It waits for the
 * fade-in, starts ads, then loads save data, sound, the font and CCMark, and starts music. After
 * that it calls CCMain.LoadAct each frame until it reports done. Exit then moves to the menu in
 * gem journey mode with the first world and stage 0. It does so only after loading ends and more
 * than 3 seconds have passed since Init.
 */
package com.game.JewelsStar3.Scene;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.adControler.FyAdControler;
import com.game.JewelsStar3.CCGameRenderer;
import com.game.JewelsStar3.CCObject;
import com.game.JewelsStar3.Data.CCDEF;
import com.game.JewelsStar3.Data.CCGame;
import com.game.JewelsStar3.Data.CCSave;
import com.game.JewelsStar3.Function.CCAd;
import com.game.JewelsStar3.Function.CCMedia;
import com.game.JewelsStar3.Function.CCPUB;
import com.game.JewelsStar3.Function.CCRate;
import com.game.JewelsStar3.Function.CCTouch;
import com.game.JewelsStar3.Game.CCMark;
import com.rabbit.gbd.Gbd;
import com.rabbit.gbd.graphics.action.CCActionType;

public class CCLogo implements CCObject{

	public int  m_Stage;
	public long m_TimeBeg;
	public long m_TimeEnd;
	
	private boolean CountTime(){
		m_TimeEnd = System.currentTimeMillis();
		// True only once strictly more than 3000 ms have passed since InitTime.
		return ( (m_TimeEnd - m_TimeBeg) > 3000L);
	}
	
	private void Exit(){
		if ( CCGame.g_IsLoadACT == false) return;
		if ( !CountTime()) return;
		
		// ViewDark here only sets the flag and starts no fade action.
		if (CCGame.g_ViewExec != CCDEF.VIEWDARK) { ViewDark();}
		
       	CCGame.g_GameStage = 0;
       	CCGame.g_GameMode  = CCDEF.MODE_GEMJOURNEY;
       	CCGame.g_SelWord = CCDEF.SEL_WORDA;
       	
       	CCGameRenderer.cMain.setMode(CCDEF.SCENE_MENU); 
       	
       	CCGame.g_IsLoading = false;
	}
	
	private void InitTime(){
		m_TimeBeg = System.currentTimeMillis();
	}

	
	private void LoadACT(){
		// Loading waits for the fade-in, and once CCMain.LoadAct has returned true the flag stops
		// any further calls.
		if ( !CCGame.g_IsViewOpen) return;
		
		if (CCGame.g_IsLoadACT) return;
		
		
		if ( CCMain.LoadAct()) { CCGame.g_IsLoadACT = true; }
	}
	
	private void LoadHomeAds(){
		FyAdControler.start();
	}

	private void Main(){
		
		
		synchronized ( this) {
			CCTouch.ReadTouch();
		}
		
		CCPUB.RunTime();
		
		
		// Stages 0 to 3 each run once and then advance. Stage 4 stays put and repeats LoadACT
		// until Exit switches scenes.
		switch ( m_Stage) {
		case  0:
			if (CCGame.g_IsViewOpen) m_Stage++;
			break;
		case  1:
			LoadHomeAds();

			m_Stage++;
			break;
		case  2:
			GameInit();
			m_Stage++;
			break;
		case  3:
			CCMedia.PlayGameMusic(false);
			m_Stage++;
			break;
		case  4:
			LoadACT();
			break;
		default:
			m_Stage++;
			break;
		}
		
		ShowAct();
		
		Exit();

	}
	
	
	private void ShowAct(){
		Gbd.canvas.writeSprite(0, CCDEF.PIXEL_W21, CCDEF.PIXEL_H21, 7);
		
		
		CCAd.Ad();
	}
	
	private void ViewDark(){
		CCGame.g_ViewExec = CCDEF.VIEWDARK;
	}
	
	private void ViewOpen(){
		CCGame.g_ViewExec = CCDEF.VIEWOPEN;
		CCPUB.loadText("menua.tex",0,0);
		Gbd.canvas.startAction(CCActionType.FadeInFromBlack, 0,  CCDEF.FadeDLY);
	}
	
	
	public void GameInit(){
		CCSave.LoadData();
		CCMedia.InitSound();
		
		//展现底部横幅广告
		FyAdControler.showBannerBottom();
		
		
		CCRate.Init();
  
		
		CCGame.g_IsHelp = false;
		
		Gbd.fontCache.loadFont(Gbd.files.internal("font/help.fnt"), Gbd.files.internal("font/help.png"), 0, false);
		CCMark.init( 1 ,  6);
	}
	
	public void Init(){
		m_Stage = 0;
		// Clearing the load flag keeps Exit waiting until stage 4 has finished loading.
		CCGame.g_IsLoadACT  = false;
		CCGame.g_IsLoading = true;
		  
		InitTime();
	  
		CCGame.g_CurMode = CCGame.g_NexMode;
	  
		ViewOpen();
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if(event.getAction() == MotionEvent.ACTION_DOWN) {
			int x = (int)event.getX();
			int y = (int)event.getY();
			synchronized ( this) {
				CCTouch.TouchDown_W(x,y);
			}

		}else if(event.getAction() == MotionEvent.ACTION_MOVE){
			int x = (int)event.getX();
			int y = (int)event.getY();
			synchronized ( this) {
				CCTouch.TouchMove_W(x,y);
			}
		}else if(event.getAction() == MotionEvent.ACTION_UP){
			int x = (int)event.getX();
			int y = (int)event.getY();
			synchronized ( this) {
				CCTouch.TouchUp_W(x,y);
			}
		}
		
		return false;
	}

	@Override
	public void onUpdate(float deltaTime) {
		Main();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		return false;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		
		return false;
	}

}
