// Stand-in (stubs/): the device and GL thread that run MainActivity under Robolectric.
package net.quatenor.bubble;

import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.concurrent.TimeUnit;

import javax.microedition.khronos.opengles.GL10;

/**
 * Stand-in for the device (stubs/, not part of the game): runs MainActivity under Robolectric and
 * does what GameView's GL thread would do with the GL stand-in: onSurfaceCreated, onSurfaceChanged
 * with the view's size, then onDrawFrame about 60 times a second while the activity runs. Touches
 * go through the view's dispatchTouchEvent and the back key through the activity.
 */
class HOST
{
	static final long FRAME = 16;
	static final int MUSIC_LENGTH = 60 * 60 * 1000;

	ActivityController<MainActivity> controller;
	MainActivity activity;
	GameView view;
	GL10 gl = GLSTUB.Create();
	boolean paused = false;

	HOST()
	{
		// Robolectric's MediaPlayer needs to be told what each data source holds before MUSIC can
		// prepare cand.mid. Its work on the main looper doubles each time a looping source comes
		// round again, so the tune is said to last an hour, longer than a session plays.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(MUSIC_LENGTH, 0));

		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		view = activity.gameView;

		Surface();
	}

	void Surface()
	{
		view.onSurfaceCreated(gl, null);
		view.onSurfaceChanged(gl, view.getWidth(), view.getHeight());
		Frame();
	}

	void Frame()
	{
		// Real time for GameView's frame clock, Robolectric's clock for the main looper.
		try
		{
			Thread.sleep(FRAME);
		}
		catch (InterruptedException e)
		{
			Thread.currentThread().interrupt();
		}
		ShadowLooper.idleMainLooper(FRAME, TimeUnit.MILLISECONDS);

		if (!paused)
		{
			// Frames run on the test's own thread, unlike GLSurfaceView, which draws on a GL
			// thread of its own.
			view.onDrawFrame(gl);
		}
	}

	void Wait(float seconds)
	{
		long end = System.currentTimeMillis() + (long) (seconds * 1000);

		while (System.currentTimeMillis() < end)
		{
			Frame();
		}
	}

	void Touch(int action, float x, float y)
	{
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);

		view.dispatchTouchEvent(event);
		event.recycle();
		Frame();
	}

	void Tap(float x, float y)
	{
		Touch(MotionEvent.ACTION_DOWN, x, y);
		Touch(MotionEvent.ACTION_UP, x, y);
	}

	void Drag(float x1, float y1, float x2, float y2)
	{
		Touch(MotionEvent.ACTION_DOWN, x1, y1);

		for (int i = 1; i <= 10; i++)
		{
			Touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 10, y1 + (y2 - y1) * i / 10);
		}

		Touch(MotionEvent.ACTION_UP, x2, y2);
	}

	void Back()
	{
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		Frame();
	}

	void Pause()
	{
		controller.pause();
		paused = true;
	}

	/**
	 * A resumed GLSurfaceView gets a new surface, so the textures are loaded again.
	 */
	void Resume()
	{
		controller.resume();
		paused = false;
		Surface();
	}

	static int Bubbles()
	{
		int count = 0;

		for (GameBubble bubble : WORLD.bubble_list)
		{
			if (bubble.state != GameBubble.STATE_RECYCLE)
			{
				count++;
			}
		}

		return count;
	}

	static String Status()
	{
		Screen screen = GAME.getCurrentScreen();

		String status = "screen=" + (screen == null ? "none" : screen.getClass().getSimpleName())
			+ " state=" + WORLD.state + " level=" + WORLD.level + " score=" + WORLD.score
			+ " x2=" + WORLD.x2_count + " up=" + WORLD.up_count + " change=" + WORLD.change_count
			+ " bubbles=" + Bubbles();

		// In words what the Scores and Sound screens draw.
		if (screen instanceof ScreenScore)
		{
			for (String line : ((ScreenScore) screen).highScores)
			{
				status += "\n  " + line;
			}
		}

		if (screen instanceof ScreenSound)
		{
			status += " sound=" + AUDIO.GetVolumeText() + " music=" + MUSIC.GetVolumeText();
		}

		return status;
	}
}
