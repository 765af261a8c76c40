/*
 * Runs the magic-ball effect, in which an armed ball clears or converts the jewels of one chosen
 * type one at a time. setMagicExec arms a T_MAGIC jewel with a target jewel type and an optional
 * prop type and count, holds it in C_CLEAR1 and sets that type's bit in m_MagicExecType. Each
 * frame Run finds every armed ball and calls MagicRun. After each MDly wait, MagicRun either
 * clears one matching waiting jewel or turns one into a prop. When no match is left, it either
 * picks another free type (all-clear balls) or calls setMagicEnd, which releases the type bit and
 * flags the ball for removal.
 */
package com.game.JewelsStar3.Game;

import com.game.JewelsStar3.CCGameRenderer;
import com.game.JewelsStar3.Function.CCPUB;

public class CCExec_Magic
{
	public static final int		MAGIC_WAITDLY = 100;							//等待執行
	public static final int		MAGIC_CLRDLY  = 24;								//消除間隔
	public static final int		MAGIC_CTRLDLY = 50;								//操作延時
	public static final int		MAGIC_MAKEDLY = 10;								//產生寶石
	/**
	 * Line-clear prop runs index this table with Random(2) to pick a clear direction for each
	 * converted jewel.
	 */
	public static final int     PropTBL[] = {CCJewels.P_CLR_H,CCJewels.P_CLR_V,CCJewels.P_BOMB};

	/**
	 * Bit n is set while some ball is working jewel type n, so type 3 sets 0x08; getExecType skips
	 * types whose bit is set.
	 */
	public int    m_MagicExecType;									//寶石執行
	public static int		ExecPropDly;

	public CCMaze		cMaze;

	public CCExec_Magic  (CCMaze p)
    {
         cMaze = p;
    }

	/**
	 * Returns the current value and then increments it, so after InitPropDly successive calls give
	 * 0, 1, 2 and so on.
	 */
	public static int AddPropDly(){return ExecPropDly++;}
	public static void InitPropDly(){ExecPropDly = 0;}

	//魔法球全消
	private boolean chkAllClear(CCJewels P)
	{
		// The ball first releases its own type bit, so the search for a next type starts from the
		// current mask.
		if( !P.cMagic.MIsAllClear ) return false;

		clrExecType(P.cMagic.MType);

		final int new_type = getExecType();

		if( new_type!=-1 ){

			// Re-arms the same ball with prop type 0 and count 0, so all-clear goes on type by
			// type until getExecType returns -1.
			setMagicExec(P,new_type,0,0);
			return true;
		}
		return false;
	}

	//初始化
	public void Init()
	{
		m_MagicExecType = 0;
	}

	//執行(魔法球)
	public void MagicRun(CCJewels P)
	{
		// These are rewritten on every call, so the maze delays stay at 50 for as long as any ball
		// is running.
		CCMaze.m_TouchDly = 50;
		CCMaze.m_FallDly = 50;
		CCMaze.m_MakeDly = 50;


		// MDly falls by the frame delta and then restarts at MAGIC_MAKEDLY, so a ball handles at
		// most one jewel per 10 units.
		P.cMagic.MDly -= CCPUB.getDeltaTime_H(1);
		if (P.cMagic.MDly > 0) return ;
		P.cMagic.MDly = MAGIC_MAKEDLY;

		//結束更新
		if( P.cMagic.MPropType!=CCJewels.P_NULL ){

			// The count is checked before the decrement, so MPropNum 3 converts three jewels (3→2,
			// 2→1, 1→0) and ends on the fourth tick.
			if( P.cMagic.MPropNum==0 ){

				setMagicEnd(P);
				return;
			}
			P.cMagic.MPropNum--;
		}

		int i,j,row,col;
		// The random offsets are drawn even when MType is -1; the modulo below wraps them so each
		// cell of the window is visited once from a random start.
		final int r = CCPUB.Random(CCMaze.MAP_R);
		final int c = CCPUB.Random(CCMaze.MAP_C);

		if( P.cMagic.MType==-1 ) return ;

		for (i=0;i<CCMaze.MAP_R;i++){

			for (j=0;j<CCMaze.MAP_C;j++){

				row = ((r+i)%CCMaze.MAP_R) + CCMaze.m_Beg_R;
				col = ((c+j)%CCMaze.MAP_C) + CCMaze.m_Beg_C;

				// Prop runs also require that the cell has no prop yet, so the same jewel is never
				// converted twice.
				if( CCMaze.getCellType(row,col,true,false) == P.cMagic.MType &&
					CCMaze.getCellCtrl(row,col) == CCJewels.C_WAIT &&
					( P.cMagic.MPropType==CCJewels.P_NULL || CCMaze.cJewels[row][col].m_Prop==CCJewels.P_NULL ) ){

					//普通效果消除
					if( P.cMagic.MPropType==CCJewels.P_NULL ){
						
						// Bit F_CLR_4 marks the jewel as waiting to be cleared.
						CCMaze.cJewels[row][col].m_Flag |= CCJewels.F_CLR_4;
						// This is a plain clear: 50 points at the current combo and an immediate
						// clear, then a return, so only one jewel goes per tick.
						CCExec_Score.setJewelsScore(row,col,50,CCExec_Combo.getComboCount());
						CCMaze.SetJewelsClr1(row,col,0);
						CCGameRenderer.cMSG.SendMessage(24,row,col);

						return ;
					}
					//道具效果
					else{

						// This is a prop conversion: the jewel clears after MAGIC_WAITDLY, and
						// message 7 carries the cell, the prop type and the ball's position.
						CCMaze.SetJewelsClr1	 (row,col,MAGIC_WAITDLY);

						switch(P.cMagic.MPropType){
						case CCJewels.P_CLR_H:
						case CCJewels.P_CLR_V:{
							CCGameRenderer.cMSG.SendMessage(7,row,col,PropTBL[CCPUB.Random(2)],(int)P.getX(),(int)P.getY());
						}break;
						default:
							CCGameRenderer.cMSG.SendMessage(7,row,col,P.cMagic.MPropType,(int)P.getX(),(int)P.getY());
							break;
						}
						return ;
					}
				}
			}
		}

		//全消
		if( chkAllClear(P) ) return ;

		// Init clears the whole type mask, not only this ball's bit, before the ball is ended.
		Init();
		setMagicEnd(P);
	}

