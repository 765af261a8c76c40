package com.game.JewelsStar3.Data;

/**
 * Mode 2 levels of worlds A, B and C (entries 0..119), plus the shared board rows and builders the
 * other level tables use. A level is 11 rows: the 10x8 board, then the parameter row (CCData T_*).
 * Levels are not written one by one: each stage g (world * 40 + level, as CCPUB.GameSunStage)
 * takes one of a few level kinds, and its moves, time, colours and star scores follow from its
 * world. Every fourth stage (g % 4 == 3) gives one equipment, the types E_MAGIC .. E_BOMB_O in
 * turn (E_MAGIC + g / 4 % 6), unless it is the stage a kind or a tip first shows.
 */
public class CCDataA_ATBL {
	//------Cells: low 16 bits the layers, high bits one attribute (CCExec_Scr M_*)
	static final int H = 0;									// hole
	/**
	 * Bare 2 and 3 in the rows are cells with 2 and 3 layers and no attribute: the covered cells.
	 */
	static final int N = 1;									// plain cell
	static final int E = 0x00010000 | 1;					// starts empty
	static final int I = 0x00040000 | 2;					// ice (2 hits) on a covered cell
	static final int L = 0x00400000 | 1;					// lock
	static final int LC = 0x00400000 | 2;					// lock on a covered cell
	static final int S = 0x01000000 | 1;					// stone (2 hits)
	static final int SC = 0x01000000 | 2;					// stone on a covered cell
	static final int W = 0x04000000 | 1;					// wall
	static final int M = 0x08000000 | 1;					// slime
	static final int B = 0x20000000 | 1;					// countdown bomb
	static final int G = 0x40000000 | 1;					// ghost

	//------Rows
	static final int[] FULL = {N, N, N, N, N, N, N, N};
	static final int[] CUT = {H, N, N, N, N, N, N, H};
	static final int[] GAP = {N, N, N, H, H, N, N, N};
	/**
	 * Same holes as GAP, with the other six cells covered.
	 */
	static final int[] GAPC = {2, 2, 2, H, H, 2, 2, 2};
	static final int[] COV2 = {N, 2, 2, 2, 2, 2, 2, N};
	static final int[] COV3 = {2, 3, 3, 3, 3, 3, 3, 2};
	static final int[] EMPTY = {E, E, E, E, E, E, E, E};
	static final int[] ICE = {N, I, I, N, N, I, I, N};
	static final int[] LOCK = {N, L, N, N, L, N, L, N};
	static final int[] LOCKC = {N, LC, N, N, LC, N, LC, N};
	static final int[] STONE = {N, S, N, S, S, N, S, N};
	static final int[] STONEC = {2, SC, 2, SC, SC, 2, SC, 2};
	static final int[] WALL = {N, W, N, N, N, N, W, N};
	static final int[] SLIME = {N, N, N, M, M, N, N, N};
	static final int[] BOMB = {N, B, N, N, N, N, B, N};
	static final int[] GHOST = {N, N, G, N, N, N, N, N};

