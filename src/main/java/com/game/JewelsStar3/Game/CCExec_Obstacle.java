/*
 * Keeps up to BUFFMAX obstacle schedules, each a type plus a delay range, which setObstacle fills
 * in slot order after Init empties them. Each MakeObstacle call walks the slots in order and
 * counts each one down. When a count drops below zero, that slot is rearmed with a new random
 * delay and the given cell receives the obstacle. A bomb or ghost ends the call at once, so later
 * slots are not counted down that call; any other type changes the jewel's type and the walk goes
 * on.
 */
package com.game.JewelsStar3.Game;

import com.game.JewelsStar3.Data.CCData;
import com.game.JewelsStar3.Function.CCPUB;

public class CCExec_Obstacle
{
	public static final int BUFFMAX = 3;
	public static int m_Idx;
	public static CCObstacle []cObstacle;
	
	public CCMaze cMaze;
	public static int i;
	
	public CCExec_Obstacle(CCMaze _cMaze)
	{
		cMaze = _cMaze;
		cObstacle = new CCObstacle[BUFFMAX];
	}
	
	public void Init()
	{		
		m_Idx = 0;		

		for(i=0;i<BUFFMAX;i++)
			cObstacle[i] = null;
	}
	
	public void Run()
	{
	}
	
	public void MakeObstacle(int nextCount, int row, int col)
	{
		for(i=0;i<BUFFMAX;i++)
		{
			if(cObstacle[i] == null)
				continue;
			cObstacle[i].Count -= 1;
			// A count of 0 still waits one more call: a slot with Count 2 fires on the third call,
			// when it reaches -1.
			if(cObstacle[i].Count < 0)
			{
				cObstacle[i].Count= cObstacle[i].Dly1 + CCPUB.Random(cObstacle[i].Dly2-cObstacle[i].Dly1);
				//-------------------------------------------
				// 設定類型
				//-------------------------------------------
				if(cObstacle[i].Type == CCData.O_BOMB)
				{
					CCExec_OBomb.setBomb_O(row, col);
					return;
				}
				else if(cObstacle[i].Type == CCData.O_GHOST)
				{
					cMaze.cGhost.setGhost(row, col);
					return;
				}
				else
				{
					cMaze.cJewels[row][col].setJewelsType(cObstacle[i].Type);
				}
			}
		}
	}

	public void setObstacle(int _Type, int _Dly1, int _Dly2)
	{
		// Type 0 means no obstacle, and the slot index does not advance; m_Idx goes back to 0 only
		// in Init.
		if(_Type == 0) return;
		
		cObstacle[m_Idx] = new CCObstacle(); 
		cObstacle[m_Idx].Type = _Type;
		cObstacle[m_Idx].Dly1 = _Dly1;
		cObstacle[m_Idx].Dly2 = _Dly2;
		cObstacle[m_Idx].Count= _Dly1 + CCPUB.Random(_Dly2-_Dly1);
		m_Idx++;
	}
	
	public class CCObstacle
	{
		public int Type;
		public int Dly1;
		public int Dly2;
		public int Count;
	}
}
