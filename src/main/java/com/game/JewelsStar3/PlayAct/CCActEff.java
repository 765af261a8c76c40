/*
 * Runs a fixed pool of up to 100 short-lived visual effects, each a CCEff slot holding a type
 * code, three int and three float parameters, an optional tracked jewel and a CCPlayAct animation.
 * CreatEff claims the first free slot and returns its index so the caller can fill the parameters;
 * Run first lets cMsg handle messages and then ExecEff ticks every live slot. Each tick runs the
 * slot's animation, dispatches by type to a small state machine that moves, scales, fades or draws
 * extra sprites, and then either frees the slot (Isclean) or shows it. Several handlers also act
 * on the game: they set CCMaze flags, change jewel flags and delays, send renderer messages, play
 * sounds or switch the game state. The instance field i is the loop index for CreatEff, Init and
 * ExecEff alike, so a CreatEff call made while ExecEff is iterating would change which slot
 * ExecEff visits next.
 */
package com.game.JewelsStar3.PlayAct;

import com.game.JewelsStar3.CCGameRenderer;
import com.game.JewelsStar3.Data.CCDEF;
import com.game.JewelsStar3.Data.CCData;
import com.game.JewelsStar3.Data.CCGame;
import com.game.JewelsStar3.Data.CCNumActTBL;
import com.game.JewelsStar3.Function.CCMedia;
import com.game.JewelsStar3.Function.CCPUB;
import com.game.JewelsStar3.Function.CCRate;
import com.game.JewelsStar3.Game.CCCondition_Time;
import com.game.JewelsStar3.Game.CCExec_Magic;
import com.game.JewelsStar3.Game.CCExec_Scr;
import com.game.JewelsStar3.Game.CCExec_Star;
import com.game.JewelsStar3.Game.CCExec_Window;
import com.game.JewelsStar3.Game.CCJewels;
import com.game.JewelsStar3.Game.CCMaze;
import com.game.JewelsStar3.Game.CCMode_Clone;
import com.game.JewelsStar3.Game.CCMode_Fall;
import com.game.JewelsStar3.Game.CCTimeBar;
import com.rabbit.gbd.Gbd;

public class CCActEff{
//代码定义区//////////////////////////////////////////////////////////////////////////////////////
	public final static int SCRTBLMAX    =	5;
	/**
	 * Pool size. Types accepted by chkType2 may only take slots 0–69, which keeps slots 70–99 for
	 * every other type.
	 */
	public final static int EFFMAX       =  100;

	/**
	 * Type codes stored in CCEff.mType and dispatched by ExecEff; a code with no case there falls
	 * to default and is freed on its first tick.
	 */
	public final static int T_CLOUD    	 =  1;
	public final static int T_LEVEL      =	2;
	public final static int T_SCRCLR     =	3;
	public final static int T_MAKEPROP   =	4;
	public final static int T_BOMB       =	5;
	public final static int T_SCORE      =	6;
	public final static int T_PRICE_A    =	7;
	public final static int T_PRICE_B    =	8;
	public final static int T_RATESTAR   =	9;
	public final static int T_GETSTAR    =	10;
	public final static int T_COLLECTRES =	11;
	public final static int T_CLONERES   =	12;
	public final static int T_MUCUS      =	13;
	/**
	 * T_IRON has no case in ExecEff, so an effect of this type is removed on its first tick
	 * without being shown.
	 */
	public final static int T_IRON       =	14;
	public final static int T_BOMB_O     =	15;
	public final static int T_MAKEICE    =	16;
	public final static int T_PRIZETIME  =	17;
	public final static int T_THROW      =	18;
	
	public final static int T_CLEAR		 =  19;
	public final static int T_GHOSTEFF_A =	20;
	public final static int T_GHOSTEFF_B =  21;
	public final static int T_CLR_H		 =  22;	
	public final static int T_CLR_V		 =  23;
	public final static int T_BLITZ_A	 =	24;
	public final static int T_BLITZ_B    =	25;
	public final static int T_MUCUSEFF   =	26;
	public final static int T_JEWELSTAR_IN  =  27;
	public final static int T_JEWELSTAR_OUT =  28;
	public final static int T_COMBO         =  29;
	
	/**
	 * Prompt codes: ExecEff sends the banner types to PromptAExe and T_COMPLETE/T_FAIL to
	 * PromptBExe.
	 */
	public final static int T_NOMOREMOVE	=  61;
	public final static int T_MOVESBONUS	=  62;
	public final static int T_TIMEBONUS		=  63;
	public final static int T_LASTCLEAR		=  64;
	public final static int T_COMPLETE  	=  65;
	public final static int T_FAIL      	=  66;
	public final static int T_GOOD      	=  67;
	public final static int T_GREAT     	=  68;
	public final static int T_AWESOME   	=  69;
	public final static int T_AMAZING   	=  70;
	public final static int T_EXCELLENT 	=  71;
	
	/**
	 * Falling-debris codes; all six are in chkType2 and so are limited to the first 70 slots.
	 */
	public final static int T_SCRLOCK 		= 81;
	public final static int T_SCRICEA 		= 82;
	public final static int T_SCRICEB 		= 83;
	public final static int T_SCRSTONE	    = 84;
	public final static int T_SCRSTONEA 	= 85;
	public final static int T_SCRSTONEB 	= 86;
	
	public final static int[] Cloud_DireTBL  =  new int[] { 2 , 1 };
	public final static float[] Cloud_ScaleTBL = new float[] { 0.6f , 0.7f , 0.8f , 0.9f , 1.0f };
	public final static float[] Cloud_Speed    = new float[] { 0.05f , 0.10f , 0.15f , 0.20f , 0.25f  };

	public final static float[] ScrXIncTBL     = new float[] { 1.0f , 1.2f , 1.4f , 1.6f , 1.8f } ;
	public final static float[] ScrYIncTBL     = new float[] { -4.5f , -4.75f , -5.0f , -5.25f , -5.5f } ;
	public final static float[] ScrYAdcTBL     = new float[] { 0.15f , 0.20f , 0.25f , 0.30f , 0.35f } ;
	public final static float[] RotationTBL    = new float[] { 5.0f , 6.0f , 7.0f , 8.0f , 9.0f } ;

	/**
	 * Four animation rows of eight sprite ids; CLR_HExe picks the row with mCurFrame % 4 and the
	 * column with each index from mInt1 to mInt2, so both must lie in 0–7.
	 */
	public final static int[][] Blitz_HTBL = new int[][] {
			new int[] { 303 , 307 , 311 , 315 , 319 , 323 , 327 , 331 } ,
			new int[] { 304 , 308 , 312 , 316 , 320 , 324 , 328 , 332 } , 
			new int[] { 305 , 309 , 313 , 317 , 321 , 325 , 329 , 333 } ,
			new int[] { 306 , 310 , 314 , 318 , 322 , 326 , 330 , 334 }
	} ;
	/**
	 * Four rows of ten sprite ids for CLR_VExe, chosen the same way, so mInt1 and mInt2 must lie
	 * in 0–9.
	 */
	public final static int[][] Blitz_VTBL = new int[][] {
		new int[] { 259 , 260 , 261 , 262 , 263 , 264 , 265 , 266 , 267 , 268 } ,
		new int[] { 269 , 270 , 271 , 272 , 273 , 274 , 275 , 276 , 277 , 278 } , 
		new int[] { 279 , 280 , 281 , 282 , 283 , 284 , 285 , 286 , 287 , 288 } ,
		new int[] { 289 , 290 , 291 , 292 , 293 , 294 , 295 , 296 , 297 , 298 }
	} ;
	
