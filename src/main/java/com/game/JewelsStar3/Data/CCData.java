/*
 * Level-data lookup plus index constants for game data. getLevelData picks a two-dimensional int
 * table from the per-world data classes by reading the global CCGame.g_GameMode and
 * CCGame.g_SelWord, so both must be set before a level is loaded.
 */
package com.game.JewelsStar3.Data;

public class CCData {
	// 遊戲資料定義
	public static final int T_PLAYMODE = 0;
	public static final int T_EQUIP = 1;
	public static final int T_CONDITION = 4;
	public static final int T_GAMETIME = 5;
	public static final int T_GAMEMOVE = 5;
	public static final int T_JEWELSNUM = 6;
	public static final int T_SCORENODE = 7;
	public static final int T_MAKEDLY = 25;
	public static final int T_MAKEINIT = 27;
	public static final int T_RESOURCE = 19;
	public static final int T_ARTICLE = 19;
	public static final int T_ARTICLEA = 10;
	public static final int T_ARTICLEB = 11;
	public static final int T_ARTICLEC = 12;
	
	public static final int T_OBSTACLE = 10;
	
	public static final int T_TASKINFO = 16;
	
	public static final int T_INPORT = 35;
	public static final int T_OUTPORT = 43;
	
	//------Condition Type
	public static final int CONDI_MOVE = 1;
	public static final int CONDI_TIME = 2;

	//------Task Playing Type
	public static final int PLAY_SCORE = 1;
	public static final int PLAY_SCR = 2;
	public static final int PLAY_FALL = 3;
	public static final int PLAY_CLONE = 4;
	public static final int PLAY_TASK = 5;
	public static final int PLAY_MINERAL = 6;
	//------TASK
	public static final int TASK_POINT = 1;
	public static final int TASK_BLOCK = 2;
	public static final int TASK_TASKRES = 3;
	public static final int TASK_FALLRES = 4;
	public static final int TASK_CLONERES = 5;
	//------Clone Type
	public static final int CLONE_TYPE = 19;
	public static final int CLONE_NUM = 20;
	public static final int CLONE_ARRAY = 21;

	//------Obstacle
	public static final int O_GHOST = 13;
	public static final int O_BOMB = 14;
	
	//------Equip
	public static final int NULL = 0;
	public static final int E_MAGIC = 1;
	public static final int E_BOMB = 2;
	public static final int E_CLR_H = 3;
	public static final int E_CLR_V = 4;
	public static final int E_CLR_1 = 5;
	public static final int E_BOMB_O = 6;
	
	public static final int P1 = 0;
	public static final int P2 = 19;

	
	/**
	 * Any mode other than MODE_GEMJOURNEY, including the initial 0, takes the second branch; index
	 * is not range-checked here.
	 */
	public static int[][] getLevelData(int index) {
		if (CCGame.g_GameMode == CCDEF.MODE_GEMJOURNEY) {
			switch (CCGame.g_SelWord) {
			case CCDEF.SEL_WORDA:
				// Worlds A to C share CCDataA_ATBL in blocks of 40: world B level 3 reads row 43,
				// and world A level 40 reads the same row as world B level 0.
				return CCDataA_ATBL.DataTBL[0 + index];
				
			case CCDEF.SEL_WORDB:
				return CCDataA_ATBL.DataTBL[40 + index];
				
			case CCDEF.SEL_WORDC:
				return CCDataA_ATBL.DataTBL[80 + index];
				
			case CCDEF.SEL_WORDD:
				// D and E use their own tables, indexed from 0.
				return CCDataA_BTBL.DataTBL[index];
				
			case CCDEF.SEL_WORDE:
				return CCDataA_CTBL.DataTBL[index];
				
			// World F and any unknown selection return CCDataTTBL.DataTBL whatever the index.
			case CCDEF.SEL_WORDF:
				return CCDataTTBL.DataTBL;
			default:
				return CCDataTTBL.DataTBL;
			}
		} else {
			switch (CCGame.g_SelWord) {
			case CCDEF.SEL_WORDA:
				return CCDataB_ATBL.getDataTBL(0 + index);
				
			case CCDEF.SEL_WORDB:
				// Here the step is 60 rather than 40: world B level 5 asks getDataTBL for 65.
				return CCDataB_ATBL.getDataTBL(60 + index);
				
			case CCDEF.SEL_WORDC:
				// Worlds C to F have no table in this mode and all fall back to
				// CCDataTTBL.DataTBL.
				return CCDataTTBL.DataTBL;
				
			case CCDEF.SEL_WORDD:
				return CCDataTTBL.DataTBL;
				
			case CCDEF.SEL_WORDE:
				return CCDataTTBL.DataTBL;
				
			case CCDEF.SEL_WORDF:
				return CCDataTTBL.DataTBL;
			default:
				return CCDataTTBL.DataTBL;
			}			
		}
	}
}
