/*
 * Keeps the player's settings, item counts and per-level scores for two game modes in static
 * fields, and moves them to and from three fixed-size byte files. Each section is serialized by a
 * Save* method into its own byte array through the shared Buff/BuffIdx cursor. The matching Load*
 * method parses it back in exactly the same field order. LoadData is the entry point: it resets
 * everything to defaults, reads each file from app storage or else from the external copy through
 * CCFile, then writes all three back through UpdataData. Score lookups and updates pick arrays by
 * the current game mode and world constant.
 */
package com.game.JewelsStar3.Data;

import android.app.Activity;
import android.content.Context;

import com.adControler.CCUtils;
import com.adControler.CCWebConn;
import com.game.JewelsStar3.DataAccess;
import com.game.JewelsStar3.Function.CCAd;
import com.rabbit.gbd.Gbd;

public class CCSave {

	/**
	 * Starts at 1001, the same as GAMEVERSIONNUM; after LoadConfig it holds whatever version the
	 * config file stored, and UpdataData refuses to write when it differs.
	 */
	public static int g_GameVersion = 1001;				//版本號碼
	public static boolean g_SoundStatus = true;			//開關 音效
	public static boolean g_MusicStatus = true;			//開關 音樂
	public static boolean g_ShakeStatus = true;			//開關 震動
	/**
	 * Bit set of progress statistics already sent; sendPlayerProgressSub uses bits 1<<16 and 1<<17
	 * so each report is recorded once it goes out.
	 */
	public static int g_PlayProgress;			//訊息是否傳送
	/**
	 * Holds one of the RATE_* values; UpDataUseRate stores whatever int it is given without
	 * checking.
	 */
	public static int g_RateFlag;					//評分機制
	
	public static int g_Equip1Num ;				//普通鑽
	public static int g_Equip2Num ;				//速度鑽
	public static int g_Equip3Num ;				//經驗鑽

	/**
	 * Both are assigned by LoadData, and the internal file methods dereference them, so LoadData
	 * must run before any Load*File or UpdataData call.
	 */
	public static DataAccess UserData;
	public static Activity activity;
	
	public final static int GAMEVERSION 	= 1;					//區別 大版本
	/**
	 * Evaluates to 1001; UpdataData compares g_GameVersion against this before writing anything.
	 */
	public final static int GAMEVERSIONNUM 	= GAMEVERSION + 1000;			//存檔
	
	public final static int EQUIP1NUM 		= 1;
	public final static int EQUIP2NUM 		= 1;
	public final static int EQUIP3NUM 		= 1;
	
	public final static int SOUNDSTATUS 	= 1;			//開關 音效
	public final static int MUSICSTATUS 	= 1;			//開關 音樂
	public final static int SHAKESTATUS 	= 1;			//開關 震動
	public final static int PLAYPROGRESS 	= 1;			//判斷有無需要傳送

	
	public final static int WORLDMAX 		= 5;			//World 數值
	public final static int LEVELMAX 		= 40;			//Level 數值
	public final static int LEVELMAX21		= 20;			//Level 數值
	public final static int RATEFLAG 		= 1;			//評分機制
	

	/**
	 * These lengths equal LEVELMAX, which is the count the reset, load and save loops walk, so
	 * changing one without the other breaks the file layout.
	 */
	public final static int RATTINGA 		= 40;			//遊戲分數 0~39
	public final static int RATTINGB 		= 40;			//遊戲分數 0~39
	public final static int RATTINGC 		= 40;			//遊戲分數 0~39
	public final static int RATTINGD 		= 40;			//遊戲分數 0~39
	public final static int RATTINGE 		= 40;			//遊戲分數 0~39
	
	public final static int BESTSCOREA 		= 40;			//最佳遊戲分數 0~39
	public final static int BESTSCOREB 		= 40;			//最佳遊戲分數 0~39
	public final static int BESTSCOREC 		= 40;			//最佳遊戲分數 0~39
	public final static int BESTSCORED 		= 40;			//最佳遊戲分數 0~39
	public final static int BESTSCOREE 		= 40;			//最佳遊戲分數 0~39
	
	public final static int LASTSCOREA 		= 40;			//上次遊戲分數 0~39
	public final static int LASTSCOREB 		= 40;			//上次遊戲分數 0~39
	public final static int LASTSCOREC 		= 40;			//上次遊戲分數 0~39
	public final static int LASTSCORED 		= 40;			//上次遊戲分數 0~39
	public final static int LASTSCOREE 		= 40;			//上次遊戲分數 0~39
	
	/**
	 * Shared cursor: Buff points at whichever section array is being serialized or parsed and
	 * BuffIdx is the next byte; every section method resets both first, so one section's load or
	 * save must finish before another starts.
	 */
	public static byte[] Buff;
	public static int BuffIdx ;
	
	//Level
	public final static int NODEMAX 		= 6;			//小節點 數值
	
	/**
	 * Single bits 1, 2, 4, 8, 16 and 32, so several nodes can be combined into one int mask.
	 */
	public final static int NODE_1 			= 1 << 0;			//小節點 數值
	public final static int NODE_2 			= 1 << 1;			//小節點 數值
	public final static int NODE_3 			= 1 << 2;			//小節點 數值
	public final static int NODE_4 			= 1 << 3;			//小節點 數值
	public final static int NODE_5 			= 1 << 4;			//小節點 數值
	public final static int NODE_6 			= 1 << 5;			//小節點 數值

	public final static int[]NODETBL = {
		NODE_1,NODE_2,NODE_3,NODE_4,NODE_5,NODE_6,
	};
	
	public final static int[]POSTBL = {
		20,40,70,100,120,160
	};
	
	/**
	 * Levels per world when the game mode is not MODE_GEMJOURNEY; all star arrays are sized 60 to
	 * match.
	 */
	public final static int STAR_LEVELMAX = 60;
	
