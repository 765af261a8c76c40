/*
 * Launches the real activity from the package's launch intent and plays it with touch events
 * scaled from 480x800 into the engine view, one 16 ms looper idle per frame. Before each test,
 * every non-final boolean and int field of CCGame is reset, since static state outlives a test.
 * Helpers chain: level waits for the menu, records played levels and taps through scenes 4, 5 and
 * 6. play then closes the goal window and waits for a still board, from which swap, hintSwap and
 * equip make moves.
 */
package com.game.JewelsStar3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.game.JewelsStar3.Data.CCData;
import com.game.JewelsStar3.Data.CCGame;
import com.game.JewelsStar3.Data.CCSave;
import com.game.JewelsStar3.Function.CCRate;
import com.game.JewelsStar3.Game.CCCHK_Hint;
import com.game.JewelsStar3.Game.CCCondition_Move;
import com.game.JewelsStar3.Game.CCCondition_Time;
import com.game.JewelsStar3.Game.CCExec_Equip;
import com.game.JewelsStar3.Game.CCExec_Window;
import com.game.JewelsStar3.Game.CCJewels;
import com.game.JewelsStar3.Game.CCMaze;
import com.rabbit.gbd.Gbd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Drives the launched game frame by frame, tapping at 480x800 coordinates through the engine View. */
@RunWith(RobolectricTestRunner.class)
public class JewelsStar3ActivityTest {
	private ActivityController<JewelsStar3Activity> controller;
	private JewelsStar3Activity activity;

	// the game's globals as a new process has them; tests share one
	private static void freshProcess() throws IllegalAccessException {
		// getFields returns only public fields; finals are skipped because setting them throws.
		// Fields of other types keep whatever an earlier test left.
		for (Field f : CCGame.class.getFields()) {
			if (Modifier.isFinal(f.getModifiers())) continue;
			if (f.getType() == boolean.class) f.setBoolean(null, false);
			if (f.getType() == int.class) f.setInt(null, 0);
		}
	}

	@Before
	public void launch() throws IllegalAccessException {
		freshProcess();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Application app = RuntimeEnvironment.getApplication();
		// The manifest must launch JewelsStar3Activity; setup() then takes it through create,
		// start, resume and visible.
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertNotNull(intent);
		assertEquals(JewelsStar3Activity.class.getName(), intent.getComponent().getClassName());
		controller = Robolectric.buildActivity(JewelsStar3Activity.class, intent).setup();
		activity = controller.get();
	}

	private static void frame() {
		// Each frame advances the main looper clock 16 ms, running whatever the engine posted for
		// that span.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
	}

	// frames until done; the logo stays at least 3 s of real time
	private static void until(String what, BooleanSupplier done) {
		// The limit is wall time, and the failure names the scene and state where the wait stuck.
		long end = System.currentTimeMillis() + 20000;
		while (!done.getAsBoolean()) {
			if (System.currentTimeMillis() > end) fail("never: " + what + " (scene " + CCGame.g_GameScene + ", state " + CCGame.g_CurState + ")");
			frame();
		}
	}

