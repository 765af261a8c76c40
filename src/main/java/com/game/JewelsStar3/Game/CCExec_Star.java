/*
 * Drives the star that ends a level once CCMaze.m_IsAllOpened is set. With m_StarCtrl at -1, Main
 * picks a random column that has a valid top cell and asks the renderer with message 27 to bring
 * the star in. setJewelsStar then places a falling star jewel and moves the state to STAR_FALL.
 * From then on Main waits for m_IsStarMake and the star position, and for the star to settle idle
 * on its column's bottom valid row. At that point it clears the board, deletes the star, sends
 * message 28 and sets CCMaze.m_IsPass.
 */
package com.game.JewelsStar3.Game;

import com.game.JewelsStar3.CCGameRenderer;
import com.game.JewelsStar3.Function.CCMedia;
import com.game.JewelsStar3.Function.CCPUB;

public class CCExec_Star
{
	public boolean 	m_IsStarMake;
	
	public int R;
	public int C;
	static public int m_StarCtrl;
	
	public int m_Star_R;
	public int m_Star_C;	
	
	public CCMaze cMaze;
	
	final public static int STAR_IN = 0;
	final public static int STAR_FALL = 1;
	final public static int STAR_OUT = 2;
	final public static int STAR_END = 3;
	
	public CCExec_Star(CCMaze _cMaze)
	{
		cMaze = _cMaze;
	}	
	
	public static void setJewelsStar(int row, int col)
	{				
		m_StarCtrl = STAR_FALL;
	
		//----------------------------------------------------------//
		// 確認下落位置無積木 或是以下皆無積木, 或高度為0以下
		//----------------------------------------------------------//
		while(CCMaze.cJewels[row][col] == null)
		{
			if(row == 0)
				break;
			row--;
		}
		
		//----------------------------------------------------------//
		// 沒有積木則直接產生
		//----------------------------------------------------------//
		if(CCMaze.cJewels[row][col] == null)
		{
			CCMaze.cJewels[row][col] = new CCJewels(CCMaze.getCell_CX(col), CCMaze.getCell_CY(row), CCJewels.T_STAR, CCJewels.C_FALL);
		}
		else
		{		
			//----------------------------------------------------------//
			// 已有積木則轉成星星
			//----------------------------------------------------------//
			CCMaze.cJewels[row][col].setJewelsType(CCJewels.T_STAR);
			// Resets the existing jewel so it acts like a new falling star, with its animation,
			// prop and prize flag cleared.
			CCMaze.cJewels[row][col].cPlayAct.switchCtrl(0);
			CCMaze.cJewels[row][col].m_Ctrl = CCJewels.C_FALL;
			CCMaze.cJewels[row][col].m_Prop = CCJewels.P_NULL;
			CCMaze.cJewels[row][col].m_IsPrizeTime = false;
		}			
		
		CCMedia.PlaySound(9);		
	}
	
	public void Init()
	{
		m_IsStarMake = false;
		m_Star_R = -1;
		m_Star_C = -1;
		m_StarCtrl = -1;
	}
	
	public void Main()
	{		
		switch(m_StarCtrl)
		{	
		case -1:
			//-------------------------------------------------//
			// 檢查是否需要產生星星
			//-------------------------------------------------//
			if(CCMaze.m_IsAllOpened)
			{	
				// Repeats until a column has a valid top cell, since getCellValid_U returns -1 for
				// a column without one.
				do
				{
					C = CCPUB.Random(CCMaze.m_Map_C);
					R = cMaze.cScrMap.getCellValid_U(C, -1);
				}while(R == -1);				
				
				CCGameRenderer.cMSG.SendMessage(27, C, R);
				// Main has no case for STAR_IN, STAR_OUT or STAR_END, so it does nothing until
				// setJewelsStar sets STAR_FALL.
				m_StarCtrl = STAR_IN;
			}
			break;
		case STAR_FALL:
			//-------------------------------------------------//
			// 當星星進入落下
			//-------------------------------------------------//
			if(m_IsStarMake == false)
				break;
			
			//-------------------------------------------------//
			// 確認格子內為星星
			//-------------------------------------------------//
			if(CCMaze.getCellType(m_Star_R, m_Star_C, false, false) != CCJewels.T_STAR)
				break;
			
			//-------------------------------------------------//
			// 確認佇列閒置 & 是否到達最終位置
			//-------------------------------------------------//	
			if(CCMaze.cJewels[m_Star_R][m_Star_C].m_Ctrl == CCJewels.C_WAIT
					&& m_Star_R == cMaze.cScrMap.getCellValid_D(m_Star_C, -1))
			{
				//-------------------------------------------------//
				// 清除全版 & 刪除星星 & 通過關卡		
				//-------------------------------------------------//
				cMaze.JewelsAllClr();
				cMaze.DelJewels(m_Star_R, m_Star_C);
				CCGameRenderer.cMSG.SendMessage(28, (m_Star_C), (m_Star_R));
				m_StarCtrl = STAR_OUT;
				CCMaze.m_IsPass = true;			
			}
			
			//-------------------------------------------------//
			// 停止提示
			//-------------------------------------------------//			
			cMaze.cHelp.setJewelsStar();
			break;
		}		
	}
}