	/**
	 * 60 levels × 5 worlds × 3 ints (last, best, rating) × 4 bytes = 3600 bytes, exactly what
	 * SaveJewelStar emits.
	 */
	public final static int JEWELSTAR_SIZE = 60 * 15 * 4 ;
	
	public final static int STAR_BESTSCOREA 		= 60;			//最佳遊戲分數 0~59
	public final static int STAR_BESTSCOREB 		= 60;			//最佳遊戲分數 0~59
	public final static int STAR_BESTSCOREC 		= 60;			//最佳遊戲分數 0~59
	public final static int STAR_BESTSCORED 		= 60;			//最佳遊戲分數 0~59
	public final static int STAR_BESTSCOREE 		= 60;			//最佳遊戲分數 0~59
	
	public final static int STAR_LASTSCOREA 		= 60;			//上次遊戲分數 0~59
	public final static int STAR_LASTSCOREB 		= 60;			//上次遊戲分數 0~59
	public final static int STAR_LASTSCOREC 		= 60;			//上次遊戲分數 0~59
	public final static int STAR_LASTSCORED 		= 60;			//上次遊戲分數 0~59
	public final static int STAR_LASTSCOREE 		= 60;			//上次遊戲分數 0~59
	
	public final static int STAR_RATTINGA 		= 60;			//遊戲分數 0~59
	public final static int STAR_RATTINGB 		= 60;			//遊戲分數 0~59
	public final static int STAR_RATTINGC 		= 60;			//遊戲分數 0~59
	public final static int STAR_RATTINGD 		= 60;			//遊戲分數 0~59
	public final static int STAR_RATTINGE 		= 60;			//遊戲分數 0~59

	/**
	 * 40 levels × 5 worlds × 3 ints × 4 bytes = 2400 bytes, exactly what SaveLevel emits.
	 */
	public final static int LEVEL_SIZE 			= 40 * 15 * 4;
	/**
	 * 4-byte version + 3 one-byte flags + 5 four-byte ints = 27 bytes, matching SaveConfig; adding
	 * a field there means growing this size or the write runs past the array.
	 */
	public final static int CONFIG_SIZE			= 27;
	
	public static byte[] Level_Buff = new byte[LEVEL_SIZE];
	
	//Star Num
	public static int[] g_Star_LastScoreA = new int[STAR_LASTSCOREA];
	/**
	 * Star-mode scores per world A–E, 60 levels each; every loop below handles the three arrays of
	 * a world in last, best, rating order.
	 */
	public static int[] g_Star_BestScoreA = new int[STAR_BESTSCOREA];
	public static int[] g_Star_RatingA = new int[STAR_RATTINGA];
	
	public static int[] g_Star_LastScoreB = new int[STAR_LASTSCOREB];
	public static int[] g_Star_BestScoreB = new int[STAR_BESTSCOREB];
	public static int[] g_Star_RatingB = new int[STAR_RATTINGB];
	
	public static int[] g_Star_LastScoreC = new int[STAR_LASTSCOREC];
	public static int[] g_Star_BestScoreC = new int[STAR_BESTSCOREC];
	public static int[] g_Star_RatingC = new int[STAR_RATTINGC];
	
	public static int[] g_Star_LastScoreD = new int[STAR_LASTSCORED];
	public static int[] g_Star_BestScoreD = new int[STAR_BESTSCORED];
	public static int[] g_Star_RatingD = new int[STAR_RATTINGD];
	
	public static int[] g_Star_LastScoreE = new int[STAR_LASTSCOREE];
	public static int[] g_Star_BestScoreE = new int[STAR_BESTSCOREE];
	public static int[] g_Star_RatingE = new int[STAR_RATTINGE];
	
	public static byte[] JewelStar_Buff = new byte[JEWELSTAR_SIZE];
	public final static String JEWELSSTAR_DATA = "JewelStar.ini";

	public static byte[] Config_Buff = new byte[CONFIG_SIZE];
	public final static String CONFIG_NAME 	= "Config.ini";
	
	/**
	 * Gem Journey scores per world A–E, 40 levels each, in the same last, best, rating grouping.
	 */
	public static int[] g_LastScoreA = new int[LASTSCOREA];
	public static int[] g_BestScoreA = new int[BESTSCOREA];
	public static int[] g_RatingA = new int[RATTINGA];
	
	public static int[] g_LastScoreB = new int[LASTSCOREB];
	public static int[] g_BestScoreB = new int[BESTSCOREB];
	public static int[] g_RatingB = new int[RATTINGB];
	
	public static int[] g_LastScoreC = new int[LASTSCOREC];
	public static int[] g_BestScoreC = new int[BESTSCOREC];
	public static int[] g_RatingC = new int[RATTINGC];
	
	public static int[] g_LastScoreD = new int[LASTSCORED];
	public static int[] g_BestScoreD = new int[BESTSCORED];
	public static int[] g_RatingD = new int[RATTINGD];
	
	public static int[] g_LastScoreE = new int[LASTSCOREE];
	public static int[] g_BestScoreE = new int[BESTSCOREE];
	public static int[] g_RatingE = new int[RATTINGE];

	public final static String GEMJOURNEY_DATA = "Level.ini";
	
	
	/**
	 * Output of AdjustStage: the world index and the level inside that world.
	 */
	public static int m_Stage ;					//Stage Data
	public static int m_WorldIdx ;					//Stage Data
	
		//遊戲Data
	public final static String FOLDER_NAME_SD = "game//JewelsStar3";					//存檔
	