	private void touch(int action, int x, int y) {
		View view = activity.view;
		long now = SystemClock.uptimeMillis();
		// Game coordinates are scaled to the view; on a view 960 wide, x 240 becomes 480.
		MotionEvent event = MotionEvent.obtain(now, now, action, x * view.getWidth() / 480f, y * view.getHeight() / 800f, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	private void drag(int x1, int x2, int y) {
		touch(MotionEvent.ACTION_DOWN, x1, y);
		frame();
		// Steps toward x2 by at most 40 and lands on it exactly. From 400 to 80 the moves are at
		// 400, 360, ..., 120, then the lift at 80; the 60 frames after let the scroll settle.
		for (int x = x1; x != x2; x += Integer.signum(x2 - x1) * Math.min(40, Math.abs(x2 - x))) {
			touch(MotionEvent.ACTION_MOVE, x, y);
			frame();
		}
		touch(MotionEvent.ACTION_UP, x2, y);
		for (int i = 0; i < 60; i++) frame();
	}

	private void key(int keyCode) {
		// The activity's key handlers are called directly, then one frame runs.
		activity.onKeyDown(keyCode, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		activity.onKeyUp(keyCode, new KeyEvent(KeyEvent.ACTION_UP, keyCode));
		frame();
	}

	private void menu() {
		until("menu", () -> CCGame.g_GameScene == 3 && CCGame.g_IsViewOpen);
	}

	// a tap, then frames until the scene it asks for has faded in
	private void tapTo(int x, int y, int scene) {
		tap(x, y);
		until("scene " + scene, () -> CCGame.g_GameScene == scene && CCGame.g_IsViewOpen);
	}

	// GemJourney world A with levels 0..count-1 played, then the level picked at its plate
	private void level(int count, int plateX, int plateY) {
		menu();
		CCGame.g_GameMode = 2;
		CCGame.g_SelWord = 0;
		// Each of the first count levels gets score 100 and rating 1. The three taps go from the
		// menu to scene 4, then 5, then the level at the given plate.
		for (int i = 0; i < count; i++) CCSave.UpDataStage(i, 100, 1);
		tapTo(240, 380, 4);
		tapTo(240, 340, 5);
		tapTo(plateX, plateY, 6);
		play();
	}

	// closes the level's goal window, and waits for a still board
	private void play() {
		// The goal window is up when state 5 has m_Ctrl 2; a tap at the centre closes it.
		until("goal window", () -> CCGame.g_CurState == 5 && CCExec_Window.m_Ctrl == 2);
		tap(240, 400);
		still();
	}

	private static void window(int state) {
		until("window " + state, () -> CCGame.g_CurState == state && CCExec_Window.m_Ctrl == 2);
	}

	private static void still() {
		// A still board means state 6, the maze running, and every jewel waiting.
		until("still board", () -> CCGame.g_CurState == 6 && CCMaze.IsRun() && CCMaze.IsAllWaiting());
	}

	private static CCMaze maze() {
		return CCGameRenderer.cMain.cRun.cMaze;
	}

	private void swap(int r1, int c1, int r2, int c2) {
		// Press, move and lift go from one cell centre to the other, minus the board offsets. Ten
		// frames follow so the swap can start.
		touch(MotionEvent.ACTION_DOWN, CCMaze.getCell_CX(c1) - CCMaze.m_Offset_X, CCMaze.getCell_CY(r1) - CCMaze.m_Offset_Y);
		frame();
		touch(MotionEvent.ACTION_MOVE, CCMaze.getCell_CX(c2) - CCMaze.m_Offset_X, CCMaze.getCell_CY(r2) - CCMaze.m_Offset_Y);
		frame();
		touch(MotionEvent.ACTION_UP, CCMaze.getCell_CX(c2) - CCMaze.m_Offset_X, CCMaze.getCell_CY(r2) - CCMaze.m_Offset_Y);
		for (int i = 0; i < 10; i++) frame();
	}

	// the swap the game's hint names on this still board, once it has looked
	private void hintSwap() {
		// One frame first lets the hint check run on the still board before its cells are read.
		frame();
		CCCHK_Hint hint = maze().cHint;
		swap(hint.m_R1, hint.m_C1, hint.m_R2, hint.m_C2);
	}

	private static int type(int r, int c) {
		CCJewels j = CCMaze.cJewels[r][c];
		// Empty cells, cells with a prop and types above 7 count as -1, so board() compares plain
		// jewels only.
		return j == null || j.m_Prop != 0 || j.m_Type > 7 ? -1 : j.m_Type;
	}

	private static int[][] board() {
		int[][] t = new int[10][8];
		for (int r = 0; r < 10; r++)
			for (int c = 0; c < 8; c++) t[r][c] = type(r, c);
		return t;
	}

	private static int line(int[][] t, int r, int c, int dr, int dc) {
		int n = 0;
		// Counts equal cells past (r,c) in direction (dr,dc), stopping at the edge or a different
		// type.
		for (int i = 1; r + i * dr >= 0 && r + i * dr < 10 && c + i * dc >= 0 && c + i * dc < 8 && t[r + i * dr][c + i * dc] == t[r][c]; i++) n++;
		return n;
	}

	// two plain neighbours whose swap lines up no three
	private static int[] noMatchSwap() {
		for (int r = 0; r < 10; r++)
			for (int c = 0; c < 7; c++) {
				// The board is read again on each try because the trial exchange is made in t
				// itself.
				int[][] t = board();
				// Skips non-plain cells and equal pairs, whose exchange would change nothing.
				if (t[r][c] < 0 || t[r][c + 1] < 0 || t[r][c] == t[r][c + 1]) continue;
				t[r][c] = t[r][c + 1];
				t[r][c + 1] = type(r, c);
				boolean match = false;
				for (int k = 0; k < 2; k++)
					match |= t[r][c + k] >= 0 && (line(t, r, c + k, 1, 0) + line(t, r, c + k, -1, 0) >= 2 || line(t, r, c + k, 0, 1) + line(t, r, c + k, 0, -1) >= 2);
				if (!match) return new int[] { r, c };
			}
		throw new AssertionError("no such swap");
	}

	private void tap(int x, int y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		frame();
		touch(MotionEvent.ACTION_UP, x, y);
		frame();
	}

	@Test
	public void launchLoadsAndShowsTheMenu() {
		// Right after launch the scene is 2; the menu, scene 3, follows.
		assertEquals(2, CCGame.g_GameScene);
		menu();
		assertTrue(CCGame.g_IsLoadACT);
		assertTrue(new File(activity.getFilesDir(), CCSave.CONFIG_NAME).exists());
		assertEquals(80, Gbd.canvas.getSprite(643).height);
	}

	@Test
	public void menuOpensTheWorldsInEachMode() {
		menu();
		tapTo(240, 380, 4);
		assertEquals(2, CCGame.g_GameMode);
		// (380, 680) goes back to the menu, and (240, 480) then opens mode 1.
		tapTo(380, 680, 3);
		tapTo(240, 480, 4);
		assertEquals(1, CCGame.g_GameMode);
	}

	@Test
	public void menuTogglesSoundAndMusicAndKeepsThem() {
		menu();
		// The two taps switch sound and music off. The reload shows both were saved, and one more
		// tap on music turns it back on and playing.
		tap(430, 610);
		tap(430, 680);
		assertFalse(CCSave.g_SoundStatus);
		assertFalse(Gbd.audio.soundEnabled);
		assertFalse(CCSave.g_MusicStatus);
		assertFalse(Gbd.audio.musicPlaying);
		CCSave.LoadData();
		assertFalse(CCSave.g_SoundStatus);
		assertFalse(CCSave.g_MusicStatus);
		tap(430, 680);
		assertTrue(CCSave.g_MusicStatus);
		assertTrue(Gbd.audio.musicPlaying);
	}

	@Test
	public void backOnTheMenuSavesAndFinishes() {
		menu();
		CCGame.g_GameMode = 2;
		CCSave.UpDataStage(7, 4321, 3);
		// Back on the menu must store progress and finish. InitData before LoadData proves 4321
		// came from storage.
		key(KeyEvent.KEYCODE_BACK);
		until("finish", () -> activity.isFinishing());
		CCSave.InitData();
		CCSave.LoadData();
		assertEquals(4321, CCSave.g_BestScoreA[7]);
	}

	@Test
	public void worldsAndLevelsOpenOnlyWhatIsUnlocked() {
		menu();
		tapTo(240, 380, 4);
		// Dragging left and tapping leaves the scene at 4; dragging back, the same tap opens world
		// 0.
		drag(400, 80, 340);
		tap(240, 340);
		for (int i = 0; i < 60; i++) frame();
		assertEquals(4, CCGame.g_GameScene);
		drag(80, 400, 340);
		tapTo(240, 340, 5);
		assertEquals(0, CCGame.g_SelWord);
		// With no levels played, the plate at (90, 280) opens nothing, while (190, 180) opens
		// stage 1.
		tap(90, 280);
		for (int i = 0; i < 60; i++) frame();
		assertEquals(5, CCGame.g_GameScene);
		tapTo(190, 180, 6);
		assertEquals(1, CCGame.g_GameStage);
		play();
		// Back during play opens window 7, (240, 450) leaves to scene 5, and (380, 680) returns to
		// scene 4.
		key(KeyEvent.KEYCODE_BACK);
		window(7);
		tapTo(240, 450, 5);
		tapTo(380, 680, 4);
	}

	@Test
	public void aMatchClearsAndScoresAndAMissIsUndone() {
		level(4, 90, 280);
		int moves = CCCondition_Move.getMove();
		// A swap that lines up nothing is taken back, with both types restored and moves and score
		// unchanged.
		int[] miss = noMatchSwap();
		int left = CCMaze.cJewels[miss[0]][miss[1]].m_Type, right = CCMaze.cJewels[miss[0]][miss[1] + 1].m_Type;
		swap(miss[0], miss[1], miss[0], miss[1] + 1);
		still();
		assertEquals(left, CCMaze.cJewels[miss[0]][miss[1]].m_Type);
		assertEquals(right, CCMaze.cJewels[miss[0]][miss[1] + 1].m_Type);
		assertEquals(moves, CCCondition_Move.getMove());
		assertEquals(0, CCMaze.m_GameScore);

		// The hint's swap clears, costing one move and scoring.
		hintSwap();
		still();
		assertEquals(moves - 1, CCCondition_Move.getMove());
		assertTrue(CCMaze.m_GameScore > 0);
	}

	// drags the first equipment slot's piece (it hangs 60 above the finger) over (x, y) and lifts
	private void equip(int x, int y) {
		// The press starts on the first equipment slot.
		touch(MotionEvent.ACTION_DOWN, 295, 697);
		frame();
		touch(MotionEvent.ACTION_MOVE, x, y + 60);
		frame();
		touch(MotionEvent.ACTION_UP, x, y + 60);
		for (int i = 0; i < 10; i++) frame();
	}

	@Test
	public void equipmentDroppedOnAJewelChangesItAndOffTheBoardNothing() {
		level(11, 390, 380);
		// Level 11 has E_CLR_H in slot 0. Dropped at y 30, off the board, it leaves every cell as
		// it was; dropped on (5,3), it sets prop 3 there.
		assertEquals(CCData.E_CLR_H, CCExec_Equip.cEquip[0].Type);
		int[][] before = board();
		equip(240, 30);
		assertArrayEquals(before, board());
		equip(CCMaze.getCell_CX(3), CCMaze.getCell_CY(5));
		assertEquals(3, CCMaze.cJewels[5][3].m_Prop);
	}

	@Test
	public void thePauseWindowResumesRestartsAndLeaves() {
		level(4, 90, 280);
		// (445, 697) opens pause window 7 and (240, 290) resumes. Later, (240, 370) restarts the
		// level with score 0. Pausing the activity also opens window 7, and (240, 450) then leaves
		// to scene 5.
		tap(445, 697);
		window(7);
		tap(240, 290);
		until("resume", () -> CCGame.g_CurState == 6);
		hintSwap();
		still();
		assertTrue(CCMaze.m_GameScore > 0);
		key(KeyEvent.KEYCODE_BACK);
		window(7);
		tap(240, 370);
		play();
		assertEquals(0, CCMaze.m_GameScore);
		controller.pause();
		window(7);
		controller.resume();
		tapTo(240, 450, 5);
	}

	// the level's last move, after a score worth three stars
	private void winWithTheLastMove() {
		// One move left and a score far above any star line mean the next clearing swap ends the
		// level, after the three stars are counted.
		CCCondition_Move.setMove(1);
		CCMaze.m_GameScore = 1000000;
		until("three stars", () -> CCMaze.m_GameStar == 3);
		hintSwap();
	}

	@Test
	public void winningSavesTheLevelAndOpensTheNext() {
		// With no active network, CCWebConn reports no connection for this level.
		shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		level(8, 90, 380);
		winWithTheLastMove();
		window(10);
		assertEquals(CCMaze.m_GameScore, CCSave.g_BestScoreA[8]);
		assertEquals(3, CCSave.g_RatingA[8]);
		// Window 10 follows the win with the score and three stars saved; (240, 535) goes on to
		// the next level, stage 9.
		tap(240, 535);
		play();
		assertEquals(9, CCGame.g_GameStage);
	}

	@Test
	public void losingShowsTheFailWindow() {
		level(6, 290, 280);
		// Setting the time to 500 makes the level fail into window 11, with no last score stored
		// for level 6.
		CCCondition_Time.setTime(500);
		window(11);
		assertEquals(0, CCSave.g_LastScoreA[6]);
	}

	@Test
	public void theRatePromptsButtonsDoWhatTheySay() {
		level(8, 90, 380);
		// Each pair holds a prompt button's y and the rate flag expected after it. Each round
		// resets CCRate and the flag, wins again to reach state 15, taps the button, then leaves
		// window 10 through (140, 610) to play again.
		int[][] buttons = { { 450, CCSave.RATE_WAIT }, { 530, CCSave.RATE_NOSHOW }, { 370, CCSave.RATE_RATE } };
		for (int[] button : buttons) {
			CCRate.Init();
			CCSave.g_RateFlag = CCSave.RATE_WAIT;
			winWithTheLastMove();
			until("rate prompt", () -> CCGame.g_CurState == 15);
			tap(240, button[0]);
			window(10);
			assertEquals(button[1], CCSave.g_RateFlag);
			tap(140, 610);
			play();
		}
		// Tapping the rate button leaves a view intent for the game's store page as the next
		// started activity.
		Intent store = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.game.JewelsStar3", store.getDataString());
	}
}
