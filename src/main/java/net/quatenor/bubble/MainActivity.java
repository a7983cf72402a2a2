package net.quatenor.bubble;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

/**
 * The program's start: shows GameView, hands it the activity's pause and resume, and gives the
 * back key to the current screen.
 */
public class MainActivity extends Activity
{
	GameView gameView = null;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		gameView = new GameView(this);

		setContentView(gameView);
	}

	@Override
	protected void onPause()
	{
		super.onPause();

		// The GL view pauses after the activity does; gameView is set in onCreate, which always
		// runs before this.
		gameView.onPause();
	}

	@Override
	protected void onResume()
	{
		super.onResume();

		gameView.onResume();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Before the first surface there is no screen yet, and the key goes on as usual.
		Screen screen = GAME.getCurrentScreen();

		if (keyCode == KeyEvent.KEYCODE_BACK && screen != null)
		{
			screen.back();

			// Returning true keeps the activity from closing; the screen decides where back leads.
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}
}
