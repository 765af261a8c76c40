/*
 * Shows the help tip for the current stage. It picks a tip type from the game mode and the stage
 * index, aims the maze hint at two board cells, stamps a mark on the board, and draws an
 * explanatory panel whose opacity fades in and out. chkHelp is the entry point: it resets state
 * and selects the tip, and Run must then be called every frame. Most state is static, so
 * CloseHelp, isHelp and setFlag work without an instance, and clearing the flag starts a fade that
 * ends in CloseHelp. In Jewels Star mode, setJewelsStar raises a separate one-off tip for the star
 * jewel.
 */
package com.game.JewelsStar3.Game;

import com.game.JewelsStar3.Data.CCDEF;
import com.game.JewelsStar3.Data.CCGame;
import com.game.JewelsStar3.Data.CCHelpTBL;
import com.game.JewelsStar3.Data.CCNumActTBL;
import com.game.JewelsStar3.Data.CCStarHelpTBL;
import com.game.JewelsStar3.Function.CCBTN;
import com.game.JewelsStar3.Function.CCPUB;
import com.game.JewelsStar3.PlayAct.CCActTBL;
import com.game.JewelsStar3.PlayAct.CCPlayAct;
import com.rabbit.gbd.Gbd;
import com.rabbit.gbd.graphics.font.CCBitmapFont;

/**
 * Each instance is bound to one CCMaze and reaches the board's hint, fall, clone and star helpers
 * through it. The tip type, flag, tables and tip alpha are static, so every instance shares them.
 */
public class CCExec_Help {
	//STAR . TIP
	final public static int STAR_MATCH_3      = 0;		//產生3合消除
	/**
	 * These Jewels Star tip codes, starting with STAR_MATCH_3 above, are also row indexes into the
	 * CCStarHelpTBL tables (HintRC_TBL, TipsPanelRC_TBL, TipsPanelXY_TBL and the string, scale and
	 * offset tables).
	 */
	final public static int STAR_MATCH_4      = 1;		//產生4合消除
	final public static int STAR_MATCH_5      = 2;		//產生5合消除
	final public static int STAR_PROP         = 3;		//產生炸彈
	/**
	 * STAR_JEWELSSTAR (4) has the same value as T_PROP, so code that tests for it also checks the
	 * game mode.
	 */
	final public static int STAR_JEWELSSTAR   = 4;		//點擊有星星的寶石，或從道具慢慢移動到星星上
	final public static int STAR_ICE          = 5;		//生成冰
	final public static int STAR_LOCK         = 6;		//生成枷鎖
	final public static int STAR_STONE        = 7;		//生成石頭
	//Game ______________________________________________________________
	final public static int T_MATCH_3         = 0;		//產生3合消除
	/**
	 * These Gem Journey tip codes, starting with T_MATCH_3 above, index rows of the CCHelpTBL
	 * tables. They are not numbered in declaration order, so a new code must match its table row,
	 * not its place in this list.
	 */
	final public static int T_MATCH_4         = 1;		//產生4合消除
	final public static int T_MATCH_5         = 3;		//產生5合消除
	final public static int T_PROP            = 4;		//產生炸彈
	/**
	 * T_CROSS is 2, which puts it ahead of T_MATCH_5 (3), so row 2 of each CCHelpTBL table belongs
	 * to the cross tip.
	 */
	final public static int T_CROSS           = 2;		//產生十字消
	final public static int T_FALL            = 6;		//下落物
	final public static int T_ICE             = 7;		//生成冰
	final public static int T_STONE           = 5;		//石頭
	final public static int T_CLR_H           = 8;		//直線連結（水平）
	final public static int T_CLONE           = 9;		//複製鬼
	final public static int T_LOCK            = 10;		//枷鎖
	final public static int T_BOMB_O          = 11;		//珍寶炸彈
	final public static int T_MUCUS        	  = 12;		//生成黏液
	final public static int T_GHOST           = 13;		//幽精
	
	
	
