/*
 * Handles equipment items the player drags from a bar onto the jewel grid. Up to three slots are
 * filled by SetElement (a plain jewel type) or SetProperty (a special effect); each Run draws them
 * and checks them for a touch. Touching a slot creates the single shared CCCtrl, which follows the
 * finger each frame. When the finger lifts over a valid cell, the next frame applies the item
 * there and drops the control; lifting elsewhere cancels it. The slots and the control are static,
 * so each new instance reallocates the slots and clears the control for every user.
 */
package com.game.JewelsStar3.Game;

import com.game.JewelsStar3.Function.CCMedia;
import com.game.JewelsStar3.Function.CCTouch;
import com.rabbit.gbd.Gbd;

/**
 * Execute：<br>
 * 處理操作裝備<br>
 * */
public class CCExec_Equip {
	public final int E_NULL = 0;// 無裝備
	public final int E_MAGIC = 1;// 魔法球
	public final int E_BOMB = 2;// 破壞球
	public final int E_CLR_H = 3;// 消除水平
	public final int E_CLR_V = 4;// 消除垂直
	public final int E_CLR_1 = 5;// 消黑點
	public final int E_BOMB_O = 6;// 圈圈炸彈
	
	public final int SPD = 5;
	public static CCExec_Equip.CCCtrl cCtrl = null;
	/**
	 * Static and shared: at most one item is under control at a time, and constructing an instance
	 * replaces the slot array.
	 */
	public static CCExec_Equip.CCEquip[] cEquip = null;

	public final int SETOFF_X = 0;
	/**
	 * Subtracted from the touch Y while dragging, so the item is drawn 60 pixels above the finger.
	 */
	public final int SETOFF_Y = 60;

	public final int EQUIPMAX = 3;

	public final int C_MOVE = 1;// 控制操作,跟隨移動,手指抬起,控制取消
	public final int C_PUTIN = 2;

	public int m_BarX;// 顯示位置
	public int m_BarY;

	public CCMaze cMaze = null;

	public CCExec_Equip(CCMaze maze) {
		this.cMaze = maze;
		cEquip = new CCEquip[EQUIPMAX];
		Init();
	}

	/** 將目前特性球或消除設成控制狀態 */
	private void setCtrl(CCEquip El) {
		// An E_NULL slot clears the control; otherwise a control is created only when none exists,
		// starting at the slot's screen position.
		if (El.Type == E_NULL) {
			CCExec_Equip.cCtrl = null;
			return;
		}
		if (CCExec_Equip.cCtrl == null) {
			CCExec_Equip.cCtrl = this.new CCCtrl();
			CCExec_Equip.cCtrl.Type = El.Type;
			CCExec_Equip.cCtrl.IsProperty = El.IsProperty;
			CCExec_Equip.cCtrl.X = m_BarX + El.X;
			CCExec_Equip.cCtrl.Y = m_BarY + El.Y;
		}
	}

	/** 清空裝備 */
	public void Init() {
		CCExec_Equip.cEquip[0] = null;
		CCExec_Equip.cEquip[1] = null;
		CCExec_Equip.cEquip[2] = null;
		CCExec_Equip.cCtrl = null;

	}

	/** 若裝備列表有資料則執行 */
	public void Run() {
		for (int i = 0; i < EQUIPMAX; i++) {
			if (CCExec_Equip.cEquip[i] != null) {
				CCExec_Equip.cEquip[i].Run();
			}
		}
		if (CCExec_Equip.cCtrl != null) {
			CCExec_Equip.cCtrl.Run();
		}
	}

	/**
	 * 裝備基本特性消除
	 * */
	public void SetElement(int Type, int X, int Y) {
		// Takes the first empty slot; when all three are filled the item is not stored.
		for (int i = 0; i < EQUIPMAX; i++) {
			if (CCExec_Equip.cEquip[i] == null) {
				CCExec_Equip.cEquip[i] = this.new CCEquip();
				CCExec_Equip.cEquip[i].IsProperty = false;
				CCExec_Equip.cEquip[i].Type = Type;
				CCExec_Equip.cEquip[i].X = X;
				CCExec_Equip.cEquip[i].Y = Y;
				return;
			}
		}
	}