	//執行(魔法球)
	public void Run()
	{
		int i,j;

		for( i = CCMaze.m_Beg_R;i<CCMaze.m_Map_R;i++ ){

			for( j = CCMaze.m_Beg_C;j<CCMaze.m_Map_C;j++ ){

				// Only magic jewels that are in C_CLEAR1 and have a cMagic record are run.
				if( CCMaze.cJewels[i][j]==null ||
					CCMaze.cJewels[i][j].cMagic==null ||
					CCMaze.cJewels[i][j].m_Type!=CCJewels.T_MAGIC ||
					CCMaze.cJewels[i][j].m_Ctrl!=CCJewels.C_CLEAR1 ) continue;

				MagicRun(CCMaze.cJewels[i][j]);
			}
		}
	}

	//清除寶石執行
	public void clrExecType(int type)
	{
		// -1 means no type; without the guard Java would shift by 31 and touch the sign bit.
		if( type==-1 ) return ;

		m_MagicExecType &= ~(0x01<<(type));
	}
	//取得寶石執行
	public int getExecType()
	{
		final int r = CCPUB.Random(CCMaze.MAP_R);
		final int c = CCPUB.Random(CCMaze.MAP_C);
		int row,col,i,j,type;

		for (i=0;i<CCMaze.MAP_R;i++){

			for (j=0;j<CCMaze.MAP_C;j++){

				row = ((r+i)%CCMaze.MAP_R) + CCMaze.m_Beg_R;
				col = ((c+j)%CCMaze.MAP_C) + CCMaze.m_Beg_C;

				type = CCMaze.getCellType(row,col,true,false);

				// A type qualifies only if the cell has one, it is not an article, the cell is
				// waiting and no ball already holds that type.
				if ( type != -1					&&
					!CCJewels.IsArticle(type)	&&
					CCMaze.getCellCtrl(row,col)==CCJewels.C_WAIT	&&
					(m_MagicExecType&(0x01<<(type)))==0 )
					return type;
			}
		}
		return -1;
	}
	//設定寶石執行
	public void setExecType(int type)
	{
		if( type==-1 ) return ;

		m_MagicExecType |= (0x01<<(type));
	}

	//魔法球效果結束
	public void setMagicEnd(CCJewels P)
	{
		clrExecType(P.cMagic.MType);

		CCGameRenderer.cMSG.SendMessage(19,P.cMagic.MType,0,0,(int)P.getX(),(int)P.getY());
		// The ball gets a zero clear delay and the F_CLR_4 flag, so it is removed on the next clear
		// pass.
		P.m_Clear1Dly = 0;
		P.m_Flag |= CCJewels.F_CLR_4;
		Init();
	}


	//設定魔法球效果
	public void setMagicExec(CCJewels P,int type,int propType,int propNum)
	{
		if( type==-1 ) return ;

		// Any jewel that is not of type T_MAGIC is left untouched.
		if( P.m_Type!=CCJewels.T_MAGIC ) return ;

		P.m_Ctrl = CCJewels.C_CLEAR1;
		P.m_Prop = CCJewels.P_NULL;
		// This long clear delay keeps the ball on the board while it works; setMagicEnd sets it to
		// 0.
		P.m_Clear1Dly = 1000;

		//記錄設定
		P.cMagic.MType = type;
		P.cMagic.MPropType = propType;
		P.cMagic.MPropNum = propNum;

		//積分公式
		if( propType==CCJewels.P_NULL ){
			// Only plain runs store the combo and the 50-point score on the ball; prop runs
			// restart the ExecPropDly counter.
			P.m_Combo = CCExec_Combo.getComboCount();
			P.m_Score = 50;
		}
		//道具效果
		else
			InitPropDly();

		setExecType(type);
	}

	static public class CCMagic
	{
		public int		MType;			//寶石種類
		public int		MDly;			//魔法延時
		public int		MPropType;		//道具屬性(0:消除)
		public int		MPropNum;		//道具數量
		public int		MOldType;		//紀錄類型
		public boolean 	MIsAllClear;	//是否清除全部

		public CCMagic()
		{
			Init();
		}

		public void Init()
		{
			// MType -1 makes MagicRun return before it scans the board.
			MType		= -1;
			MDly		= 0;
			MPropType	= 0;
			MPropNum	= 0;
			MOldType	= 1;
			MIsAllClear	= false;
		}
	}
}
