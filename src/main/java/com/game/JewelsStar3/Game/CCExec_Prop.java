/*
 * Carries out special-jewel effects on CCMaze's static board: a 3x3 bomb, a clear of the four side
 * neighbours, a magic jewel passed to the magic executor, and full row or column sweeps. The bomb,
 * magic and line effects first remove the prop from the triggering jewel and score it. Affected
 * cells are then scored and marked for the first clear stage through CCMaze.SetJewelsClr1.
 * Renderer messages carry the trigger cell's centre coordinates.
 */
package com.game.JewelsStar3.Game;

import com.game.JewelsStar3.CCGameRenderer;
import com.game.JewelsStar3.Data.CCDEF;
import com.game.JewelsStar3.Data.CCGame;

public class CCExec_Prop
{
	public CCMaze cMaze;
	
	public CCExec_Prop(CCMaze _cMaze)
	{
		cMaze = _cMaze;
	}
	
	/**
	 * True only when getCellType does not report -1 and the cell is idle or already in the first
	 * clear stage, so cells already clearing can be rescored; any other control state is skipped.
	 */
	public boolean chkClrValid(int row, int col)
	{
		if(CCMaze.getCellType(row, col, false, false) == -1)
			return false;
		
		int ctrl = CCMaze.getCellCtrl(row, col);
		
		if(ctrl == CCJewels.C_WAIT)
			return true;	
		
		if(ctrl == CCJewels.C_CLEAR1)
			return true;
		
		return false;
	}
	
	public void BombObstacle(int row, int col)
	{
		CCExec_Scr.ExecBomb_O(row, col);		
		CCGameRenderer.cMSG.SendMessage(15, 0, 0, 0, CCMaze.getCell_CX(col),CCMaze.getCell_CY(row));		
	}

	private void BombJewelsSub(int row, int col, int combo)
	{
		//----------------------------------------------------
		// 清除積木
		//----------------------------------------------------
		if(chkClrValid(row, col))
		{
			// Resets the first-stage delay before SetJewelsClr1 is called with 0, so a cell
			// already in C_CLEAR1 ends up on the same zero delay as a newly marked one.
			CCMaze.cJewels[row][col].m_Clear1Dly = 0;
			CCExec_Score.setJewelsScore(row, col, CCExec_Score.S_PROP, combo);
			CCMaze.SetJewelsClr1(row, col, 0);
			return;
		}

		//----------------------------------------------------
		// 清除鐵籠
		//----------------------------------------------------
		if(row < 0 || row >= CCMaze.m_Map_R) return;
		if(col < 0 || col >= CCMaze.m_Map_C) return;
		
		CCExec_Scr.ClrAttr_Stone(row, col);						
		CCExec_Scr.ClrAttr_Mucus(row, col);						
	}	
	
	public void BombJewels(int row, int col)
	{
		CCGameRenderer.cMSG.SendMessage(5, 0, 0, 0, CCMaze.getCell_CX(col),CCMaze.getCell_CY(row));
		
		//-----------------------------------------------------// 
		// 自我抹除		
		//-----------------------------------------------------// 
		CCMaze.cJewels[row][col].m_Prop = CCJewels.P_NULL;
		// The centre is flagged and scored here and is visited again by the (0,0) step below,
		// which clears it if it is idle.
		CCMaze.cJewels[row][col].m_Flag |= CCJewels.F_CLR_4;
		
		// Read once so all nine cells get the same combo.
		int combo = CCExec_Combo.getComboCount();
		
		CCExec_Score.setJewelsScore(row, col, CCExec_Score.S_PROP, combo);
	
		BombJewelsSub(row-1, col-1, combo);
		BombJewelsSub(row-1, col+0, combo);
		BombJewelsSub(row-1, col+1, combo);
		BombJewelsSub(row+0, col-1, combo);
		BombJewelsSub(row+0, col+0, combo);
		BombJewelsSub(row+0, col+1, combo);
		BombJewelsSub(row+1, col-1, combo);
		BombJewelsSub(row+1, col+0, combo);
		BombJewelsSub(row+1, col+1, combo);
	}
		
