/*
 * Manages up to three collection tasks for task-mode levels. init reads the level's data row,
 * whose length decides how many tasks exist, and fills the static cTask slots with a jewel type, a
 * property and a target count. chkTaskExec takes a board cell and increments every task whose type
 * and property match that jewel, stopping at its target. chkFinish passes only when every goal
 * listed in CCMaze.m_TaskInfo holds. InfoBar lays out the task icons with their current and target
 * counts centred on x.
 */
package com.game.JewelsStar3.Game;

import com.game.JewelsStar3.Data.CCDEF;
import com.game.JewelsStar3.Data.CCData;
import com.game.JewelsStar3.Data.CCNumActTBL;
import com.game.JewelsStar3.Function.CCPUB;
import com.rabbit.gbd.Gbd;

public class CCMode_Task
	implements CCMode_OBJ
{
	/* 常量参数 */
	public		final	int			TASKMAX				= 3;							//当前任务的最大数量 
	public		static final int		BEG					= 19;
	public		final	int[][]		TaskInfoBar_XTBL	= {{0},{-30, 30}, {-52, 0, 52}};	//任务图标横向偏移

	/* 变量参数 */
	public		CCMaze		cMaze		= null;											//迷宫指针 

	public 		static int				TaskNum	= 0;									//当前任务数量
	
	public		static		CCTask[]	cTask 	= null;												//任务数组
	
	/* 初始化 */
	public	CCMode_Task(CCMaze cChannel)
	{	//初始化指针
		cMaze	= cChannel;
		//初始化数组
		cTask	= new CCTask[TASKMAX];
	}
	/* 初始信息条 x,y,l 屏幕中间位置 */
	@Override
	public	void InfoBar(int x, int y, int l)
	{	//无任务则返回
		if (TaskNum <= 0) return ;
		//循环处理数量
		for (int i = 0; i < TaskNum; i++)
		{	if (cTask[i] == null) continue;
			// The offset row is picked by the task count; for example, two tasks are drawn at x-30
			// and x+30, and three at x-52, x and x+52.
			int		iX	= x+TaskInfoBar_XTBL[TaskNum-1][i];
			int		iY	= y;
			Gbd.canvas.writeSprite(CCJewels.ACTATBL[cTask[i].Type], iX, iY, l,
					1f, 1f, 1f, 1f, 0.8f, 0.8f, 0f, false, false);
			CCPUB.ShowNumFun(cTask[i].CurNum, iX-6, iY+12, 13, 1, CCDEF.ALIGN_MID, CCNumActTBL.TaskNumATBL, l,
					1f, 0.8f, 1f);
			CCPUB.ShowNumFun(cTask[i].TarNum, iX+12, iY+12, 13, 1, CCDEF.ALIGN_MID, CCNumActTBL.TaskNumATBL, l,
					1f, 0.8f, 1f);
			Gbd.canvas.writeSprite(CCNumActTBL.TaskNumATBL[10], iX+3, iY+12, l);
		}
	}
	
	/* 失败分类窗口 x,y,l 屏幕中间位置 */
	@Override
	public	void FailWindow(int x, int y, int l)
	{}
	@Override
	public	void TaskWindow(int x, int y, int l)
	{}
	
	public	void	Run()
	{
	}
	
	/* 是否结束 */
	@Override
	public	boolean	chkFinish()
	{	for (int i = 0; i < CCMaze.m_TaskInfoNum; i++)
		{	switch (CCMaze.m_TaskInfo[i])
			{	case CCData.TASK_BLOCK:
				if (!CCMaze.m_IsAllOpened) return false;
				break;
				
				case CCData.TASK_TASKRES:
				// Null slots are skipped, so a task goal with no tasks counts as met.
				for (int j = 0; j < TaskNum; j++)
				{	if (cTask[j] == null) continue;
					if (cTask[j].CurNum < cTask[j].TarNum) return false;
				}
				break;
			}
		}
		return true;
	}
	/* 是否通过 */
	@Override
	public	boolean	chkResult()
	{	return false;
	}
	
	/* 任务触发 */	
	public	void	chkTaskExec(int r, int c)
	{	if (CCMaze.m_PlayMode != CCData.PLAY_TASK) return ;
		if (CCMaze.cJewels[r][c] == null) return ;
		for (int i = 0; i < TASKMAX; i++)
		{	if (cTask[i] == null) continue;
			if (	CCMaze.cJewels[r][c].m_Type == cTask[i].Type
				&&	CCMaze.cJewels[r][c].m_Prop == cTask[i].Prop)
			{	//数量检测
				if (cTask[i].CurNum < cTask[i].TarNum)
				{	cTask[i].CurNum++;
				}
			}
		}
	}
	
	/* 初始化 */
	public	void init()
	{	cTask[2]	= null;
		cTask[1]	= null;
		cTask[0]	= null;
		// 根据关卡给任务
		int levelcon[] = CCExec_Scr.LevelDataTBL[CCExec_Scr.Sum_R];
		TaskNum = -1;
		// Cases fall through without break. A 28-entry row fills slots 2, 1 and 0; 25 entries fill
		// slots 1 and 0; 22 entries fill only slot 0. Each task takes three entries starting at
		// index 19, and TaskNum is set by the first case entered. Any other length leaves TaskNum
		// at -1, so InfoBar draws nothing.
		switch (levelcon.length) 
		{
		case 28:
			if (TaskNum == -1)TaskNum = 3;
			cTask[2] = new CCTask();
			cTask[2].Type	= levelcon[25];
			cTask[2].Prop	= levelcon[26];
			cTask[2].TarNum	= levelcon[27];
		case 25:
			if (TaskNum == -1)TaskNum = 2;
			cTask[1] = new CCTask();
			cTask[1].Type	= levelcon[22];
			cTask[1].Prop	= levelcon[23];
			cTask[1].TarNum	= levelcon[24];
		case 22:
			if (TaskNum == -1)TaskNum = 1;
			cTask[0] = new CCTask();
			cTask[0].Type	= levelcon[19];
			cTask[0].Prop	= levelcon[20];
			cTask[0].TarNum	= levelcon[21];
		}
		
	}
		
	public class CCTask 
	{
		/* 变量参数 */
		public			int			Type		= -1;								//对应的任务序号
		public			int			Prop		= -1;								//对应的属性
		
		public			int			TarNum		= 0;								//目标数量 
		public			int			CurNum		= 0;								//当前数量 	
	}
}
