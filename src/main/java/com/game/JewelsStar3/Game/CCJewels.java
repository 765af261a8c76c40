/*
 * Represents one board piece: its type, special property, control state, shake offset and clear
 * timers. It draws itself each frame through its own CCPlayAct. Run advances the action, then
 * ActControl picks the sprite from the frame-list row for m_Ctrl and advances the clear timers.
 * Shake then decays the shake counter, ShowEff draws property and type overlays, and the action is
 * shown. The frame list is replaced only through setJewelsType, because the sprite is always read
 * from it by control state. The static predicates classify type and property codes for callers.
 */
package com.game.JewelsStar3.Game;

import com.game.JewelsStar3.Data.CCDEF;
import com.game.JewelsStar3.Data.CCData;
import com.game.JewelsStar3.Data.CCGame;
import com.game.JewelsStar3.Function.CCPUB;
import com.game.JewelsStar3.PlayAct.CCActTBL;
import com.game.JewelsStar3.PlayAct.CCPlayAct;
import com.rabbit.gbd.Gbd;
import com.rabbit.gbd.graphics.g2d.CCCanvas;

public class CCJewels  {
	/**
	 * Bomb overlay per jewel colour, picked in BombEff by (m_Type - T_JEWELA) % 6; T_JEWELG gives
	 * (7-1)%6 = 0 and so shares jewel A's entry.
	 */
	public static final int[][] JewelsBombTBL = new int[][] {
		CCActTBL.EFFBOMBA_ATBL,
		CCActTBL.EFFBOMBA_BTBL,
		CCActTBL.EFFBOMBA_CTBL,
		CCActTBL.EFFBOMBA_DTBL, 
		CCActTBL.EFFBOMBA_ETBL,
		CCActTBL.EFFBOMBA_FTBL,
	};
	
	/* 爆弾カウントダウン数字スプライト [0-9] */
	public static final int[] BombNum_OTBL = new int[] {		
		818, 819, 820,
		821, 822, 823,
		824, 825, 826,
		827, 
	};
	
	/* 揺れテーブル */
	public static final int SHAKE_TBL[] = {
		0, -2, -4, -2, 0, -4, -8, -4, 
		0     
	};
	/* 操作状態 */
	public static final int C_FALL			=0;
	/**
	 * Control states also index the rows of the action's frame list in ActControl, so every state
	 * a piece can enter needs a row there.
	 */
	public static final int C_FALL_L		=1;
	public static final int C_FALL_R		=2;
	public static final int C_WAIT			=3;
	public static final int C_SWAP			=4;
	public static final int C_CLEAR1		=5;
	public static final int C_CLEAR2		=6;
	public static final int C_THROW		=7;
	
	/* アクションテーブル */
	public static final int ACTATBL[] = new int [] {		
		-1,
		35,
		36,
		37,
		38,
		39,
		40,
		41,
		983,
		990,
		42,
		43,
		44,
	};
	
	public static final int ACTBTBL[] = new int [] {		
		-1,
		45,
		46,
		47,
		48,
		49,
		50,
		51,
		-1,
		-1,
		-1,
		-1,
	};
	
	public static final int T_NULL			=0;
	public static final int T_JEWELBEG		=1;
	public static final int T_JEWELA		=(T_JEWELBEG+0);
	public static final int T_JEWELB		=(T_JEWELBEG+1);
	public static final int T_JEWELC		=(T_JEWELBEG+2);
	public static final int T_JEWELD		=(T_JEWELBEG+3);
	public static final int T_JEWELE		=(T_JEWELBEG+4);
	public static final int T_JEWELF		=(T_JEWELBEG+5);
	public static final int T_JEWELG		=(T_JEWELBEG+6);
	public static final int T_JEWELMAX		=6;
	public static final int T_MAGIC		=8;
	public static final int T_STAR			=9;
	public static final int T_ARTICLEA		=10;
	public static final int T_ARTICLEB		=11;
	public static final int T_ARTICLEC		=12;
	public static final int T_GHOST_O		=13;
	public static final int T_BOMB_O		=14;
	/**
	 * Holds all seven normal jewel codes 1..7, the same set IsNormalType accepts.
	 */
	public static final int T_JEWELTBL[] 	= {
		T_JEWELA,T_JEWELB,T_JEWELC,
		T_JEWELD,T_JEWELE,T_JEWELF,
		T_JEWELG,
	};
	public static final int TYPE_BIT		= 255;

