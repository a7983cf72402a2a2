/*
 * Plays the game screen as a player would, through HOST. Each test starts a new game with
 * PLAY.New, then taps or drags in world or menu space and lets frames run. It then checks WORLD,
 * the bullets, the screens and the saved bubble.dat. The game keeps its state in static fields, so
 * a test sets any field it relies on, such as Settings.highscores, before the game reads it.
 */
package net.quatenor.bubble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameTest
{
	/**
	 * Returns the first bullet in bullet_list whose state is STATE_WAIT, which is the one queued
	 * behind the ready bullet, or null if no bullet waits.
	 */
	static GameBullet Waiting()
	{
		for (GameBullet bullet : WORLD.bullet_list)
		{
			if (bullet.state == GameBullet.STATE_WAIT)
			{
				return bullet;
			}
		}
		return null;
	}

	@Test
	public void draggingDrawsTheCloudPathAndTurnsTheSun()
	{
		HOST host = PLAY.New();
		float width = host.view.getWidth();
		float height = host.view.getHeight();

		// The finger goes straight up the middle of the view, from two thirds of its height to one
		// third, and is held there.
		host.Touch(MotionEvent.ACTION_DOWN, width / 2, height * 2 / 3);
		host.Touch(MotionEvent.ACTION_MOVE, width / 2, height / 3);

		// While the finger is held, Updte(0) is expected to return more than 0 and the sun's
		// rotate to be 270; after a release the next test expects 0.
		assertTrue(GameCloud.Updte(0) > 0);
		assertEquals(270f, WORLD.sun.rotate, 0.01f);
	}

	@Test
	public void shootingIntoOneColourPopsItAndBringsUpTheNextBullet()
	{
		HOST host = PLAY.New();
		// Settling first means no new rows come in while the test recolours the board.
		PLAY.Settle(host);

		// Straight up from the ready slot at x = 5: colour the bubbles around the lowest one there.
		float lowest = Float.MAX_VALUE;
		for (GameBubble bubble : WORLD.bubble_list)
		{
			if (bubble.state != GameBubble.STATE_RECYCLE && Math.abs(bubble.position.x - 5) < 0.9f)
			{
				lowest = Math.min(lowest, bubble.position.y);
			}
		}
		// Every live bubble within 1.2 of that lowest one, the lowest included, takes colour 2, so
		// the shot meets a group of one colour.
		for (GameBubble bubble : WORLD.bubble_list)
		{
			if (bubble.state != GameBubble.STATE_RECYCLE && bubble.position.Dist(5, lowest) < 1.2f)
			{
				bubble.SetAttr(2);
			}
		}
		GameBullet.GetReady().SetAttr(2);
		GameBullet next = Waiting();
		int bubbles = HOST.Bubbles();

		float width = host.view.getWidth();
		float height = host.view.getHeight();
		// The view's middle is world x = 5 of the 10-wide frustum, so this drag aims the shot
		// straight up that column.
		host.Drag(width / 2, height * 2 / 3, width / 2, height / 3);

		assertEquals(0, GameCloud.Updte(0));

		// Two seconds let the shot fly and the group pop; 30 would be three pops at the 10 a pop
		// that RulesTest counts.
		host.Wait(2f);

		assertTrue(WORLD.score >= 30);
		assertTrue(HOST.Bubbles() < bubbles);
		assertSame(next, GameBullet.GetReady());
	}

	@Test
	public void swapExchangesTheReadyAndNextBullets()
	{
		HOST host = PLAY.New();
		host.Wait(0.5f);
		GameBullet ready = GameBullet.GetReady();
		GameBullet next = Waiting();

		// The tap at world 9,1, near the bottom right, is expected to make the ready and waiting
		// bullets trade places.
		PLAY.TapWorld(host, 9, 1);

		assertSame(next, GameBullet.GetReady());
		assertSame(ready, Waiting());
	}

	@Test
	public void downLowersTheRopeByOneBubble()
	{
		HOST host = PLAY.New();
		PLAY.Settle(host);
		float y = WORLD.rope.position.y;

		// The tap at 1,1 is expected to set the rope's destination one bubble height lower and
		// keep the game running.
		PLAY.TapWorld(host, 1, 1);

		assertEquals(y - GameBubble.HEIGHT, WORLD.rope.destination.y, 0.1f);
		assertEquals(WORLD.STATE_RUN, WORLD.state);
	}

	@Test
	public void upRaisesTheRowsUntilItsCountIsSpent() throws Exception
	{
		HOST host = PLAY.New();
		PLAY.Settle(host);
		PLAY.TapWorld(host, 1, 1);
		PLAY.Settle(host);
		float y = WORLD.rope.position.y;

		// Each tap at 3,1 spends one use from the 2 a new game has and moves the rope's
		// destination three bubble heights up. The new count is saved at once.
		PLAY.TapWorld(host, 3, 1);

		assertEquals(1, WORLD.up_count);
		assertEquals(y + GameBubble.HEIGHT * 3, WORLD.rope.destination.y, 0.1f);
		assertTrue(PLAY.Read("bubble.dat").contains("UP:1\r"));

		// The next tap spends the last use; the one after finds the count at 0 and leaves the
		// destination where it was.
		PLAY.TapWorld(host, 3, 1);
		y = WORLD.rope.destination.y;
		PLAY.TapWorld(host, 3, 1);

		assertEquals(0, WORLD.up_count);
		assertEquals(y, WORLD.rope.destination.y, 0.001f);
	}

	@Test
	public void x2DoublesTheNextChain() throws Exception
	{
		HOST host = PLAY.New();

		// The tap at 7,1 spends one use, arms GameX2 and saves X2:1.
		PLAY.TapWorld(host, 7, 1);

		assertEquals(1, WORLD.x2_count);
		assertEquals(GameX2.STATE_ENABLE, WORLD.x2.state);
		assertTrue(PLAY.Read("bubble.dat").contains("X2:1\r"));
	}

	@Test
	public void changeOpensThePickerAndAColourRecoloursTheBullet()
	{
		HOST host = PLAY.New();

		PLAY.TapWorld(host, 5, 1);

		assertEquals(WORLD.STATE_CHANGE, WORLD.state);

		// Backing out of the picker spends nothing, so change_count stays at 2.
		host.Back();

		assertEquals(WORLD.STATE_RUN, WORLD.state);
		assertSame(GAME.getGameScreen(), GAME.getCurrentScreen());
		assertEquals(2, WORLD.change_count);

		PLAY.TapWorld(host, 5, 1);
		// The tap at x = 2.0 + 1.2 * 3 = 5.6, y = 4.3 in the picker is expected to give the ready
		// bullet attr 4 and take change_count from 2 to 1.
		PLAY.TapWorld(host, 2.0f + 1.2f * 3, 4.3f);

		assertEquals(WORLD.STATE_RUN, WORLD.state);
		assertEquals(4, GameBullet.GetReady().attr);
		assertEquals(1, WORLD.change_count);
	}

	@Test
	public void beatingTheLevelScoreGoesOnToTheNextLevel() throws Exception
	{
		// The array is reset because it is static and keeps whatever earlier tests left in it.
		Settings.highscores = new int[] { 0, 0, 0, 0, 0 };
		HOST host = PLAY.New();
		int boosters = WORLD.x2_count + WORLD.up_count + WORLD.change_count;

		WORLD.score = LEVEL.GetScore(1) + 10;
		// A score 10 over level 1's goal makes this frame finish the level, record the score, add
		// one booster use and save LEVEL:2 first.
		host.Frame();

		assertEquals(WORLD.STATE_NEXTLEVEL, WORLD.state);
		assertEquals(2, WORLD.level);
		assertEquals(LEVEL.GetScore(1) + 10, Settings.highscores[0]);
		assertEquals(boosters + 1, WORLD.x2_count + WORLD.up_count + WORLD.change_count);
		assertTrue(PLAY.Read("bubble.dat").startsWith("LEVEL:2\r"));
		assertTrue(WORLD.text_list.size() > 0);

		// A touch at 160,240 starts level 2 with the score back at 0.
		PLAY.TapMenu(host, 160, 240);

		assertEquals(WORLD.STATE_RUN, WORLD.state);
		assertEquals(0, WORLD.score);
		assertEquals(2, GameInfo.level);
	}

	@Test
	public void noBubblesLeftEndsTheGameAndATouchBuildsItAgain()
	{
		Settings.highscores = new int[] { 0, 0, 0, 0, 0 };
		HOST host = PLAY.New();
		PLAY.Settle(host);

		GameBubble.Clear();
		WORLD.score = 70;
		PLAY.TapWorld(host, 1, 1);

		assertEquals(WORLD.STATE_GAMEOVER, WORLD.state);
		assertEquals(70, Settings.highscores[0]);

		PLAY.TapMenu(host, 160, 240);

		assertEquals(WORLD.STATE_RUN, WORLD.state);
		assertEquals(0, WORLD.score);
		// The rebuilt checkerboard: each tile's colour goes with the cell that it scrolls from.
		for (GameTile tile : WORLD.tile_list)
		{
			// Adds the rounded column to the rounded row; a tile at 2 widths and 3 heights gives
			// 5, which is odd, so its attr must not be 0.
			long cell = Math.round(tile.real.x / GameTile.WIDTH) + Math.round(tile.real.y / GameTile.HEIGHT);
			assertEquals(cell % 2 == 0, tile.attr == 0);
		}
		host.Wait(0.3f);
		assertTrue(HOST.Bubbles() > 0);
	}
}
