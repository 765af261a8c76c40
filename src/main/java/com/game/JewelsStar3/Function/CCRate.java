package com.game.JewelsStar3.Function;

import com.game.JewelsStar3.Data.CCDEF;
import com.game.JewelsStar3.Data.CCSave;
import com.rabbit.gbd.Gbd;

/**
 * The rate prompt after a passed level: due at most once a launch, while the player has neither
 * rated nor said never (CCSave.g_RateFlag RATE_WAIT) and the network is there. CCRun state 15
 * draws it; its buttons 201 rate, 202 later, 203 never are handled by CCRun.BTNSel.
 */
public class CCRate {
	private static final int SPR_WINDOW = 806;
	private static final int SPR_TITLE = 807;
	private static final int SPR_RATE = 808;
	private static final int SPR_LATER = 809;
	private static final int SPR_NEVER = 810;
	private static final int SPR_PRESSED = 811;
	private static final int DEPTH = 6;

	private static boolean m_Shown;

	public static void Init() {
		m_Shown = false;
	}

	/** True, and state 15 asked for, when the prompt is due; then not again this launch. */
	public static boolean chkCondition() {
		// m_Shown keeps a "later" answer from bringing the prompt back until Init clears it.
		if (m_Shown || CCSave.g_RateFlag != CCSave.RATE_WAIT || !CCAd.m_IsNetWorkAvailable) return false;
		m_Shown = true;
		CCPUB.setGameState(CCDEF.STATE_RATE);
		return true;
	}

	public static void Run() {
		// Asked for every frame, since showPauseSCR clears the request after each draw.
		CCPUB.setPauseSCR();
		Gbd.canvas.writeSprite(SPR_WINDOW, CCDEF.PIXEL_W21, CCDEF.PIXEL_H21, DEPTH);
		Gbd.canvas.writeSprite(SPR_TITLE, 240, 280, DEPTH);
		// The three buttons are centred at x 240 and stacked 80 px apart.
		CCBTN.BTNFun(CCDEF.BTN_RATE, SPR_RATE, SPR_PRESSED, 240, 370, DEPTH, true);
		CCBTN.BTNFun(CCDEF.BTN_LATER, SPR_LATER, SPR_PRESSED, 240, 450, DEPTH, true);
		CCBTN.BTNFun(CCDEF.BTN_NOSHOW, SPR_NEVER, SPR_PRESSED, 240, 530, DEPTH, true);
	}
}
