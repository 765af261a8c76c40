/*
 * Starts the game under Robolectric, then walks every level of each mode and world. Each level is
 * set up the way the play state does it, and the scene data is checked: the row count is 10, row
 * 10 has the length that the mode and play mode call for, and tutorial levels have no zero cell.
 */
package com.game.JewelsStar3.Data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.game.JewelsStar3.CCGameRenderer;
import com.game.JewelsStar3.JewelsStar3Activity;
import com.game.JewelsStar3.Game.CCExec_Help;
import com.game.JewelsStar3.Game.CCExec_Scr;
import com.game.JewelsStar3.Game.CCMark;
import com.game.JewelsStar3.Game.CCMaze;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CCDataTest {
	@Test
	public void everyReachableLevelSetsUp() {
		// setup() runs onCreate, which calls initialize with the renderer, before the maze is read
		// from it.
		Robolectric.buildActivity(JewelsStar3Activity.class).setup();
		CCMark.init(1, 6); // as CCLogo does at start-up: the tips draw their mask on it
		CCMaze maze = CCGameRenderer.cMain.cRun.cMaze;
		for (int mode = 1; mode <= 2; mode++) {
			CCGame.g_GameMode = mode;
			// Mode 2 is walked over five worlds and mode 1 over two.
			for (int w = 0; w < (mode == 2 ? 5 : 2); w++) {
				CCGame.g_SelWord = w;
				for (int l = 0; l < CCSave.getWorldLevelMax(w); l++) {
					CCGame.g_GameStage = l;
					// As CCRun state 1 does
					maze.Init();
					maze.InitAgain();
					String at = "mode " + mode + " world " + w + " level " + l;
					assertEquals(at, 10, CCExec_Scr.Sum_R);
					int len = CCExec_Scr.LevelDataTBL[10].length;
					if (mode == 1) {
						assertTrue(at, len >= 1 && CCMaze.m_JewelsMax >= 3 && CCMaze.m_JewelsMax <= 6);
					} else if (CCMaze.m_PlayMode == CCData.PLAY_TASK) {
						assertTrue(at, len == 22 || len == 25 || len == 28);
					} else {
						// The expected length is picked by play mode; for example, play mode 3
						// expects 51 entries.
						assertEquals(at, new int[] {0, 19, 19, 51, 33}[CCMaze.m_PlayMode], len);
					}
					// A tip sets a jewel on every cell, so its level has no hole
					for (int r = 0; CCExec_Help.isHelp() && r < 10; r++) {
						for (int c = 0; c < 8; c++) assertNotEquals(at, 0, CCExec_Scr.ScrMap[r][c]);
					}
				}
			}
		}
	}
}