	/**
	 * Values for g_RateFlag; InitData starts it at RATE_WAIT.
	 */
	public final static int RATE_WAIT 	= 0;
	public final static int RATE_RATE 	= 1;
	public final static int RATE_LATER 	= 2;
	public final static int RATE_NOSHOW	= 3;
	
	
	public static String[] HTTPTBL = {
	        "/w/BasCount/cust1?pd=",
	        "/w/BasCount/cust2?pd=",
	        "/w/BasCount/cust3?pd=",
	        "/w/BasCount/cust4?pd=",
	        "/w/BasCount/cust5?pd=",
	        "/w/BasCount/cust6?pd="
	};

	/**
	 * Init Parament  
	 * 
	 */
	public static void InitData() {
		// Resets every in-memory value to its default and serializes each section into its byte
		// array; nothing reaches disk here, so these defaults only persist if LoadData finds no
		// saved file and UpdataData then writes them.
		g_GameVersion 		= GAMEVERSIONNUM;
		g_SoundStatus 		= true;			//開關 音效
		g_MusicStatus 		= true;			//開關 音樂
		g_ShakeStatus 		= true;			//開關 震動
		g_PlayProgress 		= 0;			//訊息是否傳送
		g_RateFlag			= RATE_WAIT ;	//評分機制
		
		g_Equip1Num = 0 ;				//普通鑽
		g_Equip2Num = 0 ;				//速度鑽
		g_Equip3Num = 0 ;				//經驗鑽
		
		SaveConfig();

		// Clears all 40 Gem Journey levels of every world; SaveLevel right after captures the
		// zeros in Level_Buff.
		for (int i = 0; i < CCSave.LEVELMAX; i++) {
			g_LastScoreA[i] = 0;	 		 //上次遊戲分數 0~39	
			g_BestScoreA[i] = 0;	  		 //最佳遊戲分數 0~39	
			g_RatingA[i] = 0; 	        //遊戲分數 0~39
			
			g_LastScoreB[i] = 0;	 		 //上次遊戲分數 0~39	
			g_BestScoreB[i] = 0;	  		 //最佳遊戲分數 0~39	
			g_RatingB[i] = 0; 	        //遊戲分數 0~39
			
			g_LastScoreC[i] = 0;	 		 //上次遊戲分數 0~39	
			g_BestScoreC[i] = 0;	  		 //最佳遊戲分數 0~39	
			g_RatingC[i] = 0; 	        //遊戲分數 0~39
			
			g_LastScoreD[i] = 0;	 		 //上次遊戲分數 0~39	
			g_BestScoreD[i] = 0;	  		 //最佳遊戲分數 0~39	
			g_RatingD[i] = 0; 	        //遊戲分數 0~39
			
			g_LastScoreE[i] = 0;	 		 //上次遊戲分數 0~39	
			g_BestScoreE[i] = 0;	  		 //最佳遊戲分數 0~39	
			g_RatingE[i] = 0; 	        //遊戲分數 0~39
		}
		
		SaveLevel();
		
		for (int i = 0; i < STAR_LEVELMAX; i++) {
			
			//Star Num
			g_Star_LastScoreA[i] = 0;	 		 //上次遊戲分數 0~59	
			g_Star_BestScoreA[i] = 0;	  		 //最佳遊戲分數 0~59	
			g_Star_RatingA[i] = 0; 	        //遊戲分數 0~59
			
			g_Star_LastScoreB[i] = 0;	 		 //上次遊戲分數 0~59	
			g_Star_BestScoreB[i] = 0;	  		 //最佳遊戲分數 0~59	
			g_Star_RatingB[i] = 0; 	        //遊戲分數 0~59
			
			g_Star_LastScoreC[i] = 0;	 		 //上次遊戲分數 0~59	
			g_Star_BestScoreC[i] = 0;	  		 //最佳遊戲分數 0~59	
			g_Star_RatingC[i] = 0; 	        //遊戲分數 0~59
			
			g_Star_LastScoreD[i] = 0;	 		 //上次遊戲分數 0~59	
			g_Star_BestScoreD[i] = 0;	  		 //最佳遊戲分數 0~59	
			g_Star_RatingD[i] = 0; 	        //遊戲分數 0~59
			
			g_Star_LastScoreE[i] = 0;	 		 //上次遊戲分數 0~59	
			g_Star_BestScoreE[i] = 0;	  		 //最佳遊戲分數 0~59	
			g_Star_RatingE[i] = 0; 	        //遊戲分數 0~59
		}
		
		SaveJewelStar();
	}
	
	public static boolean LoadBln() {
		// Reads one byte and advances the cursor; only the value 1 gives true, any other byte
		// gives false.
		return Buff[BuffIdx++] == 1;
	}
	
	//Data Load
	
