package com.game.JewelsStar3.Data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.game.JewelsStar3.Game.CCExec_Help;
import com.game.JewelsStar3.Game.CCExec_Scr;
import com.game.JewelsStar3.Game.CCJewels;
import com.game.JewelsStar3.Game.CCMark;
import com.game.JewelsStar3.Game.CCMaze;
import com.rabbit.gbd.CCGraphics;
import com.rabbit.gbd.Gbd;
import com.rabbit.gbd.graphics.g2d.CCCanvas;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Every tutorial tip board, laid out as the game does: no match, and its hint swap makes one. */
@RunWith(RobolectricTestRunner.class)
public class CCHelpTBLTest {
	@Test
	public void everyTipBoardTeachesItsSwap() {
		Gbd.graphics = new CCGraphics();
		Gbd.canvas = new CCCanvas(RuntimeEnvironment.getApplication().getAssets());
		CCMark.init(1, 6);
		// {stage, cells the swap clears, special flag it makes}; 0 cells: a prop swap, no match
		int[][] mode2 = {{0, 3, 0}, {1, 4, 32}, {2, 5, 64}, {3, 5, 128}, {5, 0, 0}, {7, 3, 0}, {12, 3, 0},
			{20, 3, 0}, {22, 4, 16}, {25, 3, 0}, {30, 3, 0}, {50, 3, 0}, {80, 3, 0}, {160, 3, 0}};
		int[][] mode1 = {{0, 3, 0}, {1, 4, 32}, {4, 5, 128}, {6, 0, 0}, {20, 3, 0}, {40, 3, 0}, {60, 3, 0}};
		for (int[] tip : mode2) check(2, tip);
		for (int[] tip : mode1) check(1, tip);
	}

	private static void check(int mode, int[] tip) {
		String at = "mode " + mode + " stage " + tip[0];
		CCGame.g_GameMode = mode;
		// Stage numbers run across worlds: the quotient is the world and the remainder the level,
		// so with 40 levels a world stage 50 is world 1, level 10.
		CCGame.g_SelWord = tip[0] / CCSave.getWorldLevelMax(0);
		CCGame.g_GameStage = tip[0] % CCSave.getWorldLevelMax(0);
		CCMaze maze = new CCMaze();
		maze.setBeg_R_C(0, 0);
		// ScrMap is static and every tip reuses it, so it is refilled to 1 each time before the
		// tip's tables are applied.
		for (int[] row : CCExec_Scr.ScrMap) Arrays.fill(row, 1);
		maze.cHelp.chkHelp();			// the tip's tables, hint cells and mask
		maze.cInit.InitJewels(false);	// its board
		CCExec_Help h = maze.cHelp;
		// The two hint cells must be orthogonal neighbours: their row and column distances add up
		// to exactly 1.
		assertEquals(at, 1, Math.abs(h.m_R1 - h.m_R2) + Math.abs(h.m_C1 - h.m_C2));
		// Both hint cells must pass the tip's touch mask, or the player could not make the swap
		// the tip asks for.
		assertTrue(at, CCMark.checkTouchValid(CCMaze.getCell_CX(h.m_C1), CCMaze.getCell_CY(h.m_R1)));
		assertTrue(at, CCMark.checkTouchValid(CCMaze.getCell_CX(h.m_C2), CCMaze.getCell_CY(h.m_R2)));
		maze.cCHKSame.Main();
		// The board must hold no match before the swap, so any clearing comes from the swap alone.
		assertEquals(at + " before", 0, flags()[0]);
		// The swap as CCExec_Swap ends it: cells exchanged, a moved jewel that lines up gets 0x100.
		maze.SwapCell_B(h.m_R1, h.m_C1, h.m_R2, h.m_C2);
		CCJewels a = CCMaze.cJewels[h.m_R1][h.m_C1], b = CCMaze.cJewels[h.m_R2][h.m_C2];
		// Only a moved jewel that lines up gets 0x100, so each of the two cells is checked on its
		// own.
		if (maze.cSwapCtrl.chkSwapResult(h.m_R1, h.m_C1)) a.m_Flag |= 0x100;
		if (maze.cSwapCtrl.chkSwapResult(h.m_R2, h.m_C2)) b.m_Flag |= 0x100;
		maze.cCHKSame.Main();
		assertEquals(at + " cleared", tip[1], flags()[0]);
		assertEquals(at + " special", tip[2], flags()[1]);
		if (tip[1] == 0) {	// magic beside a prop, which CCExec_Swap takes without a match
			assertTrue(at, a.m_Type == CCJewels.T_MAGIC && CCJewels.IsProp(b.m_Prop)
					|| b.m_Type == CCJewels.T_MAGIC && CCJewels.IsProp(a.m_Prop));
		}
	}

	/** How many jewels the match check marked to clear, and the special flags it set. */
	private static int[] flags() {
		int n = 0, special = 0;
		for (CCJewels[] row : CCMaze.cJewels) {
			for (CCJewels j : row) {
				// Bits 2 and 4 (mask 6) mark a jewel to be cleared; the special bits are ORed
				// together over the board.
				if ((j.m_Flag & 6) != 0) n++;
				special |= j.m_Flag & (16 | 32 | 64 | 128);
			}
		}
		return new int[] {n, special};
	}
}