	public final static int  ICEATYPE		=   4 ;
	public final static int  STONEBTYPE     =   4 ;
	
	/**
	 * Cell attribute that MakeIceExe passes to CCExec_Scr.SetScrAttr once the ice has fully faded
	 * in; ICE_ACT is the sprite drawn on that final tick.
	 */
	public final static int  ICE_TYPE	    = 0x80000 ;
	public final static int  ICE_ACT		=	589 ;
	/**
	 * Total speed of a Price_A projectile; Price_AExe splits it once into x and y magnitudes so
	 * both axes reach the target at the same rate.
	 */
	public final float  MAGIC_A_SPEED   =   7.0f ;  //粒子炸时发射A运动速度  

	public final static int GHOSTEFFBTYPE = 3 ;
	
	/**
	 * Horizontal limits past which CloudExe frees a cloud, depending on its direction.
	 */
	public final static float CLOUDSIDE_L = -200 ;
	public final static float CLOUDSIDE_R =  680 ;
	/**
	 * Rotation target for GetStarExe's first phase, two full turns.
	 */
	public final float GETSTAR_TARANGLE = 720.0f ;
	/**
	 * Distance per step of a CollectRes item along its current heading, before delta-time scaling.
	 */
	public final  static float COLLECT_SPEED    = 10.0f ;
	public final  static float CLOUDSPEED       = 0.2f ; //移动速度 
	/**
	 * Distance per step of a CloneRes item in its second phase, split into per-axis magnitudes.
	 */
	public final  static float CLONE_SPEED      = 6.0f ;  
	public final  static float TIME_SPEED      = 8.0f ;  
	public final  static float TIME_TARAX      = 240.0f ;
	
	public final  static float TIME_TARBX      = 250.0f ;
	/**
	 * Y limits in PrizeTimeExe: TIME_TARAY applies in MODE_GEMJOURNEY, TIME_TARBY in every other
	 * mode.
	 */
	public final  static float TIME_TARAY      = 700.0f ;
	public final  static float TIME_TARBY      = 685.0f ;
	
//结构体定义区//////////////////////////////////////////////////////////////////////////////////
public class CCEff{
	/**
	 * Stays -1 only until CreatEff sets it; slots that are not in use are null rather than holding
	 * -1.
	 */
	public int mType      =    -1;
	/**
	 * Meaning of the int and float parameters depends on mType: grid row/column, target
	 * coordinates, sprite ids, phase counters or speeds, as each handler below uses them.
	 */
	public int mInt1      =     0;
	public int mInt2      =     0;
	public int mInt3      =     0;
	public float mFloat1  =  0.0f;
    public float mFloat2  =  0.0f;
    public float mFloat3  =  0.0f;
    /**
     * Set by a handler to end the effect; ExecEff nulls the slot in the same tick and does not
     * show it again.
     */
    public boolean Isclean = false; 
    
	/**
	 * Read only by MakePropExe, which makes the effect follow this jewel's position while it is
	 * non-null.
	 */
	public CCJewels cJewels     = null;
	public CCPlayAct cPlayAct   = new CCPlayAct() ; 
}

//成员变量区//////////////////////////////////////////////////////////////////////////////////////

	public int i                ;
	/**
	 * Message handler built with a reference to this pool; Run calls its loop before effects
	 * advance.
	 */
	public CCActMsg cMsg        = new CCActMsg(this);
	/**
	 * A null entry marks a free slot; CreatEff fills from index 0 upward and ExecEff nulls
	 * finished ones.
	 */
	public CCEff [] cEff          = new CCEff[EFFMAX];

//函数定义区//////////////////////////////////////////////////////////////////////////////////////
	public CCActEff()
	{

	}

