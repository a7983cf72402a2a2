/*
 * Calls game code directly, without taps, to check one rule at a time: high score keeping, volume
 * clamping, font layout in BATCHER's buffer, matching and falling, snapping, game over, x2
 * doubling and level text parsing. Each test starts from a new HOST with the board emptied, so the
 * bubbles that Put lays are the only ones.
 */
package net.quatenor.bubble;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The game's rules, on a board laid out by hand under a rope at y = 15: row j hangs at
 * y = 14 - j, even rows from x = 1 and odd rows from x = 0.5.
 */
@RunWith(RobolectricTestRunner.class)
public class RulesTest
{
	@Before
	public void Start()
	{
		new HOST();
		GameRope.Build(WORLD.WORLD_WIDTH / 2, 15);
		GameBubble.Clear();
		// LINE starts at 0 so that parseText's row count can be checked.
		GameBubble.LINE = 0;
	}

	/**
	 * Puts the bubble straight on its cell and marks it settled, so no frames are needed. Put(3,
	 * 1) sits at x = 0.5 + 3 = 3.5, y = 13, next to Put(3, 0) at 4, 14.
	 */
	static GameBubble Put(int i, int j, int attr)
	{
		GameBubble bubble = GameBubble.Build(GameBubble.GetOffset(j) + i, 14 - j, attr);
		bubble.SetPosition(bubble.destination.x, bubble.destination.y);
		bubble.state = GameBubble.STATE_NORMAL;
		return bubble;
	}

	@Test
	public void addScoreKeepsTheFiveBestInOrder()
	{
		Settings.highscores = new int[] { 50, 40, 30, 20, 10 };

		// 35 goes in below 40 and pushes out the last score, 10.
		Settings.addScore(35);
		assertArrayEquals(new int[] { 50, 40, 35, 30, 20 }, Settings.highscores);

		Settings.addScore(40);
		assertArrayEquals(new int[] { 50, 40, 40, 35, 30 }, Settings.highscores);

		// 30 only ties the fifth and 5 is below it, so neither enters; a score must beat the fifth
		// to get in.
		Settings.addScore(30);
		Settings.addScore(5);
		assertArrayEquals(new int[] { 50, 40, 40, 35, 30 }, Settings.highscores);
	}

	@Test
	public void volumesStayBetweenNoneAndFull()
	{
		// Out-of-range volumes clamp to 100% and 0%. Steps are 10%, and MUSIC at 0% steps down to
		// 0%, then up to 10%.
		AUDIO.SetVolume(1.5f);
		MUSIC.SetVolume(-0.5f);

		assertEquals("100%", AUDIO.GetVolumeText());
		assertEquals("0%", MUSIC.GetVolumeText());

		AUDIO.SubVolume();
		MUSIC.SubVolume();
		MUSIC.AddVolume();

		assertEquals("90%", AUDIO.GetVolumeText());
		assertEquals("10%", MUSIC.GetVolumeText());
	}

	@Test
	public void fontMapsEachCharacterToItsCellAndSkipsOthers()
	{
		BATCHER.Begin(ASSETS.Texture_ASCII);

		ASSETS.Font_White.Draw("A\u00e9B", 100, 50, FONT.TYPE_LEFT);

		// The unmapped character adds no quad, so two glyphs give two quads. Each quad is 16
		// floats, four corners of x, y, u, v, so the second starts at buffer[16].
		assertEquals(2, BATCHER.num);
		// 'A' is glyph 33: column 1, row 2 of the 32x32 grid at 0,0 on the 1024x1024 sheet.
		assertEquals(100f, BATCHER.buffer[0], 0.001f);
		assertEquals(32f / 1024, BATCHER.buffer[2], 0.0001f);
		assertEquals(96f / 1024, BATCHER.buffer[3], 0.0001f);
		// 'B' follows one glyph width on, the skipped character takes no room.
		assertEquals(132f, BATCHER.buffer[16], 0.001f);
		assertEquals(64f / 1024, BATCHER.buffer[18], 0.0001f);
	}

	@Test
	public void threeOfAColourPopAndTwoDoNot()
	{
		Put(3, 0, 1);
		Put(4, 0, 1);
		Put(5, 0, 2);
		GameBubble pair = Put(5, 1, 2);

		// The two 2s alone are too few, so Check finds nothing and queues nothing.
		assertFalse(GameBubble.Check(pair));
		assertTrue(WORLD.bump_list.isEmpty());
		assertEquals(GameBubble.STATE_NORMAL, pair.state);

		GameBubble shot = Put(3, 1, 1);

		// A third 1 touches 3,0, which touches 4,0, so all three 1s explode.
		assertTrue(GameBubble.Check(shot));
		assertEquals(3, WORLD.bump_list.size());
		for (GameBubble bubble : WORLD.bump_list)
		{
			assertEquals(1, bubble.attr);
			assertEquals(GameBubble.STATE_EXPLODE, bubble.state);
		}
	}

