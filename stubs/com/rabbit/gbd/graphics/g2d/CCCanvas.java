// Stand-in for the engine's 2D canvas (the engine itself is not available). Sprites come from a
// plain-text placeholder atlas (assets image/sprite.act): each sprite id is one solid rectangle,
// with its size, colour and word from the atlas or a colour made from its id. Sprites and text
// are queued each frame and drawn by depth; text layers hold pictures or plain background
// colours; fades darken the screen and call the completion listener when they end.
package com.rabbit.gbd.graphics.g2d;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.rabbit.gbd.graphics.CCPicture;
import com.rabbit.gbd.graphics.action.CCActionType;
import com.rabbit.gbd.graphics.action.OnActionCompleted;
import com.rabbit.gbd.graphics.font.CCBitmapFont;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;

public class CCCanvas {
	public static final int DEPTHS = 8;

	/** One atlas entry. */
	public static class CCSprite {
		public int width = 56, height = 56, color;
		public String word;
	}

	/** One queued sprite or text. */
	private static class CCItem {
		int id, depth;
		float x, y, r, g, b, a, scaleX, scaleY, rotation, cut = 1;
		String text;
		CCBitmapFont.HAlignment align;
		Typeface typeface;
	}

	/** One full-screen text layer. */
	private static class CCLayer {
		int depth, color;
		boolean visible;
		float r = 1, g = 1, b = 1, a = 1;
		CCPicture picture;
	}

	private final AssetManager m_Assets;
	private final HashMap<Integer, CCSprite> m_Atlas = new HashMap<Integer, CCSprite>();
	private int m_DefaultWidth = 56, m_DefaultHeight = 56;
	private BufferedReader m_ACTReader;
	private ArrayList<CCItem> m_Queue = new ArrayList<CCItem>();
	private ArrayList<CCItem> m_Drawn = new ArrayList<CCItem>();
	private final HashMap<Integer, CCLayer> m_Layers = new HashMap<Integer, CCLayer>();
	private OnActionCompleted m_Completion;
	private CCActionType m_Action;
	private float m_ActionTime, m_ActionLength;
	/** Black over the screen, 0 clear to 1 black. */
	private float darkness = 1;

	public CCCanvas(AssetManager assets) {
		m_Assets = assets;
	}

	// ------ sprite atlas

	public void loadACTBegin(String path) {
		try {
			m_ACTReader = new BufferedReader(new InputStreamReader(m_Assets.open(path), "UTF-8"));
		} catch (IOException e) {
			throw new IllegalStateException("sprite atlas " + path + " is missing", e);
		}
	}

	public void initACT(int index) {
		m_Atlas.clear();
	}

