/*
 * Sets score values on cleared jewels and draws the star progress bar. The static helpers write
 * m_Score and m_Combo onto board jewels; setJewelsScore only ever raises m_Score, and
 * setCrossScore spreads S_CROSS to up to two flagged jewels of the same type in each direction.
 * Run, called each frame, maps CCMaze.m_GameScore onto the bar and eases the fill toward it. It
 * then draws the bar, the three markers and the stars, and raises CCMaze.m_GameStar as the fill
 * passes each marker.
 */
package com.game.JewelsStar3.Game;

import com.game.JewelsStar3.CCGameRenderer;
import com.game.JewelsStar3.Function.CCPUB;
import com.rabbit.gbd.Gbd;

public class CCExec_Score
{
	public static final int SCORESPD = 5; 
	public float m_Percent_Tar;
	public float m_Percent_Cur;		
	public int m_BarX;
	public int m_BarY;
	
	public static final int SCOREBAR_X = 130; 
	public static final int SCOREBAR_Y = -10; 
	public static final int SCOREBARLEN = 138; 
	
	public static final int ACT_LINE	= 162; 
	public static final int ACT_STARB	= 163; 
	public static final int ACT_STARA	= 164; 

	public static final int S_CLR_3			= 10; 
	public static final int S_CLR_4			= 20; 
	public static final int S_CLR_5			= 40; 
	public static final int S_PROP			= 50; 
	public static final int S_CROSS			= 30; 
	public static final int S_SCORE			= 5; 
	public static final int S_COMBO			= 5; 
	
	public CCMaze cMaze;
	
	public CCExec_Score(CCMaze _cMaze)
	{
		cMaze = _cMaze;
	}
	
	public void setPos(int _BarX, int _BarY)
	{
		m_BarX = _BarX;
		m_BarY = _BarY;
	}
	
	public static void setCrossScore(int row, int col)
	{
		//--------------------------------------------------------//
		// 五連以上特效積木
		//--------------------------------------------------------//
		CCMaze.cJewels[row][col].m_Score = S_CROSS;
		int type = CCMaze.cJewels[row][col].m_Type;
		int combo= CCMaze.cJewels[row][col].m_Combo;
		int chk;
		chk = CCJewels.F_CLR_V;
		// The cell two away is tried only if the adjacent one matched; vertical neighbours need
		// F_CLR_V and horizontal ones need F_CLR_H.
		if(setCrossScoreSub(type, combo, chk, row-1, col-0))
			setCrossScoreSub(type, combo, chk, row-2, col-0);
			
		chk = CCJewels.F_CLR_V;
		if(setCrossScoreSub(type, combo, chk, row+1, col-0))
			setCrossScoreSub(type, combo, chk, row+2, col-0);
		
		chk = CCJewels.F_CLR_H;
		if(setCrossScoreSub(type, combo, chk, row-0, col-1))
			setCrossScoreSub(type, combo, chk, row-0, col-2);
		
		chk = CCJewels.F_CLR_H;
		if(setCrossScoreSub(type, combo, chk, row-0, col+1))
			setCrossScoreSub(type, combo, chk, row-0, col+2);		
	}
	
	public static boolean setCrossScoreSub(int type, int combo, int chk, int row, int col)
	{
		if(row < 0 || row >= CCMaze.m_Map_R) return false;
		if(col < 0 || col >= CCMaze.m_Map_C) return false;
		if(CCMaze.cJewels[row][col] == null) return false;
		if(CCMaze.cJewels[row][col].m_Type != type) return false;
		if(CCPUB.chkBit(CCMaze.cJewels[row][col].m_Flag, chk) == false) return false;
		CCMaze.cJewels[row][col].m_Score = S_CROSS;
		CCMaze.cJewels[row][col].m_Combo = combo;
		return true;
	}
	
	public static void setJewelsScore(int row, int col, int score, int combo)
	{		
		if(row < 0 || row >= CCMaze.m_Map_R) return;
		if(col < 0 || col >= CCMaze.m_Map_C) return;
		if(CCMaze.cJewels[row][col] == null) return;
		// Keeps the higher score, so a jewel holding S_PROP 50 stays at 50 when later given
		// S_SCORE 5; the combo is overwritten every time.
		if(score > CCMaze.cJewels[row][col].m_Score)
			CCMaze.cJewels[row][col].m_Score = score;
		CCMaze.cJewels[row][col].m_Combo = combo;
	}
	
