package com.game.JewelsStar3.PlayAct;

/**
 * Sprite frame tables for CCPlayAct. A loop (int[]) is {ticksPerFrame, spriteId, ...}; a state
 * list (int[][]) has one such row per state. A row's rate times its frame count is how long the
 * state lasts where a handler waits for mIsFrameEnd. Ids the callers fix: jewels 35..41, articles
 * 42..44, magic 983, star 990, countdown-bomb jewels 828..834, bomb rings 835..837 / 852..867,
 * ice 589, score-bar star 163. The rest are picked from unused ids; BLANK (1) marks effects whose
 * handler draws or replaces the look itself, so the atlas may give it no size.
 */
public class CCActTBL {
	/**
	 * Marks an effect whose handler draws the look itself.
	 */
	private static final int BLANK = 1;

	// jewel states 0..7 (CCJewels C_*): one row a state, column 2 the countdown-bomb look;
	// row 6 (C_CLEAR2, also the T_CLEAR effect) is the clear burst, row 7 the thrown piece
	private static int[][] node(int rate, int look, int bomb) {
		int[] r = { rate, look, bomb };
		// Rows 0..5 and 7 share one array, so changing one changes them all. Row 6 has 4 frames at
		// 3 ticks, 12 ticks until mIsFrameEnd.
		return new int[][] { r, r, r, r, r, r, { 3, look, 32, 33, 34 }, r };
	}

	// a single-row state list
	private static int[][] one(int... row) {
		return new int[][] { row };
	}

	public static final int[][] NodeJewelA   = node(1, 35, 828);
	public static final int[][] NodeJewelB   = node(1, 36, 829);
	public static final int[][] NodeJewelC   = node(1, 37, 830);
	public static final int[][] NodeJewelD   = node(1, 38, 831);
	public static final int[][] NodeJewelE   = node(1, 39, 832);
	public static final int[][] NodeJewelF   = node(1, 40, 833);
	public static final int[][] NodeJewelG   = node(1, 41, 834);
	/**
	 * Magic, star, articles and bomb repeat their look in column 2, so they have no separate
	 * countdown-bomb look.
	 */
	public static final int[][] NodeMagic    = node(1, 983, 983);
	public static final int[][] NodeStar     = node(1, 990, 990);
	public static final int[][] NodeArticleA = node(1, 42, 42);
	public static final int[][] NodeArticleB = node(1, 43, 43);
	public static final int[][] NodeArticleC = node(1, 44, 44);
	public static final int[][] NodeBomb     = node(1, 142, 142);
	// ghosts animate their state row (CCJewels leaves them alone): idle, and the wink
	public static final int[][] NodeGhost    = node(8, 138, 139);
	/**
	 * NodeGhost holds each look 8 ticks; this wink holds each 4.
	 */
	public static final int[][] NodeGhostA   = node(4, 140, 141);

	// overlays drawn on a jewel: bomb prop per colour, line props, countdown bomb rings, magic,
	// prize clock, the glow under the jewel star and fall articles, a fading ghost
	public static final int[] EFFBOMBA_ATBL = { 4, 2, 3 };
	/**
	 * Every bomb prop overlay alternates two frames at 4 ticks each.
	 */
	public static final int[] EFFBOMBA_BTBL = { 4, 4, 5 };
	public static final int[] EFFBOMBA_CTBL = { 4, 6, 7 };
	public static final int[] EFFBOMBA_DTBL = { 4, 8, 9 };
	public static final int[] EFFBOMBA_ETBL = { 4, 10, 11 };
	public static final int[] EFFBOMBA_FTBL = { 4, 12, 13 };
	public static final int[] Clr_HEffTBL   = { 4, 14, 15, 16 };
	public static final int[] Clr_VEffTBL   = { 4, 17, 18, 19 };
	public static final int[] BombEffA_OTBL = { 4, 835, 836, 837 };
	/**
	 * 16 frames at 4 ticks, 64 ticks a loop.
	 */
	public static final int[] BombEffB_OTBL = { 4, 852, 853, 854, 855, 856, 857, 858, 859, 860, 861, 862, 863, 864, 865, 866, 867 };
	/**
	 * Starts on the magic jewel's own look, 983.
	 */
	public static final int[] NodeMagicFF   = { 4, 983, 24, 25, 26 };
	public static final int[] TimeTBL       = { 4, 27, 28 };
	public static final int[] JewelsStarTBL = { 4, 29, 30, 31 };
	public static final int[] GhostEff_OTBL = { 3, 20, 21, 22, 23 };

