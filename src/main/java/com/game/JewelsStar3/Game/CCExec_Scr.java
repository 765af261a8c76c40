/*
 * Holds the board's cell map for the current level and draws it. Each ScrMap entry packs a layer
 * count (1 to 4) in its low 16 bits and obstacle flags (lock, ice and stone stages, wall, mucus,
 * bomb, ghost, iron) in its high 16 bits. ScrMap, ScrFlag and the level table are static and
 * shared with the rest of the game, so the constructor must run before any static helper is used.
 * Init loads the stage table, copies the grid, sets the level parameters and precomputes outline
 * flags; Run is then called each frame to draw cells, attribute sprites and the outline while the
 * board slides in horizontally. The ClrAttr helpers and SubScrMap step obstacles and layers down
 * one stage per hit and send a renderer message for each step.
 */
package com.game.JewelsStar3.Game;

import com.game.JewelsStar3.CCGameRenderer;
import com.game.JewelsStar3.Data.CCDEF;
import com.game.JewelsStar3.Data.CCData;
import com.game.JewelsStar3.Data.CCGame;
import com.game.JewelsStar3.Data.CCSave;
import com.game.JewelsStar3.Function.CCPUB;
import com.rabbit.gbd.Gbd;

public class CCExec_Scr {
	/**
	 * Half-period of the outline's alpha triangle wave; with the +0.4 offset in ShowContour, the
	 * alpha swings between 0.4 and 1.0.
	 */
	static public final float ALPHAAREA		= 0.6f;
	/**
	 * Fixed capacity of ScrMap and ScrFlag is 10 rows by 8 columns; level tables and map sizes
	 * must fit inside it.
	 */
	static public final int MAP_ER			= 10;
	static public final int MAP_EC			= 8;	
	public final int PULLSPEED				= 20;
	/**
	 * Per-cell word: the low 16 bits (TYPE_BIT) hold the layer count and the high 16 bits
	 * (ATTR_BIT) hold obstacle flags. Zero means no cell.
	 */
	static public int[][] ScrMap;
	/**
	 * Outline bits per cell, rebuilt by InitContour from which neighbours exist in ScrMap.
	 */
	static public int[][] ScrFlag;
	/**
	 * Stage table from CCData. Its last row (index Sum_R) holds the level parameters and the rows
	 * above it hold the grid; Sum_C is the width of row 1.
	 */
	static public int[][] LevelDataTBL;
	static public int Sum_R, Sum_C;
	
	static public final int M_NULL			= 0;
	static public final int M_LAYER1		= 1;
	static public final int M_LAYER2		= 2;
	static public final int M_LAYER3		= 3;
	static public final int M_LAYER4		= 4;
	/**
	 * Three-stage obstacles use one bit per stage, e.g. LOCK3 then LOCK2 then LOCK1 then none.
	 * M_LOCK, M_ICE and M_STONE mask all three stages.
	 */
	static public final int M_LOCK1			= 0x00400000;
	static public final int M_LOCK2			= 0x00200000;
	static public final int M_LOCK3			= 0x00100000;
	static public final int M_LOCK			= 0x00700000;
	static public final int M_ICE1			= 0x00080000;
	static public final int M_ICE2			= 0x00040000;
	static public final int M_ICE3			= 0x00020000;
	static public final int M_ICE			= 0x000E0000;
	static public final int M_STONE3		= 0x00800000;
	static public final int M_STONE2		= 0x01000000;
	static public final int M_STONE1		= 0x02000000;
	static public final int M_STONE			= 0x03800000;
	static public final int M_WALL			= 0x04000000;
	static public final int M_BOMB			= 0x20000000;
	static public final int M_GHOST			= 0x40000000;
	static public final int M_IRON			= 0x10000000;
	/**
	 * Covers the ice, lock, stone, wall and mucus bits (17 to 27); bomb, ghost, iron and the
	 * uninit bit lie outside it.
	 */
	static public final int M_NOCTRL		= 0x0FFE0000;
	static public final int M_MUCUS			= 0x08000000;
	/**
	 * Masks the stone, wall and mucus bits.
	 */
	static public final int M_INVALID		= 0x0F800000;
	/**
	 * Bomb, ghost, iron and uninit bits; clrUseOneAttr strips these.
	 */
	static public final int M_USEONE		= 0x70010000;
	static public final int M_UNINIT		= 0x00010000;
	
	static public final int ATTR_BIT		= 0xFFFF0000;
	static public final int TYPE_BIT		= 0x0000FFFF;
	
	static public final int T_PLAYMODE		= 0;
	static public final int T_CONDITION		= 1;
	static public final int T_JEWELSNUM		= 2;
	static public final int T_MOVENUM		= 3;
	static public final int T_GAMETIME		= 3;
	static public final int T_SCORENODE1	= 4;
	static public final int T_SCORENODE2	= 5;
	static public final int T_SCORENODE3	= 6;
	
	static public final int MOVEIN			= 1;
	static public final int MOVEOUT			= 2;
	static public final int MOVEING			= 3;
	
	/**
	 * Horizontal slide offset added to every drawn cell. It is static, so it is shared by all
	 * instances; -PIXEL_W is fully off screen to the left and 0 is in place.
	 */
	static public int m_Pull_X;
	
	public float m_Alpha;
	public float m_Count;
	public boolean m_isMoveIn;
	/**
	 * Loop counters kept as fields and reused by several methods, so those loops must not call one
	 * another.
	 */
	public int R, C;
	