	//------Boards (rows 0..9). The tip stages use full boards, as the tip boards (CCHelpTBL) fill
	// every cell, with the tip's obstacle on its cell: stone (7,3), ice (6,2), lock (5,4), bomb
	// row 6, slime (5,3), ghost (6,2); no other obstacle is on the tip's swap or match
	static final int[][] PLAIN = {FULL, FULL, FULL, FULL, FULL, FULL, FULL, FULL, FULL, FULL};
	/**
	 * Rows are shared arrays: FULL, COV2 and the rest appear in many boards and so in many levels.
	 */
	static final int[][] COVER = {FULL, FULL, COV2, COV3, COV3, COV3, COV3, COV2, FULL, FULL};
	static final int[][] HOLES = {CUT, FULL, FULL, GAP, GAP, FULL, FULL, GAP, FULL, CUT};
	static final int[][] HCOVER = {CUT, COV2, COV3, GAPC, GAPC, COV3, COV2, FULL, FULL, CUT};
	static final int[][] STONES = {FULL, FULL, STONE, FULL, FULL, FULL, FULL, STONE, FULL, FULL};
	static final int[][] ICES = {FULL, FULL, COV2, ICE, COV2, COV2, ICE, COV2, FULL, FULL};
	static final int[][] LOCKS = {FULL, FULL, LOCK, FULL, FULL, LOCK, FULL, FULL, FULL, FULL};
	static final int[][] WALLS = {EMPTY, EMPTY, FULL, FULL, WALL, FULL, FULL, WALL, FULL, FULL};
	static final int[][] BOMBS = {FULL, FULL, FULL, BOMB, FULL, FULL, BOMB, FULL, FULL, FULL};
	static final int[][] SLIMES = {FULL, FULL, FULL, FULL, SLIME, SLIME, FULL, FULL, FULL, FULL};
	// One ghost at the start, and the spawner (param) makes another only every 60 .. 120 new
	// jewels: every ghost leaves stone, ice, a lock, a bomb or slime behind at each move, and more
	// of them fill the board with stone and slime before the level's last move
	static final int[][] GHOSTS = {FULL, FULL, FULL, FULL, FULL, FULL, GHOST, FULL, FULL, FULL};

	//------Level kinds, in the order they first appear: FIRST is that stage (it shows the kind;
	// the tip stages of CCExec_Help.chkHelp are among them), KIND is {play mode, condition,
	// spawner type}, BOARD the board
	static final int[] FIRST = {0, 4, 6, 7, 12, 15, 17, 20, 25, 27, 30, 35, 40, 50, 80, 160};
	static final int[][] KIND = {
		{CCData.PLAY_SCORE, CCData.CONDI_MOVE, 0},
		{CCData.PLAY_SCR, CCData.CONDI_MOVE, 0},
		{CCData.PLAY_SCORE, CCData.CONDI_TIME, 0},
		{CCData.PLAY_SCORE, CCData.CONDI_MOVE, 0},					// 7 stone tip
		{CCData.PLAY_FALL, CCData.CONDI_MOVE, 0},					// 12 fall tip
		{CCData.PLAY_TASK, CCData.CONDI_MOVE, 0},
		{CCData.PLAY_SCR, CCData.CONDI_TIME, 0},
		{CCData.PLAY_SCR, CCData.CONDI_MOVE, 0},					// 20 ice tip
		{CCData.PLAY_CLONE, CCData.CONDI_MOVE, 0},					// 25 clone tip
		{CCData.PLAY_FALL, CCData.CONDI_TIME, 0},
		{CCData.PLAY_SCORE, CCData.CONDI_TIME, 0},					// 30 lock tip
		{CCData.PLAY_CLONE, CCData.CONDI_TIME, 0},
		{CCData.PLAY_TASK, CCData.CONDI_TIME, 0},
		{CCData.PLAY_SCORE, CCData.CONDI_MOVE, CCData.O_BOMB},		// 50 countdown bomb tip
		{CCData.PLAY_SCORE, CCData.CONDI_MOVE, 0},					// 80 slime tip
		{CCData.PLAY_SCORE, CCData.CONDI_MOVE, CCData.O_GHOST},		// 160 ghost tip
	};
	static final int[][][] BOARD = {PLAIN, COVER, HOLES, STONES, PLAIN, HOLES, HCOVER, ICES, PLAIN,
		HOLES, LOCKS, HOLES, WALLS, BOMBS, SLIMES, GHOSTS};
	// The other tip stages (matches, props, line clear) play the plain first kind
	static final int[] TIPS = {1, 2, 3, 5, 22};

	//------Clone shapes (3x4): a line of 3 in world A (the clone tip's swap makes one), then a T
	static final int[] CLONE_LINE = {1, 1, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0};
	static final int[] CLONE_T = {0, 1, 0, 0, 1, 1, 1, 0, 0, 0, 0, 0};

