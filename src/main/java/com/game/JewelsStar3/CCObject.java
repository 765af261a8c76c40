package com.game.JewelsStar3;

import android.view.KeyEvent;
import android.view.MotionEvent;

/**
 * One scene of the game: CCMain forwards the frame, touch and key callbacks to the scene it runs.
 */
public interface CCObject {
	void onUpdate(float deltaTime);

	/**
	 * True when the scene used the event; the key methods return the same way.
	 */
	boolean onTouchEvent(MotionEvent event);

	boolean onKeyDown(int keyCode, KeyEvent event);

	boolean onKeyUp(int keyCode, KeyEvent event);
}
