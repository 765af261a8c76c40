/*
 * Turns queued game messages into visual effects, sounds and score changes during play. MsgLoop
 * reads each message's id, three parameters and cursor position. For most ids it asks the shared
 * CCActEff to create an effect and then configures the new slot's frame list, motion and
 * per-effect integers and floats. Debris-style effects get random trajectories from SetParabola
 * and its tables. The whole queue is cleared once the loop ends, so each message is acted on in
 * one pass only.
 */
package com.game.JewelsStar3.PlayAct;

import com.game.JewelsStar3.CCGameRenderer;
import com.game.JewelsStar3.C_MSG;
import com.game.JewelsStar3.Data.CCDEF;
import com.game.JewelsStar3.Data.CCGame;
import com.game.JewelsStar3.Function.CCMedia;
import com.game.JewelsStar3.Function.CCPUB;
import com.game.JewelsStar3.Game.CCExec_NoMove;
import com.game.JewelsStar3.Game.CCJewels;
import com.game.JewelsStar3.Game.CCMaze;

public class CCActMsg {
	
	/**
	 * Number of entries in each trajectory table below; SetParabola draws indexes with
	 * Random(STONETBLMAX), so every table must hold at least this many values.
	 */
	public static final int STONETBLMAX = 8;
	/**
	 * Horizontal start speeds, symmetric around zero so fragments spread both left and right.
	 */
	public static final float XIncTBL[] = {-2.0f, -1.5f, -1.0f, -0.5f, 0.5f, 1.0f, 1.5f, 2.0f};
	/**
	 * Vertical start speeds, all negative so fragments first move up before YAdcTBL pulls them
	 * back down.
	 */
	public static final float YIncTBL[] = {-3.5f, -3.75f, -4.0f, -4.25f, -4.5f, -4.75f, -5.0f, -5.25f};
	/**
	 * Per-frame additions to the vertical speed for the arc; a larger value makes a fragment fall
	 * back sooner.
	 */
	public static final float YAdcTBL[] = {0.12f, 0.125f, 0.13f, 0.135f, 0.14f, 0.145f, 0.15f, 0.155f};

	/**
	 * Spin values stored in the effect's mFloat1 by SetParabola, half negative and half positive.
	 */
	public static final float AngleTBL[] = {-8.0f, -6.0f, -4.0f, -2.0f, 2.0f, 4.0f, 6.0f, 8.0f};
	
	/**
	 * Effect manager that owns the effect slots this class fills; MsgLoop reads its cEff array by
	 * the index CreatEff returns.
	 */
	public CCActEff cActEff;
	
	/**
	 * Stores the caller's effect manager; this class keeps no other state.
	 */
	public CCActMsg(CCActEff cEff) {
		cActEff = cEff;
	}
	
	/**
	 * Gives one effect a random arc. Each of the four values comes from its own Random call, so
	 * speed, lift, fall rate and spin vary independently. For example, index 0 for X, 7 for Y and
	 * 0 for gravity gives (-2.0, -5.25, 0.12): a steep, slow-falling throw to the left.
	 */
	private void SetParabola(CCActEff.CCEff cEff) {
		cEff.cPlayAct.mXInc = XIncTBL[CCPUB.Random(STONETBLMAX)];
		cEff.cPlayAct.mYInc = YIncTBL[CCPUB.Random(STONETBLMAX)];
		cEff.cPlayAct.mYAdc = YAdcTBL[CCPUB.Random(STONETBLMAX)];
		cEff.mFloat1 = AngleTBL[CCPUB.Random(STONETBLMAX)];
	}
	
