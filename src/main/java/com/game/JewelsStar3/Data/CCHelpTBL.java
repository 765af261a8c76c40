package com.game.JewelsStar3.Data;

/**
 * Tutorial tips of mode 2 (CCExec_Help), indexed by its T_ numbers: the mask, hint swap, panel
 * place and text of each tip, and the 10x8 board (jewel types, CCJewels T_ numbers) each tip lays
 * out. A board has no match as laid out; swapping its two HintRC_TBL cells makes the tip's match.
 * Obstacles come from the tip's level, not from here: the boards only say which cell each is
 * meant for (a stone or slime cell holds no jewel, an iced, locked or ghost cell keeps its own).
 */
public class CCHelpTBL {
	/**
	 * Shared by STONE, ICE, MUCUS and GHOST, all with their corner at (5,2). From there it opens
	 * (5,3), row 6 columns 2..4 and (7,3), which hold each of those tips' hint swap, match and
	 * obstacle cell. The same array object sits four times in MarkRect, and CCStarHelpTBL takes
	 * MarkRect entries by reference, so it must not be changed in place.
	 */
	private static final int[][] PLUS = {{0, 1, 0}, {1, 1, 1}, {0, 1, 0}};
	/**
	 * At (5,2) it opens row 5 columns 2..4 and (6,3). That covers the MATCH_3 and LOCK swap and
	 * match, along with the LOCK tip's locked cell (5,4). Both entries share this one array.
	 */
	private static final int[][] TEE  = {{1, 1, 1}, {0, 1, 0}};
	/** Touch windows (1 = open cell), their top-left cell at TipsPanelRC_TBL. */
	public static int[][][] MarkRect = {
		TEE,											// MATCH_3
		{{1, 1, 1, 1}, {0, 0, 1, 0}},					// MATCH_4
		{{1, 1, 1, 1}, {0, 0, 1, 0}, {0, 0, 1, 0}},		// CROSS
		{{1, 1, 1, 1, 1}, {0, 0, 1, 0, 0}},				// MATCH_5
		{{1, 1}},										// PROP
		PLUS,											// STONE
		{{0, 1, 1}, {1, 1, 1}},							// FALL (CCExec_Help opens the exit under it)
		PLUS,											// ICE
		{{1, 0}, {1, 0}, {1, 1}, {1, 0}},				// CLR_H
		{{0, 1, 0}, {1, 1, 1}},							// CLONE
		TEE,											// LOCK
		{{1, 0}, {1, 1}, {1, 0}},						// BOMB_O
		PLUS,											// MUCUS
		PLUS,											// GHOST
	};
	/** The two cells to swap: {row1, col1, row2, col2}. */
	public static int[][] HintRC_TBL = {
		{5, 3, 6, 3}, {5, 4, 6, 4}, {5, 4, 5, 5}, {5, 3, 6, 3}, {6, 3, 6, 4}, {5, 3, 6, 3}, {8, 4, 9, 4},
		{6, 3, 6, 4}, {7, 3, 7, 4}, {5, 3, 6, 3}, {5, 3, 6, 3}, {6, 3, 6, 4}, {6, 3, 7, 3}, {6, 3, 6, 4},
	};
	/** Top-left cell of each mask: {row, col}. */
	public static int[][] TipsPanelRC_TBL = {
		{5, 2}, {5, 2}, {5, 2}, {5, 1}, {6, 3}, {5, 2}, {8, 2},
		{5, 2}, {5, 3}, {5, 2}, {5, 2}, {5, 3}, {5, 2}, {5, 2},
	};
	/** Panel centre {x, y}: above the board's rows 5..9, where every tip plays. */
	public static int[][] TipsPanelXY_TBL = {
		{240, 215}, {240, 215}, {240, 215}, {240, 215}, {240, 215}, {240, 215}, {240, 215},
		{240, 215}, {240, 215}, {240, 215}, {240, 215}, {240, 215}, {240, 215}, {240, 215},
	};
	/**
	 * Index order here is the T_ order of MarkRect, HintRC_TBL, TipsPanelRC_TBL, TipsPanelXY_TBL
	 * and TipsStringOffsetY. All six tables hold 14 entries, so adding a tip means one entry in
	 * each. Every mask, placed at its TipsPanelRC_TBL corner, opens both cells of its HintRC_TBL
	 * swap; for example, PROP's {{1, 1}} at (6,3) covers (6,3) and (6,4).
	 */
	public static String[] PropTipsString = {
		"Swap two jewels to line up 3 of a colour.",
		"Line up 4 to make a jewel that clears a column.",
		"Match in an L or T shape to make a bomb.",
		"Line up 5 to make a magic jewel.",
		"Swap magic with a line jewel to fire its colour.",
		"Match next to a stone to break it.",
		"Clear the row under the item to let it out.",
		"Match next to ice to break it.",
		"Line up 4 down to make a jewel that clears a row.",
		"Match the clone jewels in the shape shown.",
		"Match a locked jewel to unlock it.",
		"Clear the bomb before its count runs out.",
		"Match next to slime before it spreads.",
		"Match next to a ghost to hurt it.",
	};
	/** Text baseline from the panel centre. */
	public static int[] TipsStringOffsetY = {-30, -30, -30, -30, -30, -30, -30, -30, -30, -30, -30, -30, -30, -30};