	// board effects (CCActMsg): row 0 of the scatter pieces is picked by mInt1 + 1
	public static final int[][] EffCloud       = one(1, 52, 53);
	public static final int[][] EffScrClr      = one(1, BLANK);
	/**
	 * Two identical rows, so both states show the same look.
	 */
	public static final int[][] EffMakeProp    = { { 2, 55, 56 }, { 2, 55, 56 } };
	public static final int[][] EffBomb        = one(3, 57, 58, 59, 60, 61, 62);
	public static final int[][] EffBomb_O      = one(3, 73, 74, 75, 76, 77, 78);
	public static final int[][] EffMucusA      = one(4, 69, 70, 71, 72);
	public static final int[][] EffMakeIce     = one(1, 589);
	public static final int[][] EffPrice_A     = { { 1, 63 }, { 1, 63 } };
	public static final int[][] EffPrice_B     = one(1, 64);
	/**
	 * The middle row holds one frame for 10 ticks.
	 */
	public static final int[][] EffCollectRes  = { { 1, BLANK }, { 10, BLANK }, { 1, BLANK } };
	public static final int[][] EffCloneRes    = { { 1, 68 }, { 1, 68 } };
	public static final int[][] NodeGhostEff_A = { { 2, 79, 80 }, { 2, 79, 80 } };
	public static final int[][] NodeGhostEff_B = one(1, 81, 82, 83);
	public static final int[][] EffCLR_H       = one(4, 84, 85, 86, 87);
	public static final int[][] EffCLR_V       = one(4, 88, 89, 90, 91);
	public static final int[][] EffBlitz_A     = one(3, 92, 93, 94, 95);
	public static final int[][] EffBlitz_B     = one(3, 96, 97, 98, 99);
	public static final int[][] EffScrLock     = one(1, 114, 115, 116, 117);
	public static final int[][] EffScrIceA     = one(3, 118, 119, 120, 121);
	public static final int[][] EffScrIceB     = one(1, 122, 123, 124, 125);
	public static final int[][] EffScrStone    = one(3, 126, 127, 128, 129);
	public static final int[][] EffScrStoneA   = one(3, 130, 131, 132, 133);
	public static final int[][] EffScrStoneB   = one(1, 134, 135, 136, 137);

	// score popups and stars; the handlers draw the numbers, the rate star and the clock
	public static final int[][] EffScore         = { { 1, BLANK }, { 30, BLANK }, { 1, BLANK } };
	public static final int[][] NodeCombo        = { { 1, BLANK }, { 1, BLANK }, { 1, BLANK } };
	public static final int[][] EffPrizeTime     = one(1, BLANK);
	/**
	 * The middle row plays three frames at 3 ticks, 9 ticks in all; the outer rows are the
	 * handler's own.
	 */
	public static final int[][] EffRateStar      = { { 1, BLANK }, { 3, 65, 66, 67 }, { 1, BLANK } };
	public static final int[][] EffGetStar       = { { 1, 163 }, { 1, 163 } };
	public static final int[][] EffJewelsStarIn  = { { 1, 990 }, { 3, 100, 101, 102 } };
	/**
	 * Row 1 holds 990 for 48 ticks.
	 */
	public static final int[][] EffJewelsStarOut = { { 1, 990 }, { 48, 990 } };

	// prompts: level banner and complete/fail hold their row 0 on screen, the rest are one word
	public static final int[][] EffLevel       = { { 80, 54 }, { 1, 54 } };
	/**
	 * Row 0 holds one frame for 80 ticks, and that is how long the word stays where its handler
	 * waits for the frame end.
	 */
	public static final int[][] EffComplete    = { { 80, 112 }, { 1, 112 } };
	public static final int[][] EffFail        = { { 80, 113 }, { 1, 113 } };
	public static final int[][] EffNoMoreMove  = one(1, 103);
	public static final int[][] EffMovesBonus  = one(1, 104);
	public static final int[][] EffTimeBonus   = one(1, 105);
	public static final int[][] EffLastClear   = one(1, 106);
	public static final int[][] EffGood        = one(1, 107);
	public static final int[][] EffGreat       = one(1, 108);
	public static final int[][] EffAwesome     = one(1, 109);
	public static final int[][] EffAmazing     = one(1, 110);
	public static final int[][] EffExcellent   = one(1, 111);
}