	/**
	 * 裝備特殊特性消除
	 * */
	public void SetProperty(int Type, int X, int Y) {
		// Same slot search as SetElement, but the property flag makes ExecEquip map Type to an
		// effect instead of writing it as a jewel type.
		for (int i = 0; i < EQUIPMAX; i++) {
			if (CCExec_Equip.cEquip[i] == null) {
				CCExec_Equip.cEquip[i] = this.new CCEquip();
				CCExec_Equip.cEquip[i].IsProperty = true;
				CCExec_Equip.cEquip[i].Type = Type;
				CCExec_Equip.cEquip[i].X = X;
				CCExec_Equip.cEquip[i].Y = Y;
				return;
			}
		}
	}

	/** 設定此物件顯示位置 */
	public void setPos(int X, int Y) {
		this.m_BarX = X;
		this.m_BarY = Y;
	}

	/**
	 * ==========================================================
	 * 裝備列表對象：<br>
	 * 給玩家可以點下去,能動能控制<br>
	 * ==========================================================
	 * */
	public class CCEquip {
		public int Type = -1;
		public boolean IsProperty = true;
		public int X;
		public int Y;

		private void Run() {
			chkTouch();
			Show();
		}

		private void Show() {
			// ================
			// 列表顯示
			// ================
			Gbd.canvas.writeSprite(35, m_BarX + X, m_BarY + Y, 5, 1f, 1f, 1f,
					1f, 0.8f, 0.8f, 0, false, false);
		}

		private void chkTouch() {
			// Returns early while a control exists, so only one item can be picked up at a time;
			// the hit test uses sprite 209 at the slot position.
			if (CCExec_Equip.cCtrl != null) {
				return;
			}
			if (!CCTouch.chkTouchDown()) {
				return;
			}
			int tX = CCTouch.getTouchDown_X();
			int tY = CCTouch.getTouchDown_Y();
			if (Gbd.canvas.collideRectonSprite(tX, tY, 2,
					2, 2, 2, 209, m_BarX + X, m_BarY + Y)) {
				setCtrl(this);
			}
		}
	}

	/**
	 * ========================================================<br>
	 * 裝備控制,跟手指<br>
	 * =======================================================
	 * */
	public class CCCtrl {

		public boolean IsProperty = true; // True:特性消除,False:一般消除
		public int Type = 0;
		public int X = 0;
		public int Y = 0;
		public int R = 0;
		public int C = 0;

		public int Ctrl = C_MOVE;
		public float Rotation = 0;
		public float Scale = 1;

		private void Run() {
			Ctrl();
			Show();
		}

		private void Show() {
			if (CCExec_Equip.cCtrl == null) {
				return;
			}
			// Draws the dragged item on layer 6 and, when it is over a non-empty cell, marks that
			// cell with sprite 728; R and C are refreshed here every frame.
			Gbd.canvas.writeSprite(35, X, Y, 6, 1f, 1f, 1f, 1f, Scale, Scale,
					Rotation, false, false);
			this.C = cMaze.getCell_Col(X);

			this.R = cMaze.getCell_Row(Y);
			if (this.C == -1) {
				return;
			}
			if (this.R == -1) {
				return;
			}
			if (CCExec_Scr.IsScrNull(R, C)) {
				return;
			}
			Gbd.canvas.writeSprite(728, cMaze.getCell_CX(C),
					cMaze.getCell_CY(R), 5);
		}

		private void Ctrl() {
			// C_MOVE lasts until the finger lifts over a valid cell; C_PUTIN then applies the item
			// on the following Run and discards the control.
			switch (Ctrl) {
			case C_MOVE:// 控制操作,跟隨移動
				chkTouch();
				break;
			case C_PUTIN:// 放進裝備
				{
					ExecEquip(this.R, this.C);
					cCtrl = null;
				}
				break;
			}
		}