	/** A 10x8 prop table (CCJewels P_ numbers), 0 but at the given (row, col, prop) triples. */
	private static int[][] props(int... rcp) {
		// Row must be 0..9 and column 0..7, else class loading fails with
		// ArrayIndexOutOfBoundsException.
		int[][] tbl = new int[10][8];
		// rcp is read in threes, so a length that is not a multiple of 3 reads past its end. A
		// cell given twice keeps the later prop.
		for (int i = 0; i < rcp.length; i += 3) {
			tbl[rcp[i]][rcp[i + 1]] = rcp[i + 2];
		}
		return tbl;
	}
	/**
	 * Its two cells are the PROP hint swap (6,3)-(6,4), under Prop_ATBL's magic jewel 8 and colour
	 * 5 jewel.
	 */
	public static int[][] Prop_BTBL  = props(6, 3, 5, 6, 4, 4);	// magic beside a vertical line jewel
	/**
	 * An all-zero table, the same size as the others.
	 */
	public static int[][] Clr_HBTBL  = props();					// none: the tip makes its own
	/**
	 * (6,4) is the second cell of the BOMB_O hint swap, so the player swaps the bomb itself.
	 */
	public static int[][] Bomb_OBTBL = props(6, 4, 2);			// countdown bomb

	// MATCH_3: swapping (5,3) and (6,3) lines up row 5, columns 2..4
	public static int[][] Match_3TBL = {
		{1, 3, 3, 1, 4, 5, 3, 4},
		{4, 2, 1, 4, 4, 2, 5, 5},
		{3, 4, 1, 3, 3, 1, 4, 4},
		{3, 4, 4, 5, 2, 2, 1, 5},
		{2, 1, 5, 4, 5, 1, 1, 3},
		{1, 5, 3, 2, 3, 4, 4, 1},
		{2, 4, 1, 3, 1, 5, 5, 3},
		{2, 1, 2, 1, 4, 2, 3, 5},
		{1, 2, 4, 5, 4, 5, 4, 1},
		{3, 2, 3, 3, 1, 1, 3, 1},
	};
	// MATCH_4: swapping (5,4) and (6,4) lines up row 5, columns 2..5
	public static int[][] Match_4TBL = {
		{1, 5, 2, 2, 4, 5, 3, 3},
		{1, 4, 5, 2, 4, 1, 1, 5},
		{2, 4, 1, 1, 3, 1, 2, 4},
		{3, 2, 4, 1, 3, 3, 2, 1},
		{2, 1, 5, 4, 5, 4, 1, 1},
		{4, 2, 5, 5, 2, 5, 2, 3},
		{5, 4, 4, 5, 5, 3, 4, 1},
		{1, 5, 1, 4, 2, 3, 3, 1},
		{5, 1, 5, 4, 3, 1, 1, 2},
		{3, 1, 5, 1, 5, 5, 2, 2},
	};
	// CROSS: swapping (5,4) and (5,5) makes an L, row 5 columns 2..4 and column 4 rows 5..7
	public static int[][] CrossTBL = {
		{4, 1, 1, 3, 4, 2, 4, 4},
		{4, 1, 2, 2, 5, 5, 4, 4},
		{5, 2, 2, 3, 2, 1, 2, 5},
		{4, 3, 5, 3, 3, 4, 2, 1},
		{1, 5, 3, 4, 3, 3, 4, 4},
		{5, 2, 1, 1, 4, 1, 2, 2},
		{2, 1, 1, 2, 1, 3, 2, 2},
		{4, 5, 4, 1, 1, 5, 1, 1},
		{4, 1, 5, 4, 3, 5, 4, 4},
		{5, 3, 3, 2, 1, 3, 3, 2},
	};
	// MATCH_5: swapping (5,3) and (6,3) lines up row 5, columns 1..5
	public static int[][] Match_5TBL = {
		{1, 5, 3, 2, 4, 2, 3, 4},
		{2, 5, 5, 2, 4, 2, 5, 1},
		{3, 3, 1, 5, 1, 4, 5, 3},
		{2, 2, 1, 3, 1, 3, 3, 2},
		{1, 5, 4, 5, 4, 4, 3, 5},
		{1, 3, 3, 1, 3, 3, 4, 5},
		{4, 1, 5, 3, 4, 4, 1, 3},
		{2, 3, 1, 4, 3, 4, 1, 2},
		{1, 3, 4, 5, 2, 2, 4, 5},
		{1, 2, 4, 4, 1, 5, 4, 3},
	};
	// PROP: the magic jewel (8) at (6,3) beside a colour 5 line jewel at (6,4), see Prop_BTBL
	public static int[][] Prop_ATBL = {
		{5, 1, 1, 5, 2, 3, 3, 2},
		{1, 3, 3, 1, 1, 4, 4, 1},
		{4, 5, 4, 5, 2, 3, 1, 2},
		{2, 5, 3, 2, 2, 1, 4, 1},
		{1, 1, 4, 5, 3, 3, 1, 2},
		{4, 5, 2, 1, 4, 1, 3, 1},
		{4, 2, 1, 8, 5, 1, 3, 5},
		{3, 4, 2, 3, 5, 3, 4, 1},
		{4, 2, 5, 4, 4, 1, 1, 2},
		{3, 2, 1, 2, 3, 4, 4, 2},
	};
	// STONE: swapping (5,3) and (6,3) lines up row 6, columns 2..4, above the stone cell (7,3)
	public static int[][] StoneTBL = {
		{4, 4, 1, 4, 5, 2, 5, 2},
		{3, 2, 5, 2, 1, 5, 1, 5},
		{1, 5, 2, 5, 2, 3, 4, 5},
		{4, 2, 4, 3, 2, 5, 3, 4},
		{3, 1, 4, 1, 3, 5, 3, 5},
		{2, 3, 2, 3, 1, 3, 1, 5},
		{4, 5, 3, 1, 3, 5, 1, 1},
		{1, 5, 5, 4, 2, 5, 2, 2},
		{4, 3, 4, 3, 3, 1, 4, 3},
		{3, 4, 4, 5, 1, 1, 2, 4},
	};
	// FALL: swapping (8,4) and (9,4) lines up row 9, columns 2..4, under the item (10) at (8,3)
	// (its level's exit is under column 3)
	public static int[][] FallTBL = {
		{3, 2, 1, 1, 4, 5, 5, 4},
		{1, 2, 5, 5, 4, 2, 4, 3},
		{4, 1, 2, 4, 3, 2, 4, 4},
		{2, 4, 4, 5, 4, 5, 5, 3},
		{3, 3, 4, 4, 1, 4, 4, 2},
		{3, 4, 1, 4, 4, 3, 4, 3},
		{1, 1, 5, 5, 2, 3, 1, 1},
		{2, 3, 1, 2, 4, 4, 2, 1},
		{1, 5, 2, 10, 1, 1, 5, 2},
		{3, 2, 1, 1, 4, 4, 3, 3},
	};
	// ICE: swapping (6,3) and (6,4) lines up column 3, rows 5..7, beside the iced cell (6,2)
	public static int[][] IceTBL = {
		{2, 4, 3, 3, 5, 4, 4, 3},
		{3, 2, 1, 3, 2, 1, 1, 4},
		{1, 3, 2, 2, 4, 4, 1, 4},
		{4, 3, 2, 3, 3, 1, 2, 3},
		{4, 1, 4, 2, 2, 1, 2, 5},
		{5, 1, 3, 1, 4, 2, 4, 3},
		{4, 2, 2, 3, 1, 4, 1, 4},
		{4, 2, 1, 1, 4, 1, 5, 5},
		{5, 3, 3, 4, 2, 4, 2, 1},
		{1, 2, 5, 2, 2, 5, 3, 1},
	};
	// CLR_H: swapping (7,3) and (7,4) lines up column 3, rows 5..8
	public static int[][] Clr_HATBL = {
		{3, 2, 4, 2, 2, 3, 5, 2},
		{2, 1, 5, 2, 4, 2, 5, 5},
		{4, 3, 4, 1, 4, 1, 3, 2},
		{5, 5, 1, 3, 5, 5, 3, 5},
		{4, 3, 5, 2, 2, 3, 2, 2},
		{5, 3, 2, 1, 5, 1, 4, 2},
		{2, 4, 5, 1, 4, 2, 4, 1},
		{4, 1, 3, 2, 1, 3, 5, 4},
		{3, 4, 3, 1, 5, 5, 1, 3},
		{2, 3, 1, 5, 3, 3, 5, 3},
	};
	// CLONE: swapping (5,3) and (6,3) lines up row 6, columns 2..4, of the clone colour 1 (found
	// nowhere else, so no other clone shape stands)
	public static int[][] CloneTBL = {
		{2, 3, 2, 2, 3, 3, 5, 5},
		{3, 2, 2, 3, 4, 5, 4, 5},
		{2, 4, 4, 3, 4, 4, 2, 4},
		{5, 5, 2, 2, 3, 4, 5, 2},
		{4, 3, 3, 5, 2, 2, 5, 3},
		{4, 5, 5, 1, 4, 4, 2, 5},
		{2, 5, 1, 3, 1, 2, 4, 2},
		{5, 2, 2, 5, 3, 5, 4, 2},
		{2, 3, 3, 2, 4, 5, 5, 3},
		{4, 3, 3, 5, 4, 4, 3, 3},
	};
	// LOCK: swapping (5,3) and (6,3) lines up row 5, columns 2..4, with the locked cell (5,4)
	public static int[][] LockTBL = {
		{5, 5, 4, 3, 5, 5, 2, 5},
		{4, 2, 1, 4, 2, 5, 4, 2},
		{2, 3, 2, 5, 3, 4, 4, 1},
		{4, 3, 2, 2, 4, 3, 3, 5},
		{2, 2, 4, 3, 2, 2, 5, 4},
		{4, 4, 3, 4, 3, 4, 3, 5},
		{1, 3, 5, 3, 5, 1, 3, 4},
		{5, 1, 3, 4, 4, 2, 4, 2},
		{3, 4, 2, 2, 4, 1, 2, 2},
		{4, 2, 5, 3, 2, 5, 5, 1},
	};
	// BOMB_O: swapping (6,3) and the bomb (6,4) lines up column 3, rows 5..7
	public static int[][] Bomb_OATBL = {
		{3, 4, 1, 5, 5, 4, 1, 2},
		{4, 4, 2, 2, 4, 4, 5, 2},
		{4, 1, 5, 5, 4, 3, 2, 4},
		{1, 4, 1, 4, 2, 4, 5, 2},
		{3, 5, 2, 5, 5, 3, 4, 4},
		{5, 5, 1, 2, 5, 1, 4, 4},
		{3, 1, 4, 1, 2, 5, 1, 5},
		{2, 4, 2, 2, 1, 3, 3, 1},
		{1, 4, 5, 3, 5, 3, 1, 1},
		{3, 2, 4, 4, 2, 4, 4, 5},
	};
	// MUCUS: swapping (6,3) and (7,3) lines up row 6, columns 2..4, under the slime cell (5,3)
	public static int[][] MucusTBL = {
		{3, 3, 4, 4, 2, 5, 2, 1},
		{1, 1, 2, 3, 1, 1, 5, 4},
		{3, 4, 3, 3, 4, 5, 2, 4},
		{3, 1, 5, 2, 5, 5, 2, 2},
		{4, 3, 4, 5, 1, 2, 4, 2},
		{1, 2, 3, 3, 5, 5, 1, 1},
		{4, 5, 1, 4, 1, 5, 4, 5},
		{2, 4, 3, 1, 1, 4, 1, 5},
		{1, 5, 2, 3, 4, 4, 5, 1},
		{3, 2, 3, 4, 3, 5, 2, 3},
	};
	// GHOST: swapping (6,3) and (6,4) lines up column 3, rows 5..7, beside the ghost cell (6,2)
	public static int[][] GhostTBL = {
		{3, 4, 2, 1, 4, 1, 4, 3},
		{4, 3, 5, 2, 1, 1, 4, 2},
		{2, 5, 2, 5, 3, 4, 3, 2},
		{1, 3, 1, 2, 2, 1, 5, 4},
		{4, 2, 5, 3, 5, 1, 3, 4},
		{4, 5, 5, 1, 4, 2, 2, 5},
		{2, 5, 2, 3, 1, 1, 2, 5},
		{3, 2, 4, 1, 5, 2, 3, 1},
		{2, 1, 4, 5, 5, 3, 1, 1},
		{4, 4, 5, 3, 1, 3, 4, 5},
	};
}
