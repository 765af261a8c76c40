package com.game.JewelsStar3;

import android.os.Bundle;

import com.game.JewelsStar3.Data.CCGame;
import com.rabbit.gbd.CCApplication;

/**
 * The launcher Activity: points the rate link at this app's store page and starts the engine with
 * the game's renderer.
 */
public class JewelsStar3Activity extends CCApplication {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set before the renderer starts, so CCPUB.Rate has a link; the package name points it at
		// this app's page.
		CCGame.g_GooglePlayLink = "market://details?id=" + getPackageName();
		initialize(new CCGameRenderer());
	}
}