	/**
	 * Handles every pending message once. For each message, CreatEff returns a slot index or -1
	 * when no effect could be made. On -1, only the setup of that effect is skipped; sounds and
	 * score changes in the same case still happen.
	 */
	public void MsgLoop() {
		
		int effIndex;
		int mType;
		int mCol;
		int mRow;
		int mMsg;
		
		// The length is re-read after each message, so entries added to the queue while the loop
		// runs are handled in the same pass before the final clear.
		int mNum = CCGameRenderer.cMSG.GetMessageQueueLength();
		for(int i=0;i<mNum;i++, mNum = CCGameRenderer.cMSG.GetMessageQueueLength()) {
				C_MSG mMessage = CCGameRenderer.cMSG.GetMessageQueue(i);
				mMsg = mMessage.GetMsgMessage();
				mType = mMessage.GetwParam1();
				mCol = mMessage.GetwParam2();
				// The third parameter is narrowed to int; several cases use it as a row, a score
				// or a jewel frame table selector.
				mRow = (int)mMessage.GetwParam3();
				int mX = mMessage.GetCursorX();
				int mY = mMessage.GetCursorY();

				switch (mMsg) {
				case 1: {
					// Cloud setup: direction, a 0/1 flag in mInt2, speed and a uniform scale are
					// random. The start height is Random(600)+50, so it is never below 50.
					effIndex = cActEff.CreatEff(mMsg, mX, mY);
					if(effIndex!=-1) {
						// The scale is copied to Y as well, so the cloud keeps its proportions.
						cActEff.cEff[effIndex].cPlayAct.setFrameList(CCActTBL.EffCloud);
						cActEff.cEff[effIndex].mInt1 = CCActEff.Cloud_DireTBL[CCPUB.Random(2)];
						cActEff.cEff[effIndex].mInt2 = CCPUB.Random(2);
						cActEff.cEff[effIndex].mFloat1 = CCActEff.Cloud_Speed[CCPUB.Random(5)];
						cActEff.cEff[effIndex].cPlayAct.mScaleX = CCActEff.Cloud_ScaleTBL[CCPUB.Random(5)];
						cActEff.cEff[effIndex].cPlayAct.mScaleY = cActEff.cEff[effIndex].cPlayAct.mScaleX;
						cActEff.cEff[effIndex].cPlayAct.mYVal = CCPUB.Random(600)+50;
						// type 5 places the cloud anywhere on screen, otherwise it starts off-screen
						if(mType==5) {
							cActEff.cEff[effIndex].cPlayAct.mXVal = CCPUB.Random(CCDEF.PIXEL_W);
						} else if(cActEff.cEff[effIndex].mInt1==1) {
							cActEff.cEff[effIndex].cPlayAct.mXVal = CCActEff.CLOUDSIDE_R;
						} else {
							cActEff.cEff[effIndex].cPlayAct.mXVal = CCActEff.CLOUDSIDE_L;
						}
					}
				}
				break;
				case 2: {
					// The level banner ignores the cursor and always starts at a fixed point left
					// of the screen edge.
					effIndex = cActEff.CreatEff(mMsg, -64, 360);
					if(effIndex!=-1) {
						cActEff.cEff[effIndex].cPlayAct.setFrameList(CCActTBL.EffLevel);
					}
				}
				break;
				case 9: {
					effIndex = cActEff.CreatEff(mMsg, mX, mY);
					if(effIndex!=-1) {
						cActEff.cEff[effIndex].cPlayAct.setFrameList(CCActTBL.EffRateStar);
						// Star effects are raised two depth steps above their default layer.
						cActEff.cEff[effIndex].cPlayAct.mDepth+= 2;
					}
				}
				break;
				case 10: {
					CCMedia.PlaySound(10);
					effIndex = cActEff.CreatEff(mMsg, mX, mY);
					if(effIndex!=-1) {
						cActEff.cEff[effIndex].cPlayAct.setFrameList(CCActTBL.EffGetStar);
						cActEff.cEff[effIndex].cPlayAct.mDepth+= 2;
					}
				}
				break;
				case 11: {
					effIndex = cActEff.CreatEff(mMsg, mX, mY);
					if(effIndex!=-1) {
						cActEff.cEff[effIndex].cPlayAct.setFrameList(CCActTBL.EffCollectRes);
						cActEff.cEff[effIndex].mInt1 = mType;
						cActEff.cEff[effIndex].mInt2 = mCol;
						cActEff.cEff[effIndex].mInt3 = mRow;
						// Random float offset of at least 10; mInt1..mInt3 carry the message
						// parameters unchanged for CCActEff to use.
						cActEff.cEff[effIndex].mFloat1 = 10+CCPUB.Random(180);
					}
				}
				break;
				case 12: {
					effIndex = cActEff.CreatEff(mMsg, mX, mY);
					if(effIndex!=-1) {
						cActEff.cEff[effIndex].cPlayAct.setFrameList(CCActTBL.EffCloneRes);
						cActEff.cEff[effIndex].mInt1 = mType;
						cActEff.cEff[effIndex].mInt2 = mCol;
					}
				}
				break;
				case 7: {
					effIndex = cActEff.CreatEff(mMsg, mX, mY);
					if(effIndex!=-1) {
						cActEff.cEff[effIndex].cPlayAct.setFrameList(CCActTBL.EffPrice_A);
						cActEff.cEff[effIndex].mInt1 = mType;
						cActEff.cEff[effIndex].mInt2 = mCol;
						cActEff.cEff[effIndex].mInt3 = mRow;
					}
				}
				break;
				case 8: {
					effIndex = cActEff.CreatEff(mMsg, mX, mY);
					if(effIndex!=-1) {
						cActEff.cEff[effIndex].cPlayAct.setFrameList(CCActTBL.EffPrice_B);
						cActEff.cEff[effIndex].mInt1 = mType;
						cActEff.cEff[effIndex].mInt2 = mCol;
						// This variant is drawn at 1.4 times its size.
						cActEff.cEff[effIndex].cPlayAct.mScaleX = 1.4f;
						cActEff.cEff[effIndex].cPlayAct.mScaleY = 1.4f;
					}
				}
				break;
				case 82: {
					CCMedia.PlaySound(15);
					effIndex = cActEff.CreatEff(mMsg, mX, mY);
					if(effIndex!=-1) {
						cActEff.cEff[effIndex].cPlayAct.setFrameList(CCActTBL.EffScrIceA);
					}
					// The loop runs from mChipNum down to 0 inclusive, so there are one to
					// mChipNum+1 chips: a draw of 2 gives 3 chips. Chips use their own effect type
					// T_SCRICEB, not the message id.
					int mChipNum = CCPUB.Random(3);
					for(int i1 = mChipNum;i1>=0;i1--) {
						effIndex = cActEff.CreatEff(CCActEff.T_SCRICEB, mX, mY);
						if(effIndex!=-1) {
							cActEff.cEff[effIndex].cPlayAct.setFrameList(CCActTBL.EffScrIceB);
							// Random value from 0 to 3 kept in mInt1 for each chip.
							cActEff.cEff[effIndex].mInt1 = CCPUB.Random(4);
							SetParabola(cActEff.cEff[effIndex]);
						}
					}
				}
				break;
				case 16: {
					effIndex = cActEff.CreatEff(mMsg, mX, mY);
					if(effIndex!=-1) {
						cActEff.cEff[effIndex].cPlayAct.setFrameList(CCActTBL.EffMakeIce);
						// Starts fully transparent.
						cActEff.cEff[effIndex].cPlayAct.mAlpha = 0.0f;
					}
				}
				break;
				case 84: {
					CCMedia.PlaySound(17);
					effIndex = cActEff.CreatEff(mMsg, mX, mY);
					if(effIndex!=-1) {
						cActEff.cEff[effIndex].cPlayAct.setFrameList(CCActTBL.EffScrStone);
					}
				}
				break;
				case 85: {
					CCMedia.PlaySound(17);
					effIndex = cActEff.CreatEff(mMsg, mX, mY);
					if(effIndex!=-1) {
						cActEff.cEff[effIndex].cPlayAct.setFrameList(CCActTBL.EffScrStoneA);
					}
					
					// Same chip pattern as the ice case, but with stone pieces and STONEBTYPE
					// variants.
					int mChipNum = CCPUB.Random(3);
					for(int i1 = mChipNum;i1>=0;i1--) {
						effIndex = cActEff.CreatEff(CCActEff.T_SCRSTONEB, mX, mY);
						if(effIndex!=-1) {
							cActEff.cEff[effIndex].cPlayAct.setFrameList(CCActTBL.EffScrStoneB);
							cActEff.cEff[effIndex].mInt1 = CCPUB.Random(CCActEff.STONEBTYPE);
							SetParabola(cActEff.cEff[effIndex]);
						}
					}
				}
				break;
				case 81: {
					CCMedia.PlaySound(16);
					effIndex = cActEff.CreatEff(mMsg, mX, mY);
					if(effIndex!=-1) {
						cActEff.cEff[effIndex].cPlayAct.setFrameList(CCActTBL.EffScrLock);
						cActEff.cEff[effIndex].mInt1 = mType;
						// The lock effect is thrown along a random arc. When mType is 1, a second
						// arc with mInt1 set to 0 is added below, so two pieces fly apart.
						SetParabola(cActEff.cEff[effIndex]);
					}
					if(mType==1) {
						effIndex = cActEff.CreatEff(mMsg, mX, mY);
						if(effIndex!=-1) {
							cActEff.cEff[effIndex].cPlayAct.setFrameList(CCActTBL.EffScrLock);
							cActEff.cEff[effIndex].mInt1 = 0;
							SetParabola(cActEff.cEff[effIndex]);
						}						
					}
				}
				break;
				case 13: {
					CCMedia.PlaySound(19);
					effIndex = cActEff.CreatEff(mMsg, mX, mY);
					if(effIndex!=-1) {
						cActEff.cEff[effIndex].cPlayAct.setFrameList(CCActTBL.EffMucusA);
					}
				}
				break;
				case 3: {
					CCMedia.PlaySound(8);
					effIndex = cActEff.CreatEff(mMsg, mX, mY);
					if(effIndex!=-1) {
						cActEff.cEff[effIndex].cPlayAct.setFrameList(CCActTBL.EffScrClr);
						cActEff.cEff[effIndex].mInt1 = mType;
						// Spin, both speeds and the fall rate each come from their own Random draw
						// over the SCR tables.
						cActEff.cEff[effIndex].mFloat1 = CCActEff.RotationTBL[CCPUB.Random(CCActEff.SCRTBLMAX)];
						cActEff.cEff[effIndex].cPlayAct.mXInc = CCActEff.ScrXIncTBL[CCPUB.Random(CCActEff.SCRTBLMAX)];
						cActEff.cEff[effIndex].cPlayAct.mYInc = CCActEff.ScrYIncTBL[CCPUB.Random(CCActEff.SCRTBLMAX)];
						cActEff.cEff[effIndex].cPlayAct.mYAdc = CCActEff.ScrYAdcTBL[CCPUB.Random(CCActEff.SCRTBLMAX)];
						// When Random(2) returns 1, the horizontal speed is negated, so the same
						// table can throw either way.
						if(CCPUB.Random(2)==1) {
							cActEff.cEff[effIndex].cPlayAct.mXInc = -cActEff.cEff[effIndex].cPlayAct.mXInc;
						}
					}
				}
				break;
				case 4: {
					CCMedia.PlaySound(7);
					// Here the first parameter is the row (Y and the first jewel index) and the
					// second is the column.
					int mCellX = CCMaze.getCell_CX(mCol);
					int mCellY = CCMaze.getCell_CY(mType);
					effIndex = cActEff.CreatEff(mMsg, mCellX, mCellY);
					if(effIndex!=-1) {
						cActEff.cEff[effIndex].cPlayAct.setFrameList(CCActTBL.EffMakeProp);
						// The effect keeps a reference to the jewel in that cell.
						cActEff.cEff[effIndex].cJewels = CCMaze.cJewels[mType][mCol];
					}
				}
				break;
				case 5: {
					CCMedia.PlaySound(14);
					// The full bomb also calls CCPUB.setSceneDash; the other bomb variant below
					// does not.
					CCPUB.setSceneDash();
					effIndex = cActEff.CreatEff(mMsg, mX, mY);
					if(effIndex!=-1) {
						cActEff.cEff[effIndex].cPlayAct.setFrameList(CCActTBL.EffBomb);
					}
				}
				break;
				case 15: {
					CCMedia.PlaySound(14);
					effIndex = cActEff.CreatEff(mMsg, mX, mY);
					if(effIndex!=-1) {
						cActEff.cEff[effIndex].cPlayAct.setFrameList(CCActTBL.EffBomb_O);
						// Drawn at 1.3 times its size.
						cActEff.cEff[effIndex].cPlayAct.mScaleX = 1.3f;
						cActEff.cEff[effIndex].cPlayAct.mScaleY = 1.3f;
					}
				}
				break;
				case 6: {
					// Score messages are ignored unless the game is in the running state.
					if(CCGame.g_CurState==CCDEF.STATE_RUNNING) {
						// a zero score means it is taken from the jewel at (mType, mCol)
						if(mRow==0) {
							// If no jewel is in that cell, the break leaves the switch, so no
							// score is added and no effect is made.
							if(CCMaze.cJewels[mType][mCol] != null) {
								mY = CCMaze.getCell_CY(mType);
								mX = CCMaze.getCell_CX(mCol);
								int mJewelsType = CCMaze.cJewels[mType][mCol].m_Type;
								if(CCGame.g_GameMode == CCDEF.MODE_GEMJOURNEY) {
									// In gem journey mode the jewel's own score is used. Otherwise
									// the score is 5 per combo step plus 5: a combo of 2 gives
									// 5+2*5 = 15.
									mRow = CCMaze.cJewels[mType][mCol].m_Score;
								} else {
									mRow = 5+(CCMaze.cJewels[mType][mCol].m_Combo*5);
								}
								// A magic jewel reports its former type, so the score popup shows
								// that type.
								if(mJewelsType==CCJewels.T_MAGIC) {
									mType = CCMaze.cJewels[mType][mCol].cMagic.MOldType;
								} else {
									mType = mJewelsType;
								}
							} else {
								break;
							}
						}
						// The score is added before CreatEff, so it counts even when no effect
						// slot is free.
						CCMaze.m_CurScore+= mRow;
						effIndex = cActEff.CreatEff(mMsg, mX, mY);
						if(effIndex!=-1) {
							cActEff.cEff[effIndex].cPlayAct.setFrameList(CCActTBL.EffScore);
							cActEff.cEff[effIndex].mInt1 = mType;
							cActEff.cEff[effIndex].mInt2 = mRow;
						}
					}
				}
				break;
				case 29: {
					if(CCGame.g_CurState==CCDEF.STATE_RUNNING) {
						// The combo bonus is 25 per step: an mType of 4 adds 100 points.
						CCMaze.m_CurScore+= 25*mType;
						CCMedia.PlaySound(33);
						// Banners use the fixed point CCDEF.PIXEL_W21/PIXEL_H21 and sit one or two
						// depth steps up, with mType passed on in mInt1.
						effIndex = cActEff.CreatEff(mMsg, CCDEF.PIXEL_W21, CCDEF.PIXEL_H21);
						if(effIndex!=-1) {
							cActEff.cEff[effIndex].cPlayAct.setFrameList(CCActTBL.NodeCombo);
							cActEff.cEff[effIndex].cPlayAct.mDepth+= 2;
							cActEff.cEff[effIndex].mInt1 = mType;
						}
					}
				}
				break;
				case 67: {
					CCMedia.PlaySound(12);
					effIndex = cActEff.CreatEff(mMsg, CCDEF.PIXEL_W21, CCDEF.PIXEL_H21);
					if(effIndex!=-1) {
						cActEff.cEff[effIndex].cPlayAct.setFrameList(CCActTBL.EffGood);
						cActEff.cEff[effIndex].cPlayAct.mDepth++;
						cActEff.cEff[effIndex].mInt1 = mType;
					}
				}
				break;
				case 69: {
					CCMedia.PlaySound(12);
					effIndex = cActEff.CreatEff(mMsg, CCDEF.PIXEL_W21, CCDEF.PIXEL_H21);
					if(effIndex!=-1) {
						cActEff.cEff[effIndex].cPlayAct.setFrameList(CCActTBL.EffAwesome);
						cActEff.cEff[effIndex].cPlayAct.mDepth++;
						cActEff.cEff[effIndex].mInt1 = mType;
					}
				}
				break;
				case 68: {
					CCMedia.PlaySound(12);
					effIndex = cActEff.CreatEff(mMsg, CCDEF.PIXEL_W21, CCDEF.PIXEL_H21);
					if(effIndex!=-1) {
						cActEff.cEff[effIndex].cPlayAct.setFrameList(CCActTBL.EffGreat);
						cActEff.cEff[effIndex].cPlayAct.mDepth++;
						cActEff.cEff[effIndex].mInt1 = mType;
					}
				}
				break;
				case 70: {
					CCMedia.PlaySound(12);
					effIndex = cActEff.CreatEff(mMsg, CCDEF.PIXEL_W21, CCDEF.PIXEL_H21);
					if(effIndex!=-1) {
						cActEff.cEff[effIndex].cPlayAct.setFrameList(CCActTBL.EffAmazing);
						cActEff.cEff[effIndex].cPlayAct.mDepth++;
						cActEff.cEff[effIndex].mInt1 = mType;
					}
				}
				break;
				case 71: {
					CCMedia.PlaySound(12);
					effIndex = cActEff.CreatEff(mMsg, CCDEF.PIXEL_W21, CCDEF.PIXEL_H21);
					if(effIndex!=-1) {
						cActEff.cEff[effIndex].cPlayAct.setFrameList(CCActTBL.EffExcellent);
						cActEff.cEff[effIndex].cPlayAct.mDepth++;
						cActEff.cEff[effIndex].mInt1 = mType;
					}
				}
				break;
				case 66: {
					CCMedia.PlaySound(24);
					// The fail and complete banners start at a fixed point on the left edge
					// instead.
					effIndex = cActEff.CreatEff(mMsg, 0, 350);
					if(effIndex!=-1) {
						cActEff.cEff[effIndex].cPlayAct.setFrameList(CCActTBL.EffFail);
						cActEff.cEff[effIndex].cPlayAct.mDepth++;
						cActEff.cEff[effIndex].mInt1 = mType;
					}
				}
				break;
				case 61: {
					if(CCGame.g_CurState==CCDEF.STATE_RUNNING) {
						// The m_IsNoMoved flag makes only the first such message create the banner
						// and set the control value 2. Later ones are ignored while the flag stays
						// set.
						if(!CCExec_NoMove.m_IsNoMoved) {
							CCExec_NoMove.m_IsNoMoved = true;
							CCExec_NoMove.m_NoMovedCtrl = 2;
							CCMedia.PlaySound(6);
							effIndex = cActEff.CreatEff(mMsg, CCDEF.PIXEL_W21, CCDEF.PIXEL_H21);
							if(effIndex!=-1) {
								cActEff.cEff[effIndex].cPlayAct.setFrameList(CCActTBL.EffNoMoreMove);
								cActEff.cEff[effIndex].cPlayAct.mDepth++;
								cActEff.cEff[effIndex].mInt1 = mType;
							}
						}
					}
				}
				break;
				case 63: {
					CCMedia.PlaySound(11);
					effIndex = cActEff.CreatEff(mMsg, CCDEF.PIXEL_W21, CCDEF.PIXEL_H21);
					if(effIndex!=-1) {
						cActEff.cEff[effIndex].cPlayAct.setFrameList(CCActTBL.EffTimeBonus);
						cActEff.cEff[effIndex].cPlayAct.mDepth++;
						cActEff.cEff[effIndex].mInt1 = mType;
					}
				}
				break;
				case 62: {
					CCMedia.PlaySound(11);
					effIndex = cActEff.CreatEff(mMsg, CCDEF.PIXEL_W21, CCDEF.PIXEL_H21);
					if(effIndex!=-1) {
						cActEff.cEff[effIndex].cPlayAct.setFrameList(CCActTBL.EffMovesBonus);
						cActEff.cEff[effIndex].cPlayAct.mDepth++;
						cActEff.cEff[effIndex].mInt1 = mType;
					}
				}
				break;
				case 64: {
					CCMedia.PlaySound(11);
					effIndex = cActEff.CreatEff(mMsg, CCDEF.PIXEL_W21, CCDEF.PIXEL_H21);
					if(effIndex!=-1) {
						cActEff.cEff[effIndex].cPlayAct.setFrameList(CCActTBL.EffLastClear);
						cActEff.cEff[effIndex].cPlayAct.mDepth++;
						cActEff.cEff[effIndex].mInt1 = mType;
					}
				}
				break;
				case 65: {
					CCMedia.PlaySound(25);
					effIndex = cActEff.CreatEff(mMsg, 0, 350);
					if(effIndex!=-1) {
						cActEff.cEff[effIndex].cPlayAct.setFrameList(CCActTBL.EffComplete);
						cActEff.cEff[effIndex].cPlayAct.mDepth++;
						cActEff.cEff[effIndex].mInt1 = mType;
					}
				}
				break;
				case 17: {
					effIndex = cActEff.CreatEff(mMsg, mX, mY);
					if(effIndex!=-1) {
						cActEff.cEff[effIndex].cPlayAct.setFrameList(CCActTBL.EffPrizeTime);
						double Angle;
						if(CCGame.g_GameMode == CCDEF.MODE_GEMJOURNEY) {
							// Aims from the effect's position, as set by CreatEff, toward a
							// mode-dependent target. atan2 takes (dy, dx), so a target straight to
							// the right gives angle 0 and speeds (TIME_SPEED, 0).
							Angle = Math.atan2(CCActEff.TIME_TARAY-cActEff.cEff[effIndex].cPlayAct.mYVal, CCActEff.TIME_TARAX-cActEff.cEff[effIndex].cPlayAct.mXVal);
						} else {
							Angle = Math.atan2(CCActEff.TIME_TARBY-cActEff.cEff[effIndex].cPlayAct.mYVal, CCActEff.TIME_TARBX-cActEff.cEff[effIndex].cPlayAct.mXVal);
						}
						// The casts truncate toward zero, so the step sizes are whole numbers and
						// any fraction is dropped.
						cActEff.cEff[effIndex].cPlayAct.mXInc = (int)(Math.cos(Angle)*CCActEff.TIME_SPEED);
						cActEff.cEff[effIndex].cPlayAct.mYInc = (int)(Math.sin(Angle)*CCActEff.TIME_SPEED);
					}
				}
				break;
				case 18: {
					effIndex = cActEff.CreatEff(mMsg, mX, mY);
					if(effIndex!=-1) {
						// Thrown jewel: the frame table is chosen by the third parameter. It gets
						// a strong upward kick of -10, which the 0.5 per frame fall rate cancels
						// after 20 frames. The horizontal drift is ±1.5.
						cActEff.cEff[effIndex].cPlayAct.setFrameList(CCJewels.getJewelsTBL(mRow));
						cActEff.cEff[effIndex].mInt1 = mType;
						cActEff.cEff[effIndex].cPlayAct.switchCtrl(CCJewels.C_THROW);
						cActEff.cEff[effIndex].cPlayAct.mXInc = 1.5f;
						cActEff.cEff[effIndex].cPlayAct.mYInc = -10.0f;
						cActEff.cEff[effIndex].cPlayAct.mYAdc = 0.5f;
						cActEff.cEff[effIndex].cPlayAct.mDepth+= 1;
						if(CCPUB.Random(2)==1) {
							cActEff.cEff[effIndex].cPlayAct.mXInc = -1.5f;
						}
					}
				}
				break;
				case 19: {
					effIndex = cActEff.CreatEff(mMsg, mX, mY);
					if(effIndex!=-1) {
						// Here the jewel frame table is chosen by the first parameter instead.
						cActEff.cEff[effIndex].cPlayAct.setFrameList(CCJewels.getJewelsTBL(mType));
						cActEff.cEff[effIndex].cPlayAct.switchCtrl(CCJewels.C_CLEAR2);
					}
				}
				break;
				case 20: {
					int mCellY = CCMaze.getCell_CY(mType);
					int mCellX = CCMaze.getCell_CX(mCol);
					CCMedia.PlaySound(7);
					effIndex = cActEff.CreatEff(mMsg, mCellX, mCellY);
					if(effIndex!=-1) {
						cActEff.cEff[effIndex].cPlayAct.setFrameList(CCActTBL.NodeGhostEff_A);
					}
				}
				break;
				
				case 21: {
					int mCellY = CCMaze.getCell_CY(mType);
					int mCellX = CCMaze.getCell_CX(mCol);
					// From one to three ghost pieces: a Random(3) draw of n gives n+1 pieces, each
					// with a random variant and its own arc.
					int mB_Num = CCPUB.Random(3);
					for(int i1 = mB_Num; i1>=0;i1--) {
						effIndex = cActEff.CreatEff(mMsg, mCellX, mCellY);
						if(effIndex!=-1) {
							cActEff.cEff[effIndex].cPlayAct.setFrameList(CCActTBL.NodeGhostEff_B);
							cActEff.cEff[effIndex].mInt1 = CCPUB.Random(CCActEff.GHOSTEFFBTYPE);
							SetParabola(cActEff.cEff[effIndex]);
						}
					}
				}
				break;
				case 22: {
					CCMedia.PlaySound(28);
					effIndex = cActEff.CreatEff(mMsg, mX, mY);
					if(effIndex!=-1) {
						cActEff.cEff[effIndex].cPlayAct.setFrameList(CCActTBL.EffCLR_H);
						// The depth added here is then replaced by the fixed value 6 below, so the
						// final depth is 6.
						cActEff.cEff[effIndex].cPlayAct.mDepth+= 2;
						cActEff.cEff[effIndex].mInt1 = mType;
						cActEff.cEff[effIndex].mInt2 = mCol;
						cActEff.cEff[effIndex].cPlayAct.mDepth = 6;
					}
					
				}
				break;
				case 23: {
					CCMedia.PlaySound(28);
					effIndex = cActEff.CreatEff(mMsg, mX, mY);
					if(effIndex!=-1) {
						cActEff.cEff[effIndex].cPlayAct.setFrameList(CCActTBL.EffCLR_V);
						cActEff.cEff[effIndex].cPlayAct.mDepth+= 2;
						cActEff.cEff[effIndex].mInt1 = mType;
						cActEff.cEff[effIndex].mInt2 = mCol;
						cActEff.cEff[effIndex].cPlayAct.mDepth = 6;
					}
				}				
				break;
				case 24: {
					CCMedia.PlaySound(29);
					int mCellY = CCMaze.getCell_CY(mType);
					int mCellX = CCMaze.getCell_CX(mCol);
					effIndex = cActEff.CreatEff(mMsg, mCellX, mCellY);
					if(effIndex!=-1) {
						// Blitz head effect one layer up. Execution then falls into case 25, which
						// adds a second effect one layer down at the same cell.
						cActEff.cEff[effIndex].cPlayAct.setFrameList(CCActTBL.EffBlitz_A);				
						cActEff.cEff[effIndex].cPlayAct.mDepth++;
					}
				}
				// no break: also creates the following effect
				case 25: {
					int mCellY = CCMaze.getCell_CY(mType);
					int mCellX = CCMaze.getCell_CX(mCol);
					// When reached through case 24, mMsg is still 24, so this second effect is
					// created with that id.
					effIndex = cActEff.CreatEff(mMsg, mCellX, mCellY);
					if(effIndex!=-1) {
						cActEff.cEff[effIndex].cPlayAct.setFrameList(CCActTBL.EffBlitz_B);	
						cActEff.cEff[effIndex].cPlayAct.mDepth--;
					}
				}
				break;
				case 27: {
					CCMedia.PlaySound(30);
					effIndex = cActEff.CreatEff(mMsg, CCDEF.PIXEL_W21, CCDEF.PIXEL_H21);
					if(effIndex!=-1) {
						cActEff.cEff[effIndex].cPlayAct.setFrameList(CCActTBL.EffJewelsStarIn);
						cActEff.cEff[effIndex].mInt1 = mType;
						cActEff.cEff[effIndex].mInt2 = mCol;
						// Starts ten times larger than normal.
						cActEff.cEff[effIndex].cPlayAct.mScaleX = 10.0f;
						cActEff.cEff[effIndex].cPlayAct.mScaleY = 10.0f;
						cActEff.cEff[effIndex].cPlayAct.mDepth+= 2;				
					}
				}
				break;
				case 28: {
					CCMedia.PlaySound(31);
					// In this case the first parameter gives X and the second gives Y.
					mX = CCMaze.getCell_CX(mType);
					mY = CCMaze.getCell_CY(mCol);
					effIndex = cActEff.CreatEff(mMsg, mX, mY);
					if(effIndex!=-1) {
						cActEff.cEff[effIndex].cPlayAct.setFrameList(CCActTBL.EffJewelsStarOut);
						cActEff.cEff[effIndex].cPlayAct.mDepth+= 2;
					}
				}
				break;
			}
		}
		// Clears the queue only after all entries are handled, so no message is seen twice across
		// calls.
		CCGameRenderer.cMSG.RemoveAllMsgQueue();
	}
}
