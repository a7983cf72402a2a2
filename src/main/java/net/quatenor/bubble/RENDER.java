/*
 * Static render passes that draw game objects through the shared BATCHER with either a world
 * camera or a screen camera. Both cameras must be set through the setters before a pass runs,
 * since each pass first calls SetViewportAndMatrices on its camera. render currently runs only the
 * object pass.
 */
package net.quatenor.bubble;

import javax.microedition.khronos.opengles.GL10;

public class RENDER 
{
	public static CAMERA2D world_camera = null;
	public static CAMERA2D screen_camera = null;
	
	public static void SetWorldCamera( CAMERA2D world )
	{
		world_camera = world;
	}
	
	public static void SetScreenCamera( CAMERA2D screen )
	{
		screen_camera = screen;
	}
	
	public static void UpdateCamera()
	{
		
	}

	public static void render()
	{		
		renderObject();
	}

	
	public static void renderBackground()
	{
		// Uses the screen camera, so the background stays fixed while the world view moves.
		screen_camera.SetViewportAndMatrices();
		
		BATCHER.Begin( ASSETS.Texture_Background );
		BATCHER.Draw( WORLD.PIXEL_WIDTH / 2, WORLD.PIXEL_HEIGHT / 2, WORLD.PIXEL_WIDTH, WORLD.PIXEL_HEIGHT, ASSETS.Region_Background );
		BATCHER.End( );
	}
	
	public static void renderButton()
	{
		GL10 gl = GRAPHICS.GetGL();
		
		gl.glEnable( GL10.GL_BLEND );
		gl.glBlendFunc( GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA );
		
		screen_camera.SetViewportAndMatrices();
		
		BATCHER.Begin( ASSETS.Texture_Items );

		GameSwap.render();
		GameDown.render();
		
		BATCHER.End();
		
		gl.glDisable( GL10.GL_BLEND );
	}
	
	public static void renderObject()
	{
		GL10 gl = GRAPHICS.GetGL();
		
		// Standard alpha blending: output = source × alpha + destination × (1 − alpha), so
		// transparent texels leave what is behind visible; it is switched off again at the end.
		gl.glEnable( GL10.GL_BLEND );
		gl.glBlendFunc( GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA );
		
		world_camera.SetViewportAndMatrices();
		
		BATCHER.Begin( ASSETS.Texture_Items );
		
		// All these sprites share one texture batch, so this call order is the order in which they
		// are drawn.
		GameTile.render();
		
		GameStar.render();
		GameRope.render();
		GameSun.render();
		GameSquare.render();
		GameBullet.render();
		GameExplode.render();
		
		GameNumber.render();
		
		GameText.render();
		
		GameBubble.render();
		
		GameCloud.render();
		
		GameSwap.render();
		GameDown.render();
		GameUp.render();
		GameX2.render();
		GameInfo.render();
		
		GameChange.render();
		GameColors.render();		
		GameColor.render();
		
		BATCHER.End();
		
		gl.glDisable( GL10.GL_BLEND );
	}
}
