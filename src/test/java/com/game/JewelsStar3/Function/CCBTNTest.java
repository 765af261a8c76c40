/*
 * Exercises CCBTN as CCTouch feeds it. Each frame reads the touch, lays out button 2 with fixed
 * arguments, runs the buttons and takes the id they hand over. Comparing frames shows which taps,
 * holds and misses fire it, and how often.
 */
package com.game.JewelsStar3.Function;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.rabbit.gbd.Gbd;
import com.rabbit.gbd.graphics.g2d.CCCanvas;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CCBTNTest {
	@Before
	public void setUp() {
		Gbd.canvas = new CCCanvas(RuntimeEnvironment.getApplication().getAssets());
		CCTouch.InitTouch();
		CCBTN.InitBTN();
	}

	// one frame of a scene: read the touch, draw the button, hand its press over
	private static int frame() {
		CCTouch.ReadTouch();
		CCBTN.BTNFun(2, 644, 642, 240, 380, 3, true);
		CCBTN.BTNRun();
		int id = CCBTN.m_ExecBTN;
		// Resetting to -1 means a later frame reports only a new press, so a second fire of the
		// same tap would show up.
		CCBTN.m_ExecBTN = -1;
		return id;
	}

	@Test
	public void aTapInsideOneFrameIsSeenAndFiresOnce() {
		// Down and up both arrive before any frame reads them, and the press must still fire; both
		// flags stay readable after that frame.
		CCTouch.TouchDown_W(250, 390);
		CCTouch.TouchUp_W(250, 390);
		assertEquals(2, frame());
		assertTrue(CCTouch.chkTouchDown() && CCTouch.chkTouchUp());
		assertEquals(-1, frame());
	}

	@Test
	public void aHeldPressFiresOnceAndAMissFiresNothing() {
		CCTouch.TouchDown_W(240, 380);
		assertEquals(2, frame());
		// A small move while held must not fire again, and a press at (20, 700) lies off the
		// button.
		CCTouch.TouchMove_W(242, 381);
		assertEquals(-1, frame());
		CCTouch.TouchUp_W(242, 381);
		CCTouch.TouchDown_W(20, 700);
		assertEquals(-1, frame());
	}

	@Test
	public void theLastExecBTNWins() {
		// With two requests in one run, BTNRun leaves the later id, 202.
		CCBTN.ExecBTN(5);
		CCBTN.ExecBTN(202);
		CCBTN.BTNRun();
		assertEquals(202, CCBTN.m_ExecBTN);
	}
}