	/*「ﾌﾟﾛﾊﾟﾃｨ」 */
	public static final int P_NULL			=0;
	public static final int P_BOMB			=1;
	public static final int P_BOMB_O		=2;
	public static final int P_CLR_H		=3;
	public static final int P_CLR_V		=4;
	public static final int P_MAGIC		=5;

	
	/* フラグ */
	public static final int F_CLR_H			=2;
	public static final int F_CLR_V			=4;	
	public static final int F_CLR_S			=8;
	public static final int F_BOMB				=64;
	/**
	 * Union of F_CLR_H, F_CLR_V and F_CLR_S: 2+4+8.
	 */
	public static final int F_CLR				=14;	
	public static final int F_CLR_4			=512;	

	public static final int F_4CLRH			=16;
	public static final int F_4CLRV			=32;
	/**
	 * Equals F_CLR_H | F_CLR_V: 2+4.
	 */
	public static final int F_CROSS			=6;		/* クロス消し */
	
	public static final int F_MAGIC			=128;
	public static final int F_CTRL				=256;
	/**
	 * F_ATTR is every flag bit from 2 to 512 except F_CLR_S and bit 0: 2+4+16+32+64+128+256+512.
	 */
	public static final int F_ATTR				=1014;

	public final int SHAKE_CNT	=3;	/* ﾕﾚｰﾄ */
	public final int SHAKE_FRM	=9;
	public final int SHAKE_END	=0;
	/**
	 * The shake starts at 3*9-1 = 26; getShake divides the counter by SHAKE_CNT, so each SHAKE_TBL
	 * entry lasts three counter units, running from index 8 down to 0.
	 */
	public final int SHAKE_BEG	=SHAKE_CNT*SHAKE_FRM-1;
	public final int EFF_SPD	=1*2;

	/* マップサイズ */
	public static final int MAP_C	=8;
	public static final int MAP_R	=10;	
	
	public boolean m_IsCleared;
	public CCPlayAct cPlayAct;
	public int m_Flag;		
	public int m_Type;		
	public int m_Prop;		/*「ﾌﾟﾛﾊﾟﾃｨ」*/
	public int m_Ctrl;		
	/**
	 * Counts down from SHAKE_BEG to 0 by frame delta; at 0 the offset is SHAKE_TBL[0] = 0, so
	 * there is no shake.
	 */
	public int m_ShakeIdx;	
	public int m_Score;
	/**
	 * Counted down to 0 while in C_CLEAR1.
	 */
	public int m_Clear1Dly;
	/**
	 * Counted up while in C_CLEAR2; once it passes 16, m_IsCleared becomes true.
	 */
	public int m_Clear2Dly;
	public int m_Combo;
	/**
	 * Indexes BombNum_OTBL for the obstacle bomb's digit, so it must stay within 0..9.
	 */
	public int m_Countdown;
	
	public CCExec_OGhost.CCGhost cGhost;
	public CCExec_Magic.CCMagic cMagic;
	public boolean m_IsPrizeTime;
	/**
	 * Rotation angles in degrees for the prize-time sprites, kept within 0..360.
	 */
	public float m_Time_M;
	public float m_Time_S;
	public CCMaze cMaze1;
	
	/**
	 * True only while falling straight down or waiting; C_FALL_L and C_FALL_R are not counted.
	 */
	public boolean isFall() {
		return m_Ctrl == C_FALL || m_Ctrl == C_WAIT;
	}
	
	public void EndShake() {
		m_ShakeIdx = 0;
	}
	
	/**
	 * Uses the same maze offset and scroll pull as mSetOffX in ActControl, so effects drawn here
	 * line up with the sprite.
	 */
	public float getX() {
		return cPlayAct.mXVal-CCMaze.m_Offset_X+CCExec_Scr.m_Pull_X;
	}

	/**
	 * Includes the current shake offset but not the pull, matching mSetOffY.
	 */
	public float getY() {
		return cPlayAct.mYVal-CCMaze.m_Offset_Y+getShake();
	}
	