	/**
	 * Outline bits stored in ScrFlag. O_ bits need the cell to exist, while I_ bits need an empty
	 * cell with filled neighbours. Bit 0 is not used.
	 */
	public final int S_O_LUA		= 2;
	public final int S_O_RUA		= 4;
	public final int S_O_LDA		= 8;
	public final int S_O_RDA		= 16;
	public final int S_I_LUA		= 32;
	public final int S_I_RUA		= 64;
	public final int S_I_LDA		= 128;
	public final int S_I_RDA		= 256;
	public final int S_O_U_1		= 512;
	public final int S_O_U_2		= 1024;
	public final int S_O_D_1		= 2048;
	public final int S_O_D_2		= 4096;
	public final int S_O_L_1		= 8192;
	public final int S_O_L_2		= 16384;
	public final int S_O_R_1		= 32768;
	public final int S_O_R_2		= 65536;
	
	/**
	 * Sprite ids drawn for the matching ScrFlag bit, listed in the same order.
	 */
	public final int S_O_LUA_ACT	= 226;
	public final int S_O_RUA_ACT	= 227;
	public final int S_O_LDA_ACT	= 228;
	public final int S_O_RDA_ACT	= 229;
	public final int S_I_LUA_ACT	= 230;
	public final int S_I_RUA_ACT	= 231;
	public final int S_I_LDA_ACT	= 232;
	public final int S_I_RDA_ACT	= 233;
	public final int S_O_U_1_ACT	= 234;
	public final int S_O_U_2_ACT	= 235;
	public final int S_O_D_1_ACT	= 236;
	public final int S_O_D_2_ACT	= 237;
	public final int S_O_L_1_ACT	= 238;
	public final int S_O_L_2_ACT	= 239;
	public final int S_O_R_1_ACT	= 240;
	public final int S_O_R_2_ACT	= 241;
	public final int S_I_U_1_ACT	= 242;
	public final int S_I_U_2_ACT	= 243;
	public final int S_I_D_1_ACT	= 244;
	public final int S_I_D_2_ACT	= 245;
	public final int S_I_L_1_ACT	= 246;
	public final int S_I_L_2_ACT	= 247;
	public final int S_I_R_1_ACT	= 248;
	public final int S_I_R_2_ACT	= 249;
	
	public final int FALL_D1_ACT	= 250;
	public final int FALL_D2_ACT	= 251;
	public final int FALL_DL_ACT	= 252;
	public final int FALL_DR_ACT	= 253;
	
	/**
	 * Values passed as the last writeSprite argument by GetScrAttrSPD.
	 */
	public final int SPD			= 0;
	public final int SPE			= 1;
	
	public CCMaze cMaze;
	
	/**
	 * Allocates the static grids. Every static helper indexes them, so one instance must be built
	 * first, and building another discards the current grids.
	 */
	public CCExec_Scr(CCMaze cMaze){
		this.cMaze = cMaze;
		ScrMap = new int[MAP_ER][MAP_EC];
		ScrFlag = new int[MAP_ER][MAP_EC];
	}
	