	/** Reads up to steps x 32 atlas lines; true once the whole atlas is read. */
	public boolean loadACT(int steps) {
		try {
			for (int i = 0; i < steps * 32; i++) {
				String line = m_ACTReader.readLine();
				if (line == null) return true;
				readACTLine(line.trim());
			}
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return false;
	}

	public void loadACTEnd() {
		try {
			m_ACTReader.close();
		} catch (IOException e) {
		}
	}

	/**
	 * Lines: "default W H", "ID W H COLOUR WORD..." with COLOUR #RRGGBB or - for the id's colour, or
	 * "FIRST-LAST W H COLOUR WORD WORD..." for a run of ids, one word each (digits).
	 */
	private void readACTLine(String line) {
		if (line.isEmpty() || line.startsWith("#")) return;
		String[] part = line.split("\\s+", 5);
		if (part[0].equals("default")) {
			m_DefaultWidth = Integer.parseInt(part[1]);
			m_DefaultHeight = Integer.parseInt(part[2]);
			return;
		}
		String[] ids = part[0].split("-");
		int first = Integer.parseInt(ids[0]), last = Integer.parseInt(ids[ids.length - 1]);
		String[] words = part.length < 5 ? null : first == last ? new String[] { part[4] } : part[4].split(" ");
		for (int id = first; id <= last; id++) {
			CCSprite sprite = new CCSprite();
			sprite.width = Integer.parseInt(part[1]);
			sprite.height = Integer.parseInt(part[2]);
			sprite.color = part.length > 3 && !part[3].equals("-") ? Color.parseColor(part[3]) : idColor(id);
			sprite.word = words != null && id - first < words.length ? words[id - first] : null;
			m_Atlas.put(id, sprite);
		}
	}

	public CCSprite getSprite(int id) {
		CCSprite sprite = m_Atlas.get(id);
		if (sprite == null) {
			sprite = new CCSprite();
			sprite.width = m_DefaultWidth;
			sprite.height = m_DefaultHeight;
			sprite.color = idColor(id);
			m_Atlas.put(id, sprite);
		}
		return sprite;
	}

	private static int idColor(int id) {
		return Color.HSVToColor(new float[] { (id * 47) % 360, 0.55f + (id % 3) * 0.15f, 0.9f - (id % 4) * 0.1f });
	}

	/**
	 * True when the touch rectangle (x - left .. x + right, y - top .. y + bottom) meets the rectangle
	 * of sprite id centred at (sx, sy).
	 */
	public boolean collideRectonSprite(int x, int y, int left, int top, int right, int bottom, int id, int sx, int sy) {
		CCSprite sprite = getSprite(id);
		return x - left <= sx + sprite.width / 2 && x + right >= sx - sprite.width / 2
				&& y - top <= sy + sprite.height / 2 && y + bottom >= sy - sprite.height / 2;
	}

	// ------ the frame queue

	public void writeSprite(int id, float x, float y, int depth) {
		writeSprite(id, x, y, depth, 1, 1, 1, 1, 1, 1, 0, false, false);
	}

	public void writeSprite(int id, float x, float y, int depth, float r, float g, float b, float a, float scaleX,
			float scaleY, float rotation, boolean flipX, boolean flipY) {
		CCItem item = new CCItem();
		item.id = id;
		item.x = x;
		item.y = y;
		item.depth = depth;
		item.r = r;
		item.g = g;
		item.b = b;
		item.a = a;
		item.scaleX = scaleX;
		item.scaleY = scaleY;
		item.rotation = rotation;
		m_Queue.add(item);
	}

	/** Draws only the left part (rate 0..1) of the sprite, its left end where the whole sprite's is. */
	public void writeSpriteCut(int id, float x, float y, int depth, float rate, float scale, float rotation) {
		writeSprite(id, x, y, depth, 1, 1, 1, 1, scale, scale, rotation, false, false);
		m_Queue.get(m_Queue.size() - 1).cut = rate;
	}

	public void writeText(String text, float x, float y, int depth, float r, float g, float b, float a, float scale,
			CCBitmapFont.HAlignment align, Typeface typeface) {
		writeSprite(-1, x, y, depth, r, g, b, a, scale, scale, 0, false, false);
		CCItem item = m_Queue.get(m_Queue.size() - 1);
		item.text = text;
		item.align = align;
		item.typeface = typeface;
	}

	public void beginFrame() {
		m_Queue = new ArrayList<CCItem>();
	}

	/** Publishes this frame's queue for drawing and advances the running fade. */
	public void endFrame(float delta) {
		m_Drawn = m_Queue;
		if (m_Action == null) return;
		m_ActionTime += delta;
		float rate = m_ActionLength <= 0 ? 1 : Math.min(1, m_ActionTime / m_ActionLength);
		darkness = m_Action == CCActionType.FadeOutToBlack ? rate : 1 - rate;
		if (rate < 1) return;
		CCActionType done = m_Action;
		m_Action = null;
		if (m_Completion == null) return;
		if (done == CCActionType.FadeOutToBlack)
			m_Completion.fadeOutCompleted();
		else
			m_Completion.fadeInCompleted();
	}

	// ------ fades

	public void setCompletionListener(OnActionCompleted listener) {
		m_Completion = listener;
	}

	public void startAction(CCActionType type, int index, float seconds) {
		m_Action = type;
		m_ActionTime = 0;
		m_ActionLength = seconds;
	}

	// ------ text layers

	private CCLayer layer(int layer) {
		CCLayer l = m_Layers.get(layer);
		if (l == null) {
			l = new CCLayer();
			m_Layers.put(layer, l);
		}
		return l;
	}

	/**
	 * A picture layer draws at depth 6, before that depth's sprites: above the board and below the
	 * tip panels and buttons, unless setTextDepth says otherwise.
	 */
	public void loadText(int width, int height, int layer, int textId, int x, int y, CCPicture.Format format) {
		layer(layer).picture = new CCPicture(width, height, format);
		layer(layer).depth = 6;
	}

	/** Loads a named background texture into the layer, at the bottom: a plain colour of its own. */
	public void loadText(String name, int layer, int x, int y) {
		layer(layer).depth = 0;
		float[] hsv = { (name.hashCode() & 0x7fffffff) % 360, 0.5f, 0.35f };
		layer(layer).color = Color.HSVToColor(hsv);
		layer(layer).picture = null;
	}

	public void releaseText(int layer) {
		layer(layer).color = 0;
		layer(layer).picture = null;
	}

	public void setTextVisible(int layer, boolean visible) {
		layer(layer).visible = visible;
	}

	public void setTextColor(int layer, float r, float g, float b, float a) {
		CCLayer l = layer(layer);
		l.r = r;
		l.g = g;
		l.b = b;
		l.a = a;
	}

	public void setTextDepth(int layer, int depth) {
		layer(layer).depth = depth;
	}

	public void updateTexture(int layer, CCPicture picture, int x, int y) {
		CCLayer l = layer(layer);
		if (l.picture == null || l.picture.pixels.length != picture.pixels.length)
			l.picture = new CCPicture(picture.width, picture.height, CCPicture.Format.RGBA8888);
		System.arraycopy(picture.pixels, 0, l.picture.pixels, 0, picture.pixels.length);
	}

	// ------ drawing

	/** Draws the last published frame onto a view of the given size. */
	public void draw(Canvas canvas, int width, int height) {
		canvas.drawColor(Color.BLACK);
		canvas.save();
		canvas.scale(width / 480f, height / 800f);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		for (int depth = 0; depth < DEPTHS; depth++) {
			for (CCLayer l : m_Layers.values())
				if (l.visible && l.depth == depth) drawLayer(canvas, l, paint);
			for (CCItem item : m_Drawn)
				if (item.depth == depth) drawItem(canvas, item, paint);
		}
		paint.setColor(Color.argb(Math.round(darkness * 255), 0, 0, 0));
		canvas.drawRect(0, 0, 480, 800, paint);
		canvas.restore();
	}

	private void drawLayer(Canvas canvas, CCLayer l, Paint paint) {
		int alpha = Math.round(l.a * 255);
		if (l.picture == null) {
			paint.setColor(l.color);
			paint.setAlpha(alpha);
			canvas.drawRect(0, 0, 480, 800, paint);
			return;
		}
		int[] argb = new int[l.picture.pixels.length];
		for (int i = 0; i < argb.length; i++) {
			int p = l.picture.pixels[i];
			argb[i] = (p >>> 8) | (p << 24);
		}
		paint.setColor(Color.WHITE);
		paint.setAlpha(alpha);
		Bitmap bitmap = Bitmap.createBitmap(argb, l.picture.width, l.picture.height, Bitmap.Config.ARGB_8888);
		canvas.drawBitmap(bitmap, 0, 0, paint);
		bitmap.recycle();
	}

	private void drawItem(Canvas canvas, CCItem item, Paint paint) {
		int alpha = Math.round(Math.max(0, Math.min(1, item.a)) * 255);
		if (item.text != null) {
			// A loaded font (DejaVu Sans) is drawn at 20, not 22, so the longest tip fits on screen.
			paint.setTextSize((item.typeface != null ? 20 : 22) * item.scaleX);
			paint.setTypeface(item.typeface);
			paint.setColor(Color.argb(alpha, c(item.r), c(item.g), c(item.b)));
			paint.setTextAlign(item.align == CCBitmapFont.HAlignment.LEFT ? Paint.Align.LEFT
					: item.align == CCBitmapFont.HAlignment.RIGHT ? Paint.Align.RIGHT : Paint.Align.CENTER);
			canvas.drawText(item.text, item.x, item.y, paint);
			paint.setTypeface(null);
			return;
		}
		CCSprite sprite = getSprite(item.id);
		float w = sprite.width * Math.abs(item.scaleX), h = sprite.height * Math.abs(item.scaleY);
		canvas.save();
		canvas.translate(item.x, item.y);
		canvas.rotate(item.rotation);
		paint.setColor(Color.argb(alpha, c(Color.red(sprite.color) / 255f * item.r),
				c(Color.green(sprite.color) / 255f * item.g), c(Color.blue(sprite.color) / 255f * item.b)));
		float cut = Float.isNaN(item.cut) ? 0 : Math.max(0, Math.min(1, item.cut));
		canvas.drawRect(-w / 2, -h / 2, -w / 2 + w * cut, h / 2, paint);
		if (sprite.word != null) {
			boolean light = Color.red(sprite.color) * 299 + Color.green(sprite.color) * 587 + Color.blue(sprite.color) * 114 > 140000;
			paint.setColor(light ? Color.argb(alpha, 0, 0, 0) : Color.argb(alpha, 255, 255, 255));
			paint.setTextAlign(Paint.Align.CENTER);
			paint.setTextSize(Math.min(h * 0.6f, w / sprite.word.length() * 1.6f));
			canvas.drawText(sprite.word, 0, paint.getTextSize() / 3, paint);
		}
		canvas.restore();
	}

	private static int c(float v) {
		return Math.round(Math.max(0, Math.min(1, v)) * 255);
	}
}
