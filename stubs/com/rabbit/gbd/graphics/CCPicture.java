// Stand-in for the engine's RGBA pixel buffer (the engine itself is not available).
package com.rabbit.gbd.graphics;

public class CCPicture {
	public enum Format {
		RGBA8888, RGB888
	}

	public enum Blending {
		None, SourceOver
	}

	private static Blending m_Blending = Blending.SourceOver;

	public final int width;
	public final int height;
	/** Pixels as 0xRRGGBBAA, row by row. */
	public int[] pixels;
	private int m_Color;

	public CCPicture(int width, int height, Format format) {
		this.width = width;
		this.height = height;
		pixels = new int[width * height];
	}

	public static Blending getBlending() {
		return m_Blending;
	}

	public static void setBlending(Blending blending) {
		m_Blending = blending;
	}

	public void setColor(float r, float g, float b, float a) {
		m_Color = (channel(r) << 24) | (channel(g) << 16) | (channel(b) << 8) | channel(a);
	}

	public void fill() {
		fillRectangle(0, 0, width, height);
	}

	/** With Blending.None the colour replaces the pixels, so alpha 0 punches a hole. */
	public void fillRectangle(int x, int y, int w, int h) {
		for (int r = Math.max(0, y); r < Math.min(height, y + h); r++)
			for (int c = Math.max(0, x); c < Math.min(width, x + w); c++)
				pixels[r * width + c] = m_Blending == Blending.None ? m_Color : blend(pixels[r * width + c]);
	}

	public int getPixel(int x, int y) {
		if (x < 0 || y < 0 || x >= width || y >= height) return 0;
		return pixels[y * width + x];
	}

	public void dispose() {
		pixels = new int[0];
	}

	private int blend(int dst) {
		int a = m_Color & 0xff;
		int out = 0;
		for (int shift = 24; shift > 0; shift -= 8) {
			int s = (m_Color >>> shift) & 0xff, d = (dst >>> shift) & 0xff;
			out |= ((s * a + d * (255 - a)) / 255) << shift;
		}
		return out | Math.max(a, dst & 0xff);
	}

	private static int channel(float v) {
		return Math.round(Math.max(0, Math.min(1, v)) * 255);
	}
}
