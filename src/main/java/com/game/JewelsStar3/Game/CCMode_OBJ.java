package com.game.JewelsStar3.Game;

public interface CCMode_OBJ
{
	/** 过关画面:不同模式有可能会有不同的任务方式*/
	void TaskWindow(int x, int y, int layer);
	
	/** 失败画面：跟?h模式设定有些许的配合需求*/
	void FailWindow(int x, int y, int layer);
	
	/** 进度圖显示:?h 模式有不同的需求顯示，例如?h楚方塊品，更新秒数*/
	void InfoBar(int x, int y, int layer);
	
	/** 更新 ?h 模式內部?h ?\作*/
	void Run();
	
	/** 判斷模式的結果，是否下一個關卡 */
	boolean chkFinish();
	
	/** 判斷遊戲結果*/
	boolean chkResult();
	
	/** 初始化*/
	void init();
}
