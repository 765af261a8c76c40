/*
 * Score-target mode. InfoBar draws a fixed sprite and the maze's target score. chkResult reports
 * success when cMaze.m_GameStar is above zero, and chkFinish never ends the level early. Run and
 * init do nothing, so all state lives in the shared CCMaze.
 */
package com.game.JewelsStar3.Game;

import com.game.JewelsStar3.Data.CCDEF;
import com.game.JewelsStar3.Data.CCNumActTBL;
import com.game.JewelsStar3.Function.CCPUB;
import com.rabbit.gbd.Gbd;

public class CCMode_Score implements CCMode_OBJ
{
	public CCMaze	cMaze;

	public CCMode_Score(CCMaze cMaze)
	{
		this.cMaze = cMaze;
	}

	@Override
	public void FailWindow(int x, int y, int layer)
	{
	}

	@Override
	public void InfoBar(int x, int y, int layer)
	{
		Gbd.canvas.writeSprite(202, x - 42, y, layer);
		CCPUB.ShowNum(cMaze.m_TarScore, x + 30, y, 13, 1, CCDEF.ALIGN_MID, CCNumActTBL.InfoATBL, layer);
	}

	@Override
	public void Run()
	{
	}

	@Override
	public void TaskWindow(int x, int y, int layer)
	{
	}

	@Override
	public boolean chkFinish()
	{
		return false;
	}

	@Override
	public boolean chkResult()
	{
		return cMaze.m_GameStar > 0;
	}

	@Override
	public void init()
	{
	}

}