	private void IronJewelsSub(int row, int col)
	{
		if(row < 0 || row >= CCMaze.m_Map_R) return;
		if(col < 0 || col >= CCMaze.m_Map_C) return;
		if(CCMaze.cJewels[row][col] == null) return;
		// Only idle cells are cleared; unlike the bomb, nothing is scored and no stone or mucus is
		// removed.
		if(CCMaze.cJewels[row][col].m_Ctrl != CCJewels.C_WAIT) return;

		//---------------------------------------------------//
		// 清除
		//---------------------------------------------------//
		CCMaze.SetJewelsClr1(row, col, 0);
	}
	
	/**
	 * Hits only the four side neighbours, not the cell itself or the diagonals.
	 */
	public void IronJewels1(int row, int col)
	{
		IronJewelsSub(row+1, col);
		IronJewelsSub(row-1, col);
		IronJewelsSub(row, col+1);
		IronJewelsSub(row, col-1);
	}
	
	public void MagicJewels(int row, int col)
	{
		//-----------------------------------------------------// 
		// 自我抹除		
		//-----------------------------------------------------// 
		CCMaze.cJewels[row][col].m_Prop = CCJewels.P_NULL;
		// Uses the jewel's own m_Combo, not the global combo count that the other effects read.
		CCExec_Score.setJewelsScore(row, col, CCExec_Score.S_PROP, CCMaze.cJewels[row][col].m_Combo);
		
		int execType = cMaze.cMagic.getExecType();
		cMaze.cMagic.setMagicExec(CCMaze.cJewels[row][col], execType, 0, 0);
	}
	
	public void setClear_H(int row, int col)
	{
		//-----------------------------------------------------// 
		// 自我抹除		
		//-----------------------------------------------------// 
		CCMaze.cJewels[row][col].m_Prop = CCJewels.P_NULL;
		int combo = CCExec_Combo.getComboCount();
		CCExec_Score.setJewelsScore(row, col, CCExec_Score.S_PROP, combo);
		
		for(int c_col=0;c_col<CCMaze.m_Map_C;c_col++)
		{
			// A cell for which ClrScrAttr reports true is skipped for the rest of this sweep.
			if(CCExec_Scr.ClrScrAttr(row, c_col))
				continue;
			
			if(chkClrValid(row, c_col) == false)
				continue;
			
			// In gem journey mode swept cells are scored with S_PROP (50), otherwise with S_SCORE
			// (5); setJewelsScore keeps whichever is higher on the jewel.
			if(CCGame.g_GameMode == CCDEF.MODE_GEMJOURNEY)
				CCExec_Score.setJewelsScore(row, c_col, CCExec_Score.S_PROP, combo);				
			else
				CCExec_Score.setJewelsScore(row, c_col, CCExec_Score.S_SCORE, combo);				
			CCMaze.SetJewelsClr1(row, c_col, 0);		
		}
		
		int validL = cMaze.cScrMap.getCellValid_L(row);
		int validR = cMaze.cScrMap.getCellValid_R(row);
		CCGameRenderer.cMSG.SendMessage(22, validL, validR, 0, CCMaze.getCell_CX(col), CCMaze.getCell_CY(row));
	}
	
	public void setClear_V(int row, int col)
	{
		//-----------------------------------------------------// 
		// 自我抹除		
		//-----------------------------------------------------// 
		CCMaze.cJewels[row][col].m_Prop = CCJewels.P_NULL;
		int combo = CCExec_Combo.getComboCount();
		CCExec_Score.setJewelsScore(row, col, CCExec_Score.S_PROP, combo);
		
		for(int c_row=0;c_row<CCMaze.m_Map_R;c_row++)
		{
			// Same sweep as setClear_H, but down every row of the column, and the column's up and
			// down values go with message 23.
			if(CCExec_Scr.ClrScrAttr(c_row, col))
				continue;
			
			if(chkClrValid(c_row, col) == false)
				continue;
			
			if(CCGame.g_GameMode == CCDEF.MODE_GEMJOURNEY)
				CCExec_Score.setJewelsScore(c_row, col, CCExec_Score.S_PROP, combo);				
			else
				CCExec_Score.setJewelsScore(c_row, col, CCExec_Score.S_SCORE, combo);				
			CCMaze.SetJewelsClr1(c_row, col, 0);		
		}
		
		int validU = cMaze.cScrMap.getCellValid_U(col);
		int validD = cMaze.cScrMap.getCellValid_D(col);
		CCGameRenderer.cMSG.SendMessage(23, validU, validD, 0, CCMaze.getCell_CX(col), CCMaze.getCell_CY(row));
	}
}
