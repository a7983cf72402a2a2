/*
 * Drives the menu screens through HOST in the 320x480 menu space: New and Play into the game,
 * Scores, and Sound with its volume steps. Saved files are written before a HOST is built, so its
 * start reads them. Fingers sends the multi-finger events that HOST.Touch, with one pointer,
 * cannot.
 */
package net.quatenor.bubble;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class MenuTest
{
	/**
	 * One touch event with a finger at each x, y pair of the menu's 320x480 space.
	 */
	static void Fingers(HOST host, int action, float... menu)
	{
		// The arguments come in x, y pairs. Each y is flipped because menu y rises from the
		// bottom; on an 800-high view, y = 264 becomes (1 - 264/480) * 800 = 360.
		int count = menu.length / 2;
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];

		for (int i = 0; i < count; i++)
		{
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = menu[i * 2] / PLAY.MENU_WIDTH * host.view.getWidth();
			coords[i].y = (1 - menu[i * 2 + 1] / PLAY.MENU_HEIGHT) * host.view.getHeight();
		}

		long now = SystemClock.uptimeMillis();
		// After the arrays come a meta state and button state of 0, x and y precision of 1, and
		// device, edge flags, source and flags of 0.
		MotionEvent event = MotionEvent.obtain(now, now, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);

		host.view.dispatchTouchEvent(event);
		// The event goes back to the pool once dispatched, and the following frame lets the game
		// act on it.
		event.recycle();
		host.Frame();
	}

	@Test
	public void newStartsLevelOneWithTwoOfEachBooster() throws Exception
	{
		// These are stale values that New must overwrite, setting level to 1 and up_count to 2.
		WORLD.level = 9;
		WORLD.up_count = 0;

		PLAY.New();

		assertSame(GAME.getGameScreen(), GAME.getCurrentScreen());
		assertEquals(WORLD.STATE_RUN, WORLD.state);
		assertEquals("LEVEL:1\rX2:2\rUP:2\rCHANGE:2\r", PLAY.Read("bubble.dat"));

		Set<Integer> colours = new HashSet<>();
		for (GameBubble bubble : WORLD.bubble_list)
		{
			if (bubble.state != GameBubble.STATE_RECYCLE)
			{
				colours.add(bubble.attr);
			}
		}
		assertTrue(HOST.Bubbles() > 0);
		// The first rows must hold at least three colours among the live bubbles.
		assertTrue(colours.size() >= 3);
	}

	@Test
	public void playGoesOnWithTheSavedLevel() throws Exception
	{
		// This is written before the HOST is built, so the start reads level 4 and its booster
		// counts.
		PLAY.Write("bubble.dat", "LEVEL:4\rX2:5\rUP:1\rCHANGE:0\r");

		HOST host = new HOST();
		// The tap at 160,272 is expected to go on from the saved level 4, not level 1.
		PLAY.TapMenu(host, 160, 272);
		host.Wait(0.3f);

		assertSame(GAME.getGameScreen(), GAME.getCurrentScreen());
		assertEquals(WORLD.STATE_RUN, WORLD.state);
		assertEquals(4, WORLD.level);
		assertEquals(4, GameInfo.level);
		assertEquals(5, WORLD.x2_count);
		assertEquals(1, WORLD.up_count);
		assertEquals(0, WORLD.change_count);
		assertTrue(HOST.Bubbles() > 0);
	}

	@Test
	public void scoresShowsTheSavedScoresAndBackReturns() throws Exception
	{
		PLAY.Write("bubble.settings", "true\r500\r400\r300\r200\r100\r");

		HOST host = new HOST();
		PLAY.TapMenu(host, 160, 240);

		assertSame(GAME.getScoreScreen(), GAME.getCurrentScreen());
		// Each score is shown as its rank, a dot and the value.
		assertArrayEquals(new String[] { "1.500", "2.400", "3.300", "4.200", "5.100" }, GAME.Screen_Score.highScores);

		PLAY.TapMenu(host, 160, 144);

		assertSame(GAME.getStartScreen(), GAME.getCurrentScreen());
	}

	@Test
	public void soundScreenStepsTheVolumesAndKeepsThem()
	{
		HOST host = new HOST();
		PLAY.TapMenu(host, 160, 208);

		assertSame(GAME.getSoundScreen(), GAME.getCurrentScreen());

		// 88 steps a volume down and 232 up; the row at 264 is for sound and the row at 192 for
		// music.
		PLAY.TapMenu(host, 88, 264);
		PLAY.TapMenu(host, 88, 264);
		PLAY.TapMenu(host, 88, 192);
		PLAY.TapMenu(host, 232, 192);
		PLAY.TapMenu(host, 232, 192);

		assertEquals("80%", AUDIO.GetVolumeText());
		assertEquals("100%", MUSIC.GetVolumeText());
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
		// Each volume is kept in the default SharedPreferences as a fraction, so 80% is stored as
		// 0.8.
		assertEquals(0.8f, preferences.getFloat("AUDIO_VOLUME", 0), 0.001f);
		assertEquals(1f, preferences.getFloat("MUSIC_VOLUME", 0), 0.001f);

		// Sound down with a move, then sound up with a second finger while the first is held.
		Fingers(host, MotionEvent.ACTION_DOWN, 88, 264);
		Fingers(host, MotionEvent.ACTION_MOVE, 90, 264);
		Fingers(host, MotionEvent.ACTION_UP, 90, 264);
		// Pointer index 1, shifted into the action's index bits, marks the second finger as the
		// one going down or up.
		int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
		Fingers(host, MotionEvent.ACTION_DOWN, 300, 450);
		Fingers(host, MotionEvent.ACTION_POINTER_DOWN | second, 300, 450, 232, 264);
		Fingers(host, MotionEvent.ACTION_POINTER_UP | second, 300, 450, 232, 264);
		Fingers(host, MotionEvent.ACTION_UP, 300, 450);

		// The step down from the first finger and the step up from the second cancel, so sound
		// stays at 80%.
		assertEquals("80%", AUDIO.GetVolumeText());

		PLAY.TapMenu(host, 160, 144);

		assertSame(GAME.getStartScreen(), GAME.getCurrentScreen());
	}
}
