package com.game.JewelsStar3.Data;

import static com.game.JewelsStar3.Data.CCDataA_ATBL.*;

/**
 * Mode 1 levels of worlds A and B (entries 0..119 = world * 60 + level). The goal there is opening
 * every covered cell, so every board has some; obstacles sit on covered cells, so they are gone
 * before the star drops. The parameter row is the jewel colour count only.
 */
public class CCDataB_ATBL {
	/**
	 * One array per colour count, shared by every level with that count.
	 */
	static final int[] P4 = {4};
	static final int[] P5 = {5};
	static final int[] P6 = {6};
	static final int[][] COLOURS = {P4, P5, P6};

	static final int[][] SCOVER = {FULL, FULL, FULL, COV2, COV2, COV2, COV2, FULL, FULL, FULL};
	static final int[][] SHOLES = {CUT, FULL, FULL, GAPC, GAPC, COV2, COV2, FULL, FULL, CUT};
	static final int[][] SLOCK = {FULL, FULL, FULL, LOCKC, COV2, LOCKC, COV2, FULL, FULL, FULL};
	static final int[][] SSTONE = {FULL, FULL, FULL, STONEC, COV2, COV3, COV3, STONEC, FULL, FULL};
	static final int[][] SMIX = {CUT, FULL, COV3, ICE, STONEC, LOCKC, COV3, GAPC, FULL, CUT};

	// Boards in the order they first appear, and that stage (20 ice, 40 lock and 60 stone are tip
	// stages of CCExec_Help.chkHelp, their obstacles on the cells CCDataA_ATBL gives); the other
	// tip stages play the first board
	static final int[] FIRST = {0, 2, 8, 20, 30, 40, 60, 90};
	static final int[][][] BOARD = {SCOVER, SHOLES, COVER, ICES, HCOVER, SLOCK, SSTONE, SMIX};
	/**
	 * Tip stages 1, 4 and 6 play SCOVER, the first board.
	 */
	static final int[] TIPS = {1, 4, 6};

	/**
	 * Level idx; colours rise every 50 stages.
	 */
	public static int[][] getDataTBL(int idx) {
		// idx / 50 picks 4 colours for 0..49, 5 for 50..99 and 6 from 100, so idx must stay below
		// 150. For example, idx 15 follows 3 earlier boards, and 15 % 3 = 0 gives SCOVER.
		return level(BOARD[kind(idx, FIRST, TIPS)], COLOURS[idx / 50]);
	}
}