	/**
	 * The kind of stage g: the kind that first appears there, the first kind on a tip stage, else
	 * the kinds seen so far in turn.
	 */
	static int kind(int g, int[] first, int[] tips) {
		// n counts the kinds that first appeared before g. For g > 0, first[0] == 0 lies below g,
		// so n >= 1 and g % n cannot divide by zero. A negative g leaves n at 0 and throws
		// ArithmeticException.
		int n = 0;
		for (int k = 0; k < first.length; k++) {
			if (first[k] == g) return k;
			if (first[k] < g) n++;
		}
		for (int t : tips) {
			if (t == g) return 0;
		}
		// Cycles through the kinds seen so far. For example, g = 100 has 15 kinds first shown
		// below it, and 100 % 15 = 10 gives the lock kind.
		return g % n;
	}

	/**
	 * One level: the board rows, then the parameter row.
	 */
	static int[][] level(int[][] board, int[] para) {
		int[][] lv = new int[11][];
		// Only row references are copied, so levels share row arrays; writing a cell in one level
		// changes every board that uses that row.
		System.arraycopy(board, 0, lv, 0, 10);
		lv[10] = para;
		return lv;
	}

	static int bcd(int n) {
		// Turns two decimal digits into BCD, e.g. 45 -> 0x45, so n must be 0..99. Precedence makes
		// this ((n / 10) << 4) | (n % 10).
		return n / 10 << 4 | n % 10;
	}

