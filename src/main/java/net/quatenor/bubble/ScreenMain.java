/*
 * The main menu screen. On each touch release, the point is mapped through the camera into world
 * coordinates and tested against four button rectangles, which then switch screens through GAME.
 * present draws the background, a decorative bubble grid, and then the logo and buttons, using the
 * same rectangles as the hit tests. Because of this, moving a rectangle moves both its image and
 * its touch area. pause saves Settings, and back shuts down speech, audio and music before exiting
 * the app.
 */
package net.quatenor.bubble;

import javax.microedition.khronos.opengles.GL10;

public class ScreenMain extends Screen {
	CAMERA2D camera;
	RECTANGLE Bounds_New;
	RECTANGLE Bounds_Play;
	RECTANGLE Bounds_Scores;
	RECTANGLE Bounds_Sound;
	RECTANGLE Bounds_Logo;
	VECTOR2D touchPoint;
	float stateTime;
	
	public ScreenMain(){
		camera = new CAMERA2D(WORLD.PIXEL_WIDTH, WORLD.PIXEL_HEIGHT);
		// Each button is 256x32 and starts 128 left of the horizontal centre, so it is centred.
		// The y values step down by 32 for New, Play, Scores and Sound, at centre +48, +16, -16
		// and -48. The logo sits above them, at +64 with height 128.
		Bounds_New  = new RECTANGLE(WORLD.PIXEL_WIDTH/2.0f-128, WORLD.PIXEL_HEIGHT/2.0f+16+32, 128*2, 16*2);
		Bounds_Play = new RECTANGLE(WORLD.PIXEL_WIDTH/2.0f-128, WORLD.PIXEL_HEIGHT/2.0f+16, 128*2, 16*2);
		Bounds_Scores = new RECTANGLE(WORLD.PIXEL_WIDTH/2.0f-128, WORLD.PIXEL_HEIGHT/2.0f-16, 128*2, 16*2);
		Bounds_Sound= new RECTANGLE(WORLD.PIXEL_WIDTH/2.0f-128, WORLD.PIXEL_HEIGHT/2.0f-16-32, 128*2, 16*2);
		Bounds_Logo = new RECTANGLE(WORLD.PIXEL_WIDTH/2.0f-128, WORLD.PIXEL_HEIGHT/2.0f+64, 128*2, 64*2);
		touchPoint = new VECTOR2D();
	}
	public void update(float deltaTime) {
		// Only ACTION_UP points are handled, so a press does nothing until the finger lifts.
		for(int i=0;i<TOUCH.Point_Count; i++) {
			int action = TOUCH.Point_Action[i];
			if (action == TOUCH.ACTION_UP) {
				float x = TOUCH.Point_X[i];
				float y = TOUCH.Point_Y[i];
				touchPoint.Set(x, y);
				camera.TouchToWorld(touchPoint);
				if (OVERLAP.PointInRectangle(Bounds_New, touchPoint)) {
					TOUCH.clear();
					AUDIO.Play(ASSETS.Sound_Menuitem);
					GAME.setScreen(GAME.getGameScreen());
					// The screen is switched to the game first and the world is reset after. The
					// early return skips the stateTime update for this frame.
					WORLD.New();
					return;
				}else if (OVERLAP.PointInRectangle(Bounds_Play, touchPoint)) {
					TOUCH.clear();
					AUDIO.Play(ASSETS.Sound_Menuitem);
					GAME.setScreen(GAME.getGameScreen());
					// Play resumes an existing game and builds the world only after a game over.
					if (WORLD.state == WORLD.STATE_GAMEOVER){
						WORLD.Build();
					}
					TOUCH.clear();
					break;
				}else if (OVERLAP.PointInRectangle(Bounds_Scores, touchPoint)) {
					AUDIO.Play(ASSETS.Sound_Menuitem);
					GAME.setScreen(GAME.getScoreScreen());
					TOUCH.clear();
					break;
				}else if (OVERLAP.PointInRectangle(Bounds_Sound, touchPoint)) {
					AUDIO.Play(ASSETS.Sound_Menuitem);
					GAME.setScreen(GAME.getSoundScreen());
					TOUCH.clear();
					break;
				}
			}
		}
		stateTime += deltaTime;	
	}

	@Override
	public void present(float deltaTime) {
		GL10 gl = GRAPHICS.GetGL();
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);

		camera.SetViewportAndMatrices();
		

		gl.glEnable(GL10.GL_TEXTURE_2D);
		{ //Draw background
			BATCHER.Begin(ASSETS.Texture_Background);
			BATCHER.Draw(WORLD.PIXEL_WIDTH/2.0f, WORLD.PIXEL_HEIGHT/2.0f, WORLD.PIXEL_WIDTH, WORLD.PIXEL_HEIGHT, ASSETS.Region_Background);
			BATCHER.End();
		}
		{ // Draw items
			gl.glEnable(GL10.GL_BLEND);
	        gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			BATCHER.Begin(ASSETS.Texture_Items);
			float physWidth = 32;
			float physHeight = 32;
			// The grid is 12 columns by 22 rows of 32-pixel cells, and odd rows are shifted half a
			// cell left. For example, row 1, column 0 is drawn at x = -16. attr cycles through 1
			// to 6: row 1, column 3 gives (13 % 6) + 1 = 2.
			for(int y=0; y<22;y++) {
				for(int x=0; x<12;x++) {
					float renderY = y*physHeight + physHeight/2;
					float renderX = x*physWidth + (y%2)*(-physWidth)/2;
					int attr = ((y*10+x) %6 ) + 1;
					REGION region = GameBubble.GetRegion(attr);
					BATCHER.Draw(renderX, renderY, physWidth, physHeight, region);
				}
			}
			BATCHER.End();
		}
		{
			BATCHER.Begin(ASSETS.Texture_ASCII);
			BATCHER.Draw(Bounds_Logo, ASSETS.Region_Logo);
			BATCHER.Draw(Bounds_New, ASSETS.Region_New);
			BATCHER.Draw(Bounds_Play, ASSETS.Region_Play);
			BATCHER.Draw(Bounds_Scores, ASSETS.Region_Scores);
			BATCHER.Draw(Bounds_Sound, ASSETS.Region_Sound);
			BATCHER.End();
		}
		// Blending is turned off again at the end of the frame. Texturing stays enabled.
		gl.glDisable(GL10.GL_BLEND);
	}

	@Override
	public void pause() {
		Settings.save();
	}

	@Override
	public void resume() {
		camera.SetSize(WORLD.PIXEL_WIDTH, WORLD.PIXEL_HEIGHT);
	}

	@Override
	public void dispose() {
	}
	@Override
	public boolean back(){
		// The sound systems are shut down before the app exits, and the method reports the back
		// key as handled.
		SPEECH.Shutdown();
		AUDIO.Shutdown();
		MUSIC.Shutdown();
		SYSTEM.ExitApp();
		return true;
	}
}