	/**
	 * Steps ice down one stage and returns true if the cell had any ice bit. The switch matches
	 * exact stages only, so a word with two ice bits returns true without any change. SetScrAttr
	 * rewrites the whole attribute half, so the new stage is the only attribute left. Example:
	 * ICE1 (0x00080000) becomes M_NULL.
	 */
	static public boolean ClrAttr_Ice(int r, int c){
		if(IsScrIce(r, c) == false){
			return false;
		}
		switch(ScrMap[r][c] & M_ICE){
		case 0:
			break;
		case M_ICE3:
			SetScrAttr(r, c, M_ICE2);
			CCGameRenderer.cMSG.SendMessage(82, 0, 0, 0, CCMaze.getCell_CX(c), CCMaze.getCell_CY(r));
			break;
		case M_ICE2:
			SetScrAttr(r, c, M_ICE1);
			CCGameRenderer.cMSG.SendMessage(82, 0, 0, 0, CCMaze.getCell_CX(c), CCMaze.getCell_CY(r));
			break;
		case M_ICE1:
			SetScrAttr(r, c, M_NULL);
			CCGameRenderer.cMSG.SendMessage(82, 0, 0, 0, CCMaze.getCell_CX(c), CCMaze.getCell_CY(r));
			break;
		}
		
		return true;
	}
	/**
	 * Same stepping as for ice, applied to locks. The second message argument is the stage being
	 * removed: 3, 2 or 1.
	 */
	static public boolean ClrAttr_Lock(int r, int c){
		if(IsScrLock(r, c) == false){
			return false;
		}
		switch(ScrMap[r][c] & M_LOCK){
		case 0:
			break;
		case M_LOCK3:
			SetScrAttr(r, c, M_LOCK2);
			CCGameRenderer.cMSG.SendMessage(81, 3, 0, 0, CCMaze.getCell_CX(c), CCMaze.getCell_CY(r));
			break;
		case M_LOCK2:
			SetScrAttr(r, c, M_LOCK1);
			CCGameRenderer.cMSG.SendMessage(81, 2, 0, 0, CCMaze.getCell_CX(c), CCMaze.getCell_CY(r));
			break;
		case M_LOCK1:
			SetScrAttr(r, c, M_NULL);
			CCGameRenderer.cMSG.SendMessage(81, 1, 0, 0, CCMaze.getCell_CX(c), CCMaze.getCell_CY(r));
			break;
		}
		
		return true;
	}
	/**
	 * Clears mucus only when CCExec_OMucus.IsExecClr allows it after clrFlag resets that class's
	 * flags. Otherwise it returns false and the cell keeps its mucus, so ClrScrAttr moves on to
	 * the next kind.
	 */
	static public boolean ClrAttr_Mucus(int r, int c){
		if(IsScrMucus(r, c) == false){
			return false;
		}
		CCExec_OMucus.clrFlag();
		if(CCExec_OMucus.IsExecClr(r, c) == false){
			return false;
		}
		SetScrAttr(r, c, M_NULL);
		
		CCGameRenderer.cMSG.SendMessage(13, 0, 0, 0, CCMaze.getCell_CX(c), CCMaze.getCell_CY(r));
		
		return true;
	}
	/**
	 * Same stepping as for ice, applied to stone. The last step (STONE1 to none) sends message 84,
	 * while the earlier steps send 85.
	 */
	static public boolean ClrAttr_Stone(int r, int c){
		if(IsScrStone(r, c) == false){
			return false;
		}
		switch(ScrMap[r][c] & M_STONE){
		case 0:
			break;
		case M_STONE3:
			SetScrAttr(r, c, M_STONE2);
			CCGameRenderer.cMSG.SendMessage(85, 0, 0, 0, CCMaze.getCell_CX(c), CCMaze.getCell_CY(r));
			break;
		case M_STONE2:
			SetScrAttr(r, c, M_STONE1);
			CCGameRenderer.cMSG.SendMessage(85, 0, 0, 0, CCMaze.getCell_CX(c), CCMaze.getCell_CY(r));
			break;
		case M_STONE1:
			SetScrAttr(r, c, M_NULL);
			CCGameRenderer.cMSG.SendMessage(84, 0, 0, 0, CCMaze.getCell_CX(c), CCMaze.getCell_CY(r));
			break;
		}

		return true;
	}
	/**
	 * Applies one hit by trying mucus, lock, ice and stone in that order, stopping at the first
	 * that changes something. Returns false if nothing was cleared.
	 */
	static public boolean ClrScrAttr(int r, int c){
		if (ClrAttr_Mucus(r, c) == true) {
			return true;
		}
		if (ClrAttr_Lock(r, c) == true) {
			return true;
		}
		if (ClrAttr_Ice(r, c) == true) {
			return true;
		}
		if (ClrAttr_Stone(r, c) == true) {
			return true;
		}
		return false;	
	}
	/**
	 * SubScrMap runs first, so a background layer is peeled only when the cell had no attribute
	 * before this hit. Each clearer then runs, but every step rewrites the whole attribute half,
	 * so later clearers find no bits of their own kind and one call steps at most one obstacle.
	 */
	static public void ClrScrAttr_1(int r, int c){
		SubScrMap(r, c);
		ClrAttr_Mucus(r, c);
		ClrAttr_Lock(r, c);
		ClrAttr_Ice(r, c);
		ClrAttr_Stone(r, c);
	}
	/**
	 * With isCheck set, neighbours are hit only when the jewel at (r, c) has flag F_CLR_4. Without
	 * it they always are. The jewel at (r, c) must exist when isCheck is true.
	 */
	static public void ClrScrAttr_4(int r, int c, boolean isCheck){
		if(isCheck == true && (CCMaze.cJewels[r][c].m_Flag & CCJewels.F_CLR_4) != CCJewels.F_CLR_4){
			return;
		}
		ClrScrAttr_4Sub(r + 1, c);
		ClrScrAttr_4Sub(r - 1, c);
		ClrScrAttr_4Sub(r, c + 1);
		ClrScrAttr_4Sub(r, c - 1);
	}
	/**
	 * Neighbour hit on one cell. It ignores cells outside m_Map_R by m_Map_C and, unlike
	 * ClrScrAttr, never touches locks or layers.
	 */
	static public void ClrScrAttr_4Sub(int r, int c){
		if (r < 0 || r >= CCMaze.m_Map_R) {
			return;
		}
		if (c < 0 || c >= CCMaze.m_Map_C) {
			return;
		}
		ClrAttr_Mucus(r, c);
		ClrAttr_Ice(r, c);
		ClrAttr_Stone(r, c);
	}
	/**
	 * Visits the 3 by 3 block centred on (r, c), the centre included; ExecBomb_OSub does the
	 * bounds checks.
	 */
	static public void ExecBomb_O(int r, int c){
		ExecBomb_OSub(r - 1, c - 1);
		ExecBomb_OSub(r - 1, c + 0);
		ExecBomb_OSub(r - 1, c + 1);
		ExecBomb_OSub(r + 0, c - 1);
		ExecBomb_OSub(r + 0, c + 0);
		ExecBomb_OSub(r + 0, c + 1);
		ExecBomb_OSub(r + 1, c - 1);
		ExecBomb_OSub(r + 1, c + 0);
		ExecBomb_OSub(r + 1, c + 1);
	}
	static public void ExecBomb_OSub(int r, int c){
		if (r < 0 || r >= CCMaze.m_Map_R) {
			return;
		}
		if (c < 0 || c >= CCMaze.m_Map_C) {
			return;
		}
		
		if(IsScrNull(r, c) == true){
			return;
		}
		
		// Only a bare cell or one holding exactly the last ice stage gets message 16; ScrMap
		// itself is not changed here.
		int attr = GetScrAttr(r, c);
		if (attr == M_NULL || attr == M_ICE1) {
			CCGameRenderer.cMSG.SendMessage(16, 0, 0, 0, CCMaze.getCell_CX(c), CCMaze.getCell_CY(r));
		}
	}
	static public int GetScrAttr(int r, int c){
		return ScrMap[r][c] & ATTR_BIT;
	}
	/**
	 * Matches the exact attribute word: a single stone stage or mucus gives SPD (0), and anything
	 * else, combinations included, gives 2.
	 */
	private int GetScrAttrSPD(int r, int c){
		switch(GetScrAttr(r, c)){
		default:			return 2;
		case M_STONE1:	
		case M_STONE2:
		case M_STONE3:
		case M_MUCUS:		return SPD;
		}
	}
	static public int GetScrLayer(int r, int c){
		return ScrMap[r][c] & TYPE_BIT;
	}
	static public boolean IsScrIce(int r, int c){
		return (GetScrAttr(r, c) & M_ICE) != 0;
	}
	static public boolean IsScrLock(int r, int c){
		return (GetScrAttr(r, c) & M_LOCK) != 0;
	}
	static public boolean IsScrMucus(int r, int c){
		return (GetScrAttr(r, c) & M_MUCUS) != 0;
	}
	/**
	 * True for an existing cell with none of the ice, lock, stone, wall or mucus bits; an empty
	 * cell gives false.
	 */
	static public boolean IsScrNoCtrl(int r, int c){
		if(ScrMap[r][c] == 0){
			return false;
		}
		return (ScrMap[r][c] & M_NOCTRL) == 0;
	}
	static public boolean IsScrNull(int r, int c){
		return ScrMap[r][c] == 0;
	}
	static public boolean IsScrStone(int r, int c){
		return (GetScrAttr(r, c) & M_STONE) != 0;
	}
	/**
	 * True for an existing cell without stone, wall or mucus; ice and lock still count as valid.
	 */
	static public boolean IsScrValid(int r, int c){
		if(ScrMap[r][c] == 0){
			return false;
		}
		return (ScrMap[r][c] & M_INVALID) == 0;
	}
	static public boolean IsScrWall(int r, int c){
		return (GetScrAttr(r, c) & M_WALL) != 0;
	}
	static public boolean IsUnInit(int r, int c){
		return (ScrMap[r][c] & M_UNINIT) != 0;
	}
	
