/*
 * Global mutable game state in static fields: one random generator, pause, loading and window
 * flags, the current mode, scene, world, stage and state-machine values, play time and
 * screen-slide parameters. CCData.getLevelData reads g_GameMode and g_SelWord from here.
 */
package com.game.JewelsStar3.Data;

import java.util.Random;

public class CCGame {
	public static final Random m_random = new Random();														// 隨機種子
	public static String g_GooglePlayLink = "";
	
	//------OBJ
	public static boolean g_isonPause = false;
	public static boolean g_isonResume = false;
	public static boolean g_IsLoadACT = false;
	public static boolean g_IsLoading = false;
	public static boolean g_IsPauseScr = false;
	public static boolean g_IsHelp = false;
	public static boolean g_IsViewDark = false;														// 是否將所有視窗上面物件淡化
	public static boolean g_IsViewOpen = false;														// 是否有視窗
	public static int g_ViewExec = 0;																// 所有視窗狀態

	/**
	 * Starts at 0, matching neither mode constant, which getLevelData handles in its
	 * non-GemJourney branch.
	 */
	public static int g_GameMode = 0;																// 遊戲模式
	public static int g_GameScene = 0;																// 遊戲場景
	/**
	 * 0 is CCDEF.SEL_WORDA, so the first world is selected by default.
	 */
	public static int g_SelWord = 0;																// 關卡選擇
	public static int g_NexMode = 0;																// 遊戲模式(場景)									
	public static int g_CurMode = 0;																// 遊戲當前狀態機										
	public static int g_CurState = 0;																// 遊戲當前狀態機									
	public static int g_NexState = 0;																// 遊戲下一個狀態機
	public static int g_GameStage = 0;																// 當前關卡
	
	public static int g_RunTime = 0;																// 遊戲當前遊玩時間
	//------SCENEDASH參數移動
	public static int g_SceneDash_Idx = 0;															// 螢幕移動型別
	public static int g_SceneDash_X = 0;															// 螢幕移動型別值X
	public static int g_SceneDash_Y = 0;															// 螢幕移動型別值Y
	public static int g_SceneDash_DLY = 0;															// 螢幕移動型別延遲
	//------TEST
	public static long g_Test1 = 0;
	public static long g_Test2 = 0;
}
