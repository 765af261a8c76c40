/*
 * Moves and animates one sprite. The row of mFrameList chosen by mCtrl holds the frame delay in
 * element 0 and sprite ids after it. Run steps the frame and then the motion, and show draws the
 * current sprite at the position plus the set offset. Bits in mStatus freeze frame stepping,
 * velocity or position. setFrameList must be called before Run, because the constructor leaves
 * mFrameList null. The static ShowAct helpers pick a frame from the global run time and keep no
 * state of their own.
 */
package com.game.JewelsStar3.PlayAct;

import com.game.JewelsStar3.Data.CCGame;
import com.game.JewelsStar3.Function.CCPUB;
import com.rabbit.gbd.Gbd;

public class CCPlayAct {
	//状态标志----------------------------------------------------------------------------
	public final static int KeepFrame  = (1<<14);// 保持帧状态(不变帧)
	public final static int KeepInc    = (1<<13);// 保持增量状态
	public final static int KeepAdc    = (1<<12);// 保持加速度状态
	public final static int SwitchCtrl = (1<<15);// 状态切换状态
	
	 
	public  int mDepth;       //当前图片深度
	public  int   mNodeType;  //节点类型

	public boolean mIsFrameEnd;//帧动画结束标志

	public int mStatus;  //当前状态标志(由各项动作共用)
	
	public int mCtrl;    //当前控制条件
	
	public boolean mIsVisible; //是否显示标志
	
	
	public  float mAlpha;     //当前透明度
	public  float mBlue;      //当前颜色蓝
	public  float mGreen;     //当前颜色绿
	public  float mRed;       //当前颜色红
	public  float mRotation;  //当前旋转角度
	public  float mScaleX;    //当前缩放(X)
	public  float mScaleY;    //当前缩放(Y)
	public int mSpriteId; //当前图片Id
	
	public  float mSetOffX;//设置偏移X
	public  float mSetOffY;//设置偏移Y
	
	public  int	mFrameMax;	  //当前动画的帧数
	public  int	mCurFrame;	  //当前动画索引
	public  int	mCurFrameRate;//当前动画刷帧率
	public  int	mFrameRateMax;//当前动画最大刷帧率
	public  int [][] mFrameList;//当前动画
	
	public  float mXVal;      //X坐标
	public  float mYVal;      //Y坐标
	public  float mXInc;      //X增量
	public  float mYInc;      //Y增量
	public  float mXAdc;      //X加速度
	public  float mYAdc;      //Y加速度

	public CCPlayAct(){
		mFrameList = null;
		init();
	}
	
	/**
	 * Element 0 of the table is run-time units per frame, and sprite ids follow it. Example:
	 * {4,10,11,12} at g_RunTime 9 gives 9/4=2 and 2%3=2, so 12 is returned; at 12 it wraps back to
	 * 10. The table needs at least one id and a nonzero element 0, or the division throws.
	 */
	public static int GetAct(final int [] aActTBL){
		int MaxTime   = aActTBL[0];
		int FrameMax  = aActTBL.length-1;
		int CurFrame = ( CCGame.g_RunTime/MaxTime) % FrameMax;
		return aActTBL[1+CurFrame];
	}
	
	
	public static void ShowAct(final int [] aActTBL,float aX, float aY,int aDepth, float aR, float aG, float aB, float aA, float aScaleX,float aScaleY, float aRotate,boolean aIsFlipX, boolean aIsFlipY){
		int MaxTime   = aActTBL[0];
		int FrameMax  = aActTBL.length-1;
		int CurFrame = ( CCGame.g_RunTime/MaxTime) % FrameMax;
		Gbd.canvas.writeSprite(aActTBL[1+CurFrame], aX, aY, aDepth, aR,  aG,  aB,  aA,   aScaleX,aScaleY,   aRotate,aIsFlipX,  aIsFlipY);
	}
	
	public static void ShowAct(final int [] aActTBL,float aX, float aY,int aDepth){
		int MaxTime   = aActTBL[0];
		int FrameMax  = aActTBL.length-1;
		int CurFrame = ( CCGame.g_RunTime/MaxTime) % FrameMax;
		Gbd.canvas.writeSprite(aActTBL[1+CurFrame], aX, aY, aDepth);
	}
	
