package net.quatenor.bubble;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Test helpers over HOST: taps in the menu's 320x480 space or the game world's 10x15, and the
 * saved files in the app's files folder, where FileIO keeps them on these machines.
 */
class PLAY
{
	static final float MENU_WIDTH = 320;
	static final float MENU_HEIGHT = 480;

	static void TapMenu(HOST host, float x, float y)
	{
		// Menu y counts up from the bottom: y = 480 lands at view y = 0.
		host.Tap(x / MENU_WIDTH * host.view.getWidth(), (1 - y / MENU_HEIGHT) * host.view.getHeight());
	}

	static void TapWorld(HOST host, float x, float y)
	{
		// The same flip over the world's 10x15 units: y = 15 lands at view y = 0.
		host.Tap(x / WORLD.FRUSTUM_WIDTH * host.view.getWidth(), (1 - y / WORLD.FRUSTUM_HEIGHT) * host.view.getHeight());
	}

	/**
	 * Taps New on the menu and lets the first rows come in.
	 */
	static HOST New()
	{
		HOST host = new HOST();

		TapMenu(host, 160, 304);
		host.Wait(0.5f);

		return host;
	}

	/**
	 * Lets the game run until the rope has come to rest over the first rows. At rest it hangs
	 * above the height at which LEVEL.read adds a block, so no rows come in at the next frame.
	 */
	static void Settle(HOST host)
	{
		// Ten frames in a row with the rope exactly at its destination, or ten seconds, whichever
		// comes first.
		long end = System.currentTimeMillis() + 10000;
		int still = 0;

		while (still < 10 && System.currentTimeMillis() < end)
		{
			host.Frame();
			still = WORLD.rope.position.Dist(WORLD.rope.destination) == 0 ? still + 1 : 0;
		}
	}

	static File Saved(String name)
	{
		return new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
	}

	static String Read(String name) throws IOException
	{
		return new String(Files.readAllBytes(Saved(name).toPath()));
	}

	static void Write(String name, String text) throws IOException
	{
		File file = Saved(name);

		// The files folder may not exist yet before the first save.
		file.getParentFile().mkdirs();

		try (FileWriter out = new FileWriter(file))
		{
			out.write(text);
		}
	}
}