	public static void LoadConfig() {
		// Field order here must stay the same as in SaveConfig, since the bytes carry no tags or
		// lengths.
		BuffIdx 		= 0 ;
		Buff 			= Config_Buff;
		
		g_GameVersion 	= LoadInt();		//遊戲版本
		
		g_SoundStatus 	= LoadBln();		//開關 音效
		g_MusicStatus 	= LoadBln();		//開關 音樂
		g_ShakeStatus 	= LoadBln();		//開關 震動

		g_PlayProgress 	= LoadInt();		//訊息是否傳送
		g_RateFlag 		= LoadInt();		//評分機制
		
		g_Equip1Num 	= LoadInt();
		g_Equip2Num 	= LoadInt();
		g_Equip3Num 	= LoadInt();
		
		// Applies the loaded sound and music switches to the audio system at once; the shake flag
		// is only stored.
		Gbd.audio.setSoundEnable(g_SoundStatus);
		Gbd.audio.setMusicEnable(g_MusicStatus);
	}
	
	
	//Config
	public static boolean LoadConfigFile() {
		try {
			// Returns true only when the internal file opened and was parsed; on an exception the
			// stack trace is printed, the file closed and false returned so LoadData falls back to
			// the external copy.
			if (UserData.OpenInputFile(activity, CONFIG_NAME)) {
				UserData.read(Config_Buff);
				LoadConfig();
				UserData.CloseInputFile();
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
			UserData.CloseInputFile();
		}

		return false;
	}
	
	
	public static void LoadData() {
		// Order matters: InitData runs first so any section missing from both storages keeps its
		// defaults, then each section is tried from internal storage and, failing that, from the
		// external folder.
		UserData =  new DataAccess();
		activity = (Activity) Gbd.app;
		CCFile.Init((Context) Gbd.app, FOLDER_NAME_SD);
		
		InitData();
		
		// 內部存檔讀取失敗時改讀外部存檔
		if (LoadConfigFile() == false){
			// The external fallback fills the same buffer and parses it with the same LoadConfig;
			// if both reads fail the InitData defaults remain.
			if (CCFile.ReadExFile(CONFIG_NAME)) {
				CCFile.readBuffer(Config_Buff);
				LoadConfig();
				CCFile.closeReadFile();
			}
		}

		//Level
		if (LoadLevelFile() == false){
			if (CCFile.ReadExFile(GEMJOURNEY_DATA)) {
				CCFile.readBuffer(Level_Buff);
				LoadLevel();
				CCFile.closeReadFile();
			}
		}
		
		if (LoadJewelStarFile() == false){
			if (CCFile.ReadExFile(JEWELSSTAR_DATA)) {
				CCFile.readBuffer(JewelStar_Buff);
				LoadJewelStar();
				CCFile.closeReadFile();
			}
		}
		
		// SendPlayerProgress switches g_GameMode to MODE_JEWELSSTAR to compute stage positions, so
		// the caller's mode is saved here and restored after it.
		int gameMode = CCGame.g_GameMode ;
		
		SendPlayerProgress();	//訊息傳送確認
		
		CCGame.g_GameMode = gameMode ;
		
		// Writes all three sections back to both storages, which also persists any bit that the
		// statistics send set in g_PlayProgress.
		UpdataData();
	}
	
	public static int LoadInt(){
		// Little-endian: the first byte is the lowest. Each byte is masked with 0xFF so a negative
		// Java byte does not sign-extend; bytes E9 03 00 00 give 0x03E9 = 1001.
		return ( Buff[BuffIdx++] & 0x000000FF ) |
			 (( Buff[BuffIdx++] & 0x000000FF ) << 8) |
			 (( Buff[BuffIdx++] & 0x000000FF ) << 16) |
			 (( Buff[BuffIdx++] & 0x000000FF ) << 24);
	}
	
	public static void LoadJewelStar(){
		// Reads 60 records of 15 ints in the world order A–E × (last, best, rating) that
		// SaveJewelStar writes, consuming all 3600 bytes.
		BuffIdx = 0 ;
		Buff = JewelStar_Buff ;
		
		for (int i = 0; i < STAR_LEVELMAX; i++) {
			//Star Num
			g_Star_LastScoreA[i] 	= LoadInt();
			g_Star_BestScoreA[i] 	= LoadInt();
			g_Star_RatingA[i] 		= LoadInt();

			g_Star_LastScoreB[i] 	= LoadInt();
			g_Star_BestScoreB[i] 	= LoadInt();
			g_Star_RatingB[i] 		= LoadInt();
			
			g_Star_LastScoreC[i] 	= LoadInt();
			g_Star_BestScoreC[i] 	= LoadInt();
			g_Star_RatingC[i] 		= LoadInt();

			g_Star_LastScoreD[i] 	= LoadInt();
			g_Star_BestScoreD[i] 	= LoadInt();
			g_Star_RatingD[i] 		= LoadInt();
			
			g_Star_LastScoreE[i] 	= LoadInt();
			g_Star_BestScoreE[i] 	= LoadInt();
			g_Star_RatingE[i] 		= LoadInt();
		}
	}
	
	public static boolean LoadJewelStarFile() {
		try {
			// Same open, parse, close pattern as LoadConfigFile, for the star-mode score file.
			if (UserData.OpenInputFile(activity, JEWELSSTAR_DATA)) {
				UserData.read(JewelStar_Buff);
				LoadJewelStar();
				UserData.CloseInputFile();
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
			UserData.CloseInputFile();
		}

		return false;
	}
	
	
	//Level
	public static void LoadLevel() {
		// Walks 40 levels × 15 ints = 2400 bytes, mirroring SaveLevel field for field.
		BuffIdx = 0 ;
		Buff = Level_Buff ;
		
		for (int i = 0; i < CCSave.LEVELMAX; i++) {
			g_LastScoreA[i] = LoadInt();	 		 //上次遊戲分數 0~39	
			g_BestScoreA[i] = LoadInt() ;	  		 //最佳遊戲分數 0~39	
			g_RatingA[i] = LoadInt() ; 	        //遊戲分數 0~39
			
			g_LastScoreB[i] = LoadInt();	 		 //上次遊戲分數 0~39	
			g_BestScoreB[i] = LoadInt() ;	  		 //最佳遊戲分數 0~39	
			g_RatingB[i] = LoadInt() ; 	        //遊戲分數 0~39
			
			g_LastScoreC[i] = LoadInt();	 		 //上次遊戲分數 0~39	
			g_BestScoreC[i] = LoadInt() ;	  		 //最佳遊戲分數 0~39	
			g_RatingC[i] = LoadInt() ; 	        //遊戲分數 0~39
			
			g_LastScoreD[i] = LoadInt();	 		 //上次遊戲分數 0~39	
			g_BestScoreD[i] = LoadInt() ;	  		 //最佳遊戲分數 0~39	
			g_RatingD[i] = LoadInt() ; 	        //遊戲分數 0~39
			
			g_LastScoreE[i] = LoadInt();	 		 //上次遊戲分數 0~39	
			g_BestScoreE[i] = LoadInt() ;	  		 //最佳遊戲分數 0~39	
			g_RatingE[i] = LoadInt() ; 	        //遊戲分數 0~39
		}
	}
	
	//Level
	public static boolean LoadLevelFile() {
		try {
			// Same pattern as LoadConfigFile, for the Gem Journey score file.
			if (UserData.OpenInputFile(activity, GEMJOURNEY_DATA)) {
				UserData.read(Level_Buff);
				LoadLevel();
				UserData.CloseInputFile();
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
			UserData.CloseInputFile();
		}

		return false;
	}
	
	public static void SaveBln(boolean Val) {
		// One byte per flag, 1 for true and 0 for false, which LoadBln reads back.
		if(Val == true){
			Buff[BuffIdx++] 	= 1 ;
		}
		else{
			Buff[BuffIdx++] 	= 0 ;
		}
	}
	
	
	//Config
	public static void SaveConfig() {
		// Writes 27 bytes in the order LoadConfig reads them; afterwards Buff still points at
		// Config_Buff, which UpdataData relies on when it writes Buff.
		BuffIdx 	= 0 ;
		Buff 		= Config_Buff;

		SaveInt(g_GameVersion);	//遊戲版號
		
		SaveBln(g_SoundStatus);
		SaveBln(g_MusicStatus);
		SaveBln(g_ShakeStatus);
		
		SaveInt(g_PlayProgress);
		SaveInt(g_RateFlag);		//評分機制
		
		SaveInt(g_Equip1Num);
		SaveInt(g_Equip2Num);
		SaveInt(g_Equip3Num);
	}
	
	public static void SaveInt(int Val){
		// Stores the int low byte first, so 1001 becomes E9 03 00 00; negative values keep all 32
		// bits because each shifted part is masked to one byte.
		Buff[BuffIdx++] = (byte) (Val & 0x000000FF);
 		Buff[BuffIdx++] = (byte) ((Val >> 8) & 0x000000FF);
 		Buff[BuffIdx++] = (byte) ((Val >> 16) & 0x000000FF);
 		Buff[BuffIdx++] = (byte) ((Val >> 24) & 0x000000FF);
	}
	
	//JewelStar
	public static void SaveJewelStar() {
		// Fills all 3600 bytes of the star file and leaves Buff on JewelStar_Buff for the write
		// that follows in UpdataData.
		BuffIdx 	= 0 ;
		Buff 		= JewelStar_Buff;
		
		for (int i = 0; i < STAR_LEVELMAX; i++) {
			//Star Num
			SaveInt(g_Star_LastScoreA[i]);
			SaveInt(g_Star_BestScoreA[i]);
			SaveInt(g_Star_RatingA[i]);
			
			SaveInt(g_Star_LastScoreB[i]);
			SaveInt(g_Star_BestScoreB[i]);
			SaveInt(g_Star_RatingB[i]);
			
			SaveInt(g_Star_LastScoreC[i]);
			SaveInt(g_Star_BestScoreC[i]);
			SaveInt(g_Star_RatingC[i]);
			
			SaveInt(g_Star_LastScoreD[i]);
			SaveInt(g_Star_BestScoreD[i]);
			SaveInt(g_Star_RatingD[i]);
			
			SaveInt(g_Star_LastScoreE[i]);
			SaveInt(g_Star_BestScoreE[i]);
			SaveInt(g_Star_RatingE[i]);
		}
	}
	
	//Level
	public static void SaveLevel() {
		// Fills all 2400 bytes of the level file and leaves Buff on Level_Buff for the write that
		// follows in UpdataData.
		BuffIdx 	= 0 ;
		Buff 		= Level_Buff;

		for (int i = 0; i < CCSave.LEVELMAX; i++) {
			SaveInt(g_LastScoreA[i]);	 		 //上次遊戲分數 0~39	
			SaveInt(g_BestScoreA[i]);	  		 //最佳遊戲分數 0~39	
			SaveInt(g_RatingA[i]); 	        //遊戲分數 0~39
			
			SaveInt(g_LastScoreB[i]);	 		 //上次遊戲分數 0~39	
			SaveInt(g_BestScoreB[i]);	  		 //最佳遊戲分數 0~39	
			SaveInt(g_RatingB[i]); 	        //遊戲分數 0~39
			
			SaveInt(g_LastScoreC[i]);	 		 //上次遊戲分數 0~39	
			SaveInt(g_BestScoreC[i]);	  		 //最佳遊戲分數 0~39	
			SaveInt(g_RatingC[i]); 	        //遊戲分數 0~39
			
			SaveInt(g_LastScoreD[i]);	 		 //上次遊戲分數 0~39	
			SaveInt(g_BestScoreD[i]);	  		 //最佳遊戲分數 0~39	
			SaveInt(g_RatingD[i]); 	        //遊戲分數 0~39
			
			SaveInt(g_LastScoreE[i]);	 		 //上次遊戲分數 0~39	
			SaveInt(g_BestScoreE[i]);	  		 //最佳遊戲分數 0~39	
			SaveInt(g_RatingE[i]); 	        //遊戲分數 0~39
		}
	}
	
	//Save File
	public static void UpdataData() {
		
		// Writes nothing at all when the stored version differs from 1001; a config loaded with
		// any other version blocks saving of every section.
		if(g_GameVersion != GAMEVERSIONNUM) return;
		
		// Each Save* call repoints Buff at its own section array, so every write must come right
		// after its matching Save* call; reordering would put one section's bytes under another
		// file name.
		SaveConfig();
		
		// Each section goes to internal app storage and also to the external folder; a failed open
		// on one side skips just that copy.
		if (UserData.OpenOutFile(activity, CONFIG_NAME)) {
			UserData.write(Buff);
			UserData.CloseOutputFile();					
		}
		
		if (CCFile.WriteExFile(CONFIG_NAME)) {
			CCFile.writeBuffer(Buff);
			CCFile.closewriteFile();
		}
		

		SaveLevel();
		
		if (UserData.OpenOutFile(activity, GEMJOURNEY_DATA)) {
			UserData.write(Buff);
			UserData.CloseOutputFile();
		}
		
		if (CCFile.WriteExFile(GEMJOURNEY_DATA)) {
			CCFile.writeBuffer(Buff);
			CCFile.closewriteFile();
		}
			
		SaveJewelStar();
		
		if (UserData.OpenOutFile(activity, JEWELSSTAR_DATA)) {
			UserData.write(Buff);
			UserData.CloseOutputFile();
		}
		
		if (CCFile.WriteExFile(JEWELSSTAR_DATA)) {
			CCFile.writeBuffer(Buff);
			CCFile.closewriteFile();
		}
	}
	
	
	//Level Set
	
	public static int getLastScores(int worldIdx ,int stageIdx) {
		// worldIdx picks the array, and any value not matching SEL_WORDB–E, including SEL_WORDA,
		// falls to world A. stageIdx must be below 40 in Gem Journey mode and below 60 otherwise,
		// or the array access throws.
		if(CCGame.g_GameMode == CCDEF.MODE_GEMJOURNEY){
			switch(worldIdx){
			default:
				return g_LastScoreA[stageIdx];
			case CCDEF.SEL_WORDB:
				return g_LastScoreB[stageIdx];
			case CCDEF.SEL_WORDC:
				return g_LastScoreC[stageIdx];
			case CCDEF.SEL_WORDD:
				return g_LastScoreD[stageIdx];
			case CCDEF.SEL_WORDE:
				return g_LastScoreE[stageIdx];
			}
		}else{
			switch(worldIdx){
			default:
				return g_Star_LastScoreA[stageIdx];
			case CCDEF.SEL_WORDB:
				return g_Star_LastScoreB[stageIdx];
			case CCDEF.SEL_WORDC:
				return g_Star_LastScoreC[stageIdx];
			case CCDEF.SEL_WORDD:
				return g_Star_LastScoreD[stageIdx];
			case CCDEF.SEL_WORDE:
				return g_Star_LastScoreE[stageIdx];
			}
		}
	}
	
	public static int getBestScores(int stageIdx ){
		if(CCGame.g_GameMode == CCDEF.MODE_GEMJOURNEY){
			// Unlike getLastScores, the world comes from CCGame.g_SelWord rather than a parameter;
			// unmatched values read world A.
			switch(CCGame.g_SelWord){
			default:
				return g_BestScoreA[stageIdx];
			case CCDEF.SEL_WORDB:
				return g_BestScoreB[stageIdx];
			case CCDEF.SEL_WORDC:
				return g_BestScoreC[stageIdx];
			case CCDEF.SEL_WORDD:
				return g_BestScoreD[stageIdx];
			case CCDEF.SEL_WORDE:
				return g_BestScoreE[stageIdx];
			}
		}else{
			switch(CCGame.g_SelWord){
			default:
				return g_Star_BestScoreA[stageIdx];
			case CCDEF.SEL_WORDB:
				return g_Star_BestScoreB[stageIdx];
			case CCDEF.SEL_WORDC:
				return g_Star_BestScoreC[stageIdx];
			case CCDEF.SEL_WORDD:
				return g_Star_BestScoreD[stageIdx];
			case CCDEF.SEL_WORDE:
				return g_Star_BestScoreE[stageIdx];
			}
		}
		
	}
	
	public static int getRating(int stageIdx ){
		// Same world selection as getBestScores, returning the highest rating stored for that
		// level.
		if(CCGame.g_GameMode == CCDEF.MODE_GEMJOURNEY){
			switch(CCGame.g_SelWord){
			default:
				return g_RatingA[stageIdx];
			case CCDEF.SEL_WORDB:
				return g_RatingB[stageIdx];
			case CCDEF.SEL_WORDC:
				return g_RatingC[stageIdx];
			case CCDEF.SEL_WORDD:
				return g_RatingD[stageIdx];
			case CCDEF.SEL_WORDE:
				return g_RatingE[stageIdx];
			}
		}else{
			switch(CCGame.g_SelWord){
			default:
				return g_Star_RatingA[stageIdx];
			case CCDEF.SEL_WORDB:
				return g_Star_RatingB[stageIdx];
			case CCDEF.SEL_WORDC:
				return g_Star_RatingC[stageIdx];
			case CCDEF.SEL_WORDD:
				return g_Star_RatingD[stageIdx];
			case CCDEF.SEL_WORDE:
				return g_Star_RatingE[stageIdx];
			}
		}
		
	}
	
	/**
	 * A level counts as played when its last score is non-zero. A worldIdx outside 0–4 returns 0.
	 */
	public static int getPlayedCount(int worldIdx) {
		int count = 0;

		// Loop length follows the mode: 40 levels in Gem Journey, 60 otherwise; a level whose last
		// score is exactly 0 is not counted.
		if(CCGame.g_GameMode == CCDEF.MODE_GEMJOURNEY){
			switch(worldIdx){
			case CCDEF.SEL_WORDA:
				for (int j = 0; j < CCSave.LEVELMAX; j++) {
					if ((g_LastScoreA[j] != 0))
						count++;
				}
				break;
				
			case CCDEF.SEL_WORDB:
				for (int j = 0; j < CCSave.LEVELMAX; j++) {
					if ((g_LastScoreB[j] != 0))
						count++;
				}
				break;
				
			case CCDEF.SEL_WORDC:
				for (int j = 0; j < CCSave.LEVELMAX; j++) {
					if ((g_LastScoreC[j] != 0))
						count++;
				}
				break;
			case CCDEF.SEL_WORDD:
				for (int j = 0; j < CCSave.LEVELMAX; j++) {
					if ((g_LastScoreD[j] != 0))
						count++;
				}
				break;
			case CCDEF.SEL_WORDE:
				for (int j = 0; j < CCSave.LEVELMAX; j++) {
					if ((g_LastScoreE[j] != 0))
						count++;
				}
				break;
			}
		}else{
			switch(worldIdx){
			case CCDEF.SEL_WORDA:
				for (int j = 0; j < CCSave.STAR_LEVELMAX; j++) {
					if ((g_Star_LastScoreA[j] != 0))
						count++;
				}
				break;
				
			case CCDEF.SEL_WORDB:
				for (int j = 0; j < CCSave.STAR_LEVELMAX; j++) {
					if ((g_Star_LastScoreB[j] != 0))
						count++;
				}
				break;
				
			case CCDEF.SEL_WORDC:
				for (int j = 0; j < CCSave.STAR_LEVELMAX; j++) {
					if ((g_Star_LastScoreC[j] != 0))
						count++;
				}
				break;
			case CCDEF.SEL_WORDD:
				for (int j = 0; j < CCSave.STAR_LEVELMAX; j++) {
					if ((g_Star_LastScoreD[j] != 0))
						count++;
				}
				break;
			case CCDEF.SEL_WORDE:
				for (int j = 0; j < CCSave.STAR_LEVELMAX; j++) {
					if ((g_Star_LastScoreE[j] != 0))
						count++;
				}
				break;
			}
		}

		return count;
	}

	/**
	 * Sums the ratings of every level in the world. A worldIdx outside 0–4 returns 0.
	 */
	public static int getWorldRatingNum(int worldIdx ) {
		int rating = 0;
		
		if(CCGame.g_GameMode == CCDEF.MODE_GEMJOURNEY){
			switch(worldIdx){
			case CCDEF.SEL_WORDA:
				for (int j = 0; j < CCSave.LEVELMAX; j++) {
					rating += g_RatingA[j] ;
				}
				break;
				
			case CCDEF.SEL_WORDB:
				for (int j = 0; j < CCSave.LEVELMAX; j++) {
					rating += g_RatingB[j] ;
				}
				break;
				
			case CCDEF.SEL_WORDC:
				for (int j = 0; j < CCSave.LEVELMAX; j++) {
					rating += g_RatingC[j] ;
				}
				break;
			case CCDEF.SEL_WORDD:
				for (int j = 0; j < CCSave.LEVELMAX; j++) {
					rating += g_RatingD[j] ;
				}
				break;
			case CCDEF.SEL_WORDE:
				for (int j = 0; j < CCSave.LEVELMAX; j++) {
					rating += g_RatingE[j] ;
				}
				break;
			}
		}else{
			switch(worldIdx){
			case CCDEF.SEL_WORDA:
				for (int j = 0; j < CCSave.STAR_LEVELMAX; j++) {
					rating += g_Star_RatingA[j] ;
				}
				break;
				
			case CCDEF.SEL_WORDB:
				for (int j = 0; j < CCSave.STAR_LEVELMAX; j++) {
					rating += g_Star_RatingB[j] ;
				}
				break;
				
			case CCDEF.SEL_WORDC:
				for (int j = 0; j < CCSave.STAR_LEVELMAX; j++) {
					rating += g_Star_RatingC[j] ;
				}
				break;
			case CCDEF.SEL_WORDD:
				for (int j = 0; j < CCSave.STAR_LEVELMAX; j++) {
					rating += g_Star_RatingD[j] ;
				}
				break;
			case CCDEF.SEL_WORDE:
				for (int j = 0; j < CCSave.STAR_LEVELMAX; j++) {
					rating += g_Star_RatingE[j] ;
				}
				break;
			}
		}

		return rating;
	}
	
	public static int getWorldLevelMax(int Idx ) {
		
		// Idx is not read: every world has the same size, 40 levels in Gem Journey mode and 60
		// otherwise.
		if(CCGame.g_GameMode == CCDEF.MODE_GEMJOURNEY){
			return LEVELMAX;
		}else{
			return STAR_LEVELMAX;
		}
	}
	
	public static void UpDataUseRate(int rateFlag) {
		// Only changes the field in memory; the value reaches Config.ini on the next UpdataData.
		CCSave.g_RateFlag = rateFlag;
	}
	
	public static void UpDataStage(int stageIdx, int Score, int Rating) {
		
		// The last score is always overwritten, while best score and rating only rise: with best
		// 500 and a new score 300, last becomes 300 and best stays 500. An unmatched g_SelWord
		// changes nothing, and all changes stay in memory until UpdataData.
		if(CCGame.g_GameMode == CCDEF.MODE_GEMJOURNEY){
			switch (CCGame.g_SelWord) {
			case CCDEF.SEL_WORDA:
				g_LastScoreA[stageIdx] = Score;
				if (g_BestScoreA[stageIdx] < Score)
					g_BestScoreA[stageIdx] = Score;
				if (g_RatingA[stageIdx] < Rating) g_RatingA[stageIdx] = Rating ;
				break;
			case CCDEF.SEL_WORDB:
				g_LastScoreB[stageIdx] = Score;
				if (g_BestScoreB[stageIdx] < Score)
					g_BestScoreB[stageIdx] = Score;
				if (g_RatingB[stageIdx] < Rating) g_RatingB[stageIdx] = Rating ;
				break;
			case CCDEF.SEL_WORDC:
				g_LastScoreC[stageIdx] = Score;
				if (g_BestScoreC[stageIdx] < Score)
					g_BestScoreC[stageIdx] = Score;
				if (g_RatingC[stageIdx] < Rating) g_RatingC[stageIdx] = Rating ;
				break;
			case CCDEF.SEL_WORDD:
				g_LastScoreD[stageIdx] = Score;
				if (g_BestScoreD[stageIdx] < Score)
					g_BestScoreD[stageIdx] = Score;
				if (g_RatingD[stageIdx] < Rating) g_RatingD[stageIdx] = Rating ;
				break;
			case CCDEF.SEL_WORDE:
				g_LastScoreE[stageIdx] = Score;
				if (g_BestScoreE[stageIdx] < Score)
					g_BestScoreE[stageIdx] = Score;
				if (g_RatingE[stageIdx] < Rating) g_RatingE[stageIdx] = Rating ;
				break;
			}
		}else{
			switch (CCGame.g_SelWord) {
			case CCDEF.SEL_WORDA:
				g_Star_LastScoreA[stageIdx] = Score;
				if (g_Star_BestScoreA[stageIdx] < Score)
					g_Star_BestScoreA[stageIdx] = Score;
				if (g_Star_RatingA[stageIdx] < Rating) g_Star_RatingA[stageIdx] = Rating ;
				break;
			case CCDEF.SEL_WORDB:
				g_Star_LastScoreB[stageIdx] = Score;
				if (g_Star_BestScoreB[stageIdx] < Score)
					g_Star_BestScoreB[stageIdx] = Score;
				if (g_Star_RatingB[stageIdx] < Rating) g_Star_RatingB[stageIdx] = Rating ;
				break;
			case CCDEF.SEL_WORDC:
				g_Star_LastScoreC[stageIdx] = Score;
				if (g_Star_BestScoreC[stageIdx] < Score)
					g_Star_BestScoreC[stageIdx] = Score;
				if (g_Star_RatingC[stageIdx] < Rating) g_Star_RatingC[stageIdx] = Rating ;
				break;
			case CCDEF.SEL_WORDD:
				g_Star_LastScoreD[stageIdx] = Score;
				if (g_Star_BestScoreD[stageIdx] < Score)
					g_Star_BestScoreD[stageIdx] = Score;
				if (g_Star_RatingD[stageIdx] < Rating) g_Star_RatingD[stageIdx] = Rating ;
				break;
			case CCDEF.SEL_WORDE:
				g_Star_LastScoreE[stageIdx] = Score;
				if (g_Star_BestScoreE[stageIdx] < Score)
					g_Star_BestScoreE[stageIdx] = Score;
				if (g_Star_RatingE[stageIdx] < Rating) g_Star_RatingE[stageIdx] = Rating ;
				break;
			}
		}
		
	}
	
	// 將總關卡數換算成世界索引與世界內的關卡
	public static void AdjustStage(int stage) {
		// Turns a running stage count into world and stage by subtracting whole worlds; with 60
		// levels per world, 115 gives world 1, stage 55, and 55 gives world 0, stage 55. The world
		// size comes from the current game mode.
		m_Stage = stage ;
		m_WorldIdx = 0 ;
		
		while (true) {
			int max = getWorldLevelMax(m_WorldIdx);
			if (m_Stage < max)
				break;
			m_Stage -= max;	
			m_WorldIdx++;
		}
	}		 
	

	/**
	 * 判定關卡是否開啟
	 * @param worldIdx
	 * @param stageIdx
	 * @return
	 */
	public static boolean chkStageWillOpen(int worldIdx, int stageIdx) {

		// 是否超出本世界關卡數
		if (stageIdx >= getWorldLevelMax(worldIdx)) {
			return false;
		}

		// 是否玩過此關
		if (getLastScores(worldIdx, stageIdx) != 0) {
			return true;// 開啟
		}

		// 是否超出本世界關卡數
		if (stageIdx >= getWorldLevelMax(worldIdx)) {
			return false;
		}

		// 算出是否超出未開放關卡的上限
		int lockCount = 0;
		// Counts unplayed levels from the first through this one, and the level opens while at
		// most 4 of them are unplayed; with levels 0–9 played, level 13 (10–13 unplayed) opens and
		// level 14 does not.
		for (int c = 0; c <= stageIdx; c++) {
			if (getLastScores(worldIdx, c) == 0) {
				lockCount++;
			}
		}
		if (lockCount <= 4) {
			return true;// 開啟
		}
		return false;
	}
	
	public static void SendPlayerProgress() {
		
		/**
		 * Send Statistics
		 */

		CCAd.m_IsNetWorkAvailable = true;
		// Records network availability in CCAd and stops when offline, so no progress bit is set
		// and the check repeats on a later launch.
		if ( !CCWebConn.isNetWorkAvailable((Activity)Gbd.app) ) {
			CCAd.m_IsNetWorkAvailable = false;
			return;// 網路不通
		}

		// Stage positions are computed in JewelsStar mode; LoadData restores the caller's mode
		// afterwards.
		CCGame.g_GameMode = CCDEF.MODE_JEWELSSTAR;
		AdjustStage(55);

		// Short-circuit: the first report (flag 1<<16, value 1) goes out only if stage 55 of world
		// 0 is open and not yet reported. The stage-115 report (1<<17, value 2) is tried only when
		// the first is skipped, so one call sends at most one report.
		if (!chkStageWillOpen(m_WorldIdx, m_Stage) ||
				!sendPlayerProgressSub(1<<16, 1)) {

			AdjustStage(115);

			if (!chkStageWillOpen(m_WorldIdx, m_Stage) ||
					!sendPlayerProgressSub(1<<17, 2)) {
			}
		}
	}

	/**
	 * 尚未送出的進度旗標送出統計
	 * @param flag
	 * @param val
	 * @return 是否已送出
	 */
	public static boolean sendPlayerProgressSub(int flag, int val) {
		// The bit is set before calling sendStatistics, so the flag counts as sent whatever that
		// call does; from 0, flag 65536 sets g_PlayProgress to 65536 and a repeat call returns
		// false.
		if ((g_PlayProgress & flag) != flag) {
			g_PlayProgress |= flag;
			
			//送出到伺服器
			CCUtils.sendStatistics(val);// send statistics
			return true;
		}
		
		return false;
	}

}
