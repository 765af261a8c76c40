/*
 * Drives CCRun directly, without the activity. Two zero-time updates take it from state 0 through
 * the level setup of state 1, then the fail window, state 11, is requested with a score of 1234.
 * Pressing back there and running three updates must leave the stored last score for level 4 and
 * the state both unchanged.
 */
package com.game.JewelsStar3.Scene;

import static org.junit.Assert.assertEquals;

import com.game.JewelsStar3.CCGameRenderer;
import com.game.JewelsStar3.CCMsgQueue;
import com.game.JewelsStar3.Data.CCGame;
import com.game.JewelsStar3.Data.CCSave;
import com.game.JewelsStar3.Function.CCPUB;
import com.game.JewelsStar3.Function.CCTouch;
import com.game.JewelsStar3.Game.CCMaze;
import com.game.JewelsStar3.PlayAct.CCActEff;
import com.rabbit.gbd.CCApplication;
import com.rabbit.gbd.CCAudio;
import com.rabbit.gbd.CCGraphics;
import com.rabbit.gbd.Gbd;
import com.rabbit.gbd.graphics.g2d.CCCanvas;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CCRunTest {
	@Test
	public void backOnAFailWindowKeepsTheSavedScore() {
		Gbd.app = Robolectric.buildActivity(CCApplication.class).create().get();
		Gbd.audio = new CCAudio();
		Gbd.graphics = new CCGraphics();
		Gbd.canvas = new CCCanvas(Gbd.app.getAssets());
		CCGameRenderer.cMSG = new CCMsgQueue();
		CCGame.g_GameMode = 2;
		CCGame.g_SelWord = 0;
		CCGame.g_GameStage = 4;
		CCSave.LoadData();
		CCGame.g_CurState = 0;
		CCRun run = new CCRun(new CCActEff());
		run.Init();
		run.onUpdate(0);
		run.onUpdate(0); // state 1 sets the level up
		// This is the last score already stored for level 4 of world A; the check compares against
		// it, not against zero.
		int saved = CCSave.g_LastScoreA[4];

		CCMaze.m_GameScore = 1234;
		CCGame.g_CurState = 6;
		CCPUB.setGameState(11); // as CCCHK_Result does when the level fails
		run.onUpdate(0);
		assertEquals(11, CCGame.g_CurState);

		CCTouch.KeyBack(true);
		// Three updates give the back key time to be handled.
		for (int i = 0; i < 3; i++) run.onUpdate(0);
		assertEquals(saved, CCSave.g_LastScoreA[4]);
		assertEquals(11, CCGame.g_CurState);
	}
}
