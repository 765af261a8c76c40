/*
 * Checks two CCPUB helpers without Android. getOffset steps a value toward a target and must end
 * exactly on it, and AddGameStage advances the stage only while the world has levels left.
 */
package com.game.JewelsStar3.Function;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.game.JewelsStar3.Data.CCGame;

import org.junit.Test;

public class CCPUBTest {
	@Test
	public void getOffsetLandsExactlyOnItsTargetFromBothSides() {
		float up = 0.3f, down = 7.9f;
		// Twenty steps from below and from above; a delta of 0 in the asserts demands exact
		// arrival.
		for (int i = 0; i < 20; i++) {
			up += CCPUB.getOffset(up, 2.7f, 0.7f);
			down += CCPUB.getOffset(down, 2.7f, 0.7f);
		}
		assertEquals(2.7f, up, 0);
		assertEquals(2.7f, down, 0);
		int x = 500;
		x += CCPUB.getOffset(x, 480, 16);
		x += CCPUB.getOffset(x, 480, 16);
		assertEquals(480, x);
	}

	@Test
	public void addGameStageRefusesPastTheWorldsLastLevel() {
		CCGame.g_GameMode = 2;
		// From 38, one step reaches 39; the next is refused and leaves 39.
		CCGame.g_GameStage = 38;
		assertTrue(CCPUB.AddGameStage(1));
		assertFalse(CCPUB.AddGameStage(1));
		assertEquals(39, CCGame.g_GameStage);
	}
}
