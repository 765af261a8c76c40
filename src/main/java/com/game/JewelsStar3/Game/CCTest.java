/*
 * Holds a test switch and a fixed jewel layout. JEWELS_TEST is a mutable static flag, and TestTBL
 * is a grid of 10 rows by 8 columns filled with the T_ type codes defined here.
 */
package com.game.JewelsStar3.Game;

public class CCTest
{
	/* 变量参数 */
	public	static			boolean		JEWELS_TEST			= false;
	
	public	static		final		int			T_NULL			= 0;
	public	static		final		int			T_JEWELA		= 1;
	public	static		final		int			T_JEWELB		= 2;
	public	static		final		int			T_JEWELC		= 3;
	public	static		final		int			T_JEWELD		= 4;
	public	static		final		int			T_JEWELE		= 5;
	public	static		final		int			T_JEWELF		= 6;
	public	static		final		int			T_MAGIC			= 8;
	
	/**
	 * Rows come in pairs of alternating types. A few cells in the sixth, eighth and ninth rows
	 * break that pattern. Only codes 1 to 6 appear; T_NULL and T_MAGIC occur in no cell.
	 */
	public	static		final		int[][]			TestTBL		=
														{{T_JEWELA, T_JEWELE, T_JEWELA, T_JEWELE, T_JEWELA, T_JEWELE, T_JEWELA, T_JEWELE, },
														{T_JEWELA, T_JEWELE, T_JEWELA, T_JEWELE, T_JEWELA, T_JEWELE, T_JEWELA, T_JEWELE, },
														{T_JEWELB, T_JEWELD, T_JEWELB, T_JEWELD, T_JEWELB, T_JEWELD, T_JEWELB, T_JEWELD, },
														{T_JEWELB, T_JEWELD, T_JEWELB, T_JEWELD, T_JEWELB, T_JEWELD, T_JEWELB, T_JEWELD, },
														{T_JEWELC, T_JEWELF, T_JEWELC, T_JEWELF, T_JEWELC, T_JEWELF, T_JEWELC, T_JEWELF, },
														{T_JEWELC, T_JEWELF, T_JEWELC, T_JEWELF, T_JEWELC, T_JEWELB, T_JEWELC, T_JEWELF, },
														{T_JEWELD, T_JEWELB, T_JEWELD, T_JEWELB, T_JEWELD, T_JEWELB, T_JEWELD, T_JEWELB, },
														{T_JEWELD, T_JEWELB, T_JEWELD, T_JEWELB, T_JEWELB, T_JEWELD, T_JEWELD, T_JEWELB, },
														{T_JEWELE, T_JEWELA, T_JEWELE, T_JEWELA, T_JEWELE, T_JEWELB, T_JEWELE, T_JEWELA, },
														{T_JEWELE, T_JEWELA, T_JEWELE, T_JEWELA, T_JEWELE, T_JEWELA, T_JEWELE, T_JEWELA, },
				};
			
	
}
