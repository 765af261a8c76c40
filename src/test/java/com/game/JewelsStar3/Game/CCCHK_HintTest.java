/*
 * Tests hint and no-move handling on a live board. newMaze sets up a mode 2 level of world 0 on
 * plain cells with 20 moves and six colours, deals CCTest's board, and runs frames until play is
 * idle. frames and types are shared with the other game tests. One test plays the hinted swap, one
 * paints a board with no move and follows the message through to a reshuffle, and one bounds how
 * long a reshuffle of a one-colour board may run.
 */
package com.game.JewelsStar3.Game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.game.JewelsStar3.CCGameRenderer;
import com.game.JewelsStar3.CCMsgQueue;
import com.game.JewelsStar3.Data.CCGame;
import com.game.JewelsStar3.PlayAct.CCActEff;
import com.rabbit.gbd.CCApplication;
import com.rabbit.gbd.CCAudio;
import com.rabbit.gbd.Gbd;
import com.rabbit.gbd.graphics.g2d.CCCanvas;
import com.rabbit.gbd.utils.CCTimer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CCCHK_HintTest {
	/** A level of world A set up as CCRun state 1 does, on plain cells holding CCTest's board, in play. */
	static CCMaze newMaze() {
		Gbd.app = Robolectric.buildActivity(CCApplication.class).create().get();
		Gbd.audio = new CCAudio();
		Gbd.canvas = new CCCanvas(Gbd.app.getAssets());
		CCGameRenderer.cMSG = new CCMsgQueue();
		// A fixed frame time and random seed make every run deal and animate the same way.
		CCTimer.setDeltaTime(1 / 60f);
		CCGame.m_random.setSeed(7);
		CCGame.g_GameMode = 2;
		CCGame.g_SelWord = 0;
		CCGame.g_GameStage = 4;
		CCGame.g_CurState = CCGame.g_NexState = 6;
		CCExec_NoMove.m_IsNoMoved = false;
		CCExec_NoMove.m_NoMovedCtrl = CCExec_NoMove.ZOOM_NORMAL;
		CCMaze maze = new CCMaze();
		maze.Init();
		for (int[] row : CCExec_Scr.ScrMap) Arrays.fill(row, CCExec_Scr.M_LAYER1);
		maze.cObstacle.Init();
		CCMaze.m_PlayMode = 1;
		maze.setModeObj();
		CCMaze.m_PlayCondition = 1;
		CCCondition_Move.setMove(20);
		CCMaze.m_JewelsMax = 6;
		// The flag is set only around InitAgain, so it shapes this deal and no later one.
		CCTest.JEWELS_TEST = true;
		maze.InitAgain();
		CCTest.JEWELS_TEST = false;
		// Runs at most 200 frames, stopping once the result check reports play running and every
		// jewel is waiting.
		for (int i = 0; i < 200 && !(CCCHK_Result.chkIsRun() && CCMaze.IsAllWaiting()); i++) frames(maze, 1);
		return maze;
	}

	static void frames(CCMaze maze, int n) {
		for (int i = 0; i < n; i++) {
			Gbd.canvas.beginFrame();
			maze.Main();
		}
	}

	static int[] types() {
		int[] t = new int[CCMaze.MAP_R * CCMaze.MAP_C];
		// Row-major order: index i is row i / MAP_C, column i % MAP_C.
		for (int i = 0; i < t.length; i++) t[i] = CCMaze.cJewels[i / CCMaze.MAP_C][i % CCMaze.MAP_C].m_Type;
		return t;
	}

	@Test
	public void hintNamesASwapTheGameAccepts() {
		CCMaze maze = newMaze();
		maze.ExecHint();
		frames(maze, 1);
		CCCHK_Hint h = maze.cHint;
		// The hinted cells must be neighbours, with row and column distances adding up to 1; the
		// first one is shaking.
		assertEquals(1, Math.abs(h.m_R1 - h.m_R2) + Math.abs(h.m_C1 - h.m_C2));
		assertTrue(CCMaze.cJewels[h.m_R1][h.m_C1].m_ShakeIdx > 0);

		int moves = CCCondition_Move.getMove();
		// The two AddSwap calls name the cells as a player's swap would, and 30 frames let the
		// swap and its clear finish.
		maze.cSwapCtrl.AddSwap(4, h.m_R1, h.m_C1);
		maze.cSwapCtrl.AddSwap(4, h.m_R2, h.m_C2);
		frames(maze, 30);
		// Swapcondition counts a move only for a swap that clears; a swap back counts none.
		assertEquals(moves - 1, CCCondition_Move.getMove());
	}

	@Test
	public void aBoardWithNoMoveIsReshuffled() {
		CCMaze maze = newMaze();
		// Diagonal stripes of three colours: no line, and no swap makes one.
		for (int r = 0; r < CCMaze.MAP_R; r++)
			for (int c = 0; c < CCMaze.MAP_C; c++)
				CCMaze.cJewels[r][c].setJewelsType(1 + (r + c) % 3);
		int[] before = types();
		// Emptying the queue first means a message 61 found after one frame was sent by this
		// frame's checks.
		CCGameRenderer.cMSG.RemoveAllMsgQueue();
		frames(maze, 1);
		boolean sent = false;
		for (int i = 0; i < CCGameRenderer.cMSG.GetMessageQueueLength(); i++)
			sent |= CCGameRenderer.cMSG.GetMessageQueue(i).GetMsgMessage() == 61;
		assertTrue(sent);

		// A CCActEff message loop handles the queued message, which sets m_IsNoMoved.
		new CCActEff().cMsg.MsgLoop();
		assertTrue(CCExec_NoMove.m_IsNoMoved);
		// Allows up to 600 frames for the game to request state 2; the test then deals again
		// itself.
		for (int i = 0; i < 600 && CCGame.g_NexState != 2; i++) frames(maze, 1);
		assertEquals(2, CCGame.g_NexState);
		maze.InitAgain(); // CCRun state 2

		int[] after = types();
		// The layout must change while the sorted types, the colours counted with repeats, stay
		// equal.
		assertNotEquals(Arrays.toString(before), Arrays.toString(after));
		Arrays.sort(before);
		Arrays.sort(after);
		assertEquals(Arrays.toString(before), Arrays.toString(after));
	}

	@Test
	public void aReshuffleLeavesAJewelThatEveryPartnerMatches() throws InterruptedException {
		CCMaze maze = newMaze();
		// One colour: every swap lines three up, so no jewel finds a partner
		for (int r = 0; r < CCMaze.MAP_R; r++)
			for (int c = 0; c < CCMaze.MAP_C; c++)
				CCMaze.cJewels[r][c].setJewelsType(1);
		// The reshuffle runs on a daemon thread, so if it never ends, join gives up after 10 s and
		// the assert fails instead of hanging the run.
		Thread reshuffle = new Thread(maze.cInit::InitJewels_NoMove);
		reshuffle.setDaemon(true);
		reshuffle.start();
		reshuffle.join(10000);
		assertFalse(reshuffle.isAlive());
	}
}
