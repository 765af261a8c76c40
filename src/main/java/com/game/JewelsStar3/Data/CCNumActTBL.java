package com.game.JewelsStar3.Data;

/**
 * Digit sprite tables for CCPUB.ShowNum: entry d is the sprite of digit d, symbols follow from
 * index 10. Each font is a run of consecutive unused sprite ids.
 */
public class CCNumActTBL {
	// n consecutive ids from first
	private static int[] run(int first, int n) {
		// Ids first .. first + n - 1.
		int[] tbl = new int[n];
		for (int i = 0; i < n; i++) tbl[i] = first + i;
		return tbl;
	}

	// info bar: InfoA 10 '/', 11 '-', 12 'x'; InfoB 10 ':' (the clock); InfoC the moves left
	public static final int[] InfoATBL = run(335, 13);
	public static final int[] InfoBTBL = run(348, 11);
	public static final int[] InfoCTBL = run(359, 10);

	// goals: 10 'x' before a target alone, 11 '/' between count and target; B is the goal met
	public static final int[] TaskNumATBL = run(369, 12);
	public static final int[] TaskNumBTBL = run(381, 12);

	// result windows: Fail/Pass 10 '-' between world and level
	public static final int[] FailNumTBL      = run(393, 11);
	public static final int[] PassNumTBL      = run(404, 11);
	public static final int[] BestNumTBL      = run(415, 10);
	/**
	 * Ids 729 .. 798 follow the same rule, up to LevelPrompt.
	 */
	public static final int[] ScoreNumTBL     = run(729, 10);
	public static final int[] LevelScoreTBL   = run(739, 10);
	public static final int[] YourScoreTBL    = run(749, 10);
	public static final int[] TextNumTBL      = run(759, 10);
	public static final int[] ConditionNumTBL = run(769, 10);

	// effects: combo bonus, level banner
	public static final int[] ComboNumATBL = run(779, 10);
	public static final int[] LevelPrompt  = run(789, 10);

	// score popups, one font per jewel colour A..G
	public static final int[][] ClrScoreTBL = new int[7][];
	static {
		// Colour i uses ids 1009 + 10i .. 1018 + 10i, so 1009 .. 1078 in all.
		for (int i = 0; i < ClrScoreTBL.length; i++) ClrScoreTBL[i] = run(1009 + i * 10, 10);
	}
}
