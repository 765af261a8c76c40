// Stand-in for the ad SDK (not available): no ads are shown; it records what was asked.
package com.adControler;

public class FyAdControler {
	public static boolean started = false;
	public static int bannerRequests = 0;
	public static int interstitialRequests = 0;

	public static void start() {
		started = true;
	}

	public static void showBannerBottom() {
		bannerRequests++;
	}

	public static void showInterstitialAd() {
		interstitialRequests++;
	}

	/** The stand-in never receives a banner. */
	public static boolean isBannerReceived() {
		return false;
	}
}
