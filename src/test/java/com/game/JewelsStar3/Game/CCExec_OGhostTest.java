/*
 * Puts a ghost at (0,0), takes a life off it, and over 30 frames keeps the lowest green tint of
 * that jewel, which must fall below 0.5.
 */
package com.game.JewelsStar3.Game;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CCExec_OGhostTest {
	@Test
	public void aHitGhostPulsesRed() {
		CCMaze maze = CCCHK_HintTest.newMaze();
		maze.cGhost.setGhost(0, 0);
		CCExec_OGhost.SubGhostLife(0, 0);
		float green = 1;
		for (int i = 0; i < 30; i++) {
			CCCHK_HintTest.frames(maze, 1);
			green = Math.min(green, CCMaze.cJewels[0][0].cPlayAct.mGreen);
		}
		assertTrue(green < 0.5f);
	}
}