	/**
	 * The parameter row of a mode 2 level of stage g: per world, fewer moves, less time, more
	 * colours and more points per move.
	 */
	static int[] param(int mode, int cond, int spawn, int g) {
		// d is the world index, 0 for A; levels() passes g up to 199, so d is at most 4.
		int d = g / 40;
		// Two fewer moves per world and one fewer per ten stages within it. For example, g = 57
		// gives 30 - 2 - 1 = 27. The range is 30 down to 19.
		int moves = 30 - 2 * d - g % 40 / 10;
		// 150 seconds in world A, 15 fewer per world. A time level stores it as BCD minutes and
		// seconds after the delays 10 and 20, so 150 becomes 0x0A140230.
		int secs = 150 - 15 * d;
		// 1 task in world A, 2 in B and C, 3 from D on.
		int tasks = Math.min(3, 1 + (d + 1) / 2);
		// Row lengths are FALL 51, CLONE 33, TASK 19 plus 3 per task, and 19 otherwise. Every
		// index written below must lie inside the row of its mode.
		int[] p = new int[mode == CCData.PLAY_FALL ? 51 : mode == CCData.PLAY_CLONE ? 33
				: mode == CCData.PLAY_TASK ? 19 + 3 * tasks : 19];
		// Colour count: 4 below stage 80, 5 up to 159, 6 from 160, and always 6 on task levels.
		p[CCData.T_PLAYMODE] = mode;
		p[CCData.T_CONDITION] = cond;
		// Time: prize-clock delay 10..20, then MM:SS in BCD
		p[CCData.T_GAMEMOVE] = cond == CCData.CONDI_MOVE ? moves
				: 10 << 24 | 20 << 16 | bcd(secs / 60) << 8 | bcd(secs % 60);
		// Tasks count jewels of given colours, so task levels use all six
		p[CCData.T_JEWELSNUM] = mode == CCData.PLAY_TASK ? 6 : Math.min(6, 4 + g / 80);
		// Star scores are 1, 1.5 and 2 times a base. For example, g = 0 has 30 moves * 20 = 600,
		// then 900 and 1200. Time levels use secs / 3 in place of moves.
		int score = (cond == CCData.CONDI_MOVE ? moves : secs / 3) * (20 + 2 * d);
		p[CCData.T_SCORENODE] = score;
		p[CCData.T_SCORENODE + 1] = score * 3 / 2;
		p[CCData.T_SCORENODE + 2] = score * 2;
		// Only this class's FIRST and TIPS count, as param is called for mode 2 stages.
		boolean shows = false;
		for (int f : FIRST) shows |= f == g;
		for (int t : TIPS) shows |= t == g;
		// g = 11 gives E_MAGIC + 2; g = 7 gives nothing, as it first shows the stone kind.
		if (g % 4 == 3 && !shows) p[CCData.T_EQUIP] = CCData.E_MAGIC + g / 4 % 6;
		if (spawn != 0) {
			p[CCData.T_OBSTACLE] = spawn;
			// High byte and low byte bound the spawn interval. The bomb kind first plays in world
			// B, where d = 1 gives 18 .. 36.
			p[CCData.T_OBSTACLE + 1] = spawn == CCData.O_GHOST ? 60 << 8 | 120 : (20 - 2 * d) << 8 | (40 - 4 * d);
		}
		switch (mode) {
		case CCData.PLAY_SCORE:
			p[CCData.T_TASKINFO] = CCData.TASK_POINT;
			break;
		case CCData.PLAY_SCR:
			p[CCData.T_TASKINFO] = CCData.TASK_BLOCK;
			break;
		case CCData.PLAY_FALL:
			p[CCData.T_TASKINFO] = CCData.TASK_FALLRES;
			// Lanes of article types 10, 11, 12: the later worlds ask for more kinds
			for (int i = 0; i < 3; i++) {
				// Lane i holds 2 + d - 2i articles and is skipped when that is 0 or less. World A
				// gets one lane, B and C two, D and E three; d = 3 gives 5, 3 and 1.
				if (2 + d - 2 * i <= 0) continue;
				p[CCData.T_ARTICLE + i * 2] = CCData.T_ARTICLEA + i;
				p[CCData.T_ARTICLE + i * 2 + 1] = 2 + d - 2 * i;
			}
			p[CCData.T_MAKEDLY] = 3;
			p[CCData.T_MAKEDLY + 1] = 8;
			// Two articles at the start from world B on; every column lets them in and out
			if (d > 0) p[CCData.T_MAKEINIT + 3] = p[CCData.T_MAKEINIT + 4] = 1;
			for (int c = 0; c < 8; c++) {
				p[CCData.T_INPORT + c] = 1;
				p[CCData.T_OUTPORT + c] = 1;
			}
			break;
		case CCData.PLAY_CLONE:
			p[CCData.T_TASKINFO] = CCData.TASK_CLONERES;
			// Needs 2 + d clones; world A uses the straight line, later worlds the T.
			p[CCData.CLONE_NUM] = 2 + d;
			// 12 entries, the 3x4 shape.
			System.arraycopy(d == 0 ? CLONE_LINE : CLONE_T, 0, p, CCData.CLONE_ARRAY, 12);
			break;
		case CCData.PLAY_TASK:
			p[CCData.T_TASKINFO] = CCData.TASK_TASKRES;
			// Triples (jewel type, prop, count)
			for (int i = 0; i < tasks; i++) {
				// Jewel types 1, 2, 3 in turn, with the prop slot left 0. The count rises by 3 per
				// world from 12.
				p[CCData.P2 + i * 3] = 1 + i;
				p[CCData.P2 + i * 3 + 2] = 12 + 3 * d;
			}
			break;
		}
		return p;
	}

	/**
	 * Mode 2 levels of stages from .. from + count - 1.
	 */
	static int[][][] levels(int from, int count) {
		// Every level is built when the class loads, not on demand.
		int[][][] tbl = new int[count][][];
		for (int i = 0; i < count; i++) {
			int g = from + i;
			int k = kind(g, FIRST, TIPS);
			tbl[i] = level(BOARD[k], param(KIND[k][0], KIND[k][1], KIND[k][2], g));
		}
		return tbl;
	}

	/**
	 * Entry g is stage g, 0 .. 119.
	 */
	public static int[][][] DataTBL = levels(0, 120);
}