	/**
	 * This is the last numeric argument that ExecJewelsStar passes to CCBTN.BTNFun for the close
	 * button.
	 */
	final public static int SPD               = 6;
	/**
	 * chkHelp picks these step tables for the current tip, and PropTBL stays null for tips without
	 * a second table. This class only assigns them, and Init and setJewelsStar reset them to null.
	 */
	public static int[][] TypeTBL;
	public static int[][] PropTBL;
	/**
	 * -1 means no tip and makes Run return at once. Otherwise the value is a T_ code in Gem
	 * Journey mode or a STAR_ code in any other mode, so the same number stands for different tips
	 * depending on the mode.
	 */
	public static int    m_HelpType;
	/**
	 * This is true while the tip should show. Once it is false, ExecAlpha fades the mark out and
	 * calls CloseHelp when the alpha reaches 0.
	 */
	public static boolean m_Flag;
	/**
	 * These are sprite ids of the small jewel icons used in the panel pictures, at indexes 1 to 7.
	 * Entry 0 holds -1, and the drawing code here reads only indexes 1 to 5.
	 */
	final public static int[] TipsJewelsList  = { 
		-1, 35, 36, 37, 
		38, 39, 40, 41};
	/**
	 * These sprite ids are laid out like TipsJewelsList. Only index 2 is drawn here, as the base
	 * of each T_BOMB_O bomb icon.
	 */
	final public static int[] TipsIceBombList={
		-1, 828, 829, 830, 
		831, 832, 833, 834};
	/**
	 * These three frames are cycled in the T_BOMB_O picture by (g_RunTime/4)%3.
	 */
	final public static int[] BombEffA_OTBL   ={835,836,837};
	/**
	 * These sixteen frames are cycled in the T_BOMB_O picture by (g_RunTime/4)%16 and drawn over
	 * the BombEffA_OTBL frame.
	 */
	final public static int[] BombEffB_OTBL   ={852,853,854,
		                                         855,856,857,
		                                         858,859,860,
		                                         861,862,863,
		                                         864,865,866,
		                                         867};
	/**
	 * This is the alpha used for panel sprites and text. It is set to 1 when a tip loads, and
	 * JewelsStarInfo or GemJourneyInfo copies m_Alpha into it every frame.
	 */
	public static float   m_fTipsAlpha;
	/**
	 * This is the row that the panel drawing methods read from the position, string and offset
	 * tables. The two *_Int loaders and setJewelsStar set it.
	 */
	public static int     m_nCurTipsType;
	public CCMaze cMaze;
	/**
	 * chkHelp loads the row and column of the two hint cells from HintRC_TBL. ExecHint aims the
	 * maze hint at them, and chkPos compares against them.
	 */
	public int m_C1,m_R1;
	public int m_C2,m_R2;
	/**
	 * setJewelsStar sets this when it raises the star tip, so the tip is raised only once until
	 * Init clears it.
	 */
	public boolean m_IsJewelsStar;
	//----------------------Alpha---------------------
	public float m_Alpha;
	/**
	 * This counts Run calls while the flag is set, and the fade-in begins only after it passes 8.
	 */
	public int   m_AlphaDly;
	/**
	 * The constructor only stores the maze. chkHelp, which calls Init, sets up the tip state that
	 * Run reads.
	 */
	public CCExec_Help(CCMaze cLink){
		cMaze = cLink;
	}
	//=========================================
	public void Init(){
		// Init puts everything back to the no-tip state: flag off, alpha and delay at 0, tables
		// null and type -1. chkHelp calls it first, so each stage starts from this state.
		setFlag(false);
		m_IsJewelsStar=false;
		m_Alpha    = 0.0f;
		m_AlphaDly = 0;
		TypeTBL   = null;
		PropTBL   = null;
		m_HelpType = -1;
	}
	//=========================================
	public void Run(){
		// Run is the per-frame update and works only while the maze is running and a tip is set.
		// ExecAlpha runs first so the panel drawn by HelpInfo uses this frame's alpha. The mark is
		// set visible on every call, while CloseHelp and MarkCtrl are what hide it.
		if(!CCMaze.IsRun()){
			return;
		}
		if(m_HelpType ==-1){
			return;
		}
		ExecAlpha();
		ExecHint();
		HelpInfo();
		ExecJewelsStar();
		CCMark.setVisible(true);
	}
	//=========================================
	public void chkHelp(){
		// chkHelp picks the tip for the stage index returned by CCPUB.GameSunStage. One switch
		// serves Gem Journey and the other serves every other mode, and any index without a case
		// leaves the type at -1, so no tip shows. For example, index 22 in Gem Journey picks
		// T_CLR_H with both of its tables, while index 22 in another mode matches nothing.
		Init();
		int idx = CCPUB.GameSunStage();
		
		if(CCGame.g_GameMode == CCDEF.MODE_GEMJOURNEY)
		switch(idx){
		case    0:	m_HelpType = T_MATCH_3  ;	TypeTBL = CCHelpTBL.Match_3TBL;	PropTBL=null;	break;	//產生3合消除
		case    1:	m_HelpType = T_MATCH_4  ;	TypeTBL = CCHelpTBL.Match_4TBL;	PropTBL=null;	break;	//產生4合消除
		case    2:	m_HelpType = T_CROSS	;	TypeTBL = CCHelpTBL.CrossTBL;	PropTBL=null;	break;	//產生十字消除
		case    3:	m_HelpType = T_MATCH_5	;	TypeTBL = CCHelpTBL.Match_5TBL;	PropTBL=null;	break;	//產生5合消除
		case    5:	m_HelpType = T_PROP		;	TypeTBL = CCHelpTBL.Prop_ATBL;	PropTBL=CCHelpTBL.Prop_BTBL;	break;	//產生炸彈
		case    7:  m_HelpType = T_STONE    ;   TypeTBL = CCHelpTBL.StoneTBL; PropTBL=null;       break;	//石頭
		// Before the falling-item tip is set, this stage also calls chkArticle(10) on the maze's
		// fall helper.
		case   12:	cMaze.cMFall.chkArticle(10);
					m_HelpType = T_FALL		;	TypeTBL = CCHelpTBL.FallTBL;   PropTBL=null;       break;	//下落物
		case   20:  m_HelpType = T_ICE      ;   TypeTBL = CCHelpTBL.IceTBL;   PropTBL=null;       break;	//生成冰
		case   22:	m_HelpType = T_CLR_H	;	TypeTBL = CCHelpTBL.Clr_HATBL;	PropTBL=CCHelpTBL.Clr_HBTBL;	break;	//水平直線連結
		// Before the clone tip is set, this stage also sets the maze clone helper's type to 1.
		case   25:	cMaze.cMClone.setCloneType(1);
					m_HelpType = T_CLONE	;	TypeTBL = CCHelpTBL.CloneTBL;	PropTBL=null;	break;	//複製鬼
		case   30:	m_HelpType = T_LOCK		;	TypeTBL = CCHelpTBL.LockTBL;	PropTBL=null;	break;	//枷鎖
		case   50:	m_HelpType = T_BOMB_O	;	TypeTBL = CCHelpTBL.Bomb_OATBL;	PropTBL=CCHelpTBL.Bomb_OBTBL;	break;	//珍寶炸彈
		case   80: 	m_HelpType = T_MUCUS	;	TypeTBL = CCHelpTBL.MucusTBL  ; PropTBL = null;			break;	//黏液
		case  160: 	m_HelpType = T_GHOST	;	TypeTBL = CCHelpTBL.GhostTBL  ; PropTBL = null;			break;	//幽精
		}//==========================
		else
		switch(idx){
		// Outside Gem Journey, the STAR_ codes index the CCStarHelpTBL tables. Stage index 4 maps
		// to STAR_MATCH_5 (2). STAR_JEWELSSTAR has no stage case because setJewelsStar raises it.
		case    0:	m_HelpType = STAR_MATCH_3  ;	TypeTBL = CCStarHelpTBL.Match_3TBL;	PropTBL=null;	break;	//產生3合消除 0
		case    1:	m_HelpType = STAR_MATCH_4  ;	TypeTBL = CCStarHelpTBL.Match_4TBL;	PropTBL=null;	break;	//產生4合消除 1
    	case    4:	m_HelpType = STAR_MATCH_5  ;	TypeTBL = CCStarHelpTBL.Match_5TBL;	PropTBL=null;	break;	//產生5合消除 2
		case    6:	m_HelpType = STAR_PROP     ;	TypeTBL = CCStarHelpTBL.PropA_TBL ;	PropTBL= CCStarHelpTBL.PropB_TBL;break;	//產生炸彈 3
		case   20:	m_HelpType = STAR_ICE      ; 	TypeTBL = CCStarHelpTBL.IceTBL    ;   PropTBL= null;       		break;	//冰 5
		case   40:	m_HelpType = STAR_LOCK     ; 	TypeTBL = CCStarHelpTBL.LockTBL   ;   PropTBL= null; 			break;	//枷鎖 6
		case   60:  m_HelpType = STAR_STONE    ;    TypeTBL = CCStarHelpTBL.StoneTBL; PropTBL=null;       break;  //石頭 7
		}
		// This block runs only when a tip was chosen: it raises the flag, stamps the mark and
		// loads the hint cells. Each HintRC_TBL row holds row1, col1, row2, col2. For example, a
		// row {3,2,3,3} would give the cells (row 3, col 2) and (row 3, col 3).
		if(m_HelpType!=-1){
			setFlag(true);
			HelpInfoInt();
			int[][] cTBL ;
			if(CCGame.g_GameMode == CCDEF.MODE_GEMJOURNEY){
				cTBL = CCHelpTBL.HintRC_TBL;
			}else{
				cTBL = CCStarHelpTBL.HintRC_TBL;
			}
			m_R1 = cTBL[m_HelpType][0];
			m_C1 = cTBL[m_HelpType][1];
			m_R2 = cTBL[m_HelpType][2];
			m_C2 = cTBL[m_HelpType][3];
		}
	}
	//======================================
	public boolean chkPos(int r,int c){
		// chkPos returns true when (r, c) matches either hint cell. The row is compared first,
		// then the column, for each of the two stored cells.
		if(m_R1==r && m_C1==c){
			return true;	
		}
		if(m_R2==r && m_C2==c){
			return true;
		}
		return false;
	}
	//======================================
	public void setJewelsStar(){
		// setJewelsStar raises the star tip only in Jewels Star mode, in the first world, at stage
		// 0, once a star exists, and only if it has not been raised since Init. Touch is turned
		// off before the settle check, so input stays blocked on every call while the board is
		// still moving. The tip appears on the first call where CCMaze.IsAllWaiting returns true.
		if(CCGame.g_GameMode != CCDEF.MODE_JEWELSSTAR)return;
		if(CCGame.g_SelWord != CCDEF.SEL_WORDA)return;
		if(CCGame.g_GameStage != 0)return;
		if(m_IsJewelsStar)return;
		if(!cMaze.cStar.m_IsStarMake)return;
		CCMaze.m_IsTouch = false;
		//Wait until the board has settled
		if(!CCMaze.IsAllWaiting())return;
		int c = cMaze.cStar.m_Star_C;
		int r = cMaze.cStar.m_Star_R;
		m_IsJewelsStar = true;
		setFlag(true);
		// The star tip has no step tables and no case in the chkHelp switches, so the type and the
		// panel row are set directly here.
		TypeTBL = null;
		PropTBL = null;
		m_HelpType = STAR_JEWELSSTAR;
		m_fTipsAlpha = 1;
		m_nCurTipsType = m_HelpType;
		// The mark is stamped at the star cell's centre, worked out through CCMaze.getCell_CX and
		// getCell_CY.
		CCMark.loadStamp(m_nCurTipsType,CCMaze.getCell_CX(c),CCMaze.getCell_CY(r),false);
		// This writes into the shared CCStarHelpTBL.TipsPanelXY_TBL row for STAR_JEWELSSTAR. x is
		// fixed at 240, and y is the centre of the cell two rows below the star, so a star at row
		// r gives a panel y of getCell_CY(r+2). ExecJewelsStar then places the close button 25
		// above that y.
		int[][] XY = CCStarHelpTBL.TipsPanelXY_TBL;
		XY[m_HelpType][0] = 240;
		XY[m_HelpType][1] = CCMaze.getCell_CY(r+2);
	}
	//======================================
	public static void CloseHelp(){
		
		// CloseHelp is static so it can be called without an instance. It hides the mark and sets
		// the type to -1, which makes Run return from its next call. It leaves the flag unchanged.
		CCMark.setVisible(false);
		m_HelpType = -1;		
	}	
	//----------------------------------
	public static void MarkCtrl(){
		// MarkCtrl hides the mark whenever the game state is not STATE_RUNNING. It never shows the
		// mark, because Run does that.
		if(CCGame.g_CurState != CCDEF.STATE_RUNNING){
			CCMark.setVisible(false);
		}
	}
	//----------------------------------
	private void ExecAlpha(){
		// With the flag off, m_Alpha is advanced by CCPUB.getOffset(m_Alpha, 0, 0.1f), and the tip
		// closes only when the result equals 0 exactly. With the flag on, the first 8 calls only
		// count, and from the 9th call m_Alpha is advanced by getOffset with 1 and 0.7f. Every
		// call passes the resulting value to CCMark.
		if(!isHelp()){
			m_Alpha= (float)(m_Alpha+CCPUB.getOffset(m_Alpha, 0.0,0.1f));
			//Close
			if(m_Alpha==0){
				CloseHelp();
			}
		}else{
			if(++m_AlphaDly>8){
				m_Alpha= (float)(m_Alpha+CCPUB.getOffset(m_Alpha, 1,0.7f));
			}
		}
		CCMark.setAlpha(m_Alpha);
	}
	//=========================================
	public static boolean isHelp(){
		// isHelp reports the shared flag, so other classes can tell whether a tip is being shown.
		return m_Flag;		
	}
	//----------------------
	public static void setFlag(boolean sFlag){
		// setFlag sets the shared flag. Setting it to false makes the next Run start the fade-out
		// in ExecAlpha.
		m_Flag = sFlag;
	}