		private void ExecEquip(int Row, int Col) {
			CCMedia.PlaySound(17);
			// Plain items write their type directly into the jewel. Property items choose by Type
			// among a magic jewel, a jewel property, a single-cell clear or a ring bomb.
			if (!IsProperty) {
				cMaze.cJewels[Row][Col].setJewelsType(cCtrl.Type);
				return;
			}
			if (IsProperty) {
				switch (cCtrl.Type) {
				case E_NULL:// 無裝備
					return;
				case E_MAGIC:{
					cMaze.cJewels[Row][Col].setJewelsType(CCJewels.T_MAGIC);
				}
					return;
				case E_BOMB:{
					cMaze.cJewels[this.R][this.C].setJewelsProp(CCJewels.P_BOMB);
				}
					return;
				case E_CLR_H:{
					cMaze.cJewels[this.R][this.C].setJewelsProp(CCJewels.P_CLR_H);
				}
					return;
				case E_CLR_V:{
					cMaze.cJewels[this.R][this.C].setJewelsProp(CCJewels.P_CLR_V);
				}
					return;
				case E_CLR_1:{
					ExecEquip_CLR_1(Row, Col);
				}
					return;
				case E_BOMB_O:{
					CCExec_OBomb.setBomb_O(Row, Col);
				}
					return;
				}// END_OF_SWITCH
			}
		}

		private void ExecEquip_CLR_1(int Row, int Col) {
			// =========================================================
			// 若目前現象為:粘液,冰塊,石頭
			//則擦拭次數在擦
			// =========================================================
			if (CCExec_Scr.IsScrMucus(Row, Col)) { 
				CCExec_Scr.ClrAttr_Mucus(Row, Col);
				return;
			}
			if (CCExec_Scr.IsScrIce(Row, Col)) { 
				CCExec_Scr.ClrAttr_Ice(Row, Col);
				return;
			}
			if (CCExec_Scr.IsScrStone(Row, Col)) {
				CCExec_Scr.ClrAttr_Stone(Row, Col);
				return;
			}
			// ===============================================
			// 若目前沒寶石:擦除空地
			// ===============================================
			if (cMaze.cJewels[Row][Col] == null) {
				CCExec_Scr.SubScrMap(Row, Col);
				return;
			}
			if (cMaze.getCellType(Row, Col, false, false) == -1) {
				return;
			}
			if (cMaze.getCellCtrl(Row, Col) != CCJewels.C_WAIT) {
				return;
			}
			// =========================================
			// 執行單點消除
			// =========================================
			cMaze.SetJewelsClr1(Row, Col, 0);
		}

		private void chkTouch() {
			// The position follows the latest move, and on lift the cell is looked up from that
			// stored position rather than from the lift point.
			if (CCTouch.chkTouchMove()) {
				this.X = CCTouch.getTouchMove_X() + SETOFF_X;
				this.Y = CCTouch.getTouchMove_Y() - SETOFF_Y;
			}
			if (!CCTouch.chkTouchUp()) {
				return;
			}
			this.C = cMaze.getCell_Col(cCtrl.X);
			this.R = cMaze.getCell_Row(cCtrl.Y);
			// =================================
			// 手指離開,但寶石陣列無效點
			// =================================
			if (!chkAreaValid()) {
				cCtrl = null;
				return;
			}
			// The item is not applied here; the C_PUTIN branch applies it on the next Run.
			Ctrl = C_PUTIN;
		}

		private boolean chkAreaValid() {
			// =================================
			// 無效行
			// =================================
			if (this.C == -1) {
				return false;
			}
			// =================================
			// 無效列
			// =================================
			if (this.R == -1) {
				return false;
			}
			// =================================
			// 空白點
			// =================================
			if (CCExec_Scr.IsScrNull(R, C)) {
				return false;
			}
			// =================================
			// 陣列無寶石
			// =================================
			if (cMaze.cJewels[this.R][this.C] == null) {
				return false;
			}
			return true;
		}
	}

}