	/**
	 * Rebuilds ScrFlag over the whole 10 by 8 grid from which cells exist. Outer-corner bits need
	 * the cell plus an empty corner and both adjacent sides empty; inner-corner bits need an empty
	 * cell with two filled sides. Edge bits mark a missing side next to a filled one. Example: a
	 * lone cell gets the four outer-corner bits and no edge bit.
	 */
	private void InitContour(){
		boolean m_, u_, d_, l_, r_, ul_, ur_, dl_, dr_;
		for(int r = 0; r < MAP_ER; r++){
			for(int c = 0; c < MAP_EC; c++){
				ScrFlag[r][c] = 0x00000000;
				
				m_ = InitContourSub(r, c);
				u_ = InitContourSub(r - 1, c);
				d_ = InitContourSub(r + 1, c);
				l_ = InitContourSub(r, c - 1);
				r_ = InitContourSub(r, c + 1);
				ul_ = InitContourSub(r - 1, c - 1);
				ur_ = InitContourSub(r - 1, c + 1);
				dl_ = InitContourSub(r + 1, c - 1);
				dr_ = InitContourSub(r + 1, c + 1);
				
				if(m_ == true && ul_ == false && l_ == false && u_ == false)	{ ScrFlag[r][c] |= S_O_LUA; }
				if(m_ == true && ur_ == false && r_ == false && u_ == false)	{ ScrFlag[r][c] |= S_O_RUA; }
				if(m_ == true && dl_ == false && l_ == false && d_ == false)	{ ScrFlag[r][c] |= S_O_LDA; }
				if(m_ == true && dr_ == false && r_ == false && d_ == false)	{ ScrFlag[r][c] |= S_O_RDA; }
				if(m_ == false && l_ == true && u_ == true)						{ ScrFlag[r][c] |= S_I_LUA; }
				if(m_ == false && r_ == true && u_ == true)						{ ScrFlag[r][c] |= S_I_RUA; }
				if(m_ == false && l_ == true && d_ == true)						{ ScrFlag[r][c] |= S_I_LDA; }
				if(m_ == false && r_ == true && d_ == true)						{ ScrFlag[r][c] |= S_I_RDA; }
				
				if(m_ == true && ul_ == false && l_ == true && u_ == false)		{ ScrFlag[r][c] |= S_O_U_1; }
				if(m_ == true && ur_ == false && r_ == true && u_ == false)		{ ScrFlag[r][c] |= S_O_U_2; }
				if(m_ == true && dl_ == false && l_ == true && d_ == false)		{ ScrFlag[r][c] |= S_O_D_1; }
				if(m_ == true && dr_ == false && r_ == true && d_ == false)		{ ScrFlag[r][c] |= S_O_D_2; }
				if(m_ == true && ul_ == false && l_ == false && u_ == true)		{ ScrFlag[r][c] |= S_O_L_1; }
				if(m_ == true && dl_ == false && l_ == false && d_ == true)		{ ScrFlag[r][c] |= S_O_L_2; }
				if(m_ == true && ur_ == false && r_ == false && u_ == true)		{ ScrFlag[r][c] |= S_O_R_1; }
				if(m_ == true && dr_ == false && r_ == false && d_ == true)		{ ScrFlag[r][c] |= S_O_R_2; }
			}
		}
	}
	/**
	 * Out-of-grid positions count as empty, so the grid border gets an outline like any empty
	 * cell.
	 */
	private boolean InitContourSub(int r, int c){
		if(r < 0)				{ return false; }
		if(r >= MAP_ER)			{ return false; }
		if(c < 0)				{ return false; }
		if(c >= MAP_EC)			{ return false; }
		if(ScrMap[r][c] == 0)	{ return false; }
		return true;
	}
	
