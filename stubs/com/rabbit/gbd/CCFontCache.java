// Stand-in for the engine's bitmap font cache (the engine itself is not available): text is
// queued on the canvas. A loaded font file is read as a TrueType font (assets font/help.fnt is a
// copy of DejaVu Sans) and its slot's text is drawn with it; a slot never loaded draws with the
// platform's default font.
package com.rabbit.gbd;

import android.graphics.Typeface;

import com.rabbit.gbd.graphics.font.CCBitmapFont;

import java.util.HashMap;

public class CCFontCache {
	private final HashMap<Integer, Typeface> m_Fonts = new HashMap<Integer, Typeface>();

	/** The image is not needed: the font file draws on its own. */
	public void loadFont(CCFiles.CCFileHandle font, CCFiles.CCFileHandle image, int slot, boolean flip) {
		m_Fonts.put(slot, Typeface.createFromAsset(Gbd.app.getAssets(), font.path));
	}

	public void writeString(String text, int slot, float x, float y, int depth, float r, float g, float b,
			float a, float scaleX, float scaleY, CCBitmapFont.HAlignment align) {
		Gbd.canvas.writeText(text, x, y, depth, r, g, b, a, scaleX, align, m_Fonts.get(slot));
	}
}
