// Stand-in for the engine's global services (the engine itself is not available): the fields are
// filled by CCApplication.initialize.
package com.rabbit.gbd;

import com.rabbit.gbd.graphics.g2d.CCCanvas;

public class Gbd {
	public static CCApplication app;
	public static CCCanvas canvas;
	public static CCGraphics graphics;
	public static CCFiles files;
	public static CCFontCache fontCache;
	public static CCAudio audio;
}