	/**
	 * Reads the parameter row (index Sum_R) into CCMaze and the condition, obstacle and equipment
	 * helpers, and uses the first score node as the initial target. Move or time limits are set
	 * only for their matching condition.
	 */
	private void InitPara(){
		CCMaze.m_PlayMode = LevelDataTBL[Sum_R][CCData.T_PLAYMODE];
		CCMaze.m_PlayCondition = LevelDataTBL[Sum_R][CCData.T_CONDITION];
		
		CCMaze.m_JewelsMax = LevelDataTBL[Sum_R][CCData.T_JEWELSNUM];
		CCMaze.m_ScoreNode[0] = LevelDataTBL[Sum_R][CCData.T_SCORENODE];
		CCMaze.m_ScoreNode[1] = LevelDataTBL[Sum_R][CCData.T_SCORENODE + 1];
		CCMaze.m_ScoreNode[2] = LevelDataTBL[Sum_R][CCData.T_SCORENODE + 2];
		
		CCMaze.m_TaskInfo[0] = LevelDataTBL[Sum_R][CCData.T_TASKINFO];
		CCMaze.m_TaskInfo[1] = LevelDataTBL[Sum_R][CCData.T_TASKINFO + 1];
		CCMaze.m_TaskInfo[2] = LevelDataTBL[Sum_R][CCData.T_TASKINFO + 2];
		
		CCMaze.m_TarScore = CCMaze.m_ScoreNode[0];
		
		if(CCMaze.m_PlayCondition == CCData.CONDI_MOVE){
			CCCondition_Move.setMove(LevelDataTBL[Sum_R][CCData.T_GAMEMOVE]);
		}
		if(CCMaze.m_PlayCondition == CCData.CONDI_TIME){
			int Time = LevelDataTBL[Sum_R][CCData.T_GAMETIME];
			// The upper two bytes go to setDelay unchanged.
			int dt = (Time >> 24) & 0xFF;
			int dm = (Time >> 16) & 0xFF;
			CCCondition_Time.setDelay(dt, dm);
			// Minutes and seconds are stored as BCD bytes
			dt = (Time >> 8) & 0xFF;
			dm = Time & 0xFF;
			dt = ((dt>>4) & 0xF)*10 + (dt & 0xF);
			dm = ((dm>>4) & 0xF)*10 + (dm & 0xF);
			// Example: a low word of 0x0130 gives 1 minute and 30 seconds, so 90,000 ms.
			CCCondition_Time.setTime(dt * 60 * 1000 + dm * 1000);
		}
		
		cMaze.cObstacle.Init();
		// Three obstacle entries, each a type and a parameter whose high and low bytes are passed
		// separately; e.g. para 0x0203 passes 2 and 3.
		for(int i = 0; i < 3; i++){
			int type = LevelDataTBL[Sum_R][CCData.T_OBSTACLE + i * 2 + 0];
			int para = LevelDataTBL[Sum_R][CCData.T_OBSTACLE + i * 2 + 1];
			cMaze.cObstacle.setObstacle(type, (para & 0xFF00) >> 8, para & 0xFF);
		}
		
		for(int i = 0; i < 3; i++){
			// Three equipment slots sit in columns 1..3, side by side in the bottom bar between the
			// move counter and the pause button.
			int type = LevelDataTBL[Sum_R][CCData.T_EQUIP + i];
			// Slots sit at x 295, 335 and 375. A zero type leaves the slot as cEquip.Init left it.
			if(type != 0){ cMaze.cEquip.SetProperty(type, 295 + i * 40, 5); }
		}
		
		// Counts the non-zero task entries, giving 0 to 3.
		CCMaze.m_TaskInfoNum = 0;
		if(CCMaze.m_TaskInfo[0] != 0){ CCMaze.m_TaskInfoNum++; }
		if(CCMaze.m_TaskInfo[1] != 0){ CCMaze.m_TaskInfoNum++; }
		if(CCMaze.m_TaskInfo[2] != 0){ CCMaze.m_TaskInfoNum++; }
	}
	
