/*
 * Checks that level progress kept by CCSave comes back on a reload. Setup mounts external storage,
 * builds an app and audio, selects world 1 of mode 2, and loads. Each test then saves level 3 and
 * wipes memory with InitData before reloading under a different storage condition.
 */
package com.game.JewelsStar3.Data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.rabbit.gbd.CCApplication;
import com.rabbit.gbd.CCAudio;
import com.rabbit.gbd.Gbd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class CCSaveTest {
	@Before
	public void setUp() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Gbd.app = Robolectric.buildActivity(CCApplication.class).create().get();
		Gbd.audio = new CCAudio();
		CCGame.g_GameMode = 2;
		CCGame.g_SelWord = 1;
		CCSave.LoadData();
	}

	/**
	 * Stores score 1234 and rating 2 for level 3 and writes them out. The assert proves InitData
	 * really zeroed the table, so any later value must come from the reload.
	 */
	private static void saveLevelThreeAndReload() {
		CCSave.UpDataStage(3, 1234, 2);
		CCSave.UpdataData();
		CCSave.InitData();
		assertEquals(0, CCSave.g_BestScoreB[3]);
	}

	@Test
	public void progressSurvivesAFreshLoad() {
		saveLevelThreeAndReload();
		// This reload runs with external storage reported removed.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		CCSave.LoadData();
		assertEquals(1234, CCSave.g_LastScoreB[3]);
		assertEquals(1234, CCSave.g_BestScoreB[3]);
		assertEquals(2, CCSave.g_RatingB[3]);
	}

	@Test
	public void loadFallsBackToTheExternalCopy() {
		saveLevelThreeAndReload();
		// The assert also fails if the internal file was never written.
		assertTrue(new File(Gbd.app.getFilesDir(), CCSave.GEMJOURNEY_DATA).delete());
		CCSave.LoadData();
		assertEquals(1234, CCSave.g_BestScoreB[3]);
	}
}
