// Stand-in (stubs/): starts the game under Robolectric and reads typed commands.
package net.quatenor.bubble;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Starts the game (stubs/, not part of the game): MainActivity under Robolectric through HOST,
 * driven by typed commands, one a line:
 *   tap X Y, drag X1 Y1 X2 Y2 (view pixels), back, wait SECONDS, pause, resume.
 * After each command it prints the current screen, WORLD.state, level, score, boosters and the
 * bubbles in play, and in words what the stand-in screen can't show: the Scores list, the Sound
 * screen's volumes and, first, the sheets that ASSETS loaded. Back on the main menu ends the
 * program, as SYSTEM.ExitApp does. Between lines the game goes on drawing frames, as a phone's GL
 * thread does, and the app's storage is kept between starts in the folder that the system
 * property device.dir names. The device's language is the one that the JVM was started with.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher
{
	// Stands in the queue of typed lines for the end of the input.
	static final String END = new String("end of input");

	public static void main(String[] args)
	{
		Result result = new JUnitCore().run(Launcher.class);

		for (Failure failure : result.getFailures())
		{
			System.err.println(failure.getTrace());
		}

		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void play() throws Exception
	{
		BlockingQueue<String> lines = Read();

		Storage();
		Language();

		HOST host = new HOST();

		System.out.println("view " + host.view.getWidth() + "x" + host.view.getHeight()
			+ " sheets=" + ASSETS.Texture_ASCII.filename + "," + ASSETS.Texture_Items.filename + " " + HOST.Status());

		for (String line = Next(host, lines); line != END; line = Next(host, lines))
		{
			String[] word = line.trim().split("\\s+");

			switch (word[0])
			{
			case "tap":
				host.Tap(Float.parseFloat(word[1]), Float.parseFloat(word[2]));
				break;
			case "drag":
				host.Drag(Float.parseFloat(word[1]), Float.parseFloat(word[2]), Float.parseFloat(word[3]), Float.parseFloat(word[4]));
				break;
			case "back":
				host.Back();
				break;
			case "wait":
				host.Wait(Float.parseFloat(word[1]));
				break;
			case "pause":
				host.Pause();
				break;
			case "resume":
				host.Resume();
				break;
			default:
				System.out.println("commands: tap X Y, drag X1 Y1 X2 Y2, back, wait SECONDS, pause, resume");
				continue;
			}

			System.out.println("> " + line.trim() + ": " + HOST.Status());
		}
	}

	/**
	 * A phone keeps an app's files and preferences between starts: the app's folders for them
	 * become links to folders under device.dir, before the game reads them.
	 */
	static void Storage() throws IOException
	{
		File data = RuntimeEnvironment.getApplication().getDataDir();

		for (String name : new String[] { "files", "shared_prefs" })
		{
			File kept = new File(System.getProperty("device.dir"), name).getAbsoluteFile();
			Path folder = new File(data, name).toPath();

			kept.mkdirs();
			Files.deleteIfExists(folder);
			// Unlike a phone, the storage lives in device.dir; deleteIfExists throws if the app's
			// folder already holds files.
			Files.createSymbolicLink(folder, kept.toPath());
		}
	}

	/**
	 * A phone shows its system's language: the device takes the language and country that the
	 * JVM was started with (user.language, user.country), where they are given.
	 */
	static void Language()
	{
		String language = System.getProperty("user.language", "");
		String country = System.getProperty("user.country", "");

		if (!language.isEmpty())
		{
			RuntimeEnvironment.setQualifiers("+" + language + (country.isEmpty() ? "" : "-r" + country));
		}
	}

	/**
	 * Reads the typed lines on a thread of their own, so that the game never waits for them.
	 */
	static BlockingQueue<String> Read()
	{
		BlockingQueue<String> lines = new LinkedBlockingQueue<>();
		Thread reader = new Thread(() ->
		{
			BufferedReader in = new BufferedReader(new InputStreamReader(System.in));

			try
			{
				for (String line = in.readLine(); line != null; line = in.readLine())
				{
					lines.add(line);
				}
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}

			lines.add(END);
		});

		reader.setDaemon(true);
		reader.start();

		return lines;
	}

	/**
	 * Draws frames until the next line has come.
	 */
	static String Next(HOST host, BlockingQueue<String> lines)
	{
		String line = lines.poll();

		while (line == null)
		{
			host.Frame();
			line = lines.poll();
		}

		return line;
	}
}
