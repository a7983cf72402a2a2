/*
 * Checks MainActivity's life through HOST: the start menu and music at launch, and the back key
 * from each screen. It also covers pause and resume, the files read back at a new start and the
 * sheets picked for Chinese locales.
 */
package net.quatenor.bubble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.media.MediaPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
	static MediaPlayer Music()
	{
		// Reads MUSIC's static Media_Player by reflection, so a test can ask whether it is
		// playing.
		return ReflectionHelpers.getStaticField(MUSIC.class, "Media_Player");
	}

	@Test
	public void startShowsTheMainMenuWithMusic()
	{
		HOST host = new HOST();

		host.Frame();

		assertSame(GAME.getStartScreen(), GAME.getCurrentScreen());
		assertTrue(Music().isPlaying());
	}

	@Test
	public void backKeyReturnsToTheMenuFromEachScreen()
	{
		HOST host = PLAY.New();

		host.Back();

		assertSame(GAME.getStartScreen(), GAME.getCurrentScreen());

		// 160,240 opens Scores and 160,208 opens Sound, as MenuTest shows. Back from each is
		// expected to land on the start menu.
		PLAY.TapMenu(host, 160, 240);
		host.Back();

		assertSame(GAME.getStartScreen(), GAME.getCurrentScreen());

		PLAY.TapMenu(host, 160, 208);
		host.Back();

		assertSame(GAME.getStartScreen(), GAME.getCurrentScreen());
	}

	@Test
	public void pauseStopsTheMusicAndResumeReloadsTheTexturesOnTheSameScreen()
	{
		HOST host = PLAY.New();
		// GLSTUB gives a new name for each glGenTextures, so reloaded textures show up as a
		// different id.
		int texture = ASSETS.Texture_Items.id;

		host.Pause();

		assertFalse(Music().isPlaying());

		host.Resume();

		assertTrue(Music().isPlaying());
		assertNotEquals(texture, ASSETS.Texture_Items.id);
		assertSame(GAME.getGameScreen(), GAME.getCurrentScreen());
		assertEquals(WORLD.STATE_RUN, WORLD.state);
	}

	@Test
	public void scoresAndBoostersAreReadBackAtTheNextStart() throws Exception
	{
		Settings.highscores = new int[] { 0, 0, 0, 0, 0 };
		HOST host = PLAY.New();
		PLAY.Settle(host);
		PLAY.TapWorld(host, 3, 1);
		GameBubble.Clear();
		WORLD.score = 70;
		PLAY.TapWorld(host, 1, 1);

		// At game over the settings file is written as a first line of true and then the five
		// scores, each line ended by \r.
		assertEquals("true\r70\r0\r0\r0\r0\r", PLAY.Read("bubble.settings"));
		assertEquals("LEVEL:1\rX2:2\rUP:1\rCHANGE:2\r", PLAY.Read("bubble.dat"));

		// Reset fields and a new HOST show that startup reads both files back: the score 70
		// returns, and up_count goes from 2 to the saved 1.
		Settings.highscores = new int[] { 0, 0, 0, 0, 0 };
		WORLD.up_count = 2;
		new HOST();

		assertEquals(70, Settings.highscores[0]);
		assertEquals(1, WORLD.up_count);
	}

	@Test
	public void chineseLocalesPickTheirSheets()
	{
		Locale locale = Locale.getDefault();
		try
		{
			Locale.setDefault(Locale.SIMPLIFIED_CHINESE);
			new HOST();

			assertEquals("ascii_zh_cn.png", ASSETS.Texture_ASCII.filename);
			assertEquals("items_zh_cn.png", ASSETS.Texture_Items.filename);

			Locale.setDefault(Locale.TRADITIONAL_CHINESE);
			new HOST();

			assertEquals("ascii_zh_tw.png", ASSETS.Texture_ASCII.filename);
			assertEquals("items_zh_tw.png", ASSETS.Texture_Items.filename);
		}
		finally
		{
			// Locale.setDefault changes the default for the whole JVM, so the old default is put
			// back.
			Locale.setDefault(locale);
		}
	}
}
