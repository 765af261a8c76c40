package com.game.JewelsStar3.Game;

import com.game.JewelsStar3.Data.CCGame;
import com.game.JewelsStar3.Function.CCPUB;
import com.rabbit.gbd.Gbd;

/**
 * Slime (scr attribute M_MUCUS): after a move in which no slime was hit, once the board is still,
 * slime takes one neighbouring jewel cell; every hit clears the slime cell it lands on (slime has
 * no hit points). Slime cells are drawn wobbling through ShowMucus.
 */
public class CCExec_OMucus
{
	public static final float	    MUCUS_AREA = 0.08f;			//擺動幅度
	public static final float	    MUCUS_SPEED = 0.02f;		//擺動速度

	public static boolean m_IsSpread;							//蔓延
	/**
	 * Static, so every slime cell wobbles in step.
	 */
	public static float m_ScaleA = 1.0f;						//縮放X
	public static float m_ScaleB = 1.0f;						//縮放Y
	public float   m_Count;
	public CCMaze cMaze;

	public CCExec_OMucus (CCMaze p)
    {
		m_Count = 0;
		cMaze = p;
		Init();
    }

	public void setFlag()
	{
		m_IsSpread = true;
	}

	static public void clrFlag()
	{
		// A hit on slime in this move stops the spread the move would start.
		m_IsSpread = false;
	}

	static public boolean IsExecClr(int r,int c)
	{
		return true;
	}

	//可被黏液佔據
	private boolean IsSpreadCell(int r,int c)
	{
		if( CCExec_Scr.IsScrNull(r,c) ) return false;
		// Only a cell with no other attribute can be taken.
		if( CCExec_Scr.GetScrAttr(r,c)!=CCExec_Scr.M_NULL ) return false;
		if( CCMaze.cJewels[r][c]==null ) return false;
		// Only a resting jewel is taken, never one moving or clearing.
		if( CCMaze.getCellCtrl(r,c)!=CCJewels.C_WAIT ) return false;

		return !CCJewels.IsMucus(CCMaze.cJewels[r][c].m_Type);
	}

	//鄰格有黏液
	private boolean IsMucusSide(int r,int c)
	{
		return IsMucusCell(r-1,c) || IsMucusCell(r+1,c) || IsMucusCell(r,c-1) || IsMucusCell(r,c+1);
	}

	private boolean IsMucusCell(int r,int c)
	{
		// A neighbour off the board counts as no slime.
		if( r<CCMaze.m_Beg_R || r>=CCMaze.m_Map_R ||
			c<CCMaze.m_Beg_C || c>=CCMaze.m_Map_C ) return false;

		return CCExec_Scr.IsScrMucus(r,c);
	}

	//蔓延
	private void Spread()
	{
		int num = 0, tar_r = -1, tar_c = -1;

		// Each cell that slime can take is kept with chance 1/num, so one of them is picked
		// evenly in a single pass.
		for( int i = CCMaze.m_Beg_R;i<CCMaze.m_Map_R;i++ ){

			for( int j = CCMaze.m_Beg_C;j<CCMaze.m_Map_C;j++ ){

				if( !IsSpreadCell(i,j) ) continue;
				if( !IsMucusSide(i,j) ) continue;

				// Example: with three cells, the third replaces the pick with chance 1/3, and the
				// first survives with 1/2 × 2/3 = 1/3.
				if( CCPUB.Random(++num)==0 ){
					tar_r = i;
					tar_c = j;
				}
			}
		}

		// With no cell to take nothing changes, and the flag is already cleared.
		if( num==0 ) return;

		// The jewel is removed before its cell becomes slime.
		cMaze.DelJewels(tar_r, tar_c);
		CCExec_Scr.SetScrAttr(tar_r, tar_c, CCExec_Scr.M_MUCUS);
	}

	//擺動
	private void Wobble()
	{
		// At 60 fps this adds 0.02 a frame, so one wobble (2 counts) takes 100 frames.
		m_Count += CCPUB.getDeltaTime_H(MUCUS_SPEED);

		// A triangle wave from -1 to 1; the two axes swing against each other.
		float w = Math.abs(m_Count % 2 - 1) * 2 - 1;

		// Example: w = 1 gives scales 1.08 and 0.92; w = 0 gives 1 and 1.
		m_ScaleA = 1.0f + w * MUCUS_AREA;
		m_ScaleB = 1.0f - w * MUCUS_AREA;
	}

	public void Init()
	{
		m_IsSpread = false;
	}

	public void Run()
	{
		Wobble();

		// Spreads only when a move set the flag, no hit cleared it and the board has settled, so
		// slime grows at most once per move.
		if( !m_IsSpread ) return ;
		if( !CCMaze.IsAllWaiting() ) return ;

		// Cleared before the spread, so each set flag spreads at most once.
		m_IsSpread = false;

		Spread();
	}

	public void ShowMucus(int r,int c,int depth)
	{
		// Follows the screen shake and the board offset as the jewels do; m_Pull_X moves X only.
		int cx = CCMaze.getCell_CX(c) + CCGame.g_SceneDash_X - CCMaze.m_Offset_X + CCExec_Scr.m_Pull_X;
		int cy = CCMaze.getCell_CY(r) + CCGame.g_SceneDash_Y - CCMaze.m_Offset_Y;

		Gbd.canvas.writeSprite(882,cx,cy,depth,1.0f,1.0f,1.0f,1.0f,m_ScaleA,m_ScaleB,0.0f,false,false);
	}
}