	/**
	 * Sets a settled bubble to STATE_BUMP and runs one move with no time passing, so its match is
	 * checked as if it had just landed.
	 */
	static GameBubble Land(GameBubble bubble)
	{
		bubble.state = GameBubble.STATE_BUMP;
		bubble.move(0);
		return bubble;
	}

	@Test
	public void aShotSnapsToTheNearestCell()
	{
		// At x = 4, y = 13.7 the nearest cell is row 0 at y = 14, column 3 at x = 1 + 3 = 4.
		GameBubble shot = GameBubble.Build(4, 13.7f, 1);

		assertEquals(3, shot.i);
		assertEquals(0, shot.j);
	}

	@Test
	public void aChainLandingWhileAnotherPopsLeavesItAndTheFallingAlone()
	{
		Put(3, 0, 1);
		Put(4, 0, 1);
		GameBubble first = Land(Put(5, 0, 1));

		assertEquals(GameBubble.STATE_EXPLODE, first.state);

		GameBubble falling = Put(7, 1, 3);
		falling.state = GameBubble.STATE_TUMBLE;
		Put(7, 0, 2);
		Put(8, 0, 2);
		Land(Put(8, 1, 2));

		// bump_list holds both chains, six bubbles, the first still among them. The tumbling
		// bubble is neither changed nor added to tumble_list.
		assertEquals(6, WORLD.bump_list.size());
		assertTrue(WORLD.bump_list.contains(first));
		assertEquals(GameBubble.STATE_TUMBLE, falling.state);
		assertFalse(WORLD.tumble_list.contains(falling));
	}

	@Test
	public void aNewBoardPopsNothingThatTheOldOneQueued()
	{
		WORLD.bump_list.add(Put(3, 0, 1));
		WORLD.tumble_list.add(Put(4, 0, 1));
		// These are queued pops from an old board at the cells the new board reuses; after Clear
		// the new bubbles must stay normal through an Updte.
		GameExplode.Clear();

		GameBubble.Clear();
		GameBubble first = Put(3, 0, 2);
		GameBubble second = Put(4, 0, 2);
		GameBubble.Updte(0);

		assertEquals(GameBubble.STATE_NORMAL, first.state);
		assertEquals(GameBubble.STATE_NORMAL, second.state);
	}

	@Test
	public void bubblesLeftHangingFall()
	{
		Put(3, 0, 1);
		Put(4, 0, 1);
		GameBubble hanging = Put(3, 1, 3);
		GameBubble held = Put(7, 0, 5);

		// Popping three 1s leaves hanging attached to nothing, so it goes to tumble_list as
		// STATE_UNCOUPLE. held, in row 0 away from the pop, stays normal.
		assertTrue(GameBubble.Check(Put(4, 1, 1)));
		assertEquals(1, WORLD.tumble_list.size());
		assertTrue(WORLD.tumble_list.contains(hanging));
		assertEquals(GameBubble.STATE_UNCOUPLE, hanging.state);
		assertEquals(GameBubble.STATE_NORMAL, held.state);
	}

	@Test
	public void gameOverWhenABubbleIsBelowTheBottom()
	{
		GameBubble bubble = Put(3, 0, 1);

		WORLD.state = WORLD.STATE_RUN;
		GameBubble.CheckGameover();
		assertEquals(WORLD.STATE_RUN, WORLD.state);

		// y = 14 does not end the game, but y = -0.5, below 0, does.
		bubble.SetPosition(3, -0.5f);
		GameBubble.CheckGameover();
		assertEquals(WORLD.STATE_GAMEOVER, WORLD.state);
	}

	@Test
	public void x2DoublesEachPopUntilTheChainEnds()
	{
		WORLD.state = WORLD.STATE_GAMEOVER;
		WORLD.score = 0;
		GameExplode.Clear();
		WORLD.x2.state = GameX2.STATE_ENABLE;
		WORLD.bump_list.add(Put(3, 0, 1));

		// One pop with x2 armed scores 20, twice the plain pop, and puts GameX2 back to
		// STATE_NORMAL.
		GameBubble.Updte(0);

		assertEquals(20, WORLD.score);
		assertEquals(GameX2.STATE_NORMAL, WORLD.x2.state);

		GameExplode.Clear();
		WORLD.bump_list.add(Put(4, 0, 1));
		// Unarmed, the next pop adds 10, taking the score from 20 to 30.
		GameBubble.Updte(0);

		assertEquals(30, WORLD.score);
	}

	@Test
	public void parseTextLaysOneRowWithGaps()
	{
		// The fields are read as i = 0 to 3: 1 and 2 make bubbles at i = 0 and i = 3, while 0 and
		// the empty field leave gaps, and LINE counts one row.
		LEVEL.parseText("1;0;;2");

		assertEquals(1, GameBubble.LINE);
		assertEquals(2, HOST.Bubbles());
		// The last bubble laid sits at index 0 of bubble_list, and the first at index 1.
		GameBubble first = WORLD.bubble_list.get(1);
		GameBubble last = WORLD.bubble_list.get(0);
		assertEquals(1, first.attr);
		assertEquals(0, first.i);
		assertEquals(2, last.attr);
		assertEquals(3, last.i);
		assertEquals(0, last.j);
	}
}
