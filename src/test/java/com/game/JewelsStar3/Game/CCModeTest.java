/*
 * Tests three goal rules on the shared test board. It reads the digits the goal window draws for a
 * time limit, checks a fall level whose first lane holds nothing, and checks where a star lands
 * when the cells above it are empty.
 */
package com.game.JewelsStar3.Game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.game.JewelsStar3.Data.CCNumActTBL;
import com.rabbit.gbd.Gbd;
import com.rabbit.gbd.graphics.g2d.CCCanvas;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The level goals the play modes and conditions set: what the goal window shows and when a goal is met. */
@RunWith(RobolectricTestRunner.class)
public class CCModeTest {
	@Test
	public void theGoalWindowShowsTheLevelsTimeLimit() {
		CCCHK_HintTest.newMaze();
		StringBuilder digits = new StringBuilder();
		// The canvas is replaced by one that records each sprite among the ten starting at
		// ConditionNumTBL[0] as its digit, so drawing the window spells out the numbers it shows.
		Gbd.canvas = new CCCanvas(Gbd.app.getAssets()) {
			@Override
			public void writeSprite(int id, float x, float y, int depth, float r, float g, float b, float a, float scaleX,
					float scaleY, float rotation, boolean flipX, boolean flipY) {
				int digit = id - CCNumActTBL.ConditionNumTBL[0];
				if (digit >= 0 && digit < 10) digits.append(digit);
			}
		};
		CCMaze.m_PlayCondition = 2;
		// A time of 90 * SS must be written as the digits 9 and 0.
		CCCondition_Time.setTime(90 * CCCondition_Time.SS);
		CCExec_Window.TaskWindow(240, 360);
		assertEquals("90", digits.toString());
	}

	@Test
	public void aFallLevelWhoseFirstLaneIsEmptyWaitsForTheNext() {
		CCMaze maze = CCCHK_HintTest.newMaze();
		// clone copies only the outer array, so putting a new Sum_R row in the copy leaves the
		// shared table's own row untouched.
		int[][] data = CCExec_Scr.LevelDataTBL.clone();
		data[CCExec_Scr.Sum_R] = new int[51];
		data[CCExec_Scr.Sum_R][21] = CCJewels.T_ARTICLEB; // lane 1: two of them; lane 0 empty
		data[CCExec_Scr.Sum_R][22] = 2;
		CCExec_Scr.LevelDataTBL = data;
		maze.cMFall.init();
		// With one task set, chkFinish stays false until both articles listed for lane 1 have been
		// added.
		CCMaze.m_TaskInfo[0] = 4;
		CCMaze.m_TaskInfoNum = 1;
		assertFalse(maze.cMFall.chkFinish());
		CCMode_Fall.AddArticle(CCJewels.T_ARTICLEB);
		CCMode_Fall.AddArticle(CCJewels.T_ARTICLEB);
		assertTrue(maze.cMFall.chkFinish());
	}

	@Test
	public void aStarMadeOverAnEmptyColumnStandsOnItsCell() {
		CCCHK_HintTest.newMaze();
		// Column 5 is emptied from row 0 to 3. The star made at (3,5) must stand at row 0 with
		// type 9, drawn at that row's y.
		for (int r = 0; r <= 3; r++) CCMaze.cJewels[r][5] = null;
		CCExec_Star.setJewelsStar(3, 5);
		assertEquals(9, CCMaze.cJewels[0][5].m_Type);
		assertEquals(CCMaze.getCell_CY(0), CCMaze.cJewels[0][5].cPlayAct.mYVal, 0);
	}
}
