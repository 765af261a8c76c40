/*
 * Runs the level select screen. Each update reads buffered touches, advances the run time, handles
 * the back and level buttons, scrolls the pages, and draws the page dots and the level grid. It
 * fades out when another mode is requested. Each 480-pixel page holds 20 levels in a 4 by 5 grid:
 * gem journey mode gets 40 levels on 2 pages, other modes get 60 on 3. onTouchEvent stores touches
 * while holding a lock on this, and Main takes the same lock to read them. Picking an open level
 * stores it in g_GameStage and requests SCENE_RUN.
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
import com.game.JewelsStar3.Function.CCTouch;
import com.game.JewelsStar3.PlayAct.CCActEff;
import com.rabbit.gbd.Gbd;
import com.rabbit.gbd.graphics.action.CCActionType;

public class CCLevel implements CCObject{

	public CCActEff cEff;
	
	public float m_Count;
	public float m_Scale;
	public float m_NewCount;
	public float m_Newscale;
	
	public int m_Page_X;
	public int PAGE_L;
	public int PAGE_R;
	
	public int PAGE_S;
	public int PAGE_S21;
	
	public int m_Menu_X;
	public int MENU_L;
	public int MENU_R;
	
	public int m_LevelMax;
	public boolean m_IsClick;
	
	
	public final int LEVEL_SPD  = 5;
	
	public final float SCALEAREA = 0.18f;
	public final float SCALESPEED = 0.005f;
	
	public int m_WillOpen;
	
	public static final int MOVESPEED = 16;
	
	public final int [] LevelNumTBL = {702,703,704,705,706,707,708,709,710,711};
	
	public CCLevel(final CCActEff aEff){
		cEff = aEff;
	}
	
	private void BTNMain(){
		CCBTN.BTNFun_Scale(CCDEF.BTN_BACK, 697, 698, 380, 680, 3, true);
	}
	
	private void BTNSel(){
		CCBTN.BTNRun();
		
		if (CCBTN.m_ExecBTN == CCDEF.BTN_BACK) { CCPUB.setGameMode(CCDEF.SCENE_SELWORD); }
		// Resets the unlock count so this loop opens the same four unscored levels the grid shows,
		// since both walk the levels in ascending order.
		InitWillOpen();
		for (int pLevel=0; pLevel<m_LevelMax; pLevel++){
			if ( isOpen(pLevel) ) {
				if ( CCBTN.m_ExecBTN == (CCDEF.BTN_LEVEL+pLevel)) { 
					CCGame.g_GameStage = pLevel;
					CCPUB.setGameMode(CCDEF.SCENE_RUN); 
					break;
				}
			}
		}
		
		// Clearing the executed button makes each press act only once.
		CCBTN.m_ExecBTN = -1;
	}
	
	private void Control(){
		CCPUB.CHKTouchMove_X();;
		// While touching, the menu follows the drag, and m_Page_X is zeroed to mark that no target
		// page is set.
		if (CCPUB.m_IsTouch()) {
			m_Menu_X  += CCPUB.getMoveArea();
			m_Page_X = 0;
		}else {
			if (m_Page_X == 0) {
				// After release, the target is the position plus the last move times 20, rounded
				// to the nearest page and clamped. Example: m_Menu_X 300 with move 10 gives 500,
				// and (500+240)/480*480 = 480. A target of page 0 is recomputed every frame,
				// because 0 doubles as the marker.
				m_Page_X = m_Menu_X + CCPUB.getMoveArea()*20;
				m_Page_X = ( m_Page_X+240 )/ 480 * 480;
				if ( m_Page_X< PAGE_L) m_Page_X = PAGE_L;
				if ( m_Page_X> PAGE_R) m_Page_X = PAGE_R;
			}
			m_Menu_X += CCPUB.getOffset(m_Menu_X, m_Page_X, CCPUB.getDeltaTime_H(MOVESPEED));
		}
		
		// The scroll may run half a page past either end.
		if (m_Menu_X < MENU_L) m_Menu_X =  MENU_L;
		if (m_Menu_X > MENU_R) m_Menu_X =  MENU_R;
	}
	
	
	private void ControlInt(final int aPage){
		PAGE_S    = aPage;
		// With 3 pages: PAGE_S21 is 1, MENU_R is 1200 and PAGE_R is 960.
		PAGE_S21  = PAGE_S/2;
		MENU_L    = -240;
		MENU_R    = PAGE_S*480 - 240;
	
		PAGE_L    = 0;        
		PAGE_R    = (PAGE_S-1)* 480;

	
		m_Menu_X = 0;
		m_Page_X = 0;
		// Opens on the page holding the current stage: page 1 from stage 20 and page 2 from stage
		// 40.
		if ( CCGame.g_GameStage>= 20) { m_Menu_X = 480;  m_Page_X = 480;}
		if ( CCGame.g_GameStage>= 40) { m_Menu_X = 960;  m_Page_X = 960; }
	}
	
	private void Exit(){
		// Stays idle until a different next mode is set. g_ViewExec makes the fade start only
		// once, and the mode switch waits for g_IsViewDark.
		if ( CCGame.g_CurMode == CCGame.g_NexMode) return;
		if (CCGame.g_ViewExec != CCDEF.VIEWDARK) { ViewDark();}	
		if (CCGame.g_IsViewDark) { CCGameRenderer.cMain.setMode(CCGame.g_NexMode); }
	}
	
	private void InitWillOpen(){
		m_WillOpen  = 0;
	}
	
	public void Init(){
		if ( CCGame.g_CurMode == CCDEF.SCENE_SELWORD ) {m_Menu_X  = 0;  m_Page_X = 0;}
		
		if ( CCGame.g_GameMode == CCDEF.MODE_GEMJOURNEY ) {
			m_LevelMax  = 40;
			ControlInt(2);
		}else {
			m_LevelMax  = 60;
			ControlInt(3);
		}
		
		CCGame.g_RunTime   = 0;
		// Making the next mode the current one keeps Exit idle until a new mode is requested.
		CCGame.g_CurMode   = CCGame.g_NexMode;
		
	
		cEff.Init();
		
		CCBTN.InitBTN();
		CCTouch.InitTouch();
		CCPUB.InitTouchMove();
		
		CCMedia.PlayGameMusic(false);
		
		ViewOpen();
	}
    	
	/**
	 * Produces a triangle wave. With limit 0.1 the scale is 1.0 at count 0, 0.9 at count 0.1 and
	 * 1.0 again at 0.2.
	 */
	public void NewScale(float aLimit ,float aSpeed){
		m_NewCount += CCPUB.getDeltaTime_H(aSpeed);
		m_Newscale =Math.abs( m_NewCount%(2*aLimit) -aLimit)-aLimit+1;
	}
    
    
	

	private void LevelFun(){
		int pLv       = 0;
		int pStart_X  = 90;
		int pStart_Y  = 180;
		
		int pSpace_X  = 100;
		int pSpace_Y  = 100;
		
		
		int pX = 0;
		int pY = 0;
		
		m_IsClick = CCPUB.IsClick();
		InitWillOpen();
		for (int pPage=0; pPage<PAGE_S; pPage++){
			for (int pLY=0; pLY<(5); pLY++){
				for (int pLX=0; pLX<(4); pLX++){
					// Example: page 1, row 2, column 3 is level 20+8+3 = 31, drawn at x =
					// 90+300+480 minus the scroll.
					pX = pStart_X + pSpace_X * pLX -m_Menu_X + pPage*480;
					pY = pStart_Y + pSpace_Y * pLY;
					
					pLv = pPage*20 +pLY*4+pLX;
					ShowLevelInfo(pLv,pX,pY);
				}
			}
		}
	}
	
	/**
	 * A level is open if the unlock flag is set or it has a saved score. Otherwise it opens only
	 * if it is among the first four unscored levels checked since InitWillOpen.
	 */
	private boolean isOpen(int aLv){
		if ( CCDEF.T_STAGEUNLOCK) { return true; }
		
		if ( CCSave.getLastScores(CCGame.g_SelWord, aLv)!= 0 ) {
			return true;
		}else {
			if (m_WillOpen<4)  {m_WillOpen++;return true;}
		}
		
		return false;
	}
	
	private void ShowLevelInfo(int aLv, int aX, int aY){
		  int pTime = 0;
		
		  // Calling isOpen before the off-screen test lets hidden levels use up the four unlocks
		  // too, so the count matches BTNSel.
		  boolean pOpen = isOpen(aLv);
		  
		  if ((aX<(-40))|(aX>(CCDEF.PIXEL_W+40) )) return;
		  
		  if ( pOpen) {
			  
			    CCBTN.BTNFun_Up(CCDEF.BTN_LEVEL+aLv, 712, 714, aX, aY, 5, m_IsClick);
			    CCPUB.ShowNum(aLv+1, aX, aY, 20, 1, CCDEF.ALIGN_MID, LevelNumTBL, 5);
				
			    pTime = CCSave.getLastScores(CCGame.g_SelWord, aLv);
				// A score of 0 means the level is unplayed and gets the pulsing marker. Otherwise
				// three star slots are drawn, e.g. rating 2 draws 716, 716, 717.
				if (pTime ==  0){
					Gbd.canvas.writeSprite(715, aX, aY-30, 5, 1.0f, 1.0f, 1.0f,1.0f, m_Newscale, m_Newscale,0, false,false);
				}else {
					int pRating = CCSave.getRating(aLv);
					Gbd.canvas.writeSprite((   ( (pRating >0) ? 716:717 )   ), aX-22, aY+30, 5);
					Gbd.canvas.writeSprite((   ( (pRating >1) ? 716:717 )   ), aX   , aY+30, 5);
					Gbd.canvas.writeSprite((   ( (pRating >2) ? 716:717 )   ), aX+22, aY+30, 5);
				}
		  }else {
			  	CCBTN.BTNFun_Up(CCDEF.BTN_LEVEL+aLv, 713, 714, aX, aY, 5, m_IsClick);
			  	Gbd.canvas.writeSprite(718,           aX, aY, 5);
		  } 
	}
	
	
	
	private void ShowPage(){
		// Advances by a fixed step per frame, so the current page dot pulses between scale 0.8 and
		// 0.98.
		m_Count += SCALESPEED;
		m_Scale = 0.8f + Math.abs(m_Count%(SCALEAREA*2)-SCALEAREA);
		
		// Rounds the scroll to the nearest page; the dots sit 30 pixels apart around the screen
		// center.
		int pPage  = (m_Menu_X+240)/480;

		for (int pIdx=0; pIdx<PAGE_S; pIdx++){
			if (pIdx == pPage) Gbd.canvas.writeSprite(700, CCDEF.PIXEL_W21+(pIdx-PAGE_S21)*30, 650,3 ,1.0f, 1.0f,1.0f,1.0f, m_Scale, m_Scale,0,false, false);
			else               Gbd.canvas.writeSprite(699, CCDEF.PIXEL_W21+(pIdx-PAGE_S21)*30, 650,3);
		}
	}
	
	
	private void Title(){
		Gbd.canvas.writeSprite(649, 210, 90, 3);
		Gbd.canvas.writeSprite(CCWorld.WorldNum[CCGame.g_SelWord], 320, 90, 3);
	}

	
	private void Main(){
		
		
		synchronized ( this) {
			CCTouch.ReadTouch();
		}
		
		CCPUB.RunTime();
		
		NewScale(0.1f,0.003f);
		
		Title();
		BTNMain();
		BTNSel();
		Control();
		
		ShowPage();
		
		LevelFun();
		
		
		cEff.Run();
		
		 
		CCAd.Ad();
		CCMedia.MediaContrl();
		
		//切换屏幕处理
		Exit();
	}

	private void ViewDark(){
		Gbd.canvas.startAction(CCActionType.FadeOutToBlack, 0,  CCDEF.FadeDLY);
		CCGame.g_ViewExec = CCDEF.VIEWDARK;
	}
	
	private void ViewOpen(){
		CCPUB.loadText("menub.tex",0,0);
		Gbd.canvas.startAction(CCActionType.FadeInFromBlack, 0,  CCDEF.FadeDLY);
		CCGame.g_ViewExec = CCDEF.VIEWOPEN;
	}

	@Override
	public void onUpdate(float deltaTime) {
		Main();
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
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// The Back key takes the same path as the on-screen back button, which the next BTNSel
			// handles.
			CCBTN.ExecBTN(CCDEF.BTN_BACK);
			return true;
		}
		
		return false;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		
		return false;
	}
	
}
