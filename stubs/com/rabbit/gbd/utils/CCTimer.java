// Stand-in for the engine's frame timer (the engine itself is not available).
package com.rabbit.gbd.utils;

public class CCTimer {
	private static float m_DeltaTime = 0;

	/** Seconds of the last frame. */
	public static float getDeltaTime() {
		return m_DeltaTime;
	}

	public static void setDeltaTime(float deltaTime) {
		m_DeltaTime = deltaTime;
	}
}