	//----------------------------------------
	private void ExecHint(){
		// For the star tip, the maze hint is reset with init() instead of being aimed at cells.
		// The mode test is needed because STAR_JEWELSSTAR and T_PROP are both 4. For every other
		// tip, the hint is re-aimed at the two stored cells on every frame.
		if(CCGame.g_GameMode == CCDEF.MODE_JEWELSSTAR&&m_HelpType==STAR_JEWELSSTAR){
			cMaze.cHint.init();
			return;
		}
		cMaze.cHint.setHelpHint(m_R1,m_C1,m_R2,m_C2);
	}
	//----------------------------------
	private void ExecJewelsStar(){

		// This runs only for the star tip while the flag is set. It keeps touch disabled every
		// frame and runs the close button at x 462, 25 above the panel y that setJewelsStar
		// stored, using sprites 967 and 968.
		if(CCGame.g_GameMode != CCDEF.MODE_JEWELSSTAR)return;
		if(!isHelp())return;
		if(m_HelpType != STAR_JEWELSSTAR)return;
		CCMaze.m_IsTouch = false;
		int by  = CCStarHelpTBL.TipsPanelXY_TBL[m_HelpType][1];
		//----------------------------
		CCBTN.BTNFun(CCDEF.BTN_CLOSE,
				     967,968,
				     462,by-25,SPD,true);
		
	}
	//----------------------------------------
	private void HelpInfo(){
		// HelpInfo draws the panel for the current mode every frame. Both paths read their table
		// row from m_nCurTipsType.
		if(CCGame.g_GameMode == CCDEF.MODE_GEMJOURNEY)
			 GemJourneyInfo();
		else JewelsStarInfo();
	}
	//----------------------------------------
	private void HelpInfoInt(){
		// HelpInfoInt loads the mark for the chosen tip in the current mode. chkHelp calls it once
		// the type is set.
		if(CCGame.g_GameMode == CCDEF.MODE_GEMJOURNEY)
			 GemJourneyInfo_Int(m_HelpType);
		else JewelsStarInfoInt(m_HelpType);
	}
	//-------------------------------------
	private void JewelsStarInfoInt(int Type){
		// This loads the Jewels Star tip at full alpha. TipsPanelRC_TBL holds the row first and
		// then the column, and these are turned into the cell centre where the mark is stamped
		// with the tip type as its id.
		m_fTipsAlpha   =1;
		m_nCurTipsType = Type;
		int[][] RC = CCStarHelpTBL.TipsPanelRC_TBL;
		int c = RC[m_nCurTipsType][1 ];
		int r = RC[m_nCurTipsType][0 ];
		int cx=CCMaze.getCell_CX(c);
		int cy=CCMaze.getCell_CY(r);
		CCMark.loadStamp(m_nCurTipsType,cx,cy,false);
	}
		
