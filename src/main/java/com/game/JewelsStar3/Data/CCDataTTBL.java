package com.game.JewelsStar3.Data;

/**
 * The one level for worlds without a table of their own. Its parameter row starts with 5, so it
 * reads as a TASK level in mode 2 and as 5 colours in mode 1; its board has covered cells for
 * mode 1's goal.
 */
public class CCDataTTBL {
	/**
	 * Stage 0 values: 30 moves, one task of 12, six colours, 22 entries.
	 */
	public static int[][] DataTBL = CCDataA_ATBL.level(CCDataA_ATBL.COVER,
			CCDataA_ATBL.param(CCData.PLAY_TASK, CCData.CONDI_MOVE, 0, 0));
}
