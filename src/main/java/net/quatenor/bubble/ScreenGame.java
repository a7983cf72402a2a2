/*
 * Gameplay screen that steps the world each frame and then routes touches by world state. In live
 * play touches go to WORLD.Touch; in game-over and next-level a tap on a centred button calls
 * WORLD.Build; in colour-change they go to GameColor. present draws the world via RENDER, then
 * overlays the state's button with this screen's own camera. Every update path clears TOUCH, so
 * each touch event is handled at most once.
 */
package net.quatenor.bubble;

import javax.microedition.khronos.opengles.GL10;

public class ScreenGame extends Screen
{
	/**
	 * Screen camera covering the world's pixel size; the constructor registers it with RENDER, and
	 * the button hit tests use it.
	 */
	public CAMERA2D camera = new CAMERA2D( WORLD.PIXEL_WIDTH, WORLD.PIXEL_HEIGHT );
	
	/**
	 * Centred 256x64 buttons at x = PIXEL_WIDTH/2 − 128 and y = PIXEL_HEIGHT/2 − 32. Bounds_Level
	 * is 64x32 with its right edge on the centre line and spans y from centre − 64 to centre − 32,
	 * flush against Bounds_Next.
	 */
	RECTANGLE Bounds_Gameover = new RECTANGLE( WORLD.PIXEL_WIDTH / 2.0f - 256 / 2, WORLD.PIXEL_HEIGHT / 2.0f - 64 / 2, 256, 64 );
	RECTANGLE Bounds_Next = new RECTANGLE( WORLD.PIXEL_WIDTH / 2.0f - 256 / 2, WORLD.PIXEL_HEIGHT / 2.0f - 64 / 2, 256, 64 );
	RECTANGLE Bounds_Level = new RECTANGLE( WORLD.PIXEL_WIDTH / 2.0f - 64, WORLD.PIXEL_HEIGHT / 2.0f - 64 / 2 - 32, 64, 32 );
	
	VECTOR2D touchPoint;

	public ScreenGame()
	{
		RENDER.SetScreenCamera( camera );
		touchPoint = new VECTOR2D();
	}

	@Override
	public void update( float deltaTime )
	{
		// The world steps first, so the state tested below is the one after this frame's update.
		WORLD.Updte( deltaTime );
		
		if( WORLD.state == WORLD.STATE_RUN )
		{
			updateRun( deltaTime );
		}
		else if( WORLD.state == WORLD.STATE_GAMEOVER )
		{
			updateGameover( deltaTime );
		}
		else if ( WORLD.state == WORLD.STATE_NEXTLEVEL )
		{
			updateNextlevel( deltaTime );
		}
		else if ( WORLD.state == WORLD.STATE_CHANGE )
		{
			updateChange( deltaTime );
		}
	}

	@Override
	public void present( float deltaTime )
	{
		GL10 gl = GRAPHICS.GetGL();
			
		gl.glClear( GL10.GL_COLOR_BUFFER_BIT );
		gl.glEnable( GL10.GL_TEXTURE_2D );
		
		// The world pass comes first and the overlay follows with this screen's camera, so buttons
		// draw on top.
		RENDER.render();
		
		camera.SetViewportAndMatrices();
			
		gl.glEnable( GL10.GL_BLEND );
		gl.glEnable( GL10.GL_TEXTURE_2D );
		gl.glBlendFunc( GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA );
		
		if( WORLD.state == WORLD.STATE_NEXTLEVEL )
		{
			BATCHER.Begin( ASSETS.Texture_Items );
			
			BATCHER.Draw( Bounds_Next, ASSETS.Region_Next );
			BATCHER.Draw( Bounds_Level, ASSETS.Region_Level );
			
			String text = String.valueOf( WORLD.level );
			// Right edge of the level badge; the number is drawn left-aligned from there.
			float x = Bounds_Level.GetCenterX() + Bounds_Level.width / 2;
			float y = Bounds_Level.GetCenterY();
			ASSETS.Font_Ascii_White.Draw( text, x, y, FONT.TYPE_LEFT );
			
			BATCHER.End();
		}
		else if( WORLD.state == WORLD.STATE_GAMEOVER )
		{
			BATCHER.Begin( ASSETS.Texture_ASCII );
			
			// Drawn from the ASCII texture at the world centre, the same size as Bounds_Gameover.
			BATCHER.Draw( WORLD.PIXEL_WIDTH / 2.0f, WORLD.PIXEL_HEIGHT / 2.0f, 256, 64, ASSETS.Region_Gameover );
			
			BATCHER.End();
		}
		

		gl.glDisable( GL10.GL_BLEND );
	}