	/**
	 * setJewelsType runs last because it needs cPlayAct for the frame list, and for a magic piece
	 * it overrides m_Prop and the depth set above.
	 */
	public CCJewels(int XVal,int YVal,int Type,int Ctrl) {
		m_Flag			= 0x0000;
		m_Type			= Type;
		m_Ctrl			= Ctrl;
		m_Prop			= P_NULL;
		m_ShakeIdx		= 0;
		m_Clear1Dly		= 0;
		m_Clear2Dly		= 0;
		m_Score			= 10;
		m_Combo			= 1;
		m_Countdown		= 0;
		m_IsCleared		= false;
        m_IsPrizeTime	= false;
        
		cPlayAct = new CCPlayAct();
		cGhost = null;
		cMagic = null;
		if (cPlayAct == null) {
			return;
		}		

		cPlayAct.mXVal = XVal;
		cPlayAct.mYVal = YVal;
		cPlayAct.mDepth = 1;

		setJewelsType(Type);
	}
 
	private void ActControl() {
		cPlayAct.mIsVisible = true;
		
		// In any state other than running, the piece is hidden and no sprite or timer update
		// happens.
		if (CCGame.g_CurState != CCDEF.STATE_RUNNING) {
			cPlayAct.mIsVisible = false;
			return;
		}
		
		cPlayAct.mSetOffX = CCGame.g_SceneDash_X-CCMaze.m_Offset_X+CCExec_Scr.m_Pull_X;
		cPlayAct.mSetOffY = CCGame.g_SceneDash_Y-CCMaze.m_Offset_Y+getShake();

		/* オブジェクトタイプ設定 */
		if (m_Ctrl != C_CLEAR2 &&
			cGhost == null) {
			// Unless a ghost is attached or the piece is clearing, this sets the 0x4000 status
			// bit. The sprite comes from the m_Ctrl row: column 1 normally, column 2 for an
			// obstacle bomb.
			cPlayAct.mStatus |= 0x4000;
			if (m_Prop != P_BOMB_O) {
				cPlayAct.mSpriteId = cPlayAct.mFrameList[m_Ctrl][1];
			} else {
				cPlayAct.mSpriteId = cPlayAct.mFrameList[m_Ctrl][2];
			}
		}
				
		switch (m_Ctrl) {
		case C_CLEAR1:		/* 消滅1 */
			// Decrements by the frame delta and clamps at 0.
			m_Clear1Dly -= CCPUB.getDeltaTime_H(1);			
			if (m_Clear1Dly < 0) {
				m_Clear1Dly = 0;
			}
			break;
		case C_CLEAR2:		/* 消滅2 */
			{
				/* 非表示化 */
				cPlayAct.mIsVisible = false;
				// The piece stays hidden while this counts up, so removal waits 16 delta units
				// after entering C_CLEAR2.
				m_Clear2Dly	+= CCPUB.getDeltaTime_H(1);
				if (m_Clear2Dly > 16) {
					m_IsCleared = true;
				}
			}
			break;
		}
	}
	
	private int getShake() {
		// Examples: counter 26 gives 26/3 = 8 and SHAKE_TBL[8] = 0; 20 gives 6 and -8; 0 gives 0.
		return SHAKE_TBL[(m_ShakeIdx/SHAKE_CNT)%SHAKE_FRM];
	}
	
	private void Shake() {
		m_ShakeIdx -= CCPUB.getDeltaTime_H(1);
		if (m_ShakeIdx < 0) {
			m_ShakeIdx = 0;
		}
	}
		
	/**
	 * Order matters: offsets use this frame's shake before Shake decays it, and MagicEff inside
	 * ShowEff overrides the sprite that ActControl chose, before show draws it.
	 */
	public void Run() {
		cPlayAct.Run();
		ActControl();
		Shake();
		ShowEff();
		cPlayAct.show();
	}
		
