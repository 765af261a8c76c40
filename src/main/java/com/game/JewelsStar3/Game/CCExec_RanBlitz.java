/*
 * Runs a budget of automatic lightning strikes, one every MAKERANTHUNDER_S calls of Run, and each
 * strike clears one cell. setMakeRanThunder adds to the budget and Run spends it one call at a
 * time. Targets are chosen in order of priority: first a cell the screen map does not report as
 * opened, while CCMaze.m_IsAllOpened is false. Next comes a cell below the star in its column,
 * then any cell, with each search starting at a random place and wrapping around. Every hit sends
 * message 24 with its row and column.
 */
package com.game.JewelsStar3.Game;

import com.game.JewelsStar3.CCGameRenderer;
import com.game.JewelsStar3.Function.CCPUB;

public class CCExec_RanBlitz
{	
	final static public int MAKERANTHUNDER_S = 32;
	public static int m_MakeRanThunder;
	
	public CCMaze cMaze;	
	
	public static int R;
	public static int C;
	
	/**
	 * Counts as a hit when ClrScrAttr reports true, or when an idle jewel is there and is marked
	 * for clearing; empty or busy cells return false so the search moves on.
	 */
	private boolean setBlitz_S(int row, int col)
    {
    	//-------------------------------------------------//
    	// 資料, 清除
    	//-------------------------------------------------//
    	if(CCExec_Scr.ClrScrAttr(row, col))
    		return true;    	
    	
		//----------------------------------------------------------------------------//
		// 沒有積木				
		//----------------------------------------------------------------------------//
		if(CCMaze.cJewels[row][col] == null)
			return false;
    	
		//-------------------------------------------------//
    	// 積木非閒置狀態則不執行
    	//-------------------------------------------------// 
		if(CCMaze.cJewels[row][col].m_Ctrl != CCJewels.C_WAIT)
			return false;
    	
    	CCMaze.SetJewelsClr1(row, col, 0);	
    	return true;
    }		
	
	public static void setMakeRanThunder(int frame)
	{
		// The +1 cancels Init's -1: frame 2 turns -1 into 64, Run strikes at 64 and 32, 32 calls
		// apart, then stops at 0, so each frame unit yields one strike.
		m_MakeRanThunder += MAKERANTHUNDER_S*frame+1;
	}
	public CCExec_RanBlitz(CCMaze _cMaze)
	{
		cMaze = _cMaze;
	}
	
	public void Init()
	{
		m_MakeRanThunder = -1;
	}
	
	public void Run()
	{
		if(m_MakeRanThunder <= 0) return;
		
		// The modulo tests the value before the decrement, so a budget of exactly 32 strikes on
		// the very next call.
		if(m_MakeRanThunder-- % MAKERANTHUNDER_S != 0) return;
		
		//-----------------------------------------------------------------//
		//   自動產生閃電
		//-----------------------------------------------------------------//
		//---------------------------------------//
		// 優先進行解鎖動作
		//---------------------------------------//
		if(CCMaze.m_IsAllOpened == false)
		{
			int ranRow = CCPUB.Random(CCMaze.m_Map_R);
			int ranCol = CCPUB.Random(CCMaze.m_Map_C);
					
			for(R=0;R<CCMaze.m_Map_R;R++)
				for(C=0;C<CCMaze.m_Map_C;C++)
				{
					// Wraps around the board: with 8 rows and ranRow 6, the rows are tried as 6,
					// 7, 0, 1 and onward up to 5.
					int row = (ranRow + R) % CCMaze.m_Map_R;						
					int col = (ranCol + C) % CCMaze.m_Map_C;					
					
					//---------------------------------------//
					// 已經開啟之鐵籠不打
					//---------------------------------------//
					if(cMaze.cScrMap.IsOpened(row, col))
						continue;

					if(setBlitz_S(row, col) == false)
						continue;
					
					CCGameRenderer.cMSG.SendMessage(24, row, col);					
					return;
				}
		}
		
		//---------------------------------------//
		// 有星星時優先打星星下方
		//---------------------------------------//
		if (cMaze.cStar.m_IsStarMake) 
		{
			//----------------------------------------//
			// 隨機下星星所下距離的位置
			//----------------------------------------//
			int ranDis = CCPUB.Random(CCMaze.m_Map_R - (cMaze.cStar.m_Star_R+1));
			
			//---------------------------------------//
			// 依序往下嘗試
			//---------------------------------------//
			for(R=cMaze.cStar.m_Star_R+1;R<CCMaze.m_Map_R;R++)
			{
				// Keeps the target inside the rows below the star: with 9 rows and the star on row
				// 2 the span is 6, and rows 3 to 8 are tried from a random start, wrapping after
				// row 8.
				ranDis  = ranDis%(CCMaze.m_Map_R - (cMaze.cStar.m_Star_R+1));
				int row = cMaze.cStar.m_Star_R+1 + ranDis;			
				int col = cMaze.cStar.m_Star_C;
				
				if(setBlitz_S(row, col) == false)
				{
					ranDis++;
					continue;
				}					
				
				CCGameRenderer.cMSG.SendMessage(24, row, col);
				return;			
			}
		}
		
		//---------------------------------------//
		// 一般隨機打
		//---------------------------------------//
		int ranRow = CCPUB.Random(CCMaze.m_Map_R);
		int ranCol = CCPUB.Random(CCMaze.m_Map_C);
				
		// Reached only when neither earlier search struck a cell.
		for(R=0;R<CCMaze.m_Map_R;R++)
			for(C=0;C<CCMaze.m_Map_C;C++)
			{
				int row = (ranRow + R) % CCMaze.m_Map_R;						
				int col = (ranCol + C) % CCMaze.m_Map_C;					
				
				if(setBlitz_S(row, col) == false)
					continue;
				
				CCGameRenderer.cMSG.SendMessage(24, row, col);
				return;
			}
		return;
	}	
}