	@Override
	public void pause()
	{
		// Settings are saved whenever the game is paused.
		Settings.save();
	}

	@Override
	public void resume()
	{

	}

	@Override
	public void dispose()
	{
	
	}

	/**
	 * In STATE_CHANGE back only clears the colour choices and stays on this screen. In every other
	 * state it returns to the start screen.
	 */
	@Override
	public boolean back()
	{
		if( WORLD.state == WORLD.STATE_CHANGE )
		{
			GameColors.Clear();
		}
		else
		{
			GAME.setScreen( GAME.getStartScreen() );
		}
		
		return false;
	}
	
	public void updateRun( float deltaTime )
	{
		for( int i = 0; i < TOUCH.Point_Count; i++ )
		{
			int action = TOUCH.Point_Action[i];
			float x = TOUCH.Point_X[i];
			float y = TOUCH.Point_Y[i];
			
			touchPoint.Set( x, y );
			// Play touches map through the world camera, while the button states below use this
			// screen's camera because their buttons are laid out in screen space.
			WORLD.camera.TouchToWorld( touchPoint );
			
			WORLD.Touch( touchPoint.x, touchPoint.y, action );
		}
		
		TOUCH.clear();
	}
	
	public void updateGameover( float deltaTime )
	{
		for ( int i = 0; i < TOUCH.Point_Count; i++ )
		{
			int action = TOUCH.Point_Action[i];
			float x = TOUCH.Point_X[i];
			float y = TOUCH.Point_Y[i];

			touchPoint.Set( x, y );
			camera.TouchToWorld( touchPoint );
			
			// Only a release inside the button counts; touches are cleared and the world rebuilt
			// once, and any remaining events this frame are dropped.
			if( action == TOUCH.ACTION_UP && OVERLAP.PointInRectangle( Bounds_Gameover, touchPoint ) )
			{
				TOUCH.clear();
				
				WORLD.Build();
				
				return;
			}
		}
		
		TOUCH.clear();
	}
	
	public void updateNextlevel( float deltaTime )
	{
		for ( int i = 0; i < TOUCH.Point_Count; i++ )
		{
			int action = TOUCH.Point_Action[i];
			float x = TOUCH.Point_X[i];
			float y = TOUCH.Point_Y[i];
			
			touchPoint.Set( x, y );
			camera.TouchToWorld( touchPoint );
			
			if( action == TOUCH.ACTION_UP && OVERLAP.PointInRectangle( Bounds_Next, touchPoint ) )
			{
				TOUCH.clear();
				
				WORLD.Build();
				
				return;
			}
		}
		
		TOUCH.clear();	
	}
	
	public void updateChange( float deltaTime )
	{
		for ( int i = 0; i < TOUCH.Point_Count; i++ )
		{
			int action = TOUCH.Point_Action[i];
			float x = TOUCH.Point_X[i];
			float y = TOUCH.Point_Y[i];
			
			touchPoint.Set( x, y );
			// Colour picks use world coordinates, like play.
			WORLD.camera.TouchToWorld( touchPoint );
			
			if( action == TOUCH.ACTION_UP && GameColor.Touch( touchPoint.x, touchPoint.y ) )
			{
				TOUCH.clear();
				return;
			}
		}
		
		TOUCH.clear();	
	}
}
