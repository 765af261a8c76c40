// Stand-in for the engine's bitmap font cache (the engine itself is not available): text is
// queued on the canvas and drawn with the platform's default font, whatever font was loaded.
package com.rabbit.gbd;

import com.rabbit.gbd.graphics.font.CCBitmapFont;

public class CCFontCache {
	public void loadFont(CCFiles.CCFileHandle font, CCFiles.CCFileHandle image, int slot, boolean flip) {
	}

	public void writeString(String text, int slot, float x, float y, int depth, float r, float g, float b,
			float a, float scaleX, float scaleY, CCBitmapFont.HAlignment align) {
		Gbd.canvas.writeText(text, x, y, depth, r, g, b, a, scaleX, align);
	}
}
