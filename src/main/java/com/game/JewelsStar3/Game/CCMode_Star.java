/*
 * Scrolls the board upward once no screen stone remains in the visible window. Run does nothing
 * until the game score is non-zero. It then either checks whether the window is cleared and arms a
 * pull toward a target row, or advances a pull already in progress. A pull eases m_Offset_Y toward
 * one row height past the start row. On arrival it clears that row's jewels and advances the start
 * row by one, repeating until the target row is reached. While a pull runs, touch is disabled and
 * m_Extend_R is 1; otherwise m_Extend_R is 0.
 */
package com.game.JewelsStar3.Game;

import com.game.JewelsStar3.Data.CCDEF;
import com.game.JewelsStar3.Data.CCNumActTBL;
import com.game.JewelsStar3.Function.CCPUB;
import com.rabbit.gbd.Gbd;

public class CCMode_Star
{
	/* 常量参数 */
	public		final	int			PULLROWNUM		= 4;						//拉动行数
	public		final	int			PULLSPEED		= 2;						//拉动速度
	
	/* 变量参数 */
	public		CCMaze				cMaze		= null;							//迷宫指针 
	public		CCJewels[][]		cJewels		= null;							//宝石映射
	
	public		boolean				m_IsCleared		= false;					//当前是否清空
	public		boolean				m_IsPullScr		= false;					//当前的是否拉屏 
	public		int					m_PullTarR		= 0;						//拉屏的目标行数
	
	/* 初始化 */
	public	CCMode_Star(CCMaze cChannel)
	{	//初始化指针
		cMaze		= cChannel;
		cJewels		= CCMaze.cJewels;
	}
	
	/* 锁屏控制 */
	private	void LockContrl()
	{	if (m_IsPullScr)
		{	CCMaze.m_IsTouch	= false;
		}
	}
	
	/* 拉屏执行 */
	private	void PullExec()
	{	if (m_PullTarR > CCMaze.m_Beg_R)
		{	int iTar	= CCMaze.MAP_H*(CCMaze.m_Beg_R+1);
			CCMaze.m_Offset_Y				+= CCPUB.getOffset(CCMaze.m_Offset_Y, iTar, PULLSPEED);
			if (CCMaze.m_Offset_Y	== iTar)
			{	for (int i = CCMaze.m_Beg_C; i < CCMaze.m_Map_C; i++)
				{	cMaze.ClrJewels(CCMaze.m_Beg_R, i);
				}
				cMaze.setBeg_R_C(CCMaze.m_Beg_R+1, 0);
				// Only the step that lands exactly on the target row ends the pull; otherwise the
				// next Run pulls the following row.
				if (m_PullTarR == CCMaze.m_Beg_R)
				{	m_IsPullScr		= false;
				}
			}
		}
		else
		{	m_IsPullScr		= false;
		}
	}
		
	/* 设置开屏格 */
	private	void SetExtend_R()
	{	if (!m_IsPullScr)
		{	CCMaze.m_Extend_R			= 0;
		}
		else
		{	CCMaze.m_Extend_R			= 1;
		}
	}

	/* 显示显示拉屏长度 */
	private	void	ShowPullLen()
	{	Gbd.canvas.writeSprite(165, 0, 32, 5);
		Gbd.canvas.writeSprite(165, 0, 645, 5);
		CCPUB.ShowNum(CCMaze.m_Beg_R, 184, 34, 13, 1, CCDEF.ALIGN_MID, CCNumActTBL.InfoBTBL, 5);
		CCPUB.ShowNum(CCMaze.m_Offset_Y, 184, 18, 13, 1, CCDEF.ALIGN_MID, CCNumActTBL.InfoBTBL, 5);
	}
	
	/* 当前开启行消除 */
	private	void	chkCleared()
	{	m_IsCleared				= true;
		for (int iR = CCMaze.m_Beg_R; iR < CCMaze.m_Map_R; iR++)
		{	for (int iC = CCMaze.m_Beg_C; iC < CCMaze.m_Map_C; iC++)
			{	if (CCExec_Scr.IsScrStone(iR, iC))
				{	m_IsCleared		= false;
					return ;
				}
			}
		}
	}
	
	/* 检测是否应该拉屏 */
	private	void	chkIsPull()
	{	int iScrMaxR	= CCMaze.m_Sum_R-CCMaze.MAP_R;
		if ( m_IsCleared										//被清空
			&& CCMaze.IsAllWaiting()							//没有消除
			&& CCMaze.m_Beg_R < iScrMaxR						//可拉屏高度
			&& CCMaze.m_Falling == false )						//没有下落
			{	m_IsPullScr		= true;
				// The target is at most PULLROWNUM rows ahead and is capped at iScrMaxR. For
				// example, start row 3 with m_Sum_R minus MAP_R equal to 5 gives a target of 5,
				// not 7.
				m_PullTarR		= CCMaze.m_Beg_R+PULLROWNUM;
				if (m_PullTarR > iScrMaxR)
				{	m_PullTarR		= iScrMaxR;
				}
			}
	}

	
	public	void	Run()
	{	//未得分则不处理
		if (CCMaze.m_GameScore	== 0) return ;
		//运行拉屏
		if (!m_IsPullScr)
		{	chkCleared();
			chkIsPull();
		}
		else
		{	PullExec();
		}
		LockContrl();
		SetExtend_R();
		ShowPullLen();
	}
	
	/* 初始化 */
	public	void init()
	{	m_IsPullScr		= false;
		m_IsCleared		= false;
		m_PullTarR		= 0;
	}
}
