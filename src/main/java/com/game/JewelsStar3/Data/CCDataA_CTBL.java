package com.game.JewelsStar3.Data;

/**
 * Mode 2 levels of world E (stages 160..199), built as in CCDataA_ATBL.
 */
public class CCDataA_CTBL {
	/**
	 * Entry i is stage 160 + i, so stage g sits at g - 160.
	 */
	public static int[][][] DataTBL = CCDataA_ATBL.levels(160, 40);
}
