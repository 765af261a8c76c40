package com.game.JewelsStar3.Data;

/**
 * Mode 2 levels of world D (stages 120..159), built as in CCDataA_ATBL.
 */
public class CCDataA_BTBL {
	/**
	 * Entry i is stage 120 + i, so stage g sits at g - 120.
	 */
	public static int[][][] DataTBL = CCDataA_ATBL.levels(120, 40);
}