	/**
	 * Scans for the lowest null slot, creates a fresh CCEff at depth 4 and position (X, Y), and
	 * returns its index, or -1 when no slot is free in the allowed range. For example, a T_SCORE
	 * request with slots 0–69 all taken returns -1 even if slot 70 is empty.
	 */
	public int CreatEff(int Type , int X , int Y)
	{
		// 这些类型只占用前70个位置
		int max = chkType2(Type)?70:EFFMAX;
		for (i = 0; i < max; i++) {
			if(cEff[i] == null)
			{
				cEff[i] = new CCEff() ;
				cEff[i].mType = Type  ;
				cEff[i].cPlayAct.mXVal  = X ;
				cEff[i].cPlayAct.mYVal  = Y ;
				cEff[i].cPlayAct.mDepth = 4 ;
				return i ;
			}
		}
		return -1 ;
	}
	/**
	 * Drops every effect at once without running or showing it, so effects cut off here never fire
	 * their completion side effects.
	 */
	public void Init()
	{
		for (i = 0; i < EFFMAX; i++) {
			cEff[i] = null ;
		}
	}
	/**
	 * One frame of the pool: message handling runs before any effect is advanced or drawn.
	 */
	public void Run()
	{
		cMsg.MsgLoop();					//取消息++++++++++++++++++++++++
		ExecEff();
	}
	private void ExecEff()
	{
		// While paused, effects are neither advanced nor shown through this path.
		if(CCGame.g_CurState == CCDEF.STATE_PAUSE) return ;
		for (i = 0; i < EFFMAX; i++) {
			if(cEff[i] != null)
			{
				// The animation step runs before the type handler, so the handler reads
				// mIsFrameEnd and mCurFrame as updated for this tick.
				cEff[i].cPlayAct.Run() ;
				switch(cEff[i].mType)
				{
				case T_CLOUD:      CloudExe(cEff[i]);break;
				case T_LEVEL :     LevelExe(cEff[i]);break;
				case T_SCRCLR  :   ScrClrExe(cEff[i]);break;
				case T_MAKEPROP:   MakePropExe(cEff[i]);break;
				case T_BOMB     :  BombExe(cEff[i]);break;
				case T_SCORE    :  ScoreExe(cEff[i]);break;
				case T_PRICE_A  :  Price_AExe(cEff[i]);break;
				case T_PRICE_B  :  Price_BExe(cEff[i]);break;
				case T_RATESTAR :  RateStarExe(cEff[i]);break;
				case T_GETSTAR  :  GetStarExe(cEff[i]);break;
				case T_COLLECTRES: CollectResExe(cEff[i]);break;
				case T_CLONERES  : CloneResExe(cEff[i]);break;
				case T_MUCUS    : MucusExe(cEff[i]);break;
				case T_BOMB_O   : Bomb_OExe(cEff[i]);break;
				case T_MAKEICE  : MakeIceExe(cEff[i]);break;
				case T_PRIZETIME: PrizeTimeExe(cEff[i]);break;
				case T_THROW    : ThrowExe(cEff[i]);break;
				case T_CLEAR    : ClearExe(cEff[i]);break;
				case T_GHOSTEFF_A: GhostEffAExe(cEff[i]);break ;
				case T_GHOSTEFF_B: GhostEffBExe(cEff[i]);break ;
				case T_CLR_H    : CLR_HExe(cEff[i]);break ;
				case T_CLR_V    : CLR_VExe(cEff[i]);break ;
				case T_BLITZ_A  : Blitz_AExe(cEff[i]);break ;
				case T_BLITZ_B  : Blitz_BExe(cEff[i]);break ;
				case T_MUCUSEFF : MucusEffExe(cEff[i]);break ;
				case T_JEWELSTAR_IN:
				     JewelStarInExe(cEff[i]);break ;
				case T_JEWELSTAR_OUT:
				     JewelStarOutExe(cEff[i]);break ;
				case T_COMBO:
						 ComboExe(cEff[i]) ; break ;
				case T_SCRLOCK:
						 ScrLockExe(cEff[i]) ; break ;
				case T_SCRICEA:
						 ScrIceAExe(cEff[i]) ; break ;
				case T_SCRICEB:
						 ScrIceBExe(cEff[i]) ; break ;
				case T_SCRSTONE:
						 ScrStoneExe(cEff[i]) ; break ;
				case T_SCRSTONEA:     
					ScrStoneAExe(cEff[i]) ; break ;
				case T_SCRSTONEB:     
					ScrStoneBExe(cEff[i]) ; break ;
				case T_NOMOREMOVE:   
				case T_MOVESBONUS:   
				case T_TIMEBONUS:    
				case T_LASTCLEAR:    
				case T_GOOD:       
				case T_GREAT:      
				case T_AWESOME:    
				case T_AMAZING:    
				case T_EXCELLENT:
						 PromptAExe(cEff[i]);break ;
				case T_COMPLETE:   
				case T_FAIL:
						PromptBExe(cEff[i]);break ;

				
				default: cEff[i].Isclean = true ; 
				}
				// A finished effect is not shown on its last tick; handlers that draw sprites
				// themselves have already drawn by this point.
				if(cEff[i].Isclean){
					cEff[i] = null;
				}else{
					cEff[i].cPlayAct.show();
				}
			}
		}
	}
/**
 * True for the debris, score, prop, throw and clear types, which CreatEff confines to the first 70
 * slots.
 */
private boolean chkType2(int type)
{
	switch (type) {
	case T_SCRCLR:           //scrclr
	case T_MAKEPROP:           //makeprop
	case T_SCORE:           //计分
	case T_PRICE_B:           //price B
	case T_THROW:          //throw
	case T_CLEAR:           //clear	
	case T_SCRLOCK:
	case T_SCRICEA:
	case T_SCRICEB:
	case T_SCRSTONE:
	case T_SCRSTONEA:
	case T_SCRSTONEB:
		return true;
	default:
		return false;
	}
}
/**
 * Frame column mInt2+1 of row 0 is held as the sprite; mInt1 == 1 drifts left and any other value
 * drifts right, at speed mFloat1 scaled by frame time, until the cloud passes CLOUDSIDE_L or
 * CLOUDSIDE_R.
 */
private void CloudExe(CCEff mEff)
{
	mEff.cPlayAct.mStatus |= CCPlayAct.KeepFrame ;
	mEff.cPlayAct.mSpriteId = mEff.cPlayAct.mFrameList[0][mEff.mInt2+1]; 
	if(mEff.mInt1 == 1)
	{
		mEff.cPlayAct.mXVal -= CCPUB.getDeltaTime_H(mEff.mFloat1);
		if(mEff.cPlayAct.mXVal < CLOUDSIDE_L)
		 mEff.Isclean = true ;
	}
	else{
		mEff.cPlayAct.mXVal += CCPUB.getDeltaTime_H(mEff.mFloat1);
		if(mEff.cPlayAct.mXVal > CLOUDSIDE_R)
		 mEff.Isclean = true ;
	}
}
/**
 * Phase 0 holds scale 1.5 and eases rotation toward 720 through getOffset; it only leaves the
 * phase when the rotation equals the target exactly. Phase 1 grows 0.15 and fades 0.03 per tick,
 * so starting from alpha 1.0 it ends after 34 ticks.
 */
private void GetStarExe(CCEff mEff)
{
	switch (mEff.cPlayAct.mCtrl) {
	case 0:
	      mEff.cPlayAct.mScaleX = 1.5f ;
	      mEff.cPlayAct.mScaleY = 1.5f ;
	      mEff.cPlayAct.mRotation += CCPUB.getOffset(mEff.cPlayAct.mRotation, GETSTAR_TARANGLE, 12) ;
	      if(mEff.cPlayAct.mRotation == GETSTAR_TARANGLE) mEff.cPlayAct.switchCtrl(1);
		break;
	case 1:
		  mEff.cPlayAct.mScaleX += 0.15f ;
		  mEff.cPlayAct.mScaleY += 0.15f ;
		  mEff.cPlayAct.mAlpha  -= 0.03f ;
		  if(mEff.cPlayAct.mAlpha <= 0.0f) {
			  mEff.cPlayAct.mAlpha = 0.0f ;
			  mEff.Isclean = true ;
		  }
		break;
	}
}
/**
 * A homing item flying toward (mInt2, mInt3), with mFloat1 as its heading in degrees. Each tick
 * the heading turns by the GetBetweenAngle result divided by 10, clamped to 1–8 degrees: a result
 * of 50 turns 5 degrees, 200 turns 8, 4 turns 1. The item then advances COLLECT_SPEED along the
 * new heading.
 */
private void CollectResExe(CCEff mEff)
{
	// Keeps the result check held off on every tick while an item is still in flight.
	CCMaze.m_IschkResult = false ;
	mEff.cPlayAct.mSpriteId = mEff.mInt1 ;
	mEff.cPlayAct.mRotation += 12.0f ;
	switch (mEff.cPlayAct.mCtrl) {
	case 0:
		 double angle = CCPUB.RadianToAngle(Math.atan2(mEff.mInt3-mEff.cPlayAct.mYVal, mEff.mInt2-mEff.cPlayAct.mXVal)); 
		 double turn = CCPUB.GetBetweenAngle(mEff.mFloat1,angle) / 10 ;
		 if(turn > 8) turn = 8 ;
		 if(turn < 1) turn = 1 ;
		 mEff.mFloat1 += CCPUB.TurnAngle(mEff.mFloat1, angle, turn) ;
		 double radian = CCPUB.AngleToRadian(mEff.mFloat1) ;
		
		 float stepX = (float)(Math.cos(radian) * COLLECT_SPEED) ;
		 float stepY = (float)(Math.sin(radian) * COLLECT_SPEED) ;
		 mEff.cPlayAct.mXVal += CCPUB.getDeltaTime_H(stepX) ;
		 mEff.cPlayAct.mYVal += CCPUB.getDeltaTime_H(stepY) ;
	
		 // Arrival needs the item at or above the target row and within 5 pixels horizontally; it
		 // then snaps exactly onto the target before the pop animation.
		 if(mEff.cPlayAct.mYVal <= mEff.mInt3 && Math.abs(mEff.cPlayAct.mXVal - mEff.mInt2) < 5 )
		 {
			 mEff.cPlayAct.mXVal = mEff.mInt2 ;
			 mEff.cPlayAct.mYVal = mEff.mInt3 ;
			 mEff.cPlayAct.switchCtrl(1);
			 CCMedia.PlaySound(10);
			 // Only the fall mode records the collected article, identified by the sprite id set
			 // from mInt1.
			 if(CCMaze.m_PlayMode == CCData.PLAY_FALL)
			 {
				CCMode_Fall.CollectArticle(mEff.cPlayAct.mSpriteId);
			 }
		 }
		break;
	case 1:
		 if(mEff.cPlayAct.mIsFrameEnd){
			mEff.cPlayAct.switchCtrl(2); 
		 }
		break;
	case 2:
		  mEff.cPlayAct.mScaleX += 0.05f ;
		  mEff.cPlayAct.mScaleY += 0.05f ;
		  mEff.cPlayAct.mAlpha  -= 0.05f ;
		  if(mEff.cPlayAct.mAlpha <= 0.0f){
			  mEff.cPlayAct.mAlpha = 0.0f ;
			  mEff.Isclean = true ;
		  }
		break;
	}
}
/**
 * Phase 0 drops the item 8 pixels per tick until it is more than 50 pixels below mInt2. Phase 1
 * flies to (mInt1, mInt2) using per-axis step magnitudes from the straight-line direction, with
 * getOffset supplying the sign toward the target.
 */
private void CloneResExe(CCEff mEff)
{
	CCMaze.m_IschkResult = false ;
	switch (mEff.cPlayAct.mCtrl) {
	case 0:
		mEff.cPlayAct.mYVal += 8.0f ;
		if(mEff.cPlayAct.mYVal > mEff.mInt2 + 50)
		{
			mEff.cPlayAct.switchCtrl(1);
		}
		break;
	case 1:
		double angle = Math.atan2(mEff.mInt2-mEff.cPlayAct.mYVal, mEff.mInt1-mEff.cPlayAct.mXVal); 
		float stepX = (float)(Math.cos(angle) * CLONE_SPEED) ;
		float stepY = (float)(Math.sin(angle) * CLONE_SPEED) ;
		mEff.cPlayAct.mXVal += CCPUB.getOffset(mEff.cPlayAct.mXVal, mEff.mInt1, CCPUB.getDeltaTime_H(Math.abs(stepX))) ;
		mEff.cPlayAct.mYVal += CCPUB.getOffset(mEff.cPlayAct.mYVal, mEff.mInt2, CCPUB.getDeltaTime_H(Math.abs(stepY))) ;
		// Completion needs both coordinates to equal the integer target exactly; only then are
		// setBright and AddStar called, once, as the effect is freed.
		if(mEff.mInt1 == mEff.cPlayAct.mXVal && mEff.mInt2 == mEff.cPlayAct.mYVal)
		{
			CCMode_Clone.setBright();
			CCMode_Clone.AddStar();
			mEff.Isclean = true ;
		}
		break;
	}
}
/**
 * Phase 0 raises mXVal by 18 per tick, capped at 190, until the animation ends; phase 1 lowers it,
 * and once it drops below -80 the game is set to running and the banner is freed. The digits are
 * drawn at PIXEL_W - mXVal, so a rising mXVal moves them left onto the screen.
 */
private void LevelExe(CCEff mEff)
{
	switch (mEff.cPlayAct.mCtrl) {
	case 0:
		mEff.cPlayAct.mXVal += CCPUB.getDeltaTime_H(18) ;
		if(mEff.cPlayAct.mXVal > 190) mEff.cPlayAct.mXVal= 190 ;
		if(mEff.cPlayAct.mIsFrameEnd) mEff.cPlayAct.switchCtrl(1);
		break;
	case 1:
		mEff.cPlayAct.mXVal -= CCPUB.getDeltaTime_H(18);
		if(mEff.cPlayAct.mXVal < -80)
		{
			CCPUB.setGameState(CCDEF.STATE_RUNNING);
			mEff.Isclean = true ;
		}
		break;
	}
	
	// Two-digit level display: stage 11 gives level 12, so p2 = 1 and p1 = 2; level 123 shows only
	// 2 and 3.
	int level = CCGame.g_GameStage + 1 ;
	int p2 = (level/10) % 10 ;
	int p1 = level % 10;
	if(level < 10)  p2 = 0;
	Gbd.canvas.writeSprite(CCNumActTBL.LevelPrompt[p2], CCDEF.PIXEL_W - mEff.cPlayAct.mXVal +  0, mEff.cPlayAct.mYVal, mEff.cPlayAct.mDepth);
	Gbd.canvas.writeSprite(CCNumActTBL.LevelPrompt[p1], CCDEF.PIXEL_W - mEff.cPlayAct.mXVal + 40 , mEff.cPlayAct.mYVal, mEff.cPlayAct.mDepth);
}
/**
 * A floating score: ScaleY grows by 0.05 per tick to 1, holds until the animation ends, then alpha
 * fades by 0.05. The value mInt2 rises 0.5 per tick and is drawn with digit size 14 times the
 * current scale.
 */
private void ScoreExe(CCEff mEff)
{
	switch (mEff.cPlayAct.mCtrl) {
	case 0:
		 mEff.cPlayAct.mScaleY += CCPUB.getDeltaTime_H(0.05f) ;
		 if(mEff.cPlayAct.mScaleY >= 1)
		 {
			 mEff.cPlayAct.mScaleY = 1 ;
			 mEff.cPlayAct.switchCtrl(1);
		 }
		 mEff.cPlayAct.mAlpha = 1 ;
		break;
	case 1:
		 if(mEff.cPlayAct.mIsFrameEnd) {
			   mEff.cPlayAct.switchCtrl(2); 
		 }
		break;
	case 2:
		 mEff.cPlayAct.mAlpha -= CCPUB.getDeltaTime_H(0.05f) ;
		 if(mEff.cPlayAct.mAlpha <= 0.0f)
		 {
			 mEff.cPlayAct.mAlpha = 0.0f ;
			 mEff.Isclean = true ;
		 }	
		break;
	}
	mEff.cPlayAct.mScaleX = mEff.cPlayAct.mScaleY ;
	mEff.cPlayAct.mYVal -= CCPUB.getDeltaTime_H(0.5f) ;
	// mInt1 is 1-based: mInt1 = 1 picks colour table 0, and values past the table length wrap.
	// mInt1 must be at least 1, because Java's % keeps the sign and 0 would give index -1.
	int clrIndex = (mEff.mInt1 - 1) % CCNumActTBL.ClrScoreTBL.length ;
	CCPUB.ShowNumFun(mEff.mInt2 , 
			         mEff.cPlayAct.mXVal, 
			         mEff.cPlayAct.mYVal, 
			         (int) (14 * mEff.cPlayAct.mScaleY),  
			         1, CCDEF.ALIGN_MID, CCNumActTBL.ClrScoreTBL[clrIndex], 
			         mEff.cPlayAct.mDepth, mEff.cPlayAct.mAlpha,
			         mEff.cPlayAct.mScaleY, 1) ;
}

//特效 动画控制函数
private void ScrClrExe(CCEff mEff)
{
	// Sprite id comes straight from mInt1 and spin from mFloat1 scaled by frame time; vertical
	// motion comes from the animation object, and the piece is freed once it falls below y 850.
	mEff.cPlayAct.mSpriteId = mEff.mInt1 ;
	mEff.cPlayAct.mRotation += CCPUB.getDeltaTime_H(mEff.mFloat1) ;
	if(mEff.cPlayAct.mYVal > 850) mEff.Isclean = true ;
}
/**
 * Shows frame column mInt1+1 of row 0 and spins by mFloat1 per tick with no frame-time scaling;
 * freed below y 850.
 */
private void ScrLockExe(CCEff mEff)
{
	mEff.cPlayAct.mSpriteId = mEff.cPlayAct.mFrameList[0][mEff.mInt1+1]; 
	mEff.cPlayAct.mRotation += mEff.mFloat1 ;
	if(mEff.cPlayAct.mYVal > 850) mEff.Isclean = true ;
}
/**
 * Lives exactly as long as its animation.
 */
private void ScrIceAExe(CCEff mEff)
{
	if(mEff.cPlayAct.mIsFrameEnd) mEff.Isclean = true ;
}
private void ScrIceBExe(CCEff mEff)
{
	// Same falling-piece rule as ScrLockExe: column mInt1+1, fixed spin, freed below y 850.
	mEff.cPlayAct.mSpriteId = mEff.cPlayAct.mFrameList[0][mEff.mInt1 + 1]; 
	mEff.cPlayAct.mRotation += mEff.mFloat1 ;
	if(mEff.cPlayAct.mYVal > 850) mEff.Isclean = true ;
}
/**
 * Freed when its animation finishes.
 */
private void ScrStoneExe(CCEff mEff)
{
	if(mEff.cPlayAct.mIsFrameEnd) mEff.Isclean = true ;
}
/**
 * Freed when its animation finishes.
 */
private void ScrStoneAExe(CCEff mEff)
{
	if(mEff.cPlayAct.mIsFrameEnd) mEff.Isclean = true ;
}
/**
 * Falling stone piece with column mInt1+1, fixed spin, freed below y 850.
 */
private void ScrStoneBExe(CCEff mEff)
{
	mEff.cPlayAct.mSpriteId = mEff.cPlayAct.mFrameList[0][mEff.mInt1 + 1]; 
	mEff.cPlayAct.mRotation += mEff.mFloat1 ;
	if(mEff.cPlayAct.mYVal > 850) mEff.Isclean = true ;
}
/**
 * Sprite from mInt1; freed below y 800, a lower limit than the other falling pieces use.
 */
private void ThrowExe(CCEff mEff)
{
	mEff.cPlayAct.mSpriteId = mEff.mInt1 ;
	if(mEff.cPlayAct.mYVal > 800) mEff.Isclean = true ;
}
/**
 * A magic projectile aimed at grid cell (row mInt1, column mInt2). If the jewel there is already
 * gone, the effect is freed at once; otherwise every tick it stays alive adds one to
 * m_MagicClearNum_Cur.
 */
private void Price_AExe(CCEff mEff)
{
	if(CCMaze.cJewels[mEff.mInt1][mEff.mInt2] == null)
	{
		   mEff.Isclean = true ;
		   return ;
	}else CCMaze.m_MagicClearNum_Cur ++ ;
	
	// The animation phase mCtrl also selects the frame-list row, so phase 1 shows a different
	// sprite.
	mEff.cPlayAct.mSpriteId = mEff.cPlayAct.mFrameList[mEff.cPlayAct.mCtrl][1];
	switch (mEff.cPlayAct.mCtrl) {
	case 0:
		int dst_y = CCMaze.getCell_CY(mEff.mInt1) ;
		int dst_x = CCMaze.getCell_CX(mEff.mInt2) ;
		// Both speeds at zero mean they have not been set yet; they are computed once from the
		// first position as absolute magnitudes, and getOffset supplies the direction.
		if(mEff.mFloat1 == 0.0f && mEff.mFloat2 == 0.0f)
		{
			double angle = Math.atan2(dst_y-mEff.cPlayAct.mYVal, dst_x-mEff.cPlayAct.mXVal); 
			mEff.mFloat1 = Math.abs((float)(Math.cos(angle) * MAGIC_A_SPEED)) ;
			mEff.mFloat2 = Math.abs((float)(Math.sin(angle) * MAGIC_A_SPEED)) ;
		}
		mEff.cPlayAct.mXVal += CCPUB.getOffset(mEff.cPlayAct.mXVal, dst_x, CCPUB.getDeltaTime_H(mEff.mFloat1)) ;
		mEff.cPlayAct.mYVal += CCPUB.getOffset(mEff.cPlayAct.mYVal, dst_y, CCPUB.getDeltaTime_H(mEff.mFloat2)) ;
		// The target jewel can be cleared by something else mid-flight; the projectile then goes
		// straight to its burst phase.
		if(CCMaze.cJewels[mEff.mInt1][mEff.mInt2] == null)		//被他炸掉了
		{
			mEff.cPlayAct.switchCtrl(1);
		}else{
			// Arrival compares truncated integer positions. A zero mInt3 marks the jewel for
			// immediate clearing with F_CLR_4. A non-zero mInt3 becomes the jewel's prop: while
			// the board runs it waits 80 + 24 × AddPropDly() ticks (a result of 2 gives 128) and
			// message 4 is sent; otherwise it is set waiting with no delay and messages 4 and 6
			// are sent.
			if(dst_x == (int)mEff.cPlayAct.mXVal && dst_y == (int)mEff.cPlayAct.mYVal)
			{
				mEff.cPlayAct.switchCtrl(1);
				if(mEff.mInt3 == 0)
				{
					CCMaze.cJewels[mEff.mInt1][mEff.mInt2].m_Clear1Dly = 0 ;
					CCMaze.cJewels[mEff.mInt1][mEff.mInt2].m_Flag |= CCJewels.F_CLR_4 ;			
				}else{
					if(CCMaze.IsRun())
					{
						CCMaze.cJewels[mEff.mInt1][mEff.mInt2].m_Clear1Dly = 80 + CCExec_Magic.AddPropDly() * 24;
						CCMaze.cJewels[mEff.mInt1][mEff.mInt2].m_Prop = mEff.mInt3 ;
						CCGameRenderer.cMSG.SendMessage(4 , mEff.mInt1, mEff.mInt2); 
					}else{
						CCMaze.cJewels[mEff.mInt1][mEff.mInt2].m_Clear1Dly = 0 ;
						CCMaze.cJewels[mEff.mInt1][mEff.mInt2].m_Prop = mEff.mInt3 ;
						CCMaze.cJewels[mEff.mInt1][mEff.mInt2].setJewelsCtrl(CCJewels.C_WAIT);
						CCGameRenderer.cMSG.SendMessage(4 , mEff.mInt1, mEff.mInt2);
						CCGameRenderer.cMSG.SendMessage(6, CCMaze.cJewels[mEff.mInt1][mEff.mInt2].m_Type , 0 , 600 ,dst_x , dst_y);
					}
				}
			}else{
				// Trail rate from m_MagicClearNum_Pre: 5–9 gives 3, 10–19 gives 4, 30 and up gives
				// 5, and any other count keeps 2. mFloat3 counts ticks, so with a count of 12
				// message 8 is sent on every 4th tick at the projectile's position.
				int Level = 2 ;
				if(CCMaze.m_MagicClearNum_Pre >= 5 && CCMaze.m_MagicClearNum_Pre < 10) Level = 3 ;
				if(CCMaze.m_MagicClearNum_Pre >= 10 && CCMaze.m_MagicClearNum_Pre < 20) Level = 4 ;
				if(CCMaze.m_MagicClearNum_Pre >= 30) Level = 5 ;
				mEff.mFloat3 += 1.0f ;
				if(mEff.mFloat3 % Level == 0.0f)
				CCGameRenderer.cMSG.SendMessage(8, mEff.mInt1, mEff.mInt2 , 0 , (int)mEff.cPlayAct.mXVal , (int)mEff.cPlayAct.mYVal);
			}
		}
		break;
	case 1:
		  // Burst: scale grows 0.5 and alpha falls 0.1 per scaled tick, so it ends about 10 ticks
		  // after alpha 1.0.
		  mEff.cPlayAct.mScaleX += CCPUB.getDeltaTime_H(0.5f) ;
		  mEff.cPlayAct.mScaleY += CCPUB.getDeltaTime_H(0.5f) ;
		  mEff.cPlayAct.mAlpha  -= CCPUB.getDeltaTime_H(0.1f) ;
		  if(mEff.cPlayAct.mAlpha <= 0.0f)
		  {
			  mEff.cPlayAct.mAlpha = 0.0f ;
			  mEff.Isclean = true ;
		  }
		break;
	}
}
/**
 * Shrinks and fades at 0.05 per scaled tick and ends when any of scale or alpha reaches zero, or
 * at once if the jewel at (mInt1, mInt2) is gone.
 */
private void Price_BExe(CCEff mEff)
{
	if(CCMaze.cJewels[mEff.mInt1][mEff.mInt2] == null)
	{
		   mEff.Isclean = true ;
		   return ;
	}
	mEff.cPlayAct.mSpriteId = mEff.cPlayAct.mFrameList[mEff.cPlayAct.mCtrl][1];

	mEff.cPlayAct.mAlpha  -= CCPUB.getDeltaTime_H(0.05f) ;
	mEff.cPlayAct.mScaleX -= CCPUB.getDeltaTime_H(0.05f) ;
	mEff.cPlayAct.mScaleY -= CCPUB.getDeltaTime_H(0.05f) ;
	if(mEff.cPlayAct.mScaleX <= 0.0f || mEff.cPlayAct.mScaleY <= 0.0f || mEff.cPlayAct.mAlpha <= 0.0f )
	{
		mEff.cPlayAct.mScaleX = 0.0f ;
		mEff.cPlayAct.mScaleY = 0.0f ;
		mEff.cPlayAct.mAlpha  = 0.0f ;
		mEff.Isclean = true ;
	}	
}
/**
 * mFloat1 is the star's scale: 0 means unset and becomes 7 on the first tick, then it shrinks 0.4
 * per scaled tick to 1 (about 15 ticks) and plays sound 9. Phase 2 has no branch here and nothing
 * in this method frees the effect. Sprite 466 is drawn each tick one layer above, shifted by the
 * window's x offset.
 */
private void RateStarExe(CCEff mEff)
{
	switch (mEff.cPlayAct.mCtrl) {
	case 0:
		 if(mEff.mFloat1 == 0.0f)
		 {
			 mEff.mFloat1 = 7.0f ;
		 }else{
			 mEff.mFloat1 -= CCPUB.getDeltaTime_H(0.4f) ;
			 if(mEff.mFloat1 < 1.0f)
			 {
				 mEff.mFloat1 = 1.0f ;
				 mEff.cPlayAct.switchCtrl(1);
				 CCMedia.PlaySound(9);
			 }
		 }
		break;
	case 1:
		 if(mEff.cPlayAct.mIsFrameEnd)
		 {
			   mEff.cPlayAct.switchCtrl(2);
		 }
		break;
	}
	
	float x = CCExec_Window.getWindowSetOff_X();
	Gbd.canvas.writeSprite(466, 
	              mEff.cPlayAct.mXVal + x , 
	              mEff.cPlayAct.mYVal, 
	              mEff.cPlayAct.mDepth+1,
	              1,1,1,1,
	              mEff.mFloat1, mEff.mFloat1, 0, false, false);
}

/**
 * Freed when its animation finishes.
 */
private void MucusExe(CCEff mEff)
{
	if(mEff.cPlayAct.mIsFrameEnd) mEff.Isclean = true ;
}
/**
 * Freed when its animation finishes.
 */
private void MucusEffExe(CCEff mEff)
{
	if(mEff.cPlayAct.mIsFrameEnd) mEff.Isclean = true ;
}

/**
 * Freed when its animation finishes.
 */
private void BombExe(CCEff mEff)
{
	if(mEff.cPlayAct.mIsFrameEnd) mEff.Isclean = true ;
}
/**
 * Freed when its animation finishes.
 */
private void Bomb_OExe(CCEff mEff)
{
	if(mEff.cPlayAct.mIsFrameEnd) mEff.Isclean = true ;
}

/**
 * Fades in by 0.015 per tick, about 67 ticks from alpha 0. On the tick alpha reaches 1 it draws
 * the ice sprite once, converts its own pixel position to a grid cell, stamps ICE_TYPE on that
 * cell and frees itself.
 */
private void MakeIceExe(CCEff mEff)
{
	mEff.cPlayAct.mAlpha += 0.015f ;
	if(mEff.cPlayAct.mAlpha >= 1.0f)
	{
		mEff.cPlayAct.mAlpha = 1.0f ;
		Gbd.canvas.writeSprite(ICE_ACT, mEff.cPlayAct.mXVal, mEff.cPlayAct.mYVal, mEff.cPlayAct.mDepth);
		CCExec_Scr.SetScrAttr(CCMaze.getCell_Row((int)mEff.cPlayAct.mYVal), 
				               CCMaze.getCell_Col((int)mEff.cPlayAct.mXVal),ICE_TYPE) ;
		mEff.Isclean = true ;
	}
}
/**
 * Follows the tracked jewel if there is one and spins 8 degrees per tick. Phase 0 grows 0.05 per
 * tick to 1.5 (10 ticks from 1.0), and phase 1 shrinks until below zero (about 30 ticks) before
 * the effect is freed.
 */
private void MakePropExe(CCEff mEff)
{
	if(mEff.cJewels != null)
	{
		mEff.cPlayAct.mXVal = mEff.cJewels.cPlayAct.mXVal ;
		mEff.cPlayAct.mYVal = mEff.cJewels.cPlayAct.mYVal ;
	}
	mEff.cPlayAct.mRotation += 8.0f ;
	switch (mEff.cPlayAct.mCtrl) {
	case 0:  
		mEff.cPlayAct.mScaleX += 0.05f ;
		mEff.cPlayAct.mScaleY += 0.05f ;
		if(mEff.cPlayAct.mScaleX >= 1.5f || mEff.cPlayAct.mScaleY >= 1.5f)
		{
			mEff.cPlayAct.mScaleX = 1.5f ;
			mEff.cPlayAct.mScaleY = 1.5f ;			
			mEff.cPlayAct.switchCtrl(1);
		}
		break;
	case 1:  
		mEff.cPlayAct.mScaleX -= 0.05f ;
		mEff.cPlayAct.mScaleY -= 0.05f ;
		if(mEff.cPlayAct.mScaleX < 0.0f || mEff.cPlayAct.mScaleY < 0.0f)
		{
			mEff.cPlayAct.mScaleX = 0.0f ;
			mEff.cPlayAct.mScaleY = 0.0f ;	
			mEff.Isclean = true ;
		}
		break;
	}
}
private void ClearExe(CCEff mEff)
{
	if(mEff.cPlayAct.mIsFrameEnd) mEff.Isclean = true ;
}

/**
 * Same spin and grow-then-shrink pulse as MakePropExe, but stays where it was created.
 */
private void GhostEffAExe(CCEff mEff)
{
	mEff.cPlayAct.mRotation += 8.0f ;
	switch (mEff.cPlayAct.mCtrl) {
	case 0:	
		mEff.cPlayAct.mScaleX += 0.05f ;
		mEff.cPlayAct.mScaleY += 0.05f ;
		if(mEff.cPlayAct.mScaleX >= 1.5f || mEff.cPlayAct.mScaleY >= 1.5f)
		{
			mEff.cPlayAct.mScaleX = 1.5f ;
			mEff.cPlayAct.mScaleY = 1.5f ;	
			mEff.cPlayAct.switchCtrl(1);
		}
		break;
	case 1:
		mEff.cPlayAct.mScaleX -= 0.05f ;
		mEff.cPlayAct.mScaleY -= 0.05f ;
		if(mEff.cPlayAct.mScaleX < 0.0f || mEff.cPlayAct.mScaleY < 0.0f)
		{
			mEff.cPlayAct.mScaleX = 0.0f ;
			mEff.cPlayAct.mScaleY = 0.0f ;
			mEff.Isclean = true ;
		}
		break;
	}	
}
/**
 * Falling ghost piece: column mInt1+1 of row 0, spin mFloat1 per tick, freed below y 850.
 */
private void GhostEffBExe(CCEff mEff)
{
	mEff.cPlayAct.mSpriteId = mEff.cPlayAct.mFrameList[0][mEff.mInt1 + 1]; 
	mEff.cPlayAct.mRotation += mEff.mFloat1 ;
	if(mEff.cPlayAct.mYVal > 850.0f) mEff.Isclean = true ;
}
/**
 * Freed when its animation finishes.
 */
private void Blitz_AExe(CCEff mEff)
{
	if(mEff.cPlayAct.mIsFrameEnd) mEff.Isclean = true ;
}
/**
 * Freed when its animation finishes.
 */
private void Blitz_BExe(CCEff mEff)
{
	if(mEff.cPlayAct.mIsFrameEnd) mEff.Isclean = true ;
}
/**
 * Holds the screen paused on every tick of the effect and draws horizontal segments mInt1 through
 * mInt2 inclusive at x 239 on the effect's row, cycling through the four table rows with the
 * animation frame.
 */
private void CLR_HExe(CCEff mEff)
{
	CCPUB.setPauseSCR();
	for (int n = mEff.mInt1; n <= mEff.mInt2; n++) 
		Gbd.canvas.writeSprite(Blitz_HTBL[mEff.cPlayAct.mCurFrame%4][n], 239, mEff.cPlayAct.mYVal, mEff.cPlayAct.mDepth);
	if(mEff.cPlayAct.mIsFrameEnd) mEff.Isclean = true ;
}
/**
 * Vertical version: holds the screen paused and draws segments mInt1 through mInt2 of the current
 * row at the effect's x and fixed y 354.
 */
private void CLR_VExe(CCEff mEff)
{
	CCPUB.setPauseSCR();
	for (int n = mEff.mInt1; n <= mEff.mInt2; n++) 
		Gbd.canvas.writeSprite(Blitz_VTBL[mEff.cPlayAct.mCurFrame%4][n], mEff.cPlayAct.mXVal, 354, mEff.cPlayAct.mDepth);
	if(mEff.cPlayAct.mIsFrameEnd) mEff.Isclean = true ;
}
/**
 * mInt1 is the target column and mInt2 the row. In phase 0 the star spins, shrinks by 0.1 per
 * scaled tick and flies toward the cell at 5 per tick. The phase ends on scale alone, not on
 * arrival: from scale 3 it takes about 20 ticks. At that point the dash is set and setJewelsStar
 * receives the arguments as (row, column), once.
 */
private void JewelStarInExe(CCEff mEff)
{
	switch (mEff.cPlayAct.mCtrl) {
	case 0:	  
		// 旋转
		mEff.cPlayAct.mRotation += CCPUB.getDeltaTime_H(4);
		// 变小
		mEff.cPlayAct.mScaleX -= CCPUB.getDeltaTime_H(0.1f);
		if (mEff.cPlayAct.mScaleX < 1.0) {
			mEff.cPlayAct.mScaleX = 1.0f;
			
			CCPUB.setSceneDash();
			CCExec_Star.setJewelsStar(mEff.mInt2, mEff.mInt1);
			
			mEff.cPlayAct.switchCtrl(1);
		}
		mEff.cPlayAct.mScaleY = mEff.cPlayAct.mScaleX;
		
		// 飞到
		int tarx = CCMaze.getCell_CX(mEff.mInt1) ;
		int tary = CCMaze.getCell_CY(mEff.mInt2) ; 

		mEff.cPlayAct.mXVal += CCPUB.getOffset(mEff.cPlayAct.mXVal, tarx, CCPUB.getDeltaTime_H(5));
		mEff.cPlayAct.mYVal += CCPUB.getOffset(mEff.cPlayAct.mYVal, tary, CCPUB.getDeltaTime_H(5)); 
		
		break;
	case 1:
		if (mEff.cPlayAct.mIsFrameEnd) {
			mEff.Isclean = true;
		}
		break;
	}
}
/**
 * In phase 0 the star spins, grows by 0.1 per scaled tick up to 8 and flies toward (PIXEL_W21,
 * PIXEL_H21). In phase 1 it spins slower, keeps growing and fades. When that animation ends,
 * CCRate.chkCondition decides between the rate state and PASSB.
 */
private void JewelStarOutExe(CCEff mEff)
{
	switch (mEff.cPlayAct.mCtrl) {
	case 0:	  
		// 旋转
		mEff.cPlayAct.mRotation += CCPUB.getDeltaTime_H(4);
		// 放大
		mEff.cPlayAct.mScaleX += CCPUB.getDeltaTime_H(0.1f);
		if (mEff.cPlayAct.mScaleX > 8.0) {
			mEff.cPlayAct.mScaleX = 8.0f;
			mEff.cPlayAct.switchCtrl(1);
		}
		// 飞到
		int tarx = CCDEF.PIXEL_W21 ;
		int tary = CCDEF.PIXEL_H21 ; 
		mEff.cPlayAct.mXVal += CCPUB.getOffset(mEff.cPlayAct.mXVal, tarx,
				CCPUB.getDeltaTime_H(5));
		mEff.cPlayAct.mYVal += CCPUB.getOffset(mEff.cPlayAct.mYVal, tary,
		CCPUB.getDeltaTime_H(5));			
		break;
	case 1:
		mEff.cPlayAct.mRotation += CCPUB.getDeltaTime_H(2);
		mEff.cPlayAct.mScaleX += CCPUB.getDeltaTime_H(0.05f);
		mEff.cPlayAct.mAlpha -= CCPUB.getDeltaTime_H(0.021f);
		if(mEff.cPlayAct.mAlpha < 0.0f)
			mEff.cPlayAct.mAlpha = 0.0f ;
		if (mEff.cPlayAct.mIsFrameEnd) {
			if(CCRate.chkCondition()) // 完成
				CCPUB.setGameState(CCDEF.STATE_RATE);
			else
				CCPUB.setGameState(CCDEF.STATE_PASSB);
			mEff.Isclean = true;
		}
		break;
	}
	// Keeps the scale uniform in both phases, since only mScaleX is changed above.
	mEff.cPlayAct.mScaleY = mEff.cPlayAct.mScaleX;
}

/**
 * Spins while the animation's own increments move it. Once it passes the mode's y limit, motion is
 * stopped and the prize is granted only on the tick alpha is still exactly 1.0; the fade that
 * follows makes that check false from then on, so the prize is granted once. Sprites 901–903 are
 * then layered with the same transform.
 */
private void PrizeTimeExe(CCEff mEff)
{
	mEff.cPlayAct.mRotation += CCPUB.getDeltaTime_H(8.0f) ;
	
	float tary = CCGame.g_GameMode == CCDEF.MODE_GEMJOURNEY?TIME_TARAY:TIME_TARBY;
	if(mEff.cPlayAct.mYVal > tary) {
		mEff.cPlayAct.mXInc = 0 ;
		mEff.cPlayAct.mYInc = 0 ;
		if(mEff.cPlayAct.mAlpha == 1.0f)
		{
			if(CCGame.g_GameMode == CCDEF.MODE_GEMJOURNEY)
				CCCondition_Time.ExecPrizeB();				
			else CCTimeBar.GetPrize();
		}
		mEff.cPlayAct.mAlpha -= 0.02f ;
		if(mEff.cPlayAct.mAlpha < 0.0f){ 
			mEff.cPlayAct.mAlpha = 0.0f ;
			mEff.Isclean = true ;
		}
	}
	Gbd.canvas.writeSprite(901, 
			               mEff.cPlayAct.mXVal, 
			               mEff.cPlayAct.mYVal, 
			               mEff.cPlayAct.mDepth,
			               1.0f,1.0f,1.0f,mEff.cPlayAct.mAlpha, 
			               1.0f,1.0f,mEff.cPlayAct.mRotation, 
			               false,false);
	Gbd.canvas.writeSprite(902, 
			               mEff.cPlayAct.mXVal, 
			               mEff.cPlayAct.mYVal, 
			               mEff.cPlayAct.mDepth,
			               1.0f,1.0f,1.0f,mEff.cPlayAct.mAlpha, 
			               1.0f,1.0f,mEff.cPlayAct.mRotation, 
			               false,false);
	Gbd.canvas.writeSprite(903, 
			               mEff.cPlayAct.mXVal, 
			               mEff.cPlayAct.mYVal, 
			               mEff.cPlayAct.mDepth,
			               1.0f,1.0f,1.0f,mEff.cPlayAct.mAlpha, 
			               1.0f,1.0f,mEff.cPlayAct.mRotation, 
			               false,false);
}

/**
 * Uses mInt1 as its phase and mInt2 as a hold counter instead of mCtrl, rising 0.4 per scaled tick
 * throughout. From scale 1.0 it swells to 1.3 and back (about 15 ticks each way), holds for 49
 * ticks while mInt2 counts from 0 past 48, then fades by 0.03.
 */
private void PromptAExe(CCEff mEff)
{
	mEff.cPlayAct.mYVal -= CCPUB.getDeltaTime_H(0.4f) ;

	switch(mEff.mInt1)
	{
	case 0:
		mEff.cPlayAct.mScaleY += CCPUB.getDeltaTime_H(0.02f);
		if(mEff.cPlayAct.mScaleY > 1.3f)
		{
			mEff.cPlayAct.mScaleY = 1.3f;
			mEff.mInt1 = 1;
		}
		break;
	case 1:
		mEff.cPlayAct.mScaleY -= CCPUB.getDeltaTime_H(0.02f);
		if(mEff.cPlayAct.mScaleY < 1.0f)
		{
			mEff.cPlayAct.mScaleY = 1.0f;
			mEff.mInt1 = 2;
		}
		break;
	case 2:
	    mEff.mInt2 += 1 ; 
		if(mEff.mInt2 > 48)
		{
			mEff.mInt1 = 3;
		}
		break;
	case 3:
		mEff.cPlayAct.mAlpha -= CCPUB.getDeltaTime_H(0.03f);
		if(mEff.cPlayAct.mAlpha < 0.0f)
		{
			mEff.cPlayAct.mAlpha = 0.0f;
			mEff.Isclean = true;
		}
		break;
	}
	
	mEff.cPlayAct.mScaleX = mEff.cPlayAct.mScaleY;
	
}
/**
 * Slides right by 20 per scaled tick. Phase 0 pins it at PIXEL_W21 until the animation ends; phase
 * 1 lets it move on and frees it past x 580.
 */
private void PromptBExe(CCEff mEff)
{
	mEff.cPlayAct.mXVal += CCPUB.getDeltaTime_H(20);
	switch(mEff.cPlayAct.mCtrl){
	case 0://出现
	{
		if(mEff.cPlayAct.mXVal > CCDEF.PIXEL_W21)
			mEff.cPlayAct.mXVal = CCDEF.PIXEL_W21;
		if(mEff.cPlayAct.mIsFrameEnd)
		{
			mEff.cPlayAct.switchCtrl(1);
		}
	}
	break;
	case 1:
	{
		if(mEff.cPlayAct.mXVal > 580.0f)
			mEff.Isclean = true;
	}
	break;
	}
}

/**
 * Rises 0.8 per scaled tick and pulses scale up to 1.5 and back to 1.0, then fades by 0.02. The
 * early return skips drawing on the tick it is freed.
 */
private void ComboExe(CCEff mEff)
{
	float size = 140.0f ;
	float size2 = 80.0f ;
	mEff.cPlayAct.mYVal -= CCPUB.getDeltaTime_H(0.8f);
	switch(mEff.cPlayAct.mCtrl){
	case 0://扩大
	{
		mEff.cPlayAct.mScaleY += CCPUB.getDeltaTime_H(0.04f);
		if(mEff.cPlayAct.mScaleY > 1.5f)
		{
			mEff.cPlayAct.mScaleY = 1.5f;
			mEff.cPlayAct.switchCtrl(1);
		}
	}
	break;
	case 1:
	{
		mEff.cPlayAct.mScaleY -= CCPUB.getDeltaTime_H(0.04f);
		if(mEff.cPlayAct.mScaleY < 1.0f)
		{
			mEff.cPlayAct.mScaleY = 1.0f;
			mEff.cPlayAct.switchCtrl(2);
		}
	}
	break;
	case 2:
	{
		mEff.cPlayAct.mAlpha -= CCPUB.getDeltaTime_H(0.02f);
		if(mEff.cPlayAct.mAlpha < 0.0f)
		{
			mEff.cPlayAct.mAlpha = 0.0f;
			mEff.Isclean = true;
			return ;
		}
	}
	break;
	}
	// Each row is centred on mXVal by subtracting half its width (140 or 80) times the scale, so
	// at scale 1.5 the first sprite sits 105 pixels left of mXVal. The first row shows mInt1 + 2
	// and the second, 25 × scale lower, shows mInt1 × 25: mInt1 = 3 shows 5 and 75.
	mEff.cPlayAct.mScaleX = mEff.cPlayAct.mScaleY ;
	Gbd.canvas.writeSprite(1006, mEff.cPlayAct.mXVal+0*mEff.cPlayAct.mScaleX-size*mEff.cPlayAct.mScaleY/2, mEff.cPlayAct.mYVal, 
			mEff.cPlayAct.mDepth, 1, 1, 1, mEff.cPlayAct.mAlpha, mEff.cPlayAct.mScaleX, mEff.cPlayAct.mScaleY, 0, false, false);
	Gbd.canvas.writeSprite(1007, mEff.cPlayAct.mXVal+90*mEff.cPlayAct.mScaleX-size*mEff.cPlayAct.mScaleY/2, mEff.cPlayAct.mYVal, 
			mEff.cPlayAct.mDepth, 1, 1, 1, mEff.cPlayAct.mAlpha, mEff.cPlayAct.mScaleX, mEff.cPlayAct.mScaleY, 0, false, false);
	CCPUB.ShowNumFun(mEff.mInt1 + 2, mEff.cPlayAct.mXVal+110*mEff.cPlayAct.mScaleX-size*mEff.cPlayAct.mScaleY/2,mEff.cPlayAct.mYVal, 
			20, 1, CCDEF.ALIGN_LEFT, CCNumActTBL.ComboNumATBL, mEff.cPlayAct.mDepth, mEff.cPlayAct.mAlpha, mEff.cPlayAct.mScaleY, 1);
	
	Gbd.canvas.writeSprite(1008, mEff.cPlayAct.mXVal+0*mEff.cPlayAct.mScaleX-size2*mEff.cPlayAct.mScaleY/2, 25*mEff.cPlayAct.mScaleY+mEff.cPlayAct.mYVal, 
			mEff.cPlayAct.mDepth, 1, 1, 1, mEff.cPlayAct.mAlpha, mEff.cPlayAct.mScaleX, mEff.cPlayAct.mScaleY, 0, false, false);
	CCPUB.ShowNumFun(mEff.mInt1 * 25,mEff.cPlayAct.mXVal+20*mEff.cPlayAct.mScaleX-size2*mEff.cPlayAct.mScaleY/2,25*mEff.cPlayAct.mScaleY+mEff.cPlayAct.mYVal, 
			20, 1, CCDEF.ALIGN_LEFT, CCNumActTBL.ComboNumATBL, mEff.cPlayAct.mDepth, mEff.cPlayAct.mAlpha, mEff.cPlayAct.mScaleY, 1);
	
}
}
