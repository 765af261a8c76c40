/*
 * Central table of shared int constants for the game: screen size, time units, game modes, scene
 * IDs, alignment and direction codes, speeds, state-machine states, view flags, touch button IDs
 * and world selection IDs. All are compile-time finals except the test switches at the end, which
 * are plain static booleans that can change at run time. CCData compares CCGame.g_GameMode against
 * MODE_GEMJOURNEY and switches CCGame.g_SelWord over the SEL_WORD values to pick a level table, so
 * those two groups must keep their current numbers.
 */
package com.game.JewelsStar3.Data;

public class CCDEF {
	/**
	 * Shares the value -1 with NULLACT, so the two cannot be told apart by value.
	 */
	public static final int Error = -1;															// 錯誤定義
	//------常數
	public static final int PIXEL_W = 480; 														// 基本螢幕寬度
	public static final int PIXEL_H = 800; 														// 基本螢幕高度
	public static final float PIXEL = 1.5f;														// 放大比率間距
	/**
	 * Half of the base size, 240 here and 400 below, giving the screen centre in base pixels.
	 */
	public static final int PIXEL_W21 = PIXEL_W/2;												// 對齊置中換算
	public static final int PIXEL_H21 = PIXEL_H/2;												// 對齊置中換算
	/**
	 * 7 and 8 sit just past the direction codes 1 to 6 below, so these tags never collide with a
	 * direction value.
	 */
	public static final int DIRE_H = 7;															// 水平方向標籤
	public static final int DIRE_V = 8;															// 垂直方向標籤
	public static final int NULLACT = -1; 														// 忽略事件
	/**
	 * Time units are milliseconds: one second is 1000, so MM is 60000 and HH is 3600000, well
	 * inside int range.
	 */
	public static final int SS = 1000;															// 秒定義
	public static final int MM = 60*SS;															// 分定義
	public static final int HH = 60*MM;															// 小時定義
	//------遊戲模式定義
	public static final int MODE_JEWELSSTAR = 1;												// JewelsStar模式
	public static final int MODE_GEMJOURNEY = 2;												// GemJourney模式
	//------場景定義
	public static final int SCENE_INIT = 1;														// 初始化場景
	public static final int SCENE_LOGO = 2;														// LOGO場景
	public static final int SCENE_MENU = 3;														// 主選單場景
	public static final int SCENE_SELWORD = 4;													// 選擇場景
	public static final int SCENE_LEVEL = 5;													// 關卡選擇場景
	public static final int SCENE_RUN = 6;														// 輕鬆模式場景
	public static final int SCENE_RUN_RES = 7;													// 經典模式場景
	public static final int SCENE_HELP = 8;														// 幫助場景
	public static final int SCENE_EXIT = 9;														// 遊戲退出場景
	


	//------對齊方式
	public static final int ALIGN_LEFT = 1;														// 向左對齊
	public static final int ALIGN_RIGHT = 2;													// 向右對齊
	public static final int ALIGN_UP = 3;														// 向上對齊
	public static final int ALIGN_DOWN = 4;														// 向下對齊
	public static final int ALIGN_MID = 5;														// 置中對齊
	//------方向
	public static final int LEFT = 1;															// 向左方向
	public static final int RIGHT = 2;															// 向右方向
	public static final int UP = 3;																// 向上方向
	public static final int DOWN = 4;															// 向下方向
	public static final int IN = 5;																// 向內方向
	public static final int OUT = 6;															// 向外方向
	//------速度定義
	public static final int SPD_JEWEL = 1;														// 寶石移動速度
	public static final int SPD_PROP = 2;														// 地圖屬性移動速度
	public static final int SPD_SCRATTR = 2;													// 螢幕屬性移動速度
	public static final int SPD_SCRMAP = 0;														// 地圖屬性移動速度
	public static final int SPD_SELBOX = 3;														// 地圖選擇速度
	public static final int SPD_MENU = 3;														// 主選單移動速度
	public static final int SPD_Eff = 4;														// 特效延遲速度
	public static final int SPD_INFO = 4;														// 提示延遲速度
	public static final int SPD_AD = 5;															// AD延遲速度
	public static final int SPD_PAUSE = 5;														// 暫停速度
	public static final int SPD_BTN = 6;														// 倒數按鍵延遲
	public static final int SPD_HELP = 6;														// 倒數幫助延遲

	public static final float FadeDLY = 0.3f;													// TVN模組淡入淡出時間
	

