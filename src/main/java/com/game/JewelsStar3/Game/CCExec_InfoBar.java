/*
 * Draws the two in-game information bars, top and bottom, and updates their vertical positions
 * every frame. Run moves the bars with MoveCtrl first, then draws the mode A layout for
 * CCDEF.MODE_GEMJOURNEY or the mode B layout otherwise. Each layout places its sub-displays
 * relative to m_BarUY and m_BarDY so they move with the bars: score, win conditions, time bar,
 * equipment and pause button. The score counters transfer points from CCMaze.m_CurScore into
 * CCMaze.m_GameScore.
 */
package com.game.JewelsStar3.Game;

import com.game.JewelsStar3.Data.CCDEF;
import com.game.JewelsStar3.Data.CCData;
import com.game.JewelsStar3.Data.CCGame;
import com.game.JewelsStar3.Data.CCNumActTBL;
import com.game.JewelsStar3.Function.CCBTN;
import com.game.JewelsStar3.Function.CCPUB;
import com.rabbit.gbd.Gbd;

/*
 * 游戏中Info Bar的移动控制
 */
public class CCExec_InfoBar {
	public CCMaze cMaze;

	/**
	 * Passed as the X origin to every sub-display; nothing here changes it from 0.
	 */
	public int m_BarX;			// 信息显示X坐标
	public int m_BarUY;			// 信息显示上方现在坐标
	public int m_BarDY;			// 信息显示下方坐标
	public int m_BarDire;		// 信息栏状态：移动方向

	public static final int INFO_UY = 35;				// 信息显示上方预定坐标
	public static final int INFO_DY = 692;				// 信息显示下方预定坐标

	public static final int MOVESPEED = 5;		// 信息栏移动速度
	public static final int OUTAREA = 100;			// 信息栏出屏区域

	/*============================================================//
	// 构造函数
	//============================================================*/
	public CCExec_InfoBar(CCMaze ccMaze){

		// 信息栏初始化
		cMaze = ccMaze;
		// Bars start at the same positions MoveCtrl steers them toward.
		m_BarX = 0;
		m_BarUY = INFO_UY;
		m_BarDY = INFO_DY;
		m_BarDire = MOVESPEED;
	}

	public void init(){
	}

	/*============================================================//
	// 游戏模式A：显示分数、过关状态等
	//============================================================*/
	private void InfoBarA_Up(){

		// 背景
		Gbd.canvas.writeSprite(159, CCDEF.PIXEL_W21, m_BarUY, 4);		// 背景

		// 分数
		CountScoreA();		// 分数动画
		// Offsets of -13 and +13 around m_BarUY keep the label above the value and both moving
		// with the bar. CountScoreA runs once per drawn frame, so the shown score climbs toward
		// the total over several frames.
		Gbd.canvas.writeSprite(209, 70, m_BarUY - 13, 4);		// 标准得分
		CCPUB.ShowNum(CCMaze.m_GameScore, 70, m_BarUY + 13, 13, 1, CCDEF.ALIGN_MID, CCNumActTBL.InfoATBL, 4);			// 获得总得分

		// 设置当前完成情况
		cMaze.cScore.setPos(m_BarX, m_BarUY);
		// setPos is called before Run each frame so the score display gets the current bar
		// position.
		cMaze.cScore.Run();

		// 过关状态信息
		if(CCMaze.mModeObj != null){
			// The mode object is optional; with none set, the status area is left empty.
			CCMaze.mModeObj.InfoBar(368, m_BarUY, 4);		// 过关状态信息
		}
	}

	/*============================================================//
	// 游戏模式A：显示关卡数、过关条件、暂停功能、使用装备等
	//============================================================*/
	private void InfoBarA_Down(){

		// 文字部分
		Gbd.canvas.writeSprite(210, 50, m_BarDY + 15, 4);
		// Word and stage are stored zero-based, so 1 is added for display.
		CCPUB.ShowNum(CCGame.g_SelWord + 1, 90, m_BarDY + 15, 13, 1, CCDEF.ALIGN_MID, CCNumActTBL.InfoATBL, 4);
		Gbd.canvas.writeSprite(CCNumActTBL.InfoATBL[11], 103, m_BarDY + 15, 4);
		CCPUB.ShowNum(CCGame.g_GameStage + 1, 123, m_BarDY + 15, 13, 2, CCDEF.ALIGN_MID, CCNumActTBL.InfoATBL, 4);

		// 过关条件Move
		if(CCMaze.m_PlayCondition == CCData.CONDI_MOVE) {
			// Only the display matching CCMaze.m_PlayCondition runs; with neither the move nor the
			// time condition, neither is drawn.
			CCCondition_Move.setPos(m_BarX, m_BarDY);
			CCCondition_Move.Run();
		}
		// 过关条件Time
		if(CCMaze.m_PlayCondition == CCData.CONDI_TIME) {
			CCCondition_Time.setPos(m_BarX, m_BarDY);
			CCCondition_Time.Run();
		}

		PauseFun(445, m_BarDY + 5);

		// 游戏中获得的装备时候使用装备功能
		EquipFun();

		// 测试功能
		TestFun();
	}

