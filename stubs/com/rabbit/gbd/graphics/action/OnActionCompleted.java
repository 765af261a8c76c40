// Stand-in for the engine's fade callback (the engine itself is not available).
package com.rabbit.gbd.graphics.action;

public interface OnActionCompleted {
	void fadeInCompleted();

	void fadeOutCompleted();
}
