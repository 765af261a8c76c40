package com.game.JewelsStar3.Data;

import com.game.JewelsStar3.Game.CCExec_Help;

/**
 * Tutorial tips of mode 1 (CCExec_Help), indexed by its STAR_ numbers. Each tip but the star tip
 * reuses the mode 2 tip of the same name in CCHelpTBL (board, mask, hint swap, text); the star
 * tip has no board and its mask opens the star's own cell, where setJewelsStar anchors it.
 */
public class CCStarHelpTBL {
	/** The CCHelpTBL tip behind each STAR_ tip; -1 for the star tip. */
	private static final int[] SAME = {
		CCExec_Help.T_MATCH_3, CCExec_Help.T_MATCH_4, CCExec_Help.T_MATCH_5, CCExec_Help.T_PROP, -1,
		CCExec_Help.T_ICE, CCExec_Help.T_LOCK, CCExec_Help.T_STONE};
	/**
	 * Eight entries, one per STAR_ number. SAME's -1 must sit at STAR_JEWELSSTAR, or that entry
	 * stays null after the loop.
	 */
	public static int[][][] Star_MarkRect   = new int[8][][];
	public static int[][]   HintRC_TBL      = new int[8][];
	public static int[][]   TipsPanelRC_TBL = new int[8][];
	public static String[]  PropTipsString  = new String[8];
	static {
		for (int i = 0; i < 8; i++) {
			if (SAME[i] < 0) continue;
			// The CCHelpTBL arrays themselves are stored, not copies, so a change to one shows in
			// both tips.
			Star_MarkRect[i]   = CCHelpTBL.MarkRect[SAME[i]];
			HintRC_TBL[i]      = CCHelpTBL.HintRC_TBL[SAME[i]];
			TipsPanelRC_TBL[i] = CCHelpTBL.TipsPanelRC_TBL[SAME[i]];
			PropTipsString[i]  = CCHelpTBL.PropTipsString[SAME[i]];
		}
		// The star tip's hint and panel cell are never read.
		int star = CCExec_Help.STAR_JEWELSSTAR;
		// A 1x1 mask: only the star's cell is open.
		Star_MarkRect[star]   = new int[][] {{1}};
		HintRC_TBL[star]      = new int[] {0, 0, 0, 0};
		TipsPanelRC_TBL[star] = new int[] {0, 0};
		PropTipsString[star]  = "Bring the star down to the bottom row!";
	}
	/** Panel centre {x, y}; setJewelsStar moves the star tip's under the star. */
	public static int[][] TipsPanelXY_TBL = {
		{240, 215}, {240, 215}, {240, 215}, {240, 215}, {240, 400}, {240, 215}, {240, 215}, {240, 215},
	};
	/** Text baseline from the panel centre, and the panel's height scale. */
	public static int[]   TipsStringOffsetY = {8, 8, 8, 8, 8, 8, 8, 8};
	/**
	 * 1f leaves every panel at its normal height.
	 */
	public static float[] TipsScaleOffsetY  = {1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f};

	/**
	 * These are the CCHelpTBL board objects, shared and not copied.
	 */
	public static int[][] Match_3TBL = CCHelpTBL.Match_3TBL;
	public static int[][] Match_4TBL = CCHelpTBL.Match_4TBL;
	public static int[][] Match_5TBL = CCHelpTBL.Match_5TBL;
	public static int[][] PropA_TBL  = CCHelpTBL.Prop_ATBL;
	public static int[][] PropB_TBL  = CCHelpTBL.Prop_BTBL;
	public static int[][] IceTBL     = CCHelpTBL.IceTBL;
	public static int[][] LockTBL    = CCHelpTBL.LockTBL;
	public static int[][] StoneTBL   = CCHelpTBL.StoneTBL;
}
