/*
 * Runs countdown bombs: setBomb_O gives a cell prop P_BOMB_O with a count of 8. After
 * setFlag(true), the next Run call that finds the whole board waiting takes one from every bomb.
 * It fires BombObstacle on any bomb that reaches 0 and then removes that bomb's prop.
 */
package com.game.JewelsStar3.Game;

public class CCExec_OBomb
{
	public static boolean m_IsSub_1;		//減1

	public CCMaze		cMaze;

	public CCExec_OBomb (CCMaze p)
    {
		cMaze = p;
    }

	static public void setBomb_O(int row,int col)
	{
		CCMaze.cJewels[row][col].m_Prop = CCJewels.P_BOMB_O;
		CCMaze.cJewels[row][col].m_Countdown = 8;
	}

	static public void setFlag(boolean sub)
	{
		m_IsSub_1 = sub;
	}

	public void Init()
	{
		m_IsSub_1 = false;
	}

	public void Run()
	{
		if( !m_IsSub_1 ) return ;
		if( !CCMaze.IsAllWaiting() ) return ;

		m_IsSub_1 = false;

		for( int i = CCMaze.m_Beg_R;i<CCMaze.m_Map_R;i++ ){

			for( int j = CCMaze.m_Beg_C;j<CCMaze.m_Map_C;j++ ){

				if( CCMaze.cJewels[i][j]==null )         continue;
				if( CCMaze.cJewels[i][j].m_Prop!=CCJewels.P_BOMB_O ) continue;
				
				CCMaze.cJewels[i][j].m_Countdown--;

				if( CCMaze.cJewels[i][j].m_Countdown<=0 ){

					cMaze.cProp.BombObstacle(i,j);

					CCMaze.cJewels[i][j].m_Prop = CCJewels.P_NULL;
					CCMaze.cJewels[i][j].m_Countdown = 0;
				}
			}
		}
	}
}