	/**
	 * Draws the horizontal or vertical line-clear overlay for P_CLR_H or P_CLR_V, and nothing once
	 * the piece is clearing.
	 */
	private void ClrHVEff() {
		if (m_Ctrl == C_CLEAR2) {
			return;
		}
		
		if (m_Prop == P_CLR_H) {
			CCPlayAct.ShowAct(
					CCActTBL.Clr_HEffTBL,
	  				getX(),
	  				getY(),
	  				2,
	  				1,
	  				1,
					1,
					1,
	  				cPlayAct.mScaleX,
	  				cPlayAct.mScaleY,
	  				cPlayAct.mRotation,
					false,
	  				false);
		}
		if (m_Prop == P_CLR_V) {
			CCPlayAct.ShowAct(
					CCActTBL.Clr_VEffTBL,
	  				getX(),
	  				getY(),
	  				2,
	  				1,
	  				1,
					1,
					1,
	  				cPlayAct.mScaleX,
	  				cPlayAct.mScaleY,
	  				cPlayAct.mRotation,
					false,
	  				false);
		}
	}
	
	private void BombEff() {
		if (m_Ctrl == C_CLEAR2) {
			return;
		}
		if (m_Prop != P_BOMB) {
			return;
		}
		
		int idx = (m_Type - T_JEWELA) % JewelsBombTBL.length;
		CCPlayAct.ShowAct(
				JewelsBombTBL[idx], 
  				getX(),
  				getY(),
  				2,
  				1, 
  				1,
				1,
				1,
  				cPlayAct.mScaleX, 
  				cPlayAct.mScaleY,
  				cPlayAct.mRotation,
				false, 
  				false);		
	}
	
	/**
	 * Draws layer A, then the countdown digit, then layer B, so the digit sits between the two
	 * layers.
	 */
	private void BombEff_O() {
		if (m_Ctrl == C_CLEAR2) {
			return;
		}
		if (m_Prop != P_BOMB_O) {
			return;
		}
		
		CCPlayAct.ShowAct(
				CCActTBL.BombEffA_OTBL, 
				getX(),
				getY(),
  				2,
  				1, 
  				1,
				1,
				1,
  				cPlayAct.mScaleX, 
  				cPlayAct.mScaleY,
  				cPlayAct.mRotation,
				false, 
  				false);
		
		CCCanvas canvas = Gbd.canvas;		
		// An m_Countdown outside 0..9 throws ArrayIndexOutOfBoundsException here.
		canvas.writeSprite(BombNum_OTBL[m_Countdown],
						(int) getX(),
						(int)getY(),
						2,
						1,
						1,
						1,
						1,
						cPlayAct.mScaleX,
						cPlayAct.mScaleY,
						cPlayAct.mRotation,
						false,
						false);
		
		CCPlayAct.ShowAct(
				CCActTBL.BombEffB_OTBL, 
				getX(),
				getY(),
  				2,
  				1, 
  				1,
				1,
				1,
  				cPlayAct.mScaleX, 
  				cPlayAct.mScaleY,
  				cPlayAct.mRotation,
				false, 
  				false);		
	}
	
	/**
	 * Replaces the sprite ActControl picked with the current magic frame; it runs after
	 * ActControl, so this choice is the one shown.
	 */
	private void MagicEff() {
		if (m_Type != T_MAGIC) {
			return;
		}
		if (m_Ctrl == C_CLEAR2) {
			return;
		}
		cPlayAct.mSpriteId = CCPlayAct.GetAct(CCActTBL.NodeMagicFF);
	}
   	
    /**
     * Draws the time effect, static sprite 901, then 902 and 903 rotated by angles advancing at
     * 1.5 and 0.5 delta units per frame, so they spin at different speeds.
     */
    private void PrizeTime() {
		if(m_IsPrizeTime == false){
			return;
		}
		CCPlayAct.ShowAct(
				CCActTBL.TimeTBL, 
  				getX(),
  				getY(),
  				2,
  				1, 
  				1,
				1,
				1,
  				cPlayAct.mScaleX, 
  				cPlayAct.mScaleY,
  				0,
				false, 
  				false
		);					
		CCCanvas canvas = Gbd.canvas;
		canvas.writeSprite(
				901,
				getX(),
				getY(),
  				2,
  				1, 
  				1,
				1,
				1,
  				cPlayAct.mScaleX, 
  				cPlayAct.mScaleY,
  				0,
				false, 
  				false
		);	
		m_Time_S += CCPUB.getDeltaTime_H(1 * 1.5F);
		// The float remainder keeps the angle bounded, e.g. 361.5 becomes 1.5.
		m_Time_S %= 360;
		canvas.writeSprite(
				902,
  				getX(),
  				getY(),
  				2,
  				1, 
  				1,
 				1,
 				1,
  				cPlayAct.mScaleX, 
  				cPlayAct.mScaleY,
  				m_Time_S,
  				false, 
  				false
		);	
		m_Time_M += CCPUB.getDeltaTime_H(1 * 0.5F);
		m_Time_M %= 360;
		canvas.writeSprite(
				903,
  				getX(),
  				getY(),
  				2,
  				1, 
  				1,
 				1,
 				1,
  				cPlayAct.mScaleX, 
  				cPlayAct.mScaleY,
  				m_Time_M,
  				false, 
  				false
		);	
    }
    
