/*
 * Tracks a mode where the goal is to open every cell of the maze. init counts the cells in the
 * current row and column window that cScrMap does not report as opened and stores that as the
 * total. Run recounts the still-unopened cells into m_CurNum, and InfoBar draws the opened count
 * against the total. Both counts are static, so they are shared by every instance. Finishing
 * depends on the maze's m_IsAllOpened flag.
 */
package com.game.JewelsStar3.Game;

import com.game.JewelsStar3.Data.CCDEF;
import com.game.JewelsStar3.Data.CCNumActTBL;
import com.game.JewelsStar3.Function.CCPUB;
import com.rabbit.gbd.Gbd;

public class CCMode_Scr
	implements CCMode_OBJ
{
	
	/* 变量参数 */
	public		CCMaze		cMaze		= null;							//迷宫指针 

	public static		int			m_CurNum	= 0;					//当前的格子数量 
	public static		int			m_SumNum	= 0;							//总共格子数 
	
	/* 初始化 */
	public	CCMode_Scr(CCMaze cChannel)
	{	//初始化指针
		cMaze	= cChannel;
	}

	/* 初始信息条 x,y,l 屏幕中间位置 */
	@Override
	public	void InfoBar(int x, int y, int l)
	{	//当前图标
		Gbd.canvas.writeSprite(157, x-35, y, l);
		//已开屏格
		CCPUB.ShowNum(m_SumNum-m_CurNum, x+5, y, 13, 1, CCDEF.ALIGN_MID, CCNumActTBL.InfoATBL, l);
		//分隔
		Gbd.canvas.writeSprite(CCNumActTBL.InfoATBL[10], x+25, y, l);
		//开屏格数
		CCPUB.ShowNum(m_SumNum, x+45, y, 13, 1, CCDEF.ALIGN_MID, CCNumActTBL.InfoATBL, l);
	}

	@Override
	public void FailWindow(int x, int y, int l) 
	{}
	public void TaskWindow(int x, int y, int l) 
	{}
	
	/* 运行模式 */
	@Override
	public	void Run()
	{
		// Reset before recounting over the same window init uses, so m_SumNum minus m_CurNum in
		// InfoBar gives the cells opened since init, as long as m_Beg_R and m_Beg_C have not
		// moved.
		m_CurNum	= 0;
		for(int iR = CCMaze.m_Beg_R; iR < CCMaze.m_Map_R; iR++)
		{
			for (int iC = CCMaze.m_Beg_C; iC < CCMaze.m_Map_C; iC++) 
			{	if (!cMaze.cScrMap.IsOpened(iR, iC))
				{	m_CurNum++;
				}
			}
		}
	}

	/* 是否结束 */
	@Override
	public	boolean	chkFinish()
	{	if (CCMaze.m_IsAllOpened)
		{	return true;
		}
		return false;
	}
	/* 是否通过 */
	@Override
	public	boolean	chkResult()
	{	if (CCMaze.m_IsAllOpened) return true;
		if (CCCondition_Move.getMove() == 0) return false;
		return false;
	}
	
	/* 初始化 */
	@Override
	public	void init()
	{	//计算总数量
		m_SumNum	= 0;
		for(int iR = CCMaze.m_Beg_R; iR < CCMaze.m_Map_R; iR++)
		{
			for (int iC = CCMaze.m_Beg_C; iC < CCMaze.m_Map_C; iC++) 
			{	if (!cMaze.cScrMap.IsOpened(iR, iC))
				{	m_SumNum++;
				}
			}
		}
		//当前未开格数等于总数
		m_CurNum	= m_SumNum;
	}
	
}
