/*
 * Checks slime spread after a move. Cells are emptied and marked M_MUCUS, a known clearing swap is
 * played, and 400 frames let the board settle before slime cells are counted.
 */
package com.game.JewelsStar3.Game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CCExec_OMucusTest {
	private static void setMucus(CCMaze maze, int r, int c) {
		// The jewel is removed first, so the slime cell holds none.
		maze.DelJewels(r, c);
		CCExec_Scr.SetScrAttr(r, c, CCExec_Scr.M_MUCUS);
	}

	private static int mucusCount() {
		int n = 0;
		for (int r = 0; r < CCMaze.MAP_R; r++)
			for (int c = 0; c < CCMaze.MAP_C; c++)
				if (CCExec_Scr.IsScrMucus(r, c)) n++;
		return n;
	}

	/** Swaps (7,1) and (7,2) of CCTest's board, which clears row 7 columns 2 to 4, and lets the board settle. */
	private static void move(CCMaze maze) {
		maze.cSwapCtrl.AddSwap(4, 7, 1);
		maze.cSwapCtrl.AddSwap(4, 7, 2);
		CCCHK_HintTest.frames(maze, 400);
		assertTrue(CCMaze.IsAllWaiting());
	}

	@Test
	public void slimeSpreadsOneCellAfterAMoveThatHitNone() {
		CCMaze maze = CCCHK_HintTest.newMaze();
		setMucus(maze, 9, 7);
		move(maze);
		// Slime at (9,7) is away from the cleared cells of row 7, so exactly one neighbour, (8,7)
		// or (9,6), turns to slime.
		assertEquals(2, mucusCount());
		assertTrue(CCExec_Scr.IsScrMucus(8, 7) || CCExec_Scr.IsScrMucus(9, 6));
	}

	@Test
	public void slimeHitInTheMoveIsClearedAndDoesNotSpread() {
		CCMaze maze = CCCHK_HintTest.newMaze();
		setMucus(maze, 9, 7);
		// (8,3) lies just below cleared cell (7,3), so the clear reaches it. It goes, and the
		// slime at (9,7) does not grow, leaving a count of 1.
		setMucus(maze, 8, 3);
		move(maze);
		assertFalse(CCExec_Scr.IsScrMucus(8, 3));
		assertEquals(1, mucusCount());
	}
}