	//------遊戲關卡場景
	public static final int STATE_INIT = 1;														// 初始化狀態
	public static final int STATE_INITAGAIN = 2;												// 再初始化狀態
	public static final int STATE_PROMPT = 3;													// 提示狀態
	public static final int STATE_LEVEL = 4;													// 加載關卡
	public static final int STATE_TASK = 5;														// 任務狀態
	public static final int STATE_RUNNING = 6;													// 運行狀態
	public static final int STATE_PAUSE = 7;													// 暫停狀態
	public static final int STATE_NEXT = 8;														// 退回上一狀態
	public static final int STATE_RESET = 9;													// 重置狀態

	/**
	 * Declared out of numeric order: in each pair the pass value is one less than the fail value
	 * (10 and 11, 12 and 13).
	 */
	public static final int STATE_FAILA = 11;													// 經典模式任務表失敗
	public static final int STATE_PASSA = 10;													// 經典模式任務表成功
	public static final int STATE_FAILB = 13;													// 輕鬆模式任務表失敗
	public static final int STATE_PASSB = 12;													// 輕鬆模式任務表成功

	public static final int STATE_HELP = 14;													// 遊戲幫助狀態

	public static final int STATE_RATE = 15;													// 遊戲評分狀態
	
	//------OBJ
	public static final int VIEWOPEN = 1;														// OBJMGR打開視窗
	public static final int VIEWDARK = 2;														// OBJMGR淡化視窗，同等無事件			
	public static final int WILLOPEN = 4;														// OBJMGR即將打開視窗，同等無事件	
	

	//------Touch事件ID定義
	public static final int BTN_RUNNING = 100;													// 遊戲開始按鈕
	public static final int BTN_PAUSE = 101;													// 任務暫停按鈕
	public static final int BTN_RESUME = 102;													// 任務繼續按鈕
	public static final int BTN_RESTART = 103;													// 重置狀態						
	public static final int BTN_TEST = 104;														// 測試狀態						
	public static final int BTN_QUIT = 105;														// 遊戲退出						
	public static final int BTN_CONTINUE = 106;													// 遊戲繼續						
	public static final int BTN_CLOSE = 107;													// 跳過圖形
	public static final int BTN_SKIP = 108;														// 跳過動作	
	/**
	 * Menu IDs reuse small numbers: these two equal MODE_JEWELSSTAR and MODE_GEMJOURNEY.
	 */
	public static final int BTN_JEWELSSTAR = 1;													// JewelsStar按鈕
	public static final int BTN_GEMJOURNEY = 2;													// gemjourney按鈕
	public static final int BTN_MORE = 3;														// more按鈕
	public static final int BTN_HELP = 4;														// help按鈕
	public static final int BTN_MENU = 5;														// menu按鈕
	public static final int BTN_SOUND = 6;														// 遊戲聲音
	public static final int BTN_MUSIC = 7;														// 遊戲音效		
	/**
	 * Each world button is its SEL_WORD counterpart plus 8, so subtracting 8 from BTN_WORDC (10)
	 * gives SEL_WORDC (2).
	 */
	public static final int BTN_WORDA = 8;														// 世界箱子方塊A
	public static final int BTN_WORDB = 9;														// 世界箱子方塊B
	public static final int BTN_WORDC = 10;														// 世界箱子方塊C
	public static final int BTN_WORDD = 11;														// 世界箱子方塊D
	public static final int BTN_WORDE = 12;														// 世界箱子方塊E
	public static final int BTN_WORDF = 13;														// 世界箱子方塊F
	public static final int BTN_BACK =  14;														// 世界箱子退回按鍵
	public static final int BTN_EXIT =  15;														// 遊戲退出按鍵
	public static final int BTN_HINT = 16;														// 遊戲提示按鍵
	public static final int BTN_LEVEL =  400;													// 遊戲關卡按鍵
	
	public static final int BTN_RATE = 201;														// 遊戲評分
	public static final int BTN_LATER = 202;													// 遊戲稍後速評
	public static final int BTN_NOSHOW = 203;													// 遊戲不顯示速評

	//------選單選框ID
	public static final int SEL_WORDA = 0;														// 世界箱子方塊A
	public static final int SEL_WORDB = 1;														// 世界箱子方塊B
	public static final int SEL_WORDC = 2;														// 世界箱子方塊C
	public static final int SEL_WORDD = 3;														// 世界箱子方塊D
	public static final int SEL_WORDE = 4;														// 世界箱子方塊E
	public static final int SEL_WORDF = 5;														// 世界箱子方塊F
	
	//------TEST
	public static boolean T_DELTATIME_DEBUG = false;
	public static boolean T_MAKEJEWELS = false;													// 測試生成寶石方塊不消除
	public static boolean T_STAGEUNLOCK = false;													// 測試解鎖所有關卡
	public static boolean T_WORLDUNLOCK = false;													// 測試解鎖所有世界
	public static boolean T_ADValid = false;													// AD有效
	public static boolean T_KEYBACK = false;
}
