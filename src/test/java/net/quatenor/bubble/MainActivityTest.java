package net.quatenor.bubble;

import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
	@Test
	public void startShowsTheMainMenu()
	{
		HOST host = new HOST();

		host.Frame();

		assertSame(GAME.getStartScreen(), GAME.getCurrentScreen());
	}
}