    /**
     * Drawn only in MODE_JEWELSSTAR and only for T_STAR.
     */
    private void StarEff() {
		if (CCGame.g_GameMode != CCDEF.MODE_JEWELSSTAR) {
			return;
		}
		if (m_Type != T_STAR) {
			return;
		}	
		CCPlayAct.ShowAct(
				CCActTBL.JewelsStarTBL, 
				getX(),
				getY(),
				1, 
				1, 
				1,
				1,
				1,
  				cPlayAct.mScaleX, 
  				cPlayAct.mScaleY,
  				cPlayAct.mRotation,
				false, 
				false
		);						
	}
 
    /**
     * Reuses the star effect for article pieces in PLAY_FALL mode, drawn 5 pixels lower with no
     * rotation.
     */
    private void ArticleEff() {
    	if (CCMaze.m_PlayMode != CCData.PLAY_FALL) {
    		return;
    	}
		if (!IsArticle(m_Type)) {
			return;
		}
		CCPlayAct.ShowAct(
				CCActTBL.JewelsStarTBL, 
				getX(),
				getY() + 5,
				1, 
				1, 
				1,
				1,
				1,
  				cPlayAct.mScaleX, 
  				cPlayAct.mScaleY,
  				0,
				false, 
				false
		);						
	}
	
	/**
	 * The call order here is the draw order of the overlays.
	 */
	private void ShowEff() {
		ClrHVEff();
		BombEff();
		MagicEff();
		BombEff_O();
		PrizeTime();
		StarEff();
		ArticleEff();
	}
	
	/**
	 * Only entering C_CLEAR2 is passed to the action through switchCtrl; other states only change
	 * m_Ctrl, which ActControl reads on the next Run.
	 */
	public void setJewelsCtrl(int Ctrl) {
		m_Ctrl = Ctrl;
		if (m_Ctrl == C_CLEAR2) {
			cPlayAct.switchCtrl(Ctrl);
		}
	}
	
	public void setJewelsProp(int Prop) {
		m_Prop = Prop;
	}
	
	/**
	 * Choosing T_MAGIC creates a new CCMagic, sets P_MAGIC and raises the depth to 2. Choosing
	 * another type afterwards leaves cMagic, m_Prop and the depth unchanged.
	 */
	public void setJewelsType(int Type) {
		m_Type = Type;
		int[][] objTBL = getJewelsTBL(Type);
		cPlayAct.setFrameList(objTBL);
	
		if (Type == T_MAGIC) {			
			cMagic = new CCExec_Magic.CCMagic();
			m_Prop = P_MAGIC;
			cPlayAct.mDepth = 2;
		}
	}
	