	/**
	 * Advances the slide by a frame-time step and clamps it: to 0 while sliding in from -PIXEL_W,
	 * and to PIXEL_W while sliding out. The clamp lets IsMoved see the exact end values.
	 */
	private void RunCtrl(){
		m_Pull_X += CCPUB.getDeltaTime_H(PULLSPEED);
		if(m_isMoveIn == true){
			if(m_Pull_X >= 0){
				m_Pull_X = 0;
			}
		}else{
			if(m_Pull_X >= CCDEF.PIXEL_W){
				m_Pull_X = CCDEF.PIXEL_W;
			}
		}
	}
	/**
	 * Replaces every attribute bit with attr and keeps the layer count; passing M_NULL strips all
	 * attributes.
	 */
	static public void SetScrAttr(int r, int c, int attr){
		ScrMap[r][c] &= (~ATTR_BIT);
		ScrMap[r][c] |= attr;
	}
	/**
	 * Draws the outline from ScrFlag over the map plus its extension rows and columns, which must
	 * stay within the 10 by 8 grid. In fall mode, rows at or below CCMode_Fall.LowestRowBuff[C]
	 * with a non-zero OutBuff[C] take the arrow branch.
	 */
	private void ShowContour(){
		m_Count += CCPUB.getDeltaTime_H(0.015f);
		// Triangle wave in 0.4 to 1.0: m_Count 0 gives 1.0, 0.3 gives 0.7 and 0.6 gives 0.4, then
		// it climbs back up until 1.2.
		m_Alpha = Math.abs(m_Count % (ALPHAAREA * 2) - ALPHAAREA) + 0.4f;

		for(R = CCMaze.m_Beg_R; R < CCMaze.m_Map_R + CCMaze.m_Extend_R; R++){
			for(C = CCMaze.m_Beg_C; C < CCMaze.m_Map_C + CCMaze.m_Extend_C; C++){
				int cx = CCMaze.getCell_CX(C) + CCGame.g_SceneDash_X - CCMaze.m_Offset_X + m_Pull_X;
				int cy = CCMaze.getCell_CY(R) + CCGame.g_SceneDash_Y - CCMaze.m_Offset_Y;
				// Top of the next row, used to place the inner-corner piece of the cell below.
				int cy2 = CCMaze.getCell_CY(R + 1) + CCGame.g_SceneDash_Y - CCMaze.m_Offset_Y;
				
				if(CCMaze.m_PlayMode != CCData.PLAY_FALL || (CCMaze.m_PlayMode == CCData.PLAY_FALL && (R < CCMode_Fall.LowestRowBuff[C] || CCMode_Fall.OutBuff[C] == 0))){
					if((ScrFlag[R][C] & S_O_LUA) == S_O_LUA){
						Gbd.canvas.writeSprite(S_O_LUA_ACT, cx, cy, 0);
					}
					if((ScrFlag[R][C] & S_O_RUA) == S_O_RUA){
						Gbd.canvas.writeSprite(S_O_RUA_ACT, cx, cy, 0);
					}
					if((ScrFlag[R][C] & S_O_LDA) == S_O_LDA){
						Gbd.canvas.writeSprite(S_O_LDA_ACT, cx, cy, 0);
					}
					if((ScrFlag[R][C] & S_O_RDA) == S_O_RDA){
						Gbd.canvas.writeSprite(S_O_RDA_ACT, cx, cy, 0);
					}
					if((ScrFlag[R][C] & S_I_LUA) == S_I_LUA){
						Gbd.canvas.writeSprite(S_I_LUA_ACT, cx, cy, 0);
					}
					if((ScrFlag[R][C] & S_I_RUA) == S_I_RUA){
						Gbd.canvas.writeSprite(S_I_RUA_ACT, cx, cy, 0);
					}
					if((ScrFlag[R][C] & S_I_LDA) == S_I_LDA){
						Gbd.canvas.writeSprite(S_I_LDA_ACT, cx, cy, 0);
					}
					if((ScrFlag[R][C] & S_I_RDA) == S_I_RDA){
						Gbd.canvas.writeSprite(S_I_RDA_ACT, cx, cy, 0);
					}
					
					if((ScrFlag[R][C] & S_O_U_1) == S_O_U_1){
						Gbd.canvas.writeSprite(S_O_U_1_ACT, cx, cy, 0);
					}
					if((ScrFlag[R][C] & S_O_U_2) == S_O_U_2){
						Gbd.canvas.writeSprite(S_O_U_2_ACT, cx, cy, 0);
					}
					if((ScrFlag[R][C] & S_O_D_1) == S_O_D_1){
						Gbd.canvas.writeSprite(S_O_D_1_ACT, cx, cy, 0);
					}
					if((ScrFlag[R][C] & S_O_D_2) == S_O_D_2){
						Gbd.canvas.writeSprite(S_O_D_2_ACT, cx, cy, 0);
					}
					if((ScrFlag[R][C] & S_O_L_1) == S_O_L_1){
						Gbd.canvas.writeSprite(S_O_L_1_ACT, cx, cy, 0);
					}
					if((ScrFlag[R][C] & S_O_L_2) == S_O_L_2){
						Gbd.canvas.writeSprite(S_O_L_2_ACT, cx, cy, 0);
					}
					if((ScrFlag[R][C] & S_O_R_1) == S_O_R_1){
						Gbd.canvas.writeSprite(S_O_R_1_ACT, cx, cy, 0);
					}
					if((ScrFlag[R][C] & S_O_R_2) == S_O_R_2){
						Gbd.canvas.writeSprite(S_O_R_2_ACT, cx, cy, 0);
					}
				}else{
					// Fall mode: bottom edges get the flashing drop arrows
					if((ScrFlag[R][C] & S_O_LUA) == S_O_LUA){
						Gbd.canvas.writeSprite(S_O_LUA_ACT, cx, cy, 0);
					}
					if((ScrFlag[R][C] & S_O_RUA) == S_O_RUA){
						Gbd.canvas.writeSprite(S_O_RUA_ACT, cx, cy, 0);
					}
					if((ScrFlag[R][C] & S_I_LDA) == S_I_LDA){
						Gbd.canvas.writeSprite(S_I_LDA_ACT, cx, cy, 0);
					}
					if((ScrFlag[R][C] & S_I_RDA) == S_I_RDA){
						Gbd.canvas.writeSprite(S_I_RDA_ACT, cx, cy, 0);
					}
					if((ScrFlag[R][C] & S_O_U_1) == S_O_U_1){
						Gbd.canvas.writeSprite(S_O_U_1_ACT, cx, cy, 0);
					}
					if((ScrFlag[R][C] & S_O_U_2) == S_O_U_2){
						Gbd.canvas.writeSprite(S_O_U_2_ACT, cx, cy, 0);
					}
					if((ScrFlag[R][C] & S_O_L_1) == S_O_L_1){
						Gbd.canvas.writeSprite(S_O_L_1_ACT, cx, cy, 0);
					}
					if((ScrFlag[R][C] & S_O_L_2) == S_O_L_2){
						Gbd.canvas.writeSprite(S_O_L_2_ACT, cx, cy, 0);
					}
					if((ScrFlag[R][C] & S_O_R_1) == S_O_R_1){
						Gbd.canvas.writeSprite(S_O_R_1_ACT, cx, cy, 0);
					}
					if((ScrFlag[R][C] & S_O_R_2) == S_O_R_2){
						Gbd.canvas.writeSprite(S_O_R_2_ACT, cx, cy, 0);
					}
					if((ScrFlag[R][C] & S_O_D_1) == S_O_D_1){
						Gbd.canvas.writeSprite(FALL_D1_ACT, cx, cy, 0, 1.0f, 1.0f, 1.0f, m_Alpha, 1.0f, 1.0f, 0.0f, false, false);
						Gbd.canvas.writeSprite(FALL_DL_ACT, cx, cy, 1);
					}
					if((ScrFlag[R][C] & S_O_D_2) == S_O_D_2){
						Gbd.canvas.writeSprite(FALL_D2_ACT, cx, cy, 0, 1.0f, 1.0f, 1.0f, m_Alpha, 1.0f, 1.0f, 0.0f, false, false);
						Gbd.canvas.writeSprite(FALL_DR_ACT, cx, cy, 1);
					}
					if((ScrFlag[R][C] & S_O_LDA) == S_O_LDA){
						Gbd.canvas.writeSprite(S_O_L_2_ACT, cx, cy, 0);
						Gbd.canvas.writeSprite(FALL_D1_ACT, cx, cy, 0, 1.0f, 1.0f, 1.0f, m_Alpha, 1.0f, 1.0f, 0.0f, false, false);
						Gbd.canvas.writeSprite(FALL_DL_ACT, cx, cy, 1);
					}
					if((ScrFlag[R][C] & S_O_RDA) == S_O_RDA){
						Gbd.canvas.writeSprite(S_O_R_2_ACT, cx, cy, 0);
						Gbd.canvas.writeSprite(FALL_D2_ACT, cx, cy, 0, 1.0f, 1.0f, 1.0f, m_Alpha, 1.0f, 1.0f, 0.0f, false, false);
						Gbd.canvas.writeSprite(FALL_DR_ACT, cx, cy, 1);
					}
					// Guards the R + 1 lookup. The next row's inner top corners get their arrows
					// drawn at this cell.
					if((R + 1) < CCMaze.m_Map_R){
						if((ScrFlag[R + 1][C] & S_I_LUA) == S_I_LUA){
							Gbd.canvas.writeSprite(S_I_L_1_ACT, cx, cy2, 0);
							Gbd.canvas.writeSprite(FALL_D1_ACT, cx, cy, 0, 1.0f, 1.0f, 1.0f, m_Alpha, 1.0f, 1.0f, 0.0f, false, false);
							Gbd.canvas.writeSprite(FALL_DL_ACT, cx, cy, 1);
						}
						if((ScrFlag[R + 1][C] & S_I_RUA) == S_I_RUA){
							Gbd.canvas.writeSprite(S_I_R_1_ACT, cx, cy2, 0);
							Gbd.canvas.writeSprite(FALL_D2_ACT, cx, cy, 0, 1.0f, 1.0f, 1.0f, m_Alpha, 1.0f, 1.0f, 0.0f, false, false);
							Gbd.canvas.writeSprite(FALL_DR_ACT, cx, cy, 1);
						}
					}
				}
			}
		}
	}
	/**
	 * Draws each existing cell's layer sprite and then, if any attribute is set, its attribute
	 * sprite on top; mucus goes through cMucus.ShowMucus instead. Positions include the scene
	 * offset and m_Pull_X.
	 */
	private void ShowScr(){
		for(R = CCMaze.m_Beg_R; R < CCMaze.m_Map_R + CCMaze.m_Extend_R; R++){
			for(C = CCMaze.m_Beg_C; C < CCMaze.m_Map_C + CCMaze.m_Extend_C; C++){
				if(GetScrLayer(R, C) >= M_LAYER1){ // Cell exists
					int cx = CCMaze.getCell_CX(C) + CCGame.g_SceneDash_X - CCMaze.m_Offset_X + m_Pull_X;
					int cy = CCMaze.getCell_CY(R) + CCGame.g_SceneDash_Y - CCMaze.m_Offset_Y;
					
					Gbd.canvas.writeSprite(getScrLayerAct(R, C), cx, cy, 0);
					if(GetScrAttr(R, C) != M_NULL){ // Have Something
						int spd = GetScrAttrSPD(R, C);
						if (IsScrMucus(R, C)) {
							cMaze.cMucus.ShowMucus(R, C, spd);
						}else{
							Gbd.canvas.writeSprite(getScrAttrAct(R, C), cx, cy, spd);
						}
					}
				}
			}
		}
	}
	/**
	 * Peels one background layer, only from a cell with no attribute and more than one layer;
	 * layer 1 is the floor and is never removed. The message carries the sprite of the layer being
	 * removed. Example: a layer-3 cell becomes layer 2.
	 */
	static public void SubScrMap(int r, int c){
		if(GetScrAttr(r, c) != M_NULL){
			return;
		}

		if(GetScrLayer(r, c) > M_LAYER1){
			CCGameRenderer.cMSG.SendMessage(3, getScrLayerAct(r, c), 0, 0, CCMaze.getCell_CX(c), CCMaze.getCell_CY(r));
			ScrMap[r][c] -= M_LAYER1;
		}
	}
	
