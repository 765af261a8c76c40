package com.game.JewelsStar3.Game;

import com.game.JewelsStar3.CCGameRenderer;
import com.game.JewelsStar3.Function.CCPUB;

/**
 * Hint: on a still board, finds a swap of two neighbouring jewels that CCExec_Swap would accept
 * (its own match check, or a magic or two-prop swap), and after HINT_DLY idle frames (at once
 * after ExecHint) shows it by shaking both jewels. In the tutorial the hint is the two cells
 * setHelpHint names. A still board with no such swap sends message 61 (no more moves), which
 * starts the reshuffle.
 */
public class CCCHK_Hint
{
	public static final int	    HINT_DLY = 300;				//提示延時 (about 5 s)

	public int		m_R1, m_C1;								//提示寶石1
	public int		m_R2, m_C2;								//提示寶石2
	public int		m_HintDly;								//閒置延時
	public boolean	m_IsHelp;								//教程提示 (set each frame by setHelpHint)
	public CCMaze	cMaze;

	public CCCHK_Hint (CCMaze p)
    {
		cMaze = p;
		init();
    }

	public void init()
	{
		m_HintDly = 0;
		m_IsHelp = false;
	}

	public void ExecHint()
	{
		m_HintDly = HINT_DLY;
	}

	public void setHelpHint(int r1,int c1,int r2,int c2)
	{
		// Once the tutorial swap is made the tip only fades out, and the hint goes back to its own
		// search.
		if( !CCExec_Help.isHelp() ) return ;

		m_R1 = r1;
		m_C1 = c1;
		m_R2 = r2;
		m_C2 = c2;
		m_IsHelp = true;
		m_HintDly = HINT_DLY;
	}

	//可移動: the checks CCExec_Swap.AddSwap makes
	private boolean IsMovable(int r,int c)
	{
		if( cMaze.cSwapCtrl.getJewelsTypeA(r,c)==-1 ) return false;

		return !CCJewels.IsNoCtrl(CCMaze.cJewels[r][c].m_Type);
	}

	//道具交換: as CCExec_Swap.SwapPropExec, magic with a clearable jewel or two props always clear
	private boolean IsPropSwap(CCJewels a,CCJewels b)
	{
		// A jewel that cannot be cleared never makes a prop swap.
		if( CCJewels.IsNoClr(a.m_Type) || CCJewels.IsNoClr(b.m_Type) ) return false;
		if( a.m_Type==CCJewels.T_MAGIC || b.m_Type==CCJewels.T_MAGIC ) return true;

		return CCJewels.IsProp(a.m_Prop) && CCJewels.IsProp(b.m_Prop);
	}

	//交換可消除
	private boolean chkSwap(int r1,int c1,int r2,int c2)
	{
		if( !IsMovable(r1,c1) || !IsMovable(r2,c2) ) return false;

		// The pair is stored before the check, so after a true FindHint these fields hold the swap
		// found.
		m_R1 = r1;
		m_C1 = c1;
		m_R2 = r2;
		m_C2 = c2;

		if( IsPropSwap(CCMaze.cJewels[r1][c1],CCMaze.cJewels[r2][c2]) ) return true;

		// Swapped in the grid only for the check and swapped back, so nothing moves on screen.
		cMaze.SwapCell_A(r1,c1,r2,c2);
		// Checked from both cells, since either jewel may complete a line in its new place.
		boolean ret = cMaze.cSwapCtrl.chkSwapResult(r1,c1) || cMaze.cSwapCtrl.chkSwapResult(r2,c2);
		cMaze.SwapCell_A(r1,c1,r2,c2);

		return ret;
	}

	//找提示: the first swap in reading order, so the hint stays put while the board does
	private boolean FindHint()
	{
		for( int i = CCMaze.m_Beg_R;i<CCMaze.m_Map_R;i++ ){

			for( int j = CCMaze.m_Beg_C;j<CCMaze.m_Map_C;j++ ){

				// Trying only the right and down neighbours covers every adjacent pair once.
				if( chkSwap(i,j,i,j+1) ) return true;
				if( chkSwap(i,j,i+1,j) ) return true;
			}
		}
		return false;
	}

	//顯示提示
	private void ShowHint(int r,int c)
	{
		// An empty cell is skipped.
		if( CCMaze.cJewels[r][c]==null ) return ;

		// Restarted each time the last shake ends, so the jewel keeps bouncing while shown.
		if( CCMaze.cJewels[r][c].m_ShakeIdx==0 ) CCMaze.cJewels[r][c].setShake();
	}

	public void Main()
	{
		// The tutorial flag lasts one frame; unless setHelpHint runs again, the next frame goes
		// back to the search.
		boolean help = m_IsHelp;
		m_IsHelp = false;

		if( !CCMaze.IsRun() ) return ;
		if( CCExec_NoMove.m_IsNoMoved ) return ;

		// The idle time starts again whenever anything moves.
		if( !CCMaze.IsAllWaiting() ){
			m_HintDly = 0;
			return ;
		}

		// Searched on every still frame, since slime and ghosts change a still board.
		if( !help && !FindHint() ){
			// Returns before the idle count, so no hint is shown once the board has no moves.
			CCGameRenderer.cMSG.SendMessage(61, 0, 0);
			return ;
		}

		if( m_HintDly<HINT_DLY ){
			// Counted in 60 fps frames scaled by frame time, so HINT_DLY lasts about the same time
			// at any frame rate.
			m_HintDly += CCPUB.getDeltaTime_H(1);
			return ;
		}

		ShowHint(m_R1,m_C1);
		ShowHint(m_R2,m_C2);
	}
}