	/*============================================================//
	// 游戏模式B：显示关卡数、分数、过关状态等
	//============================================================*/
	private void InfoBarB_Up(){

		// 背景
		int dy = m_BarUY;

		Gbd.canvas.writeSprite(159, CCDEF.PIXEL_W21, dy, 4);		// 背景

		// 显示关卡数
		Gbd.canvas.writeSprite(210, 85, dy - 13, 4);		// "LEVEL"文字
		CCPUB.ShowNum(CCGame.g_SelWord + 1, 67, dy + 13, 13, 1, CCDEF.ALIGN_MID, CCNumActTBL.InfoATBL, 4);
		Gbd.canvas.writeSprite(CCNumActTBL.InfoATBL[11], 80, dy + 13, 4);
		CCPUB.ShowNum(CCGame.g_GameStage + 1, 100, dy + 13, 13, 2, CCDEF.ALIGN_MID, CCNumActTBL.InfoATBL, 4);

		// 显示当前得分
		CountScoreA();		// 分数动画
		Gbd.canvas.writeSprite(209, 220, dy - 13, 4);		// 标准得分
		CCPUB.ShowNum(CCMaze.m_GameScore, 220, m_BarUY + 13, 13, 1, CCDEF.ALIGN_MID, CCNumActTBL.InfoATBL, 4);

		// 过关状态信息
		if(CCMaze.mModeObj != null){
			CCMaze.mModeObj.InfoBar(368, m_BarUY, 4);	// 各种过关条件档信息
		}
	}

	/*============================================================//
	// 游戏模式B：显示计时棒、暂停功能、使用装备等
	//============================================================*/
	private void InfoBarB_Down(){

		// 计时棒
		CCTimeBar.setPos(m_BarX, m_BarDY);
		// In mode B the time bar takes the place of the level text and condition displays.
		CCTimeBar.Run();

		// 暂停功能
		PauseFun(445, m_BarDY);

		// 游戏中获得的装备时候使用装备功能
		EquipFun();

		// 测试功能
		TestFun();
	}

	/*============================================================//
	// 模式A的分数统计
	//============================================================*/
	public static void CountScoreA(){
		// Moves tstep points from the pending m_CurScore into the shown m_GameScore, so their sum
		// stays the same while the count animates; the step size comes from CCPUB.getCountSpeed.
		int tstep = CCPUB.getCountSpeed(0, CCMaze.m_CurScore);
		CCMaze.m_GameScore += tstep;
		CCMaze.m_CurScore -= tstep;
	}

	/*============================================================//
	// 模式B的分数统计
	//============================================================*/
	public static void CountScoreB()
	{
		// Transfers the whole pending amount at once; for example, 3000 shown and 500 pending
		// become 3500 and 0.
		CCMaze.m_GameScore += CCMaze.m_CurScore;		// 提示分数添加
		CCMaze.m_CurScore = 0;
	}

	/*============================================================//
	// 暂停功能
	//============================================================*/
	@SuppressWarnings("static-access")
	private void PauseFun(int x, int y){
		// The flag passed to the pause button is true only while CCMaze.IsRun() holds and help is
		// not active.
		boolean flag = CCMaze.IsRun();
		if(CCExec_Help.isHelp()){
			flag = false;
		}

		CCBTN.BTNFun(CCDEF.BTN_PAUSE, 721, 722, x, y, 4, flag);
	}

	/*============================================================//
	// 运行
	//============================================================*/
	public void Run()
	{
		// 移动控制
		MoveCtrl();

		// 显示A
		if(CCGame.g_GameMode == CCDEF.MODE_GEMJOURNEY){
			// Mode A puts the level and the move or time condition in the bottom bar; other modes
			// show the level in the top bar and a time bar below.
			InfoBarA_Up();
			InfoBarA_Down();
		}
		else{
			InfoBarB_Up();
			InfoBarB_Down();
		}
	}

	/*============================================================//
	// 移动控制
	//============================================================*/
	private void MoveCtrl()
	{
		m_BarDire = MOVESPEED;

		if(m_BarDire == MOVESPEED)		// 信息栏移入显示位置
		{
			// Each bar's Y is stepped toward INFO_UY or INFO_DY by the offset CCPUB.getOffset
			// returns at speed MOVESPEED; calling this every frame produces the slide.
			m_BarUY += CCPUB.getOffset(m_BarUY, INFO_UY, MOVESPEED);		//Ｙ轴方向上的移动控制
			m_BarDY += CCPUB.getOffset(m_BarDY, INFO_DY, MOVESPEED);		//Ｙ轴方向上的移动控制
		}
		else	// 信息栏移出屏幕
		{
			m_BarUY += CCPUB.getOffset(m_BarUY, INFO_UY - OUTAREA, MOVESPEED);		//Ｙ轴方向上的移动控制
			m_BarDY += CCPUB.getOffset(m_BarDY, INFO_DY + OUTAREA, MOVESPEED);		//Ｙ轴方向上的移动控制
		}
	}

	/*============================================================//
	// Equip（装备使用）
	//============================================================*/
	private void EquipFun(){

		// 游戏中获得的装备时候使用装备功能
		cMaze.cEquip.setPos(m_BarX, m_BarDY);
		// Equipment buttons are placed at the bottom bar's current position before they run.
		cMaze.cEquip.Run();
	}

	/*============================================================//
	// 测试功能
	//============================================================*/
	private void TestFun(){
	}
}
