/*
 * Runs ghost obstacles, which drift across the board, leave hazards behind and lose lives when
 * hit. setGhost turns a cell into T_GHOST_O with LIFEMAX lives. After setFlag(true), ExecMove
 * waits until the whole board is waiting and then starts every idle ghost fading out. GhostRun
 * draws each ghost's blink, HP bar and hurt flash every frame and advances its fade; fully faded
 * ghosts swap with a random cell and leave one of five random hazards at row, col, then fade back
 * in. HitGhost takes a life from ghosts next to a cell, and a ghost with no lives left is set to
 * clear.
 */
package com.game.JewelsStar3.Game;

import com.game.JewelsStar3.CCGameRenderer;
import com.game.JewelsStar3.Function.CCMedia;
import com.game.JewelsStar3.Function.CCPUB;
import com.game.JewelsStar3.PlayAct.CCActTBL;
import com.game.JewelsStar3.PlayAct.CCPlayAct;
import com.rabbit.gbd.Gbd;

public class CCExec_OGhost
{
	public static final float	    GHOST_FADE = 0.03f;		    //透明度淡出
	public static final int	    LIFEMAX = 5;			    //ＨＰ最大

	public static final int	    GHOST_NORMAL = 1;			//正常
	public static final int	    GHOST_FADE_IN = 2;			//消失
	public static final int	    GHOST_FADE_OUT = 3;			//重生

	public static boolean m_MoveValid;							//移動有效
	public final float AREA = 1.0f;					//作用區域
	public final float SPEED = 0.1f;					//變化速度
	public CCMaze cMaze;
	public CCJewels cJewels;
	public float   m_Count;			

	public CCExec_OGhost (CCMaze p)
    {
		m_Count = 0;
		cMaze = p;		
		Init();
    }

	static public void setFlag(boolean flag)
	{
		m_MoveValid = flag;
	}

	//取得下一個位置
	private boolean GetNextPos()
	{
		// On failure the ghost stays at alpha 0 in FADE_IN, so the search is retried every frame.
		if( !CCMaze.getRanJewels(true,true,true) ) return false;

		final int type = CCMaze.cJewels[CCMaze.m_Tar_R][CCMaze.m_Tar_C].m_Type;
		if( CCJewels.IsArticle(type) ) return false;
		if( type==CCJewels.T_GHOST_O ) return false;

		return true;
	}

