// Stand-in for the engine's bitmap font (the engine itself is not available): only its alignment.
package com.rabbit.gbd.graphics.font;

public class CCBitmapFont {
	public enum HAlignment {
		LEFT, CENTER, RIGHT
	}
}
