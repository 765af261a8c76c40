// Stand-in for the engine's draw callback (the engine itself is not available).
package com.rabbit.gbd.graphics.g2d;

public interface CanvasDrawListenner {
	void onDraw(int drawIndex);
}
