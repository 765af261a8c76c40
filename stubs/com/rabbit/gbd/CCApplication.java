// Stand-in for the engine's application Activity (the engine itself is not available). It fills
// Gbd, shows one View that draws each frame's sprites scaled from 480x800, and runs the frame loop
// on the main Looper: no GL and no threads.
package com.rabbit.gbd;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.rabbit.gbd.graphics.g2d.CCCanvas;
import com.rabbit.gbd.utils.CCTimer;

public class CCApplication extends Activity {
	public static final long FRAME_MS = 16;

	private CCApplicationListener m_Listener;
	private final Handler m_Handler = new Handler(Looper.getMainLooper());
	private long m_LastTime;
	private boolean m_Running;
	public View view;

	private final Runnable m_Frame = new Runnable() {
		@Override
		public void run() {
			frame();
		}
	};

	public void initialize(CCApplicationListener listener) {
		m_Listener = listener;
		Gbd.app = this;
		Gbd.graphics = new CCGraphics();
		Gbd.files = new CCFiles();
		Gbd.fontCache = new CCFontCache();
		Gbd.audio = new CCAudio();
		Gbd.canvas = new CCCanvas(getAssets());
		view = new CCView(this);
		setContentView(view);
		CCTimer.setDeltaTime(0);
		m_LastTime = SystemClock.uptimeMillis();
		m_Running = true;
		listener.onCreate();
		m_Handler.postDelayed(m_Frame, FRAME_MS);
	}

	private void frame() {
		if (!m_Running) return;
		long now = SystemClock.uptimeMillis();
		float delta = (now - m_LastTime) / 1000f;
		m_LastTime = now;
		CCTimer.setDeltaTime(delta);
		Gbd.canvas.beginFrame();
		m_Listener.onDrawFrame();
		Gbd.canvas.endFrame(delta);
		view.invalidate();
		m_Handler.postDelayed(m_Frame, FRAME_MS);
	}

	/** Stops the frame loop and finishes the Activity; safe to call again. */
	public void onExit() {
		m_Running = false;
		m_Handler.removeCallbacks(m_Frame);
		if (!isFinishing()) finish();
	}

	@Override
	protected void onDestroy() {
		m_Running = false;
		m_Handler.removeCallbacks(m_Frame);
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (m_Listener != null) m_Listener.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (m_Listener != null) m_Listener.onResume();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (m_Listener != null && m_Listener.onKeyDown(keyCode, event)) return true;
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (m_Listener != null && m_Listener.onKeyUp(keyCode, event)) return true;
		return super.onKeyUp(keyCode, event);
	}

	/** Draws the last frame scaled onto the view and hands touches on in 480x800 coordinates. */
	private class CCView extends View {
		CCView(Context context) {
			super(context);
		}

		@Override
		protected void onDraw(Canvas canvas) {
			Gbd.canvas.draw(canvas, getWidth(), getHeight());
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			MotionEvent scaled = MotionEvent.obtain(event);
			if (getWidth() > 0 && getHeight() > 0)
				scaled.setLocation(event.getX() * CCGraphics.WIDTH / getWidth(), event.getY() * CCGraphics.HEIGHT / getHeight());
			m_Listener.onTouchEvent(scaled);
			scaled.recycle();
			return true;
		}
	}
}
