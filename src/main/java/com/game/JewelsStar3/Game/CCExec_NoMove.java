/*
 * Spins and shrinks every jewel when the board enters its no-move state, then grows them back.
 * m_NoMovedCtrl steps from NORMAL to SMALL, where every jewel spins and shrinks after a NOMOVE_DLY
 * countdown and the game state switches to STATE_INITAGAIN at scale 0. Init then turns SMALL into
 * LARGE, which grows the jewels back while spinning, and RESTORE turns them to a whole turn before
 * returning to NORMAL. Run calls NoMoveCtrl and then NoMoveUpdata each frame, and it blocks touch,
 * make and fall while the state is not NORMAL. The state is static, so it is shared by all
 * instances.
 */
package com.game.JewelsStar3.Game;

import com.game.JewelsStar3.Data.CCDEF;
import com.game.JewelsStar3.Function.CCPUB;

public class CCExec_NoMove
{
	public static final int	    NOMOVE_DLY = 96;					//無動作延時
	public static final float	    NOMOVE_ANGLE = 16f;					//移動角度變化
	public static final float	    NOMOVE_SCALE = 0.02f;				//縮放動化

	//控制類型(No Move )
	public static final int	    ZOOM_NORMAL = 1;					//正常
	public static final int	    ZOOM_SMALL  = 2;					//縮小
	public static final int	    ZOOM_LARGE  = 3;					//恢復
	public static final int	    ZOOM_RESTORE = 4;					//旋轉

	public static int		m_NoMovedCtrl;						//控制
	public static float		m_NoMovedAngle;						//角度
	public static float		m_NoMovedScale;						//縮放比例
	public static int		m_NoMovedDly;						//無動作延時
	public static boolean	m_IsNoMoved;						//無動作否

	public CCMaze			cMaze;
	public int				R;									//當前 Row
	public int				C;									//當前 Col

	public CCExec_NoMove (CCMaze p)
    {
		cMaze = p;
    }

	//初始化
	public void Init()
	{
		m_IsNoMoved = false;

		// Scale and angle are kept here, so an interrupted shrink grows back from its current
		// scale instead of jumping to 1.
		if( m_NoMovedCtrl == ZOOM_SMALL ) m_NoMovedCtrl = ZOOM_LARGE;
		else
		{
			m_NoMovedCtrl = ZOOM_NORMAL;
			m_NoMovedScale = 1.0f;
			m_NoMovedAngle = 0.0f;
		}
	}

	//控制(No Move)
	public void NoMoveCtrl()
	{
		switch( m_NoMovedCtrl )
		{
			//正常
			case ZOOM_NORMAL:
				// Holding the delay at NOMOVE_DLY while NORMAL makes each shrink start with a full
				// countdown.
				m_NoMovedDly = NOMOVE_DLY;
				break;

			//縮小
			case ZOOM_SMALL:

				if( m_NoMovedDly > 0 ){

					m_NoMovedDly -= CCPUB.getDeltaTime_H(1);
					return;
				}
		
				m_NoMovedAngle += CCPUB.getDeltaTime_H(NOMOVE_ANGLE);
				// At 0.02 per delta unit, the scale falls from 1.0 to below 0 after about 50
				// units.
				m_NoMovedScale -= CCPUB.getDeltaTime_H(NOMOVE_SCALE);
		
				if( m_NoMovedScale<0 ){
			
					m_NoMovedScale = 0.0f;
					CCPUB.setGameState(CCDEF.STATE_INITAGAIN);
				}
				break;

			//恢復
			case ZOOM_LARGE:
				m_NoMovedAngle += CCPUB.getDeltaTime_H(NOMOVE_ANGLE);
				m_NoMovedScale += CCPUB.getDeltaTime_H(NOMOVE_SCALE);

				if( m_NoMovedScale>=1.0f ){

					m_NoMovedScale		= 1.0f;
					m_NoMovedCtrl		= ZOOM_RESTORE;
				}
				break;

			//旋轉
			case ZOOM_RESTORE:

				m_NoMovedScale		= 1.0f;
				m_NoMovedAngle += CCPUB.getOffset(m_NoMovedAngle%360,360.0,CCPUB.getDeltaTime_H(NOMOVE_ANGLE));
				break;
		}
	}

	//更新(No Move)
	public void NoMoveUpdata()
	{
		if( m_NoMovedCtrl == ZOOM_NORMAL ) return;
		// Jewels keep their own scale and rotation until the countdown before shrinking runs out.
		if( m_NoMovedDly > 0 ) return;

		for( R = CCMaze.m_Beg_R;R<CCMaze.m_Map_R;R++ ){

			for( C = CCMaze.m_Beg_C;C<CCMaze.m_Map_C;C++ ){

				if( CCMaze.cJewels[R][C]==null ) continue;

				CCMaze.cJewels[R][C].cPlayAct.mScaleX  = CCMaze.cJewels[R][C].cPlayAct.mScaleY  = m_NoMovedScale ;
				CCMaze.cJewels[R][C].cPlayAct.mRotation= m_NoMovedAngle;
			}
		}
	}

	//執行(No Move)
	public void Run()
	{
		NoMoveCtrl();						//控制
		NoMoveUpdata();						//更新

		m_IsNoMoved = false;

		if( m_NoMovedCtrl != ZOOM_NORMAL ){

			CCMaze.m_IsTouch = false;
			CCMaze.m_IsMake = false;
			CCMaze.m_IsFall = false;

			m_IsNoMoved = true;
		}

		// NORMAL comes back only when the angle modulo 360 is exactly 0.
		if( m_NoMovedCtrl==ZOOM_RESTORE &&
			m_NoMovedAngle%360==0.0f )
			m_NoMovedCtrl = ZOOM_NORMAL;
	}
}