	public void Init()
	{
		m_BarX = 0;
		m_BarY = 0;
		
		m_Percent_Cur = 0.0F;
		m_Percent_Tar = 0.0F;
	}
	
	public void Run()
	{
		float tarScore;
		float score3;
		float score2;
		float score1;
		
		// The bar spans 110% of the top threshold: nodes 1000, 2000 and 3000 give 3300, placing
		// the markers at 41, 83 and 125 of the 138 bar pixels.
		tarScore = CCMaze.m_ScoreNode[2]*1.1F;
		
		m_Percent_Tar = CCMaze.m_GameScore/tarScore;
	
		score3= CCMaze.m_ScoreNode[0]/tarScore;
		score2= CCMaze.m_ScoreNode[1]/tarScore;
		score1= CCMaze.m_ScoreNode[2]/tarScore;
		
		int sc3 = SCOREBAR_X + (int)(score3*SCOREBARLEN) + m_BarX;
		int sc2 = SCOREBAR_X + ((int)(score2*SCOREBARLEN)) + m_BarX;
		int sc1 = SCOREBAR_X + ((int)(score1*SCOREBARLEN)) + m_BarX;
		
		// Clamped so a score above the bar's range does not overfill it.
		if(m_Percent_Tar > 1.0F)
			m_Percent_Tar = 1.0F;
		// Star awards below compare against this eased value, so a star is given when the fill
		// visibly reaches its marker, not the moment the score does.
		m_Percent_Cur += CCPUB.getOffset(m_Percent_Cur, m_Percent_Tar, 0.01F);
		
    	Gbd.canvas.writeSprite(160, SCOREBAR_X + m_BarX, SCOREBAR_Y + m_BarY, 5);    	
    	CCPUB.ShowActCut_R(161, SCOREBAR_X + m_BarX, SCOREBAR_Y + m_BarY, 5, m_Percent_Cur);
    	int y; 
    	
    	y = SCOREBAR_Y + m_BarY;
    	Gbd.canvas.writeSprite(ACT_LINE, sc3, y, 5);
    	Gbd.canvas.writeSprite(ACT_LINE, sc2, y, 5);
    	Gbd.canvas.writeSprite(ACT_LINE, sc1, y, 5);
    	
    	y = SCOREBAR_Y + 20 + 1+m_BarY; 
    	Gbd.canvas.writeSprite(ACT_STARA, sc3, y, 5);
    	Gbd.canvas.writeSprite(ACT_STARA, sc2, y, 5);
    	Gbd.canvas.writeSprite(ACT_STARA, sc1, y, 5);
    	
    	// Fall-through on purpose: 3 stars lights all three markers, 2 lights sc2 and sc3, and 1
    	// lights only sc3.
    	switch(CCMaze.m_GameStar)
    	{
    	case 3:
        	Gbd.canvas.writeSprite(ACT_STARB, sc1, y, 5);
    	case 2:
        	Gbd.canvas.writeSprite(ACT_STARB, sc2, y, 5);
    	case 1:
        	Gbd.canvas.writeSprite(ACT_STARB, sc3, y, 5);
    		break;
    	}
    	
    	// Each step needs the previous star count exactly, so stars come in order; if the fill
    	// passes several markers in one call, each step and its message happen in that same call.
    	if(m_Percent_Cur >= score3)
    	{
        	if(CCMaze.m_GameStar == 0)
        	{
    			CCMaze.m_GameStar = 1;
   	    	    CCGameRenderer.cMSG.SendMessage(10, 0, 0, 0, sc3, y);    	    	
        	}
    	}
    	if(m_Percent_Cur >= score2)
    	{
        	if(CCMaze.m_GameStar == 1)
        	{
    			CCMaze.m_GameStar = 2;
   	        	CCGameRenderer.cMSG.SendMessage(10, 0, 0, 0, sc2, y);    	    	
        	}
    	}
    	if(m_Percent_Cur >= score1)
    	{
        	if(CCMaze.m_GameStar == 2)
        	{
    			CCMaze.m_GameStar = 3;
   	        	CCGameRenderer.cMSG.SendMessage(10, 0, 0, 0, sc1, y);	
        	}
    	}
	}
}