	//----------------------------------------
	private void JewelsStarInfo(){
		// This draws panel sprite 966, stretched vertically by the tip's TipsScaleOffsetY. It then
		// draws the tip string centred on the panel x, moved down by TipsStringOffsetY at a scale
		// of 0.8, with both at the fading alpha.
		m_fTipsAlpha = m_Alpha;
		int[][] XY = CCStarHelpTBL.TipsPanelXY_TBL;
		int x = XY[m_nCurTipsType][0];
		int y = XY[m_nCurTipsType][1];
		float s = CCStarHelpTBL.TipsScaleOffsetY[m_nCurTipsType];
		Gbd.canvas.writeSprite(966,x,y,6,
	                        1, 1, 1, m_fTipsAlpha, 
	                        1,  s, 0,false,false);

		Gbd.fontCache.writeString(CCStarHelpTBL.PropTipsString[m_nCurTipsType],
				0,x,y+CCStarHelpTBL.TipsStringOffsetY[m_nCurTipsType],
				7, 1, 1, 1, m_fTipsAlpha, 0.8f,  0.8f, CCBitmapFont.HAlignment.CENTER);
	}
	//---------------------------------------------------
	public void GemJourneyInfo_Int(int Type){
		// This is the Gem Journey version of JewelsStarInfoInt. It reads the tables with
		// m_HelpType rather than Type, which agrees only because HelpInfoInt passes m_HelpType in.
		m_fTipsAlpha   =1;
		m_nCurTipsType = Type;
		int[][] RC = CCHelpTBL.TipsPanelRC_TBL;
		int r = RC[m_HelpType][0];
		int c = RC[m_HelpType][1];
		int cx=CCMaze.getCell_CX(c);
		int cy=CCMaze.getCell_CY(r);
		CCMark.loadStamp(m_HelpType,cx,cy,false);
		// The falling-item tip also gets a 168 by 16 rectangle on the mark, placed at the centre
		// coordinates of the cell two rows below the stamp cell.
		if(m_HelpType==T_FALL){
		    CCMark.fillRect(CCMaze.getCell_CX(c),CCMaze.getCell_CY(r+2),168,16);
		}
	}
	//----------------------------------------
	public void GemJourneyInfo(){
		// This draws panel sprite 962 and the tip string, left-aligned 157 left of the panel x at
		// a scale of 0.73. Below that it draws an illustration with a left picture around x-76 and
		// a right one around x+76, while T_BOMB_O and T_GHOST use x-86 and x+66 instead. The
		// switch below has a case for every T_ code.
		m_fTipsAlpha=m_Alpha;
		int[][] XY = CCHelpTBL.TipsPanelXY_TBL;
		int x  = XY[m_nCurTipsType][0];
		int y  = XY[m_nCurTipsType][1];
		Gbd.canvas.writeSprite(962,x,y,6,
                            1, 1, 1, m_fTipsAlpha, 
                            1, 1, 0,false,false);
		Gbd.fontCache.writeString(CCHelpTBL.PropTipsString[m_nCurTipsType],
			0,x-157,y+CCHelpTBL.TipsStringOffsetY[m_nCurTipsType],7,
			1, 1, 1, m_fTipsAlpha, 0.73f,  0.73f, CCBitmapFont.HAlignment.LEFT);	
		// y moves down from the text line to the illustration row, and every position below is
		// relative to this new y.
		y+=66;
		
		// These are the frames for the two pictures and the sprite between them. T_CLR_H draws its
		// own taller versions inside its case instead.
		if(m_nCurTipsType!=T_CLR_H){
			Gbd.canvas.writeSprite(963,x-76,y,6,
                                1, 1, 1, m_fTipsAlpha, 
	                            0.9f, 0.9f, 0,false,false);	
	        Gbd.canvas.writeSprite(963,x+76,y,6,
                                1, 1, 1, m_fTipsAlpha, 
                                0.9f, 0.9f, 0,false,false);	
	        Gbd.canvas.writeSprite(964,x,y,6,
                                1, 1, 1, m_fTipsAlpha, 
                                0.7f, 0.7f, 0,false,false);	

		}
		// Each case places small jewel icons about 30 apart across and 24 or 15 apart down around
		// the two picture centres. The animated effects come from CCPlayAct.ShowAct.
		switch(m_nCurTipsType)	{
		// Each picture lays background tiles (sprite 152) under four cells: a row of three at y-15
		// and one cell at y+15 below the middle. In the left picture the middle of the top row
		// differs. In the right picture the lower cell differs.
		case   T_MATCH_3:
			Gbd.canvas.writeSprite(152,x-76,  y+15,6,
                                1, 1, 1, m_fTipsAlpha, 
                                0.5f,0.5f, 0,false,false);
			Gbd.canvas.writeSprite(152,x-76-30,y-15,6,
                                1, 1, 1, m_fTipsAlpha, 
                                0.5f,0.5f, 0,false,false);
			Gbd.canvas.writeSprite(152,x-76,y-15,6,
                                1, 1, 1, m_fTipsAlpha, 
                                0.5f,0.5f, 0,false,false);
			Gbd.canvas.writeSprite(152,x-76+30,y-15,6,
                                1, 1, 1, m_fTipsAlpha, 
                                0.5f,0.5f, 0,false,false);


			Gbd.canvas.writeSprite(TipsJewelsList[3],x-76-30, y-15,6,
                                1, 1, 1, m_fTipsAlpha, 
                                0.5f,0.5f, 0,false,false);
			Gbd.canvas.writeSprite(TipsJewelsList[2],x-76,   y-15,6,
                                1, 1, 1, m_fTipsAlpha, 
                                0.5f,0.5f, 0,false,false);
			Gbd.canvas.writeSprite(TipsJewelsList[3],x-76+30, y-15,6,
                                1, 1, 1, m_fTipsAlpha, 
					            0.5f,0.5f, 0,false,false);
			Gbd.canvas.writeSprite(TipsJewelsList[3],x-76, y+15,6,
                                1, 1, 1, m_fTipsAlpha, 
                                0.5f,0.5f, 0,false,false);



			Gbd.canvas.writeSprite(152,x+76,  y+15,6,
                                1, 1, 1, m_fTipsAlpha, 
                                0.5f,0.5f, 0,false,false);
			Gbd.canvas.writeSprite(152,(x+76)-30,y-15,6,
                                1, 1, 1, m_fTipsAlpha, 
                                0.5f,0.5f, 0,false,false);
			Gbd.canvas.writeSprite(152,x+76,y-15,6,
                                1, 1, 1, m_fTipsAlpha, 
                                0.5f,0.5f, 0,false,false);
			Gbd.canvas.writeSprite(152,x+76+30,y-15,6,
                                1, 1, 1, m_fTipsAlpha, 
                                0.5f,0.5f, 0,false,false);
			
			Gbd.canvas.writeSprite(TipsJewelsList[3],(x+76)-30, y-15 ,6,
                                1, 1, 1, m_fTipsAlpha, 
                                0.5f,0.5f, 0,false,false);
			Gbd.canvas.writeSprite(TipsJewelsList[3],x+76,   y-15 ,6,
                                1, 1, 1, m_fTipsAlpha, 
                                0.5f,0.5f, 0,false,false);
			Gbd.canvas.writeSprite(TipsJewelsList[3],(x+76)+30, y-15 ,6,
                                1, 1, 1, m_fTipsAlpha, 
                                0.5f,0.5f, 0,false,false);

			Gbd.canvas.writeSprite(TipsJewelsList[2],x+76,y+15,6,
                                1, 1, 1, m_fTipsAlpha, 
                                0.5f,0.5f, 0,false,false);
			break;
		// The left picture shows four small matching icons 26 apart, centred on x-76 at offsets of
		// ±13 and ±39. The right picture shows one full-size icon with the Clr_VEffTBL effect
		// played on it.
		case   T_MATCH_4:	//產生4合消除
			Gbd.canvas.writeSprite(TipsJewelsList[5],(x-76)-13, y,6,
                                1, 1, 1, m_fTipsAlpha, 
                                0.45f,0.45f, 0,false,false);
			Gbd.canvas.writeSprite(TipsJewelsList[5],(x-76)-39, y,6,
                                1, 1, 1, m_fTipsAlpha, 
                                0.45f,0.45f, 0,false,false);
			Gbd.canvas.writeSprite(TipsJewelsList[5],(x-76)+13, y,6,
                                1, 1, 1, m_fTipsAlpha, 
                                0.45f,0.45f, 0,false,false);
			Gbd.canvas.writeSprite(TipsJewelsList[5],(x-76)+39, y,6,
                                1, 1, 1, m_fTipsAlpha, 
                                0.45f,0.45f, 0,false,false);

			Gbd.canvas.writeSprite(TipsJewelsList[5],(x+76)  , y,6,
                                1, 1, 1, m_fTipsAlpha, 
                                1f,1f, 0,false,false);
			CCPlayAct.ShowAct(CCActTBL.Clr_VEffTBL,(x+76), y,6,
                                1, 1, 1, m_fTipsAlpha,1f,1f, 0,false,false);
			break;
		// The left picture shows the NodeMagicFF effect 24 left of centre, next to an icon that
		// carries Clr_VEffTBL. The right picture shows another such icon followed by InfoATBL
		// entries 12 and 6, drawn at x+86 and x+106.
		case   T_PROP	:	//產生炸彈
            CCPlayAct.ShowAct( CCActTBL.NodeMagicFF,(x  -76)-24, y+0,6,
                                1, 1, 1, m_fTipsAlpha,0.8f,0.8f, 0,false,false);
            Gbd.canvas.writeSprite(TipsJewelsList[5],((x  -76)+24), y+0,6,
                                1, 1, 1, m_fTipsAlpha,0.8f,0.8f, 0,false,false);	
            CCPlayAct.ShowAct(CCActTBL.Clr_VEffTBL,((x  -76)+24), y+0,6,
                                1, 1, 1, m_fTipsAlpha,0.8f,0.8f, 0,false,false);

            Gbd.canvas.writeSprite(TipsJewelsList[5],((x  +76)-24), y+0,6,
                                1, 1, 1, m_fTipsAlpha,0.8f,0.8f, 0,false,false);	
            CCPlayAct.ShowAct(CCActTBL.Clr_VEffTBL,((x  +76)-24), y+0,6,
                                1, 1, 1, m_fTipsAlpha,0.8f,0.8f, 0,false,false);
					
            Gbd.canvas.writeSprite(CCNumActTBL.InfoATBL[12],(x  +76)+10,y,6,
                    1, 1, 1, m_fTipsAlpha, 
                    1,1, 0,false,false);	
			
            Gbd.canvas.writeSprite(CCNumActTBL.InfoATBL[6],(x  +76)+30 ,y,6,
                    1, 1, 1, m_fTipsAlpha, 
                    1,1, 0,false,false);
            break;
		// The left picture shows five matching icons 20 apart, from x-116 to x-36. The right
		// picture shows the NodeMagicFF effect at full size.
		case   T_MATCH_5		:	//產生5合消除
			Gbd.canvas.writeSprite(TipsJewelsList[3],(x  -76)-40, y+0,6,
                    1, 1, 1, m_fTipsAlpha, 
                    0.4f,0.4f, 0,false,false);	
            Gbd.canvas.writeSprite(TipsJewelsList[3],(x  -76)-20, y+0,6,
                    1, 1, 1, m_fTipsAlpha, 
                    0.4f,0.4f, 0,false,false);	
            Gbd.canvas.writeSprite(TipsJewelsList[3],(x  -76)   , y+0,6,
                    1, 1, 1, m_fTipsAlpha, 
                    0.4f,0.4f, 0,false,false);	
            Gbd.canvas.writeSprite(TipsJewelsList[3],(x  -76)+20, y+0,6,
                    1, 1, 1, m_fTipsAlpha, 
                    0.4f,0.4f, 0,false,false);	
            Gbd.canvas.writeSprite(TipsJewelsList[3],(x  -76)+40, y+0,6,
                    1, 1, 1, m_fTipsAlpha, 
                    0.4f,0.4f, 0,false,false);	  
            CCPlayAct.ShowAct( CCActTBL.NodeMagicFF,x    +76, y,6,
                              1, 1, 1, m_fTipsAlpha,1f,1f, 0,false,false);
            break;
		// The left picture shows an L of five icons: three across the top at x-104, x-78 and x-52,
		// then down from the corner at (x-52, y-23) through y and y+23. The right picture shows
		// one full-size icon at (x+76, y+1) with CCJewels.JewelsBombTBL[0] played on it.
		case   T_CROSS:	//產生十字消除
			Gbd.canvas.writeSprite(TipsJewelsList[1],(x  -104)+0, (y-23)+0,6,
                    1, 1, 1, m_fTipsAlpha, 
                    0.45f,0.45f, 0,false,false);
			Gbd.canvas.writeSprite(TipsJewelsList[1],(x  -104)+26, (y-23)+0,6,
                    1, 1, 1, m_fTipsAlpha, 
                    0.45f,0.45f, 0,false,false);
			Gbd.canvas.writeSprite(TipsJewelsList[1],(x  -104)+52, (y-23)+0,6,
                    1, 1, 1, m_fTipsAlpha, 
                    0.45f,0.45f, 0,false,false);
			Gbd.canvas.writeSprite(TipsJewelsList[1],(x  -104)+52, (y-23)+23,6,
                    1, 1, 1, m_fTipsAlpha, 
                    0.45f,0.45f, 0,false,false);
			Gbd.canvas.writeSprite(TipsJewelsList[1],(x  -104)+52, (y-23)+46,6,
                    1, 1, 1, m_fTipsAlpha, 
                    0.45f,0.45f, 0,false,false);
			Gbd.canvas.writeSprite(TipsJewelsList[1],(x  +76), (y-23)+24,6,
                    1, 1, 1, m_fTipsAlpha, 
                    1f,1f, 0,false,false);
			CCPlayAct.ShowAct(CCJewels.JewelsBombTBL[0],(x  +76), (y-23)+24,6,
                    1, 1, 1, m_fTipsAlpha,1f,1f, 0,false,false);
			break;
		// aIdx and bIdx change once every 4 run-time counts. For example, a g_RunTime of 50 gives
		// 12, so aIdx is 0 and bIdx is 12, which picks sprites 835 and 864. Each side stacks the
		// bomb base, sprite 826 and both effect frames beside a vertical line of three icons.
		case   T_BOMB_O :
			int aIdx=(CCGame.g_RunTime/4)%3;
			int bIdx=(CCGame.g_RunTime/4)%16;
			Gbd.canvas.writeSprite(TipsIceBombList[2],(x  -86)+30, y,6,
					1, 1, 1, m_fTipsAlpha, 
					0.5f,0.5f, 0,false,false);
		    Gbd.canvas.writeSprite(826,(x  -86)+30,  y,6,
					                     1, 1, 1, m_fTipsAlpha, 
					                     0.5f,0.5f, 0,false,false);
		    Gbd.canvas.writeSprite(BombEffA_OTBL[aIdx],(x  -86)+30,  y,6,
                                         1, 1, 1, m_fTipsAlpha, 
                                         0.5f,0.5f, 0,false,false);
			Gbd.canvas.writeSprite(BombEffB_OTBL[bIdx],(x  -86)+30,  y,6,
					            1, 1, 1, m_fTipsAlpha, 
					            0.5f,0.5f, 0,false,false);
		//---------------------------------------------------
			Gbd.canvas.writeSprite(TipsJewelsList[1],(x  -86),  y,6,
					            1, 1, 1, m_fTipsAlpha, 
					            0.5f,0.5f, 0,false,false);
			Gbd.canvas.writeSprite(TipsJewelsList[2],(x  -86),  y-24,6,
					            1, 1, 1, m_fTipsAlpha, 
					            0.5f,0.5f, 0,false,false);
			Gbd.canvas.writeSprite(TipsJewelsList[2],(x  -86),  y+24,6,
					            1, 1, 1, m_fTipsAlpha, 
					            0.5f,0.5f, 0,false,false);
			//-------------------------------
			Gbd.canvas.writeSprite(TipsIceBombList[2],(x  +66),   y,6,
					            1, 1, 1, m_fTipsAlpha, 
					            0.5f,0.5f, 0,false,false);
			Gbd.canvas.writeSprite(826,(x  +66),   y,6,
                                1, 1, 1, m_fTipsAlpha, 
                                0.5f,0.5f, 0,false,false);
			Gbd.canvas.writeSprite(BombEffA_OTBL[aIdx],(x  +66),   y,6,
                                1, 1, 1, m_fTipsAlpha, 
                                0.5f,0.5f, 0,false,false);
			Gbd.canvas.writeSprite(BombEffB_OTBL[bIdx],(x  +66),   y,6,
                                1, 1, 1, m_fTipsAlpha, 
                                0.5f,0.5f, 0,false,false);
			Gbd.canvas.writeSprite(TipsJewelsList[1],(x  +66)+30,   y,6,
					            1, 1, 1, m_fTipsAlpha, 
					            0.5f,0.5f, 0,false,false);
			//-----------------------------------
			Gbd.canvas.writeSprite(TipsJewelsList[2],(x  +66), y-24,6,
					            1, 1, 1, m_fTipsAlpha, 
					            0.5f,0.5f, 0,false,false);
			Gbd.canvas.writeSprite(TipsJewelsList[2],(x  +66), y+24,6,
					            1, 1, 1, m_fTipsAlpha, 
					            0.5f,0.5f, 0,false,false);
			break;
		// Both pictures form a plus around the centre, with sprite 607 in the bottom arm at y+24.
		// In the left picture the centre icon differs from its three neighbours. In the right
		// picture the top arm differs.
		case   T_STONE:
			Gbd.canvas.writeSprite(607,(x  -76), (y+24),6,
					                         1, 1, 1, m_fTipsAlpha, 
					                         0.46f,0.46f, 0,false,false);

			Gbd.canvas.writeSprite(TipsJewelsList[3],(x  -76)-30, (y+0 ),6,
					                         1, 1, 1, m_fTipsAlpha, 
					                         0.46f,0.46f, 0,false,false);


			Gbd.canvas.writeSprite(TipsJewelsList[3],(x  -76),  (y-24),6,
					                        1, 1, 1, m_fTipsAlpha, 
					                        0.46f,0.46f, 0,false,false);
			
			Gbd.canvas.writeSprite(TipsJewelsList[3],(x  -76)+30, (y+0 ),6,
					                          1, 1, 1, m_fTipsAlpha, 
					                          0.46f,0.46f, 0,false,false);

			Gbd.canvas.writeSprite(TipsJewelsList[1],(x  -76)   , (y+0 ),6,
					                         1, 1, 1, m_fTipsAlpha, 
					                         0.46f,0.46f, 0,false,false);

			//-------------------------------
			Gbd.canvas.writeSprite(607,(x  +76), (y+24),6,
	                         1, 1, 1, m_fTipsAlpha, 
	                         0.46f,0.46f, 0,false,false);

			Gbd.canvas.writeSprite(TipsJewelsList[3],(x  +76)-30, (y+0 ),6,
                         1, 1, 1, m_fTipsAlpha, 
                         0.46f,0.46f, 0,false,false);


			Gbd.canvas.writeSprite(TipsJewelsList[1],(x  +76),  (y-24),6,
                        1, 1, 1, m_fTipsAlpha, 
                        0.46f,0.46f, 0,false,false);
			
			Gbd.canvas.writeSprite(TipsJewelsList[3],(x  +76)+30, (y+0 ),6,
                          1, 1, 1, m_fTipsAlpha, 
                          0.46f,0.46f, 0,false,false);

			Gbd.canvas.writeSprite(TipsJewelsList[3],(x  +76), (y+0 ),6,
                         1, 1, 1, m_fTipsAlpha, 
                         0.46f,0.46f, 0,false,false);
			break;
		// Sprite 882 sits in the top arm at y-24 on both sides. It is scaled by 0.46 times
		// CCExec_OMucus.m_ScaleA and m_ScaleB, so its size follows those static values every
		// frame.
		case   T_MUCUS:
			Gbd.canvas.writeSprite(TipsJewelsList[4],(x  -76),(y+0),6,
					                         1, 1, 1, m_fTipsAlpha, 
					                         0.5f,0.5f, 0,false,false);
			Gbd.canvas.writeSprite(TipsJewelsList[1],(x  -76)-30, (y+0 ),6,
                    1, 1, 1, m_fTipsAlpha, 
                    0.5f,0.5f, 0,false,false);


			Gbd.canvas.writeSprite(TipsJewelsList[1],(x  -76),  (y+24),6,
                       1, 1, 1, m_fTipsAlpha, 
                       0.5f,0.5f, 0,false,false);
	
			Gbd.canvas.writeSprite(TipsJewelsList[1],(x  -76)+30, (y+0 ),6,
                     1, 1, 1, m_fTipsAlpha, 
                     0.5f,0.5f, 0,false,false);

			Gbd.canvas.writeSprite(882,(x  -76),  (y-24),6,
                     1, 1, 1, m_fTipsAlpha, 
                     CCExec_OMucus.m_ScaleA*0.46f,CCExec_OMucus.m_ScaleB*0.46f,0,false,false);
			//-------------------------------
			Gbd.canvas.writeSprite(TipsJewelsList[4],(x  +76), (y+24),6,
                     1, 1, 1, m_fTipsAlpha, 
                     0.5f,0.5f, 0,false,false);
			Gbd.canvas.writeSprite(TipsJewelsList[1],(x  +76)-30, y,6,
                     1, 1, 1, m_fTipsAlpha, 
                     0.5f,0.5f, 0,false,false);
			Gbd.canvas.writeSprite(TipsJewelsList[1],(x  +76), y,6,
                     1, 1, 1, m_fTipsAlpha, 
                     0.5f,0.5f, 0,false,false);
			Gbd.canvas.writeSprite(TipsJewelsList[1],(x  +76)+30, y,6,
                     1, 1, 1, m_fTipsAlpha, 
                     0.5f,0.5f, 0,false,false);
			Gbd.canvas.writeSprite(882,(x  +76),  (y-24),6,
				     1, 1, 1, m_fTipsAlpha, 
					 CCExec_OMucus.m_ScaleA*0.46f,0.46f*CCExec_OMucus.m_ScaleB,0,false,false);
			break;					

		// Both pictures show a row of three at y+15 with one icon above the middle at y-15. In the
		// left picture the odd icon is in the middle of the row. In the right picture it is on
		// top.
		case   T_CLONE:
			Gbd.canvas.writeSprite(TipsJewelsList[1],(x  -76)-30, (y+15),6,
                    1, 1, 1, m_fTipsAlpha, 
                    0.5f,0.5f, 0,false,false);
			Gbd.canvas.writeSprite(TipsJewelsList[3],(x  -76),  (y+15),6,
                       1, 1, 1, m_fTipsAlpha, 
                       0.5f,0.5f, 0,false,false);
			Gbd.canvas.writeSprite(TipsJewelsList[1],(x  -76)+30, (y+15),6,
                     1, 1, 1, m_fTipsAlpha, 
                     0.5f,0.5f, 0,false,false);
			Gbd.canvas.writeSprite(TipsJewelsList[1],(x  -76), (y-15),6,
                     1, 1, 1, m_fTipsAlpha, 
                     0.5f,0.5f, 0,false,false);
		//-------------------------------
			Gbd.canvas.writeSprite(TipsJewelsList[1],(x  +76)-30, (y+15),6,
                     1, 1, 1, m_fTipsAlpha, 
                     0.5f,0.5f, 0,false,false);
			Gbd.canvas.writeSprite(TipsJewelsList[1],(x  +76),  (y+15),6,
				     1, 1, 1, m_fTipsAlpha, 
					 0.5f,0.5f, 0,false,false);
		    Gbd.canvas.writeSprite(TipsJewelsList[1],(x  +76)+30, (y+15),6,
				     1, 1, 1, m_fTipsAlpha, 
				     0.5f,0.5f, 0,false,false);
			Gbd.canvas.writeSprite(TipsJewelsList[3],(x  +76), (y-15),6,
				     1, 1, 1, m_fTipsAlpha, 
					 0.5f,0.5f, 0,false,false);
			break;
		
		// Sprite 42 sits at the top-centre of each picture beside one icon. Under it is a row of
		// three at y+15, with sprites 250, 252 and 253 stacked on the middle of the row at y+16.
		case   T_FALL:
			Gbd.canvas.writeSprite(42,(x  -76),  (y-15),6,
                     1, 1, 1, m_fTipsAlpha, 
                     0.5f,0.5f, 0,false,false);
			Gbd.canvas.writeSprite(TipsJewelsList[1],  (x  -76)+30, (y-15),6,
                       1, 1, 1, m_fTipsAlpha, 
                       0.5f,0.5f, 0,false,false);
			Gbd.canvas.writeSprite(TipsJewelsList[1],(x  -76)-30,  (y+15),6,
                     1, 1, 1, m_fTipsAlpha, 
                     0.5f,0.5f, 0,false,false);
            Gbd.canvas.writeSprite(TipsJewelsList[1],(x  -76), (y+15),6,
                     1, 1, 1, m_fTipsAlpha, 
                     0.5f,0.5f, 0,false,false);
            Gbd.canvas.writeSprite(TipsJewelsList[4],(x  -76)+30, (y+15),6,
                     1, 1, 1, m_fTipsAlpha, 
                     0.5f,0.5f, 0,false,false);
            Gbd.canvas.writeSprite(250,(x  -76), (y+16),6,
                     1, 1, 1, m_fTipsAlpha, 
                     0.5f,0.5f, 0,false,false);
            Gbd.canvas.writeSprite(252,(x  -76), (y+16),6,
                     1, 1, 1, m_fTipsAlpha, 
                     0.5f,0.5f, 0,false,false);
            Gbd.canvas.writeSprite(253,(x  -76), (y+16),6,
                     1, 1, 1, m_fTipsAlpha, 
                     0.5f,0.5f, 0,false,false);
		//-------------------------------
		 	Gbd.canvas.writeSprite(42,(x  +76),  (y-15),6,
                     1, 1, 1, m_fTipsAlpha, 
                     0.5f,0.5f, 0,false,false);
		 	Gbd.canvas.writeSprite(TipsJewelsList[4],(x  +76)+30, (y-15),6,
                     1, 1, 1, m_fTipsAlpha, 
                     0.5f,0.5f, 0,false,false);
		 	Gbd.canvas.writeSprite(TipsJewelsList[1],(x  +76)-30, (y+15),6,
				     1, 1, 1, m_fTipsAlpha, 
					 0.5f,0.5f, 0,false,false);
			Gbd.canvas.writeSprite(TipsJewelsList[1],(x  +76), (y+15),6,
                     1, 1, 1, m_fTipsAlpha, 
                     0.5f,0.5f, 0,false,false);
			Gbd.canvas.writeSprite(TipsJewelsList[1],(x  +76)+30, (y+15),6,
				     1, 1, 1, m_fTipsAlpha, 
					 0.5f,0.5f, 0,false,false);
            Gbd.canvas.writeSprite(250,(x  +76), (y+16),6,
                     1, 1, 1, m_fTipsAlpha, 
                     0.5f,0.5f, 0,false,false);
            Gbd.canvas.writeSprite(252,(x  +76), (y+16),6,
                     1, 1, 1, m_fTipsAlpha, 
                     0.5f,0.5f, 0,false,false);
            Gbd.canvas.writeSprite(253,(x  +76), (y+16),6,
                     1, 1, 1, m_fTipsAlpha, 
                     0.5f,0.5f, 0,false,false);
				break;
		
		// Both pictures form a plus with sprite 590 in the left arm. In the left picture the odd
		// icon is in the centre. In the right picture it is in the right arm.
		case   T_ICE:
			Gbd.canvas.writeSprite(590,(x  -76)-30,  y,6,
                    1, 1, 1, m_fTipsAlpha, 
                    0.5f,0.5f, 0,false,false);
			Gbd.canvas.writeSprite(TipsJewelsList[3],(x  -76),  y,6,
                    1, 1, 1, m_fTipsAlpha, 
                    0.5f,0.5f, 0,false,false);
			Gbd.canvas.writeSprite(TipsJewelsList[1],(x  -76)+30,  y,6,
                    1, 1, 1, m_fTipsAlpha, 
                    0.5f,0.5f, 0,false,false);
			Gbd.canvas.writeSprite(TipsJewelsList[1],(x  -76),  (y-24),6,
                    1, 1, 1, m_fTipsAlpha, 
                    0.5f,0.5f, 0,false,false);
			Gbd.canvas.writeSprite(TipsJewelsList[1],(x  -76),  (y+24),6,
                    1, 1, 1, m_fTipsAlpha, 
                    0.5f,0.5f, 0,false,false);
			//-------------------------------
			Gbd.canvas.writeSprite(590,(x  +76)-30,  y,6,
                    1, 1, 1, m_fTipsAlpha, 
                    0.5f,0.5f, 0,false,false);
			Gbd.canvas.writeSprite(TipsJewelsList[1],(x  +76),  y,6,
                    1, 1, 1, m_fTipsAlpha, 
                    0.5f,0.5f, 0,false,false);
			Gbd.canvas.writeSprite(TipsJewelsList[3],(x  +76)+30,  y,6,
                    1, 1, 1, m_fTipsAlpha, 
                    0.5f,0.5f, 0,false,false);
			Gbd.canvas.writeSprite(TipsJewelsList[1],(x  +76),  (y-24),6,
                    1, 1, 1, m_fTipsAlpha, 
                    0.5f,0.5f, 0,false,false);
			Gbd.canvas.writeSprite(TipsJewelsList[1],(x  +76),  (y+24),6,
                    1, 1, 1, m_fTipsAlpha, 
                    0.5f,0.5f, 0,false,false);
			break;

		// This case draws its own frames stretched 1.4 tall and the middle sprite at full size,
		// all placed 12 higher than in the other tips. The left picture shows four icons in a
		// column 24 apart, from y-48 to y+24. The right picture shows one full-size icon with
		// Clr_HEffTBL played on it.
		case   T_CLR_H:
			Gbd.canvas.writeSprite(963,x-76,(y-12),6,
                    1, 1, 1, m_fTipsAlpha, 
                    1f,1.4f, 0,false,false);
			Gbd.canvas.writeSprite(963,x+76,(y-12),6,
                    1, 1, 1, m_fTipsAlpha, 
                    1f,1.4f, 0,false,false);
			Gbd.canvas.writeSprite(964,x,(y-12),6,
                    1, 1, 1, m_fTipsAlpha, 
                    1f,1f, 0,false,false);
		  Gbd.canvas.writeSprite(TipsJewelsList[1],(x  -76),  (y-12)-36+0 ,6,
                    1, 1, 1, m_fTipsAlpha, 
                    0.45f,0.45f, 0,false,false);
		  Gbd.canvas.writeSprite(TipsJewelsList[1],(x  -76),  (y-12)-36+24,6,
                    1, 1, 1, m_fTipsAlpha, 
                    0.45f,0.45f, 0,false,false);
		  Gbd.canvas.writeSprite(TipsJewelsList[1],(x  -76),  (y-12)-36+48,6,
                    1, 1, 1, m_fTipsAlpha, 
                    0.45f,0.45f, 0,false,false);
		  Gbd.canvas.writeSprite(TipsJewelsList[1],(x  -76),  (y-12)-36+72,6,
                    1, 1, 1, m_fTipsAlpha, 
                    0.45f,0.45f, 0,false,false);

		 Gbd.canvas.writeSprite(TipsJewelsList[1],(x  +76), (y-12),6,
                    1, 1, 1, m_fTipsAlpha, 
                    1f,1f, 0,false,false);
		   CCPlayAct.ShowAct( CCActTBL.Clr_HEffTBL,(x  +76), (y-12),6,
                   1, 1, 1, m_fTipsAlpha,1f,1f, 0,false,false);
			break;
				
		// Sprite 583 is drawn over the top-right cell at (centre+30, y-15) on both sides. Each
		// picture shows a row of three at y-15 and one icon below the middle. In the left picture
		// the odd icon is in the middle of the row. In the right picture it is the one below.
		case   T_LOCK:
			Gbd.canvas.writeSprite(TipsJewelsList[3],  (x  -76)-30   ,  (y-15),6,
                    1, 1, 1, m_fTipsAlpha, 
                    0.5f,0.5f, 0,false,false);
			Gbd.canvas.writeSprite(TipsJewelsList[4],  (x  -76)   , (y-15) ,6,
                    1, 1, 1, m_fTipsAlpha, 
                    0.5f,0.5f, 0,false,false);
		    Gbd.canvas.writeSprite(TipsJewelsList[3],  (x  -76)+30   , (y-15)  ,6,
                    1, 1, 1, m_fTipsAlpha, 
                    0.5f,0.5f, 0,false,false);
			Gbd.canvas.writeSprite(TipsJewelsList[3] ,(x  -76)   , (y+15),6,
                    1, 1, 1, m_fTipsAlpha, 
                    0.5f,0.5f, 0,false,false);
			Gbd.canvas.writeSprite(583 ,(x  -76)+30   , (y-15),6,
                    1, 1, 1, m_fTipsAlpha, 
                    0.5f,0.5f, 0,false,false);
			//-------------------------------
			Gbd.canvas.writeSprite(TipsJewelsList[3],  (x  +76)-30   , (y-15) ,6,
                    1, 1, 1, m_fTipsAlpha, 
                    0.5f,0.5f, 0,false,false);
			Gbd.canvas.writeSprite(TipsJewelsList[3],  (x  +76)   , (y-15)  ,6,
				   1, 1, 1, m_fTipsAlpha, 
				   0.5f,0.5f, 0,false,false);
			Gbd.canvas.writeSprite(TipsJewelsList[3],  (x  +76)+30   , (y-15)  ,6,
				   1, 1, 1, m_fTipsAlpha, 
				   0.5f,0.5f, 0,false,false);
			//-----------------------------
			Gbd.canvas.writeSprite(TipsJewelsList[4],  (x  +76),  (y+15),6,
                    1, 1, 1, m_fTipsAlpha, 
                    0.5f,0.5f, 0,false,false);
		    Gbd.canvas.writeSprite(583,  (x  +76)+30,  (y-15),6,
                    1, 1, 1, m_fTipsAlpha, 
                    0.5f,0.5f, 0,false,false);
			break;
				
		// The two pictures are centred on x-86 and x+66, and each is a vertical line of three with
		// one extra icon 30 to the right. In the left picture the odd icon is at the centre of the
		// line. In the right picture it is the extra icon at the side.
		case   T_GHOST:
			Gbd.canvas.writeSprite(TipsJewelsList[1],(x  -86)+30   ,  y,6,
                    1, 1, 1, m_fTipsAlpha, 
                    0.5f,0.5f, 0,false,false);
		    Gbd.canvas.writeSprite(TipsJewelsList[3],(x  -86)   ,  y,6,
                    1, 1, 1, m_fTipsAlpha, 
                    0.5f,0.5f, 0,false,false);
			Gbd.canvas.writeSprite(TipsJewelsList[1],(x  -86)   , (y-24),6,
                    1, 1, 1, m_fTipsAlpha, 
                    0.5f,0.5f, 0,false,false);
			Gbd.canvas.writeSprite(TipsJewelsList[1],(x  -86)   , (y+24)  ,6,
                    1, 1, 1, m_fTipsAlpha, 
                    0.5f,0.5f, 0,false,false);
			//-------------------------------
		    Gbd.canvas.writeSprite(TipsJewelsList[3],  (x  +66)+30,  (y+0),6,
                    1, 1, 1, m_fTipsAlpha, 
                    0.5f,0.5f, 0,false,false);
			Gbd.canvas.writeSprite(TipsJewelsList[1],  (x  +66) , y ,6,
                    1, 1, 1, m_fTipsAlpha, 
                    0.5f,0.5f, 0,false,false);
		    Gbd.canvas.writeSprite(TipsJewelsList[1],  (x  +66) , (y-24)   ,6,
                    1, 1, 1, m_fTipsAlpha, 
                    0.5f,0.5f, 0,false,false);
			Gbd.canvas.writeSprite(TipsJewelsList[1],  (x  +66) , (y+24)   ,6,
				   1, 1, 1, m_fTipsAlpha, 
				   0.5f,0.5f, 0,false,false);
			break;	
		}
	}
}
