// Stand-in for the engine's screen size (the engine itself is not available): the game is laid
// out on a fixed 480x800 portrait screen that the view scales.
package com.rabbit.gbd;

public class CCGraphics {
	public static final int WIDTH = 480;
	public static final int HEIGHT = 800;

	public int getAppWidth() {
		return WIDTH;
	}

	public int getAppHeight() {
		return HEIGHT;
	}
}