	//幽靈操作
	private void GhostCtrl(int row, int col)
	{
		int ctrl = CCMaze.cJewels[row][col].cGhost.Ctrl;

		// The effect animation plays on every frame of a fade in either direction.
		if (ctrl != GHOST_NORMAL)
			CCPlayAct.ShowAct(CCActTBL.GhostEff_OTBL, CCMaze.cJewels[row][col].cPlayAct.mXVal,
							  CCMaze.cJewels[row][col].cPlayAct.mYVal,CCMaze.cJewels[row][col].cPlayAct.mDepth);

		switch (ctrl)
		{
			case GHOST_NORMAL: break;

				// 淡出
			case GHOST_FADE_IN:
			{
				// Fading pauses while the ghost is being cleared.
				if (CCMaze.cJewels[row][col].m_Ctrl == CCJewels.C_CLEAR1 || CCMaze.cJewels[row][col].m_Ctrl == CCJewels.C_CLEAR2)
					break;

				CCMaze.cJewels[row][col].cPlayAct.mAlpha -= GHOST_FADE;

				if (CCMaze.cJewels[row][col].cPlayAct.mAlpha <= 0.0f)
				{
					CCMaze.cJewels[row][col].cPlayAct.mAlpha = 0.0f;

					if (!GetNextPos()) break;

					CCGameRenderer.cMSG.SendMessage(20, row, col);
					CCMaze.cJewels[row][col].cGhost.Ctrl = GHOST_FADE_OUT;

					cMaze.SwapCell_B(CCMaze.m_Tar_R, CCMaze.m_Tar_C, row, col);

					// Random(5) selects one of the five hazards, and cases 0 and 4 delete the
					// jewel before they set the screen attribute.
					switch (CCPUB.Random(5)) 
					{
						case 0:
						{
							cMaze.DelJewels(row, col);
							CCExec_Scr.SetScrAttr(row, col, CCExec_Scr.M_STONE2);
						}
						break;

						case 1:
						{
							CCExec_Scr.SetScrAttr(row, col, CCExec_Scr.M_ICE2);
						}
						break;

						case 2:
						{
							CCExec_Scr.SetScrAttr(row, col, CCExec_Scr.M_LOCK2);

							// 重新產生寶石直到不會直接消除
							while( cMaze.cSwapCtrl.chkSwapResult(row, col) )
							{
								final int type = cMaze.JewelsTypeTBL[CCPUB.Random(CCMaze.m_JewelsMax)];
								CCMaze.cJewels[row][col].setJewelsType(type);
							}
						}
						break;

						case 3:
						{
							CCExec_OBomb.setBomb_O(row, col);
						}
						break;

						case 4:
						{
							cMaze.DelJewels(row, col);
							CCExec_Scr.SetScrAttr(row, col, CCExec_Scr.M_MUCUS);
						}
						break;
					}
				}
			}
			break;
				
				// 淡入
			case GHOST_FADE_OUT:
			{
				CCMaze.cJewels[row][col].cPlayAct.mAlpha += GHOST_FADE;

				if (CCMaze.cJewels[row][col].cPlayAct.mAlpha >= 1.0f) {
					CCMaze.cJewels[row][col].cPlayAct.mAlpha = 1.0f;
					CCMaze.cJewels[row][col].cGhost.Ctrl = GHOST_NORMAL;
				}
			}
			break;
		}
	}
	//打擊幽靈
	public static boolean HitGhost_Sub(int row,int col)
	{
		// Only the map's upper bounds and 0 are checked here, not m_Beg_R or m_Beg_C; any cell
		// that holds a cGhost record counts as a hit.
		if( row<0 || row>=CCMaze.m_Map_R ||
			col<0 || col>=CCMaze.m_Map_C ) return false;

		if( CCMaze.cJewels[row][col]==null ) return false;
		if( CCMaze.cJewels[row][col].cGhost==null ) return false;

		if( !SubGhostLife(row,col) )
			CCMaze.SetJewelsClr1(row,col,0);

		return true;
	}
	//累計傷害
	public static boolean SubGhostLife(int row,int col)
	{
		CCMedia.PlaySound(27);

		// Each hit adds 30 to the flash time; with LIFEMAX 5, the fifth hit returns false and the
		// ghost is cleared with delay 0.
		CCMaze.cJewels[row][col].cGhost.HurtDly += 30;
		CCMaze.cJewels[row][col].cGhost.LifeNum--;

		if( CCMaze.cJewels[row][col].cGhost.LifeNum<=0 ){

			CCMaze.cJewels[row][col].cGhost.LifeNum = 0;
			return false;
		}
		return true;
	}

	// 閃爍
	private void HitHurt(int row,int col)
	{
		cJewels.cGhost.HurtDly -= CCPUB.getDeltaTime_H(1);

		if (cJewels.cGhost.HurtDly <= 0) {
			cJewels.cGhost.HurtDly = 0;
			cJewels.cPlayAct.mRed = 1.0f;
			cJewels.cPlayAct.mGreen = 1.0f;
			cJewels.cPlayAct.mBlue = 1.0f;
			return;
		}

		// m_Count is shared by all ghosts: at 0.5 green and blue are 0.5, at 1 they are 0 (pure
		// red), and at 2 they are back to 1.
		m_Count += CCPUB.getDeltaTime_H(SPEED);

		// Green and blue follow a triangle wave between 0 and 1 as m_Count rises, so the ghost
		// pulses red.
		float col_n = Math.abs(m_Count % 2 - 1);

		cJewels.cPlayAct.mRed = 1.0f;
		cJewels.cPlayAct.mGreen = col_n;
		cJewels.cPlayAct.mBlue = col_n;
	}

	// 血球
	private void ShowBlood(int row,int col)
	{
		if( cJewels.m_Ctrl== CCJewels.C_CLEAR2 ) return;

		int x = (int) (cJewels.getX() - 22.0f);
		int y = (int) (cJewels.getY() - 22.0f);

		float scale = cJewels.cPlayAct.mScaleX;
		// With 3 lives, hp is 3/5 = 0.6, and that fraction goes to ShowActCut_R for the bar's
		// length.
		float hp = (float) cJewels.cGhost.LifeNum / LIFEMAX;

		Gbd.canvas.writeSprite(920,x,y,cJewels.cPlayAct.mDepth,1.0f,1.0f,1.0f,cJewels.cPlayAct.mAlpha,scale,scale,0.0f,false,false);
		CCPUB.ShowActCut_R(919,x,y,cJewels.cPlayAct.mDepth,hp,scale,0.0f);
	}

