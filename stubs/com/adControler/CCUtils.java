// Stand-in for the ad SDK's statistics and more-games calls (not available): nothing is sent; it
// records what was asked.
package com.adControler;

import java.util.ArrayList;

public class CCUtils {
	public static final ArrayList<Integer> statistics = new ArrayList<Integer>();
	public static int moreGamesRequests = 0;

	public static void sendStatistics(int val) {
		statistics.add(val);
	}

	public static void moreGames() {
		moreGamesRequests++;
	}
}
