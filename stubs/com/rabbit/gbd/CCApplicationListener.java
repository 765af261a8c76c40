// Stand-in for the engine's application callbacks (the engine itself is not available).
package com.rabbit.gbd;

import android.view.KeyEvent;
import android.view.MotionEvent;

public interface CCApplicationListener {
	void onCreate();

	void onDrawFrame();

	boolean onTouchEvent(MotionEvent event);

	boolean onKeyDown(int keyCode, KeyEvent event);

	boolean onKeyUp(int keyCode, KeyEvent event);

	void onPause();

	void onResume();
}
