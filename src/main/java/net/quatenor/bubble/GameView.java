/*
 * Hosts the game on a GL surface and serves as its own renderer, so the callbacks below run on the
 * GL render thread. On its first creation the surface initialises the subsystems through Init, and
 * on later creations it reloads assets. It then picks the start screen on the first run, or keeps
 * the current screen, and switches to running. Each frame either updates and presents the current
 * screen with the elapsed seconds, or pauses it and, when finished, also disposes it, depending on
 * state.
 */
package net.quatenor.bubble;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.PowerManager;
import android.util.AttributeSet;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class GameView extends GLSurfaceView implements GLSurfaceView.Renderer {
	public static final int STATE_INIT = 0;
	public static final int STATE_RUN = 1;
	public static final int STATE_PAUSED = 2;	
	public static final int STATE_FINISHED = 3;
	public static final int STATE_IDLE = 4;
	
	int state = STATE_INIT;
	
	boolean IsInit = false;

	Context context = null;
	PowerManager.WakeLock wakeLock = null;
	long startTime = 0;
	
	int view_width = 0;
	int view_height = 0;
	
	public GameView(Context _context, AttributeSet attrs, int defStyle) {
		super(_context, attrs);
		
		context = _context;
		setRenderer(this);
	}

	public GameView(Context _context, AttributeSet attrs) {
		super(_context, attrs);
		
		context = _context;
		setRenderer(this);
	}
	
	public GameView(Context _context) {
		super(_context);
		
		context = _context;
		setRenderer(this);
	}

	@Override
	public void onDrawFrame(GL10 gl) {
		Screen screen = GAME.getCurrentScreen();
		
		if(state == STATE_RUN)
		{
			// Converts the nanosecond difference to seconds, so 16,666,667 ns gives about 0.0167
			// s.
			float deltaTime = (System.nanoTime() - startTime) / 1000000000.0f;
			startTime = System.nanoTime();
			
			screen.update(deltaTime);
			screen.present(deltaTime);
		}

		if(state == STATE_PAUSED)
		{
			screen.pause();
		}

		if(state == STATE_FINISHED)
		{
			screen.pause();
			screen.dispose();
		}
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		WORLD.SetViewSize(width, height);
		view_width = width;
		view_height = height;
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		GRAPHICS.SetGL(gl);
		
		if(IsInit == false)
		{
			//init graphics, file, input, audio
			Init();
			
			IsInit = true;
		}
		else
		{
			// Resources from the previous GL context are lost when the surface is recreated, so
			// assets are reloaded here instead of rerunning Init.
			ASSETS.reload();
		}

		Screen screen = GAME.getCurrentScreen();
		if(state == STATE_INIT)
		{
			screen = GAME.getStartScreen();
		}
		
		GAME.setScreen(screen);
		state = STATE_RUN;
		// Restarting the clock keeps time spent paused out of the first delta after resuming.
		startTime   = System.nanoTime();
	}
	
	public void onResume() {
		super.onResume();
		
		MUSIC.Resume();
	}
	
	public void onPause() {
		// Set before the render thread is paused, so a frame drawn in between pauses the screen
		// instead of updating it.
		state = STATE_PAUSED;
		
		super.onPause();
		
		MUSIC.Pause();
	}
	
	void Init()
	{
		SYSTEM.Init(context);
		
		FileIO.Init(context);
		
		BITMAP.Init(context);
		
		AUDIO.Init(context);
		
		MUSIC.Init(context);
		
		ACCELEROMETER.Init(context);

		KEYBOARD.Init(this);
		
		TOUCH.Init(this, 1f, 1f);
		
		GRAPHICS.Init(this);
		
		BATCHER.Init(1500);
		
		Settings.load();
		
		ASSETS.load();
		
		// LEVEL.load reads through FileIO, so FileIO.Init must stay ahead of it.
		LEVEL.load();
		
		WORLD.Init();
	}
}