	/**
	 * Unknown codes, T_NULL included, fall back to jewel A's table.
	 */
	public static int[][] getJewelsTBL(int objType){
		int retTBL[][];
		
		switch(objType){
    	case T_JEWELA:
    		retTBL = CCActTBL.NodeJewelA;
    		break;
    	case T_JEWELB:
    		retTBL = CCActTBL.NodeJewelB;
    		break;
    	case T_JEWELC:
    		retTBL = CCActTBL.NodeJewelC;
    		break;
    	case T_JEWELD:
    		retTBL = CCActTBL.NodeJewelD;
    		break;
    	case T_JEWELE:
    		retTBL = CCActTBL.NodeJewelE;
    		break;
    	case T_JEWELF:
    		retTBL = CCActTBL.NodeJewelF;
    		break;
    	case T_JEWELG:
    		retTBL = CCActTBL.NodeJewelG;
    		break;
    	case T_MAGIC:	
    		retTBL = CCActTBL.NodeMagic;
    		break;
    	case T_STAR:
    		retTBL = CCActTBL.NodeStar;
    		break;
    	case T_ARTICLEA:
    		retTBL = CCActTBL.NodeArticleA;
    		break;
    	case T_ARTICLEB:
    		retTBL = CCActTBL.NodeArticleB;
    		break;
    	case T_ARTICLEC:
    		retTBL = CCActTBL.NodeArticleC;
    		break;
    	case T_GHOST_O:
    		retTBL = CCActTBL.NodeGhost;
    		break;
    	case T_BOMB_O:  		
    		retTBL = CCActTBL.NodeBomb;
    		break;
        default:
        	retTBL = CCActTBL.NodeJewelA;
        	break;
    	}		
		return retTBL;
	}
	
	/**
	 * Restarts the shake from the top of its countdown.
	 */
	public void setShake() {
		m_ShakeIdx = SHAKE_BEG;
	}

	/**
	 * True for the three article types and the ghost obstacle.
	 */
	public static boolean IsMucus(int type) {
		boolean result = false;
		switch (type) {
		case T_ARTICLEA:
		case T_ARTICLEB:
		case T_ARTICLEC:
		case T_GHOST_O:
			result = true;
			break;
		default:
			result = false;
			break;
		}
		return result;
	}
	public static boolean IsNormalType(int type) {
		boolean result = false;
		switch (type) {
		case T_JEWELA:
		case T_JEWELB:
		case T_JEWELC:
		case T_JEWELD:
		case T_JEWELE:
		case T_JEWELF:
		case T_JEWELG:			
			result = true;
			break;
		default:
			result = false;
			break;
		}
		return result;
	}

	/**
	 * P_BOMB_O is not included, so an obstacle bomb does not count as a property.
	 */
	public static boolean IsProp(int prop) {
		boolean result = false;
		switch (prop) {
		case P_BOMB:
		case P_CLR_H:
		case P_CLR_V:
		case P_MAGIC:			
			result = true;
			break;
		default:
			result = false;
			break;
		}
		return result;
	}
	
	public static boolean IsObstacle(int type){
		if (type == T_BOMB_O) {
			return true;
		}
		return false;
	}
	
	public static boolean IsArticle(int type) {
		boolean result = false;
		switch (type) {
		case T_ARTICLEA:
		case T_ARTICLEB:
		case T_ARTICLEC:		
			result = true;
			break;
		default:
			result = false;
			break;
		}
		return result;
	}
	
	public static boolean IsNoCtrl(int type) {
		boolean result = false;
		switch (type) {
		case T_GHOST_O:
			result = true;
			break;
		default:
			result = false;
			break;
		}
		return result;
	}
	
	/**
	 * Star and the three articles are the only types that are not cleared; IsNoMove accepts the
	 * same four types.
	 */
	public static boolean IsNoClr(int type) {
		boolean result = false;
		switch (type) {
		case T_STAR:
		case T_ARTICLEA:
		case T_ARTICLEB:
		case T_ARTICLEC:		
			result = true;
			break;
		default:
			result = false;
			break;
		}
		return result;
	}
	
	public static boolean IsNoMove(int type) {
		boolean result = false;
		switch (type) {
		case T_STAR:
		case T_ARTICLEA:
		case T_ARTICLEB:
		case T_ARTICLEC:
			
			result = true;
			break;
		default:
			result = false;
			break;
		}
		return result;
	}
	
	/**
	 * Adds magic and ghost to the non-clearable set: these types never take part in matching.
	 */
	public static boolean IsNoMatch(int type) {
		boolean result = false;
		switch (type) {
		case T_MAGIC:
		case T_STAR:
		case T_ARTICLEA:
		case T_ARTICLEB:
		case T_ARTICLEC:
		case T_GHOST_O:
			result = true;
			break;
		default:
			result = false;
			break;
		}
		return result;
	}

}