	/**
	 * The last row is the parameter row, so Sum_R is both its index and the number of grid rows.
	 * The width comes from row 1, so the table needs at least two rows.
	 */
	private void getLevelTBL(){
		LevelDataTBL = CCData.getLevelData(CCGame.g_GameStage);
		Sum_R = LevelDataTBL.length - 1;
		Sum_C = LevelDataTBL[1].length;
		CCMaze.m_Sum_R = Sum_R;
		CCMaze.m_Sum_C = Sum_C;
	}
	/**
	 * Returns -1 when the attribute word is not exactly one listed value, e.g. a bomb or ghost
	 * bit, or two flags at once.
	 */
	private int getScrAttrAct(int r, int c){
		switch(GetScrAttr(r, c)){
		case M_LOCK1:		return 584;
		case M_LOCK2:		return 583;
		case M_LOCK3:		return 582;
		case M_ICE1:		return 589;
		case M_ICE2:		return 590;
		case M_ICE3:		return 591;
		case M_STONE3:		return 606;
		case M_STONE2:		return 607;
		case M_STONE1:		return 608;
		case M_WALL:		return 635;
		case M_MUCUS:		return 882;
		}
		return -1;
	}
	static public int getScrLayerAct(int r, int c){
		switch(GetScrLayer(r, c)){
		case M_LAYER1:		return 153;
		case M_LAYER2:		return 152;
		case M_LAYER3:		return 151;
		case M_LAYER4:		return 150;
		}
		return -1;
	}
	
