package com.game.JewelsStar3.Function;

import com.adControler.FyAdControler;

/**
 * The bottom banner: asked for every frame while the network is there and no banner has come.
 */
public class CCAd {
	public static boolean m_IsNetWorkAvailable = false;

	public static void Ad() {
		// Asked again every frame until a banner arrives or the network flag turns false.
		if (m_IsNetWorkAvailable && !FyAdControler.isBannerReceived())
			FyAdControler.showBannerBottom();
	}
}