	// 王冠
	private void ShowCrown(int row,int col)
	{
	}

	// 眨眼
	private void ShowWink(int row,int col)
	{
		// The blink choice is made only when the current animation has ended; when Random(5)
		// returns 1, the NodeGhostA list replaces NodeGhost.
		if( cJewels.cPlayAct.mIsFrameEnd ){

			cJewels.cPlayAct.setFrameList(CCActTBL.NodeGhost);

			if( CCPUB.Random(5)==1 )
				cJewels.cPlayAct.setFrameList(CCActTBL.NodeGhostA);
		}
	}

	//動作
	public void ExecMove()
	{
		if( !m_MoveValid ) return ;
		if( !CCMaze.IsAllWaiting() ) return ;

		// The flag is used up here, so one setFlag(true) starts at most one round of fading, and
		// only ghosts in GHOST_NORMAL join.
		m_MoveValid = false;

		for( int i = CCMaze.m_Beg_R;i<CCMaze.m_Map_R;i++ ){

			for( int j = CCMaze.m_Beg_C;j<CCMaze.m_Map_C;j++ ){

				if( CCMaze.cJewels[i][j]==null ) continue;
				if( CCMaze.cJewels[i][j].m_Type!=CCJewels.T_GHOST_O ) continue;
				if( CCMaze.cJewels[i][j].cGhost==null ) continue;
				if( CCMaze.cJewels[i][j].cGhost.Ctrl != GHOST_NORMAL ) continue;
								
				CCMaze.cJewels[i][j].cGhost.Ctrl = GHOST_FADE_IN;
			}
		}
	}

	public void GhostRun()
	{
		for( int i = CCMaze.m_Beg_R;i<CCMaze.m_Map_R;i++ ){

			for( int j = CCMaze.m_Beg_C;j<CCMaze.m_Map_C;j++ ){

				if( CCMaze.cJewels[i][j]==null ) continue;
				if( CCMaze.cJewels[i][j].m_Type!=CCJewels.T_GHOST_O ) continue;
				if( CCMaze.cJewels[i][j].cGhost==null ) continue;

				// The helpers read cJewels rather than their row and col, so it must be set before
				// they run.
				cJewels = CCMaze.cJewels[i][j];

				ShowWink	(i,j);
				ShowCrown	(i,j);
				ShowBlood	(i,j);
				HitHurt		(i,j);
				GhostCtrl	(i,j);
			}
		}
	}

	public void HitGhost(int row,int col,boolean flag)
	{
		// 需檢查時，只處理已標記等待消除的寶石
		if( flag )
		{
			// With a check, hits apply only if the source jewel carries the F_CLR_4 clear flag.
			// Neighbours in the four directions each take one hit.
			if( (CCMaze.cJewels[row][col].m_Flag&CCJewels.F_CLR_4)!=CCJewels.F_CLR_4 ) return ;
		}

		// Each of the four neighbours takes one hit, and out-of-range cells are skipped by
		// HitGhost_Sub.
		HitGhost_Sub(row+1,col);
		HitGhost_Sub(row-1,col);
		HitGhost_Sub(row,col+1);
		HitGhost_Sub(row,col-1);
	}

	public void Init()
	{
		m_MoveValid = false;
	}

	public void Run()
	{
		//動作
		ExecMove();

		//更新幽靈
		GhostRun();
	}
	//設定幽靈(新增)
	public void setGhost(int row,int col)
	{
		CCMaze.cJewels[row][col].setJewelsType(CCJewels.T_GHOST_O);
		CCMaze.cJewels[row][col].cGhost = new CCGhost();
	}


	/**
	 * This is an inner class, so an instance needs an outer CCExec_OGhost, which setGhost
	 * supplies.
	 */
	public class CCGhost
	{
		public int			Ctrl;					//控制
		public int			LifeNum; 				//生命
		public int			HurtDly; 				//受傷延時

		public CCGhost(  ){

			Ctrl = GHOST_NORMAL;
	    	LifeNum = LIFEMAX;
			HurtDly = 0;
		}

	};


}
