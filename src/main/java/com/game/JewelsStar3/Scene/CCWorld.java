/*
 * Runs the world-select screen: a sideways-scrolling pager of world cards, each showing lock
 * state, rating and progress read from save data. Init resets scene state, picks the page count
 * and icon table by game mode, fills the per-world tables and fades in. Each onUpdate calls Main,
 * which reads touch under the same lock onTouchEvent writes with, scrolls and snaps m_Menu_X,
 * draws the page dots and cards, handles button presses and, once a mode change is pending, fades
 * to black and switches mode.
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
import com.rabbit.gbd.Gbd;
import com.rabbit.gbd.graphics.action.CCActionType;

//垂直画面
public class CCWorld implements CCObject{
	public static final int MOVESPEED = 16;
	public final int WORLDMAX = 5;
	public float m_Scale;
	public float m_Count;
	public int m_Page_S21;
	public int m_Comingsoon;
	public int m_Page_S;
	public int[] m_WorldIconTBL;
	public boolean WorldLock[]= new boolean[WORLDMAX];
	public boolean LastLevel[]= new boolean[WORLDMAX];
	public int RateNumTBL[] = new int[WORLDMAX];
	public int LevelNumTBL[] = new int[WORLDMAX];
	public int m_MaxLevel;
	public int m_Menu_L;
	public int m_Menu_R;
	public int m_Page_X;
	public int m_Menu_X;
	public int m_Page_L;
	public int m_Page_R;
	public CCWorld(){	
		
	}
	public void Init(){
		
		CCGame.g_RunTime = 0;
		CCGame.g_GameStage = 0;
		CCGame.g_CurMode = CCGame.g_NexMode;
		// Centres the view on the last chosen world, for example g_SelWord 2 gives 1200, the
		// middle of the third 480-wide page.
		m_Menu_X = 240 + CCGame.g_SelWord * 480;
		m_Page_X = 0;			
		
		ControlInt();
		
		if(CCGame.g_GameMode == CCDEF.MODE_GEMJOURNEY)
			m_WorldIconTBL = WorldIconA;
		else
			m_WorldIconTBL = WorldIconB;
		
		int i;
		// chkWordLock case n reads LastLevel[n-1], which an earlier iteration already wrote, so
		// worlds must be visited in ascending order.
		for(i=0;i<WORLDMAX;i++)		{
			int WrdId = i + CCDEF.SEL_WORDA;
			// m_MaxLevel is a single field, so after the loop it holds the last world's value, and
			// ShowWordInfo uses that for every card.
			m_MaxLevel = CCSave.getWorldLevelMax(WrdId);
			WorldLock[i] = chkWordLock(WrdId);
			// Asks whether the world's final stage, index m_MaxLevel-1, is open; the next world
			// unlocks on this.
			LastLevel[i] = CCSave.chkStageWillOpen(WrdId,m_MaxLevel - 1);
			RateNumTBL[i] = CCSave.getWorldRatingNum(WrdId);
			LevelNumTBL[i] = CCSave.getPlayedCount(WrdId);					
		}
		CCBTN.InitBTN();
		CCTouch.InitTouch();
		ViewOpen();
	}
	//a world stays locked until the last stage of the previous world is open
	private boolean chkWordLock(int WrdId){
		// World 0 is never locked, and any id outside 0 to 5 falls through to locked.
		switch(WrdId){
		case 0:
			return false;
		case 1:
			if(LastLevel[0])
				return false;
			break;
		case 2:
			if(LastLevel[1])
				return false;
			break;
		case 3:
			if(LastLevel[2])
				return false;
			break;
		case 4:
			if(LastLevel[3])
				return false;
			break;
		case 5:
			if(LastLevel[4])
				return false;
			break;
		}
		return true;
	}
	private void Main(){
		// Shares the lock with onTouchEvent so touch state written on the input thread is not read
		// half-updated.
		synchronized(this){
			CCTouch.ReadTouch();	
		}
		CCPUB.RunTime();	
		Control();
		ShowPage();
		BTNMain();
		BTNSel();
		CCAd.Ad();
		CCMedia.MediaContrl();
		Exit();
	}	
	private void ControlInt(){
		if(CCGame.g_GameMode == CCDEF.MODE_GEMJOURNEY)
			m_Page_S = WORLDMAX;
		else
			m_Page_S = 2;
		// At 6 this matches no card index drawn while m_Page_S is at most five.
		m_Comingsoon = 5+1;
		m_Page_S21 = m_Page_S/2;
		m_Menu_L = 16;
		// The bounds let the view overscroll 16 px past the edge pages, for example five pages
		// give 16 to 2384, while snap targets stay between 240 and 2160.
		m_Menu_R = 480 * m_Page_S - m_Menu_L;
		m_Page_L = 240 + 480*0;
	    m_Page_R = 240 + 480*(m_Page_S-1);
	}	
	private void Control(){
     //页面拉动	
       CCPUB.CHKTouchMove_X();
       if(CCPUB.m_IsTouch()){
    	   m_Menu_X += CCPUB.getMoveArea();
    	   // Zero marks "no snap target", so releasing the drag makes the next frame compute a
    	   // fresh one.
    	   m_Page_X = 0;
       }else{   
    //自动拉回
    	   if(m_Page_X==0){
    		   // Projects the fling ten moves ahead, floors to a page and adds 240 for its centre,
    		   // for example 700 plus 20*10 is 900, which gives 480 and then 720. A centre is
    		   // never 0, so the target is computed once per release.
    		   m_Page_X = m_Menu_X + CCPUB.getMoveArea() * 10;
    		   m_Page_X = (m_Page_X / 480) * 480;
    		   m_Page_X = m_Page_X + 240;
    		   if(m_Page_X < m_Page_L)
	    		   m_Page_X = m_Page_L;
               if(m_Page_X > m_Page_R)
    			   m_Page_X = m_Page_R;
     	   }
           // Eases toward the target by an amount scaled with frame time.
           m_Menu_X+=CCPUB.getOffset(m_Menu_X, m_Page_X, CCPUB.getDeltaTime_H(MOVESPEED)); 
       }	   
       // Clamping runs after both dragging and snapping.
       if(m_Menu_X < m_Menu_L)
    	   m_Menu_X = m_Menu_L;
       if(m_Menu_X > m_Menu_R)
    	   m_Menu_X = m_Menu_R;	   
	}
	
	private void ShowPage(){		
		m_Count += SCALESPEED;
		// Triangle wave: m_Count mod 0.36 minus 0.18, made absolute, spans 0 to 0.18, so the
		// selected dot pulses between 0.80 and 0.98.
		m_Scale = 0.80f + Math.abs(m_Count % (SCALEAREA*2) - SCALEAREA);
		int i;
		// Integer division picks the page under the view, for example 720 gives page 1. The dots
		// sit 30 px apart, centred on PIXEL_W21.
		int SelPage = m_Menu_X / 480;
		for(i=0;i<m_Page_S;i++){		
		  if(i == SelPage)
			Gbd.canvas.writeSprite(
				700,(CCDEF.PIXEL_W21 - (m_Page_S21*30)) + 30*i,620, 3, 1,1,1,1,
				m_Scale, m_Scale,0,false,false);
		  else
			Gbd.canvas.writeSprite(
					699,(CCDEF.PIXEL_W21 - (m_Page_S21*30)) + 30*i,620, 3);			   
		}
	}
	    public final float SCALEAREA = 0.18f;
	    public final float SCALESPEED = 0.005f;
		private void ShowWordInfo(boolean Lock,int WrdId,int x,int y,int Z){
			int RateNum = RateNumTBL[WrdId];
			int LevelNum = LevelNumTBL[WrdId];
			// The float cast keeps the fraction from truncating to zero. A zero m_MaxLevel yields
			// a non-finite float rather than an exception.
			float Rate = (float)LevelNum / m_MaxLevel;
			Gbd.canvas.writeSprite(
					649, x+20-40, y-170,Z);
			Gbd.canvas.writeSprite(
					WorldNum[WrdId], x+20+70, y-170,Z);
			if(m_Comingsoon == WrdId){
				Gbd.canvas.writeSprite(
						m_WorldIconTBL[WrdId], x, y,Z,1,1,1,1,1,1,0,false,false);
				Gbd.canvas.writeSprite(
							699, x, y+190,Z,1,1,1,1,1,1,0,false,false);
				return;
			}
			if(Lock){
				// A locked card is drawn with the icon's red, green and blue halved, plus an
				// overlay, and shows no stats.
				Gbd.canvas.writeSprite(
						m_WorldIconTBL[WrdId], x, y,Z,RGBVAL,RGBVAL,RGBVAL,1,1,1,0,false,false);
				Gbd.canvas.writeSprite(
						665, x, y,Z);			
				return;
			}	
			Gbd.canvas.writeSprite(
					671, x, y+190,Z);			
			// Shows the rating as RateNum, then entry 10 of WorldNumATBL, then 120. ShowNum draws
			// both numbers from the table's first ten entries.
			CCPUB.ShowNum(RateNum,x-20-16, y+190-16, 18, 1, CCDEF.ALIGN_RIGHT, WorldNumATBL,Z);
			Gbd.canvas.writeSprite(
					WorldNumATBL[10], x-20+0, y+190-16,Z);
			CCPUB.ShowNum(120,x-20+16, y+190-16, 18, 1, CCDEF.ALIGN_LEFT, WorldNumATBL,Z);
			Gbd.canvas.writeSprite(
					701, x-25+90, y+190-16,Z);	

			
			Gbd.canvas.writeSprite(
					672,x-35, y+190+18,Z);
			// Rate sets how much of the progress bar is drawn.
			CCPUB.ShowActCut_R(
					673,
					x-35, y+190+18,Z,Rate);	
			
			Gbd.canvas.writeSprite(
					696, x-75+0, y+190+18,Z);
			CCPUB.ShowNum(LevelNum,x+35-12, y+190+18, 12, 1, CCDEF.ALIGN_RIGHT, WorldNumBTBL,Z);
			Gbd.canvas.writeSprite(
					WorldNumBTBL[10], x+35+0, y+190+18,Z);
			CCPUB.ShowNum(m_MaxLevel,x+35+12, y+190+18, 12, 1, CCDEF.ALIGN_LEFT, WorldNumBTBL,Z);	
		}
		
		public final float RGBVAL = 0.5f;
		

		public static final int WorldNum[] = new int[]{
				650,
				651,
				652,
				653,
				654,
				655,
				656,
				657,658
		};
		public final int WorldNumATBL[] = new int[]{
				674,
				675,
				676,
				677,
				678,
				679,
				680,
				681,
				682,
				683,
				684
		};
		public final int WorldNumBTBL[] = new int[]{
				685,
				686,
				687,
				688,
				689,
				690,
				691,
				692,
				693,
				694,
				695
		};
		public final int WorldIconA[] = new int[]{
				659,
				660,
				661,
				662,
				663,
				664,
				665
		};
		public final int WorldIconB[] = new int[]{
				667,
				668,
				669,
				670,
				665
		};
		public final int WorldFlag[] = new int[]{
				  CCDEF.BTN_WORDA,CCDEF.BTN_WORDB,CCDEF.BTN_WORDC,CCDEF.BTN_WORDD,CCDEF.BTN_WORDE,CCDEF.BTN_WORDF
		};
		private void BTNMain(){
			Gbd.canvas.writeSprite(
					666, 240, 80,3);		             
			for(int i=0;i<m_Page_S;i++){			
				// The card x is 480*(i+1)-m_Menu_X, so when m_Menu_X is 240+480*i card i sits at x
				// 240.
				boolean Lock = WorldLock[i+CCDEF.SEL_WORDA];
				if(CCDEF.T_WORLDUNLOCK)
					Lock = false;
				ShowWordInfo(Lock,i+CCDEF.SEL_WORDA,480*(i+1)-m_Menu_X, 340,3);	
				// Only cards that are unlocked and not the coming-soon slot get a clickable
				// button.
				if(m_Comingsoon != i+CCDEF.SEL_WORDA){
					if(!Lock){
						CCBTN.BTNFun_ZOOM(WorldFlag[i],
								m_WorldIconTBL[i], 
								480*(i+1)-m_Menu_X, 
								340, 3, CCPUB.IsClick());
					}
				}
			}
			CCBTN.BTNFun_Scale(CCDEF.BTN_BACK,697, 698,
					380, 680, 3 ,true);     
		}
		private void BTNSel(){
			CCBTN.BTNRun();
			switch(CCBTN.m_ExecBTN){
			case CCDEF.BTN_WORDA:
			case CCDEF.BTN_WORDB:
			case CCDEF.BTN_WORDC:
			case CCDEF.BTN_WORDD:
			case CCDEF.BTN_WORDE:
			case CCDEF.BTN_WORDF:
				// The world chosen is SEL_WORDA plus the pressed button's offset from BTN_WORDA.
				CCGame.g_SelWord = CCDEF.SEL_WORDA + (CCBTN.m_ExecBTN - CCDEF.BTN_WORDA);
				CCPUB.setGameMode(CCDEF.SCENE_LEVEL);
				break;   
			case CCDEF.BTN_BACK:
				CCPUB.setGameMode(CCDEF.SCENE_MENU);
			    break;
			}
			// Clearing the button means each press acts on one frame only.
			CCBTN.m_ExecBTN = -1;			
		}
		private void Exit(){
			if(CCGame.g_CurMode==CCGame.g_NexMode)
				return;
			// The g_ViewExec check starts the fade once, and the mode switches only after the
			// screen is fully dark.
			if(CCGame.g_ViewExec != CCDEF.VIEWDARK)
				ViewDark();
			if(CCGame.g_IsViewDark){
				CCGameRenderer.cMain.setMode(CCGame.g_NexMode); 
			}
			
		}	
		
		@Override
		public boolean onTouchEvent(MotionEvent event) {
			if(event.getAction()==MotionEvent.ACTION_DOWN){
				int x=(int)event.getX();
				int y=(int)event.getY();
				synchronized (this) {
					CCTouch.TouchDown_W(x, y);
				}		
				
			}else if(event.getAction()==MotionEvent.ACTION_MOVE){
				int x=(int)event.getX();
				int y=(int)event.getY();
				synchronized (this) {
					CCTouch.TouchMove_W(x, y);
				}
				
			}else if(event.getAction()==MotionEvent.ACTION_UP){
				int x=(int)event.getX();
				int y=(int)event.getY();
				synchronized (this) {
					CCTouch.TouchUp_W(x, y);
				}
				
			}
			// The touch is always reported as not consumed, after being forwarded under the lock.
			return false;
		}
		private void ViewDark(){
			//黑幕
			Gbd.canvas.startAction(
					CCActionType.FadeOutToBlack, 0, CCDEF.FadeDLY);
			CCGame.g_ViewExec = CCDEF.VIEWDARK;			
		}		
		private void ViewOpen(){				
			// The texture loads before the fade-in starts, so the first frames can draw it.
			CCPUB.loadText("menub.tex",0,0);
			Gbd.canvas.startAction(
					CCActionType.FadeInFromBlack, 0, CCDEF.FadeDLY);			
			CCGame.g_ViewExec = CCDEF.VIEWOPEN;		
		}
		
		@Override
		public boolean onKeyUp(int keyCode, KeyEvent event) {
			return false;
		}

		@Override
		public void onUpdate(float deltaTime) {
			Main();
		}

		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			switch(keyCode){
			case KeyEvent.KEYCODE_BACK:
				// The back key goes through the same button path as the on-screen back button.
				CCBTN.ExecBTN(CCDEF.BTN_BACK);
				return true;
			}
			return false;
		}
	}
