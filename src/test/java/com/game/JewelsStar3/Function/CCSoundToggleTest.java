/*
 * Turns sound on and calls setSoundStatus, which flips it off and stores it. A reload into a new
 * audio object then shows both the saved flag and that audio object off.
 */
package com.game.JewelsStar3.Function;

import static org.junit.Assert.assertFalse;

import android.os.Environment;

import com.game.JewelsStar3.Data.CCSave;
import com.rabbit.gbd.CCApplication;
import com.rabbit.gbd.CCAudio;
import com.rabbit.gbd.Gbd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CCSoundToggleTest {
	@Test
	public void theSoundSettingSurvivesASaveAndReload() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Gbd.app = Robolectric.buildActivity(CCApplication.class).create().get();
		Gbd.audio = new CCAudio();
		CCSave.LoadData();
		CCSave.g_SoundStatus = true;
		CCPUB.setSoundStatus();
		// A fresh CCAudio makes sure the disabled state comes from the reload and not from the
		// earlier object.
		Gbd.audio = new CCAudio();
		CCSave.LoadData();
		assertFalse(CCSave.g_SoundStatus);
		assertFalse(Gbd.audio.soundEnabled);
	}
}