	public static void ShowAct(final int [] aActTBL,float aX, float aY,int aDepth,int aCtrl){
		int MaxTime   = aActTBL[0];
		int FrameMax  = aActTBL.length-1;
		// aCtrl shifts the phase by that many frames, so objects sharing one table can animate out
		// of step.
		int CurFrame = ( CCGame.g_RunTime/MaxTime + aCtrl) % FrameMax;
		Gbd.canvas.writeSprite(aActTBL[1+CurFrame], aX, aY, aDepth);
	}

	/**
	 * Adds getDeltaTime_H(1) each call and steps one frame whenever the total reaches the row
	 * delay, keeping the remainder. With a delay of 3 and steps of 1, the frame changes every
	 * third call. mIsFrameEnd is true only on the call that wraps to frame 0.
	 */
	public final void Amimation(){
		mIsFrameEnd = false;
		if ( (mStatus & KeepFrame)==0) {
			mCurFrameRate += CCPUB.getDeltaTime_H(1);
			if ( mCurFrameRate >= mFrameRateMax) {
				mCurFrameRate -= mFrameRateMax;
				mCurFrame++;
				if ( mCurFrame >= mFrameMax) {
					mCurFrame=0;
					mIsFrameEnd = true;
				}
			}
		}
		// Runs even under KeepFrame, so the sprite id still follows a direct change of mCtrl or
		// mCurFrame.
		mSpriteId = mFrameList[mCtrl][1+mCurFrame];
	}
	
	public final void Position(){
		// Acceleration updates the increment before the increment moves the position, so a new
		// velocity takes effect in the same tick.
		if ( (mStatus & KeepAdc)==0) {
			mXInc+=CCPUB.getDeltaTime_H(mXAdc);
			mYInc+=CCPUB.getDeltaTime_H(mYAdc);
		}
		
		if ( (mStatus & KeepInc)==0) {
			mXVal+=CCPUB.getDeltaTime_H(mXInc);
			mYVal+=CCPUB.getDeltaTime_H(mYInc);
		}
	}
	
	public void Run(){
		Amimation();
		Position();
	}
	
	/**
	 * Leaves mFrameList and mFrameRateMax alone, so the frame table stays attached across resets.
	 */
	public void init(){
		mIsVisible  = true;//是否显示标志
		mIsFrameEnd = false;     //帧动画结束标志
		mNodeType   = 0;

		mStatus = 0;
		
		mSpriteId = 0;
		mCtrl     = 0;
		
		mFrameMax     = 0;
		mCurFrame     = 0;
		mCurFrameRate = 0;

		mDepth = 0;
		
		mXVal = 0.0f;
		mYVal = 0.0f;
		
		mXInc = 0.0f;
		mYInc = 0.0f;
		
		mXAdc = 0.0f;
		mYAdc = 0.0f;
		
		mSetOffX = 0.0f;
		mSetOffY = 0.0f;
		
		mScaleX = 1.0f;
		mScaleY = 1.0f;
		mRotation = 0.0f;
			
		mRed   = 1.0f;
		mGreen = 1.0f;
		mBlue  = 1.0f;
		mAlpha = 1.0f;
	}
	
	public void setFrameList(final int [][] aDataTBL){
		mFrameList = aDataTBL;
		// Reads the delay and frame count for the current row; this also clears every Keep bit.
		switchCtrl(mCtrl); 
	}
	
	public void setVisible(boolean aIsVisible){ 
		mIsVisible = aIsVisible;
	}
	
	public void show(){
		if (mIsVisible) Gbd.canvas.writeSprite(mSpriteId, mXVal+mSetOffX, mYVal+mSetOffY, mDepth,	mRed,
																			mGreen,
																			mBlue,
																			mAlpha,
																			mScaleX ,
																			mScaleY ,
																			mRotation,
																			false,
																			false);
	}
	
	public void switchCtrl(int aCtrl){
		mCtrl         = aCtrl;
		mStatus       = 0;
		mCurFrameRate = 0;
		mCurFrame     = 0;
		mFrameRateMax = mFrameList[mCtrl   ][ 0           ];
		mFrameMax     = mFrameList[mCtrl   ].length       - 1 ;
	}
}