	/**
	 * Order matters here. The table loads before the grid copy, cEquip.Init empties the slots
	 * before InitPara fills them, and InitContour needs the finished ScrMap. The copy covers Sum_R
	 * rows by Sum_C columns, which must fit the 10 by 8 grid.
	 */
	public void Init(){
		getLevelTBL();
		for(R = 0; R < CCMaze.m_Sum_R; R++){
			for(C = 0; C < CCMaze.m_Sum_C; C++){
				ScrMap[R][C] = LevelDataTBL[R][C];
			}
		}
		
		// Outside game mode 2, play mode is forced to 2, the param row's first entry becomes the
		// jewel count, and the target is the saved best score for the stage. Equipment is only
		// given in mode 2, so the slots are emptied first.
		cMaze.cEquip.Init();
		if(CCGame.g_GameMode == CCDEF.MODE_GEMJOURNEY){
			InitPara();
		}else{
			CCMaze.m_PlayMode = CCData.PLAY_SCR;
			CCMaze.m_JewelsMax = LevelDataTBL[Sum_R][0];
			CCMaze.m_TarScore = CCSave.getBestScores(CCGame.g_GameStage);
		}
		
		setMoveIn(true);
		InitContour();
	}
	/**
	 * Hands bomb and ghost bits to their handlers, only for play-area cells that hold a jewel, so
	 * it must run after CCMaze.cJewels is filled.
	 */
	public void InitObstacle(){
		for(R = CCMaze.m_Beg_R; R < CCMaze.m_Map_R; R++){
			for(C = CCMaze.m_Beg_C; C < CCMaze.m_Map_C; C++){
				if(CCMaze.cJewels[R][C] != null){
					if((ScrMap[R][C] & M_BOMB) == M_BOMB){
						CCExec_OBomb.setBomb_O(R, C);
					}
					if((ScrMap[R][C] & M_GHOST) == M_GHOST){
						cMaze.cGhost.setGhost(R, C);
					}
				}
			}
		}
	}
	/**
	 * Scans the column upward from the bottom row and returns the first existing cell's row. Row
	 * m_Beg_R itself is not checked, so if no cell below it exists, the given r comes back.
	 */
	public int getCellValid_D(int c, int r){
		for(int Y = CCMaze.m_Map_R - 1; Y > CCMaze.m_Beg_R; Y--){
			if(IsScrNull(Y, c) == false){
				r = Y;
				break;
			}
		}
		
		return r;
	}
	public int getCellValid_D(int c){
		return getCellValid_D(c, CCMaze.m_Map_R - 1);
	}
	/**
	 * Leftmost existing column in row r, or 0 if the row is empty.
	 */
	public int getCellValid_L(int r){
		for(int X = 0; X < CCMaze.m_Map_C; X++){
			if(IsScrNull(r, X) == false){
				return X;
			}
		}
		
		return 0;
	}
	/**
	 * Rightmost existing column in row r, or m_Map_C - 1 if the row is empty.
	 */
	public int getCellValid_R(int r){
		for(int X = CCMaze.m_Map_C - 1; X >= 0; X--){
			if(IsScrNull(r, X) == false){
				return X;
			}
		}
		
		return CCMaze.m_Map_C - 1;
	}
	/**
	 * Topmost existing row in column c, scanning down from m_Beg_R, or r if the column is empty.
	 */
	public int getCellValid_U(int c, int r){
		for(int Y = CCMaze.m_Beg_R; Y < CCMaze.m_Map_R; Y++){
			if(IsScrNull(Y, c) == false){
				r = Y;
				break;
			}
		}
		
		return r;
	}
	public int getCellValid_U(int c){
		return getCellValid_U(c, CCMaze.m_Beg_R);
	}
	
	/**
	 * MOVEIN is done at exactly 0 and MOVEOUT at exactly PIXEL_W, the values RunCtrl clamps to;
	 * MOVEING always reports true.
	 */
	public boolean IsMoved(int type){
		if(type == MOVEIN){
			if(m_Pull_X == 0){
				return true;
			}
		}else if(type == MOVEOUT){
			if(m_Pull_X == CCDEF.PIXEL_W){
				return true;
			}
		}else if(type == MOVEING){
			return true;
		}
		return false;
	}
	public boolean IsOpened(int r, int c){
		return GetScrLayer(r, c) <= M_LAYER1;
	}
	/**
	 * Per-frame entry point. It draws with the current offset before RunCtrl advances it, and
	 * returns true once the slide-in has reached 0.
	 */
	public boolean Run(){
		ShowScr();
		ShowContour();
		RunCtrl();

		return IsMoved(MOVEIN);
	}
	/**
	 * Strips the bomb, ghost, iron and uninit bits over the play area, keeping layers and other
	 * obstacles.
	 */
	public void clrUseOneAttr(){
		for(R = CCMaze.m_Beg_R; R < CCMaze.m_Map_R; R++){
			for(C = CCMaze.m_Beg_C; C < CCMaze.m_Map_C; C++){
				ScrMap[R][C] &= (~M_USEONE);
			}
		}
	}
	/**
	 * Sliding in restarts from -PIXEL_W, while sliding out keeps the current offset and runs
	 * toward PIXEL_W.
	 */
	public void setMoveIn(boolean isMoveIn){
		if(isMoveIn == true){
			m_Pull_X = -CCDEF.PIXEL_W;
		}
		m_isMoveIn = isMoveIn;
	}
}
