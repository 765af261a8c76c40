/*
 * Implements a timed score mode. The round ends when CCCondition_Time reports zero time left, and
 * it counts as passed when the game score reaches the target score. FailWindow and TaskWindow draw
 * fixed sprite columns relative to the given centre. TaskWindow also prints the target score and
 * the remaining time divided by CCCondition_Time.SS. InfoBar, Run and init do nothing here.
 */
package com.game.JewelsStar3.Game;

import com.game.JewelsStar3.Data.CCDEF;
import com.game.JewelsStar3.Data.CCNumActTBL;
import com.game.JewelsStar3.Function.CCPUB;
import com.rabbit.gbd.Gbd;

public class CCMode_Time
	implements CCMode_OBJ
{
	
	
	/* 变量参数 */
	public		CCMaze			cMaze				= null;										//迷宫指针 

	/* 初始化 */
	public	CCMode_Time(CCMaze cChannel)
	{	//初始化指针
		cMaze	= cChannel;
	}

	/* 空的 */
	@Override
	public 		void InfoBar(int x, int y, int l)
	{}
	
	/* 失败分类窗口 x,y,l 屏幕中间位置 */
	@Override
	public	void FailWindow(int x, int y, int l)
	{	Gbd.canvas.writeSprite(CCExec_Window.IdxTBL[0], x-130, y-90+0, l);
		Gbd.canvas.writeSprite(CCExec_Window.IdxTBL[1], x-130, y-90+40, l);
		Gbd.canvas.writeSprite(CCExec_Window.IdxTBL[2], x-130, y-90+80, l);
		Gbd.canvas.writeSprite(456, x+20,y-90+0, l);
		Gbd.canvas.writeSprite(457, x+20,y-90+40, l);
		Gbd.canvas.writeSprite(458, x+20,y-90+80, l);
		
		Gbd.canvas.writeSprite(434, x-100, y+55, l);
		Gbd.canvas.writeSprite(434, x+0, y+55, l);
		Gbd.canvas.writeSprite(434, x+100, y+55, l);
		
	}
	/* 任务完成窗口 x,y,l 屏幕中间位置 */
	@Override
	public	void TaskWindow(int x, int y, int l)
	{	Gbd.canvas.writeSprite(CCExec_Window.IdxTBL[0], x-135, y-90+0, l);
		Gbd.canvas.writeSprite(CCExec_Window.IdxTBL[1], x-135, y-90+50, l);
		Gbd.canvas.writeSprite(456, x+20,y-90+0, l);
		Gbd.canvas.writeSprite(457, x+20,y-90+50, l);
		Gbd.canvas.writeSprite(459, x, y+145, l);
		
		// Integer division drops any partial unit, so a remaining time of two and a half SS units
		// shows as 2.
		int time	= (int)CCCondition_Time.getTime()/CCCondition_Time.SS;
		CCPUB.ShowNum(CCMaze.m_TarScore, x-30, y-90, 13, 2, CCDEF.ALIGN_MID, CCNumActTBL.TaskNumATBL, l);
		CCPUB.ShowNum(time, x+45, y+145, 15, 2, CCDEF.ALIGN_MID, CCNumActTBL.ConditionNumTBL, l);
	}
	
	@Override
	public	void Run()
	{	
	}

	/* 是否结束 */
	@Override
	public			boolean	chkFinish()
	{	if (CCCondition_Time.getTime() == 0) return true;
		return false;
	}
	/* 是否通过 */
	@Override
	public			boolean	chkResult() 
	{	if (CCMaze.m_GameScore >= CCMaze.m_TarScore) return true;
		// A score equal to m_TarScore already passed above, so only scores below the target reach
		// this line.
		return false;
	}
	
	/* 初始化 */
	@Override
	public	void init()
	{
	}
	
}
