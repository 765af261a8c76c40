/*
 * Keeps a full-screen black overlay picture on a text layer and cuts transparent holes where the
 * player may touch. init must run first to set the layer and create the picture. loadStamp refills
 * the picture opaque and cuts out the cells marked 1 in a mask; fillRect cuts out one rectangle,
 * and both upload the picture to the layer. checkTouchValid reads the picture back to test a
 * point, and dispose frees it.
 */
package com.game.JewelsStar3.Game;

import com.game.JewelsStar3.Data.CCDEF;
import com.game.JewelsStar3.Data.CCGame;
import com.game.JewelsStar3.Data.CCHelpTBL;
import com.game.JewelsStar3.Data.CCStarHelpTBL;
import com.rabbit.gbd.Gbd;
import com.rabbit.gbd.graphics.CCPicture;
import com.rabbit.gbd.graphics.g2d.CCCanvas;

public class CCMark {

	public static int m_nTextLayer;
	/**
	 * Base overlay opacity; setAlpha scales it, so alpha 0.5 gives 0.35.
	 */
	public static float SCRALPHA = 0.7f;
	public static CCPicture m_cTextCanvas;
	
	/** 指定の領域の色を塗る */
	public static void fillRect(int x, int y, int width, int height) {
		// Applies the same MAP_W21/MAP_H21 shift that loadStamp uses, so both place holes in the
		// same frame.
		x -= CCMaze.MAP_W21;
		y -= CCMaze.MAP_H21;

		try {
			CCPicture.Blending blending = CCPicture.getBlending();
			// Blending is off so the transparent fill replaces pixels rather than mixing with the
			// black; the previous mode is restored afterwards.
			CCPicture.setBlending(CCPicture.Blending.None);

			m_cTextCanvas.setColor(0.0f, 0.0f, 0.0f, 0.0f);
			m_cTextCanvas.fillRectangle(x, y, width, height);

			Gbd.canvas.updateTexture(m_nTextLayer, m_cTextCanvas, 0, 0);

			CCPicture.setBlending(blending);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 初期化。
	 * 
	 * @param textLayer
	 *            テキスト・レイヤー
	 * @param textId
	 *            読み込みに使うテキスト画像ID
	 */
	public static void init(int textLayer, int textId) {
		m_nTextLayer = textLayer;

		// The picture is created only once; later calls reuse it and only reset it to opaque
		// black.
		if (m_cTextCanvas == null) {
			// キャンバスを生成する
			Gbd.canvas.loadText(Gbd.graphics.getAppWidth(),
					Gbd.graphics.getAppHeight(), m_nTextLayer, textId, 0, 0,
					CCPicture.Format.RGBA8888);

			m_cTextCanvas = new CCPicture(Gbd.graphics.getAppWidth(),
					Gbd.graphics.getAppHeight(), CCPicture.Format.RGBA8888);
		}

		Gbd.canvas.setTextVisible(m_nTextLayer, false);
		Gbd.canvas.setTextColor(m_nTextLayer, 1.0f, 1.0f, 1.0f, SCRALPHA);

		m_cTextCanvas.setColor(0.0f, 0.0f, 0.0f, 1.0f);
		m_cTextCanvas.fill();
	}

	/**
	 * 被せ画像の透明度を設定する
	 * 
	 * @param alpha
	 *            透明具合( 0.0f カラになる 1.0f 変化なし）
	 */
	public static void setAlpha(float alpha) {
		Gbd.canvas.setTextColor(m_nTextLayer, 1.0f, 1.0f, 1.0f,
				SCRALPHA * alpha);
	}
	
	/**
	 * 表示・非表示
	 * 
	 * @param flg
	 *            表示フラグ
	 */
	public static void setVisible(boolean flg) {
		Gbd.canvas.setTextVisible(m_nTextLayer, flg);
	}
	
	public static void setMarkDispDepth(int depth) {
		Gbd.canvas.setTextDepth(m_nTextLayer, depth);
	}
	
	/** 指定のindex番目の被せ画像を読み込む */
	public static void loadStamp(int index, int baseX, int baseY ,boolean visible) {
		int OffsetX = baseX-CCMaze.MAP_W21;
		int OffsetY = baseY-CCMaze.MAP_H21;
		
		int[][][] MarkRect;
		// MODE_GEMJOURNEY uses the help masks, and every other mode uses the star masks.
		if(CCGame.g_GameMode == CCDEF.MODE_GEMJOURNEY){
			MarkRect = CCHelpTBL.MarkRect;
		}
		else{
			MarkRect = CCStarHelpTBL.Star_MarkRect;			
		}
		
		try {
			CCPicture.Blending blending = CCPicture.getBlending();
			CCPicture.setBlending(CCPicture.Blending.None);

			m_cTextCanvas.setColor(0.0f, 0.0f, 0.0f, 1.0f);
			m_cTextCanvas.fill();

			// 被せ画像のサイズ
			int nRow = MarkRect[index].length;
			// The width is read from row 0, so each row of a mask must be at least that long.
			int nCol = MarkRect[index][0].length;

			// タッチできるように四角の部分をくり抜く
			m_cTextCanvas.setColor(0.0f, 0.0f, 0.0f, 0.0f);
			for (int r = 0; r < nRow; ++r) {
				for (int c = 0; c < nCol; ++c) {
					if (MarkRect[index][r][c] == 1) {
						// Cell (r, c) becomes a hole MAP_W by MAP_H in size at column c and row r
						// times the cell size, plus the shifted base.
						m_cTextCanvas.fillRectangle(c * CCMaze.MAP_W + OffsetX, r * CCMaze.MAP_H + OffsetY,
								CCMaze.MAP_W, CCMaze.MAP_H);
					}
				}
			}
			
			// テキスト用レイヤーに読み込む
			CCCanvas canvas = Gbd.canvas;
			canvas.updateTexture(m_nTextLayer, m_cTextCanvas, 0, 0);

			if (visible) {
				canvas.setTextVisible(m_nTextLayer, true);
			}

			CCPicture.setBlending(blending);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * @param x
	 *            スクリーン座標系X
	 * @param y
	 *            スクリーン座標系Y
	 * @return x, y にある色が、被せ画像部の四角でくり抜かれた色かどうか
	 */
	public static boolean checkTouchValid(int x, int y) {

		// Before init or after dispose, no point counts as touchable.
		if (m_cTextCanvas == null) {
			return false;
		}

		int pix = m_cTextCanvas.getPixel(x, y);
		// A pixel whose low byte is 0 counts as a cut-out hole.
		if ((pix & 0xff) == 0) {
			return true;
		}
		return false;
	}

	public static  void dispose() {
		if (m_cTextCanvas != null) {
			m_cTextCanvas.dispose();
			m_cTextCanvas = null;
		}

		// Hides the layer even if no picture existed.
		Gbd.canvas.setTextVisible(m_nTextLayer, false);
	}

}
