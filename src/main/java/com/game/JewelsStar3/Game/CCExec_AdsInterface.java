/*
 * Decides when to show an interstitial ad, using a static counter that cycles up to
 * g_AdsInterfaceMax. Show_A shows an ad at once, except on the call where the counter sits one
 * below the maximum. Show_B handles that skipped case: it accumulates frame time and shows the ad
 * once DelayMax is reached. Init resets the timer and the shown flag.
 */
package com.game.JewelsStar3.Game;

import com.adControler.FyAdControler;
import com.game.JewelsStar3.Function.CCPUB;

public class CCExec_AdsInterface {
	public static int	g_AdsInterfaceCount = 0;					// 廣告計數器
	public static int	g_AdsInterfaceMax;

	public static int	m_AdDly = 0;				// 計時器
	public static boolean	m_AdShow = false;		// 是否出現過廣告了
	
	
	// ===============================
	// 初始化
	// ===============================
	public static void Init(){
		m_AdDly = 0;
		m_AdShow = false;
	}
	
	// ===============================
	// 顯示類型A(依計數間隔出現廣告) 
	// ===============================
	public static void Show_A(){
		// With Max 2, a call at count 0 shows an ad and moves the count to 1; a call at count 1
		// shows nothing and leaves it to Show_B.
		g_AdsInterfaceMax = 2; 		// 非結束遊戲的次數 Max = 2;
		
		if(g_AdsInterfaceCount >= g_AdsInterfaceMax){	// 目前次數 >= Max時 從新計數
			g_AdsInterfaceCount = 0;
		}
		// 在非結束遊戲的最後一次不顯示廣告
		if(g_AdsInterfaceCount+1 != g_AdsInterfaceMax){
			FyAdControler.showInterstitialAd();
			g_AdsInterfaceCount++;
			
			m_AdShow = true;	// 以顯示過廣告
		}
	} 
	
	// ===============================
	// 顯示類型B(計時達到DelayMax後自動出現廣告)
	// ===============================
	public static void Show_B(int DelayMax){
		if(m_AdShow){ return; }		// 如果廣告出現過了 就不執行
		if(g_AdsInterfaceCount+1 != g_AdsInterfaceMax){ return; }	// 當次數+1 = max時才計數

		// Delta time accumulates each frame, so DelayMax is in the same units as getDeltaTime_H.
		m_AdDly += CCPUB.getDeltaTime_H(1); 
		if(m_AdDly >= DelayMax){
			FyAdControler.showInterstitialAd();
			g_AdsInterfaceCount++;
			
			m_AdShow = true; 	// 以顯示過廣告
		}
	} 
}
