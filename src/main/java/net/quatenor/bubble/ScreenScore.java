/*
 * The high-score screen. It shows the title, five ranked scores from Settings and a back button.
 * The score strings are rebuilt in resume, so they reflect Settings.highscores at the moment the
 * screen is shown. A touch release on the back button, or the back key, returns to the start
 * screen.
 */
package net.quatenor.bubble;

import javax.microedition.khronos.opengles.GL10;

public class ScreenScore extends Screen {
	CAMERA2D camera  = new CAMERA2D( WORLD.PIXEL_WIDTH, WORLD.PIXEL_HEIGHT);
	RECTANGLE Bounds_Back = new RECTANGLE();
	VECTOR2D touchPoint;
	String[] highScores;
	public ScreenScore() {
		int h = 24;
		
		Bounds_Back.SetCenter(WORLD.PIXEL_WIDTH/2.0f,WORLD.PIXEL_HEIGHT/4.0f, 6*2*h, h);
		// The back button is 288x24 (6 * 2 * 24) and centred 96 below the middle of the screen.
		Bounds_Back.SetCenter(WORLD.PIXEL_WIDTH/2.0f,WORLD.PIXEL_HEIGHT/2.0f-96, 6*2*h, h);
		touchPoint = new VECTOR2D();
		highScores = new String[5];
	}
	/**
	 * Each line is formatted as rank, a dot, then the score. For example, highscores[0] = 1200
	 * gives "1.1200". The entries stay null until this runs, so present relies on resume having
	 * been called first.
	 */
	public void Update(){
		for(int i=0;i<5; i++){
			highScores[i] = "" + (i+1) + "." + Settings.highscores[i];
		}
	}

	@Override
	public void update(float deltaTime) {
		for(int i=0;i<TOUCH.Point_Count; i++) {
			int action = TOUCH.Point_Action[i];
			if (action == TOUCH.ACTION_UP) {
				float x = TOUCH.Point_X[i];
				float y = TOUCH.Point_Y[i];
				touchPoint.Set(x, y);
				camera.TouchToWorld(touchPoint);
				if (OVERLAP.PointInRectangle(Bounds_Back, touchPoint)) {
					TOUCH.clear();
					AUDIO.Play(ASSETS.Sound_Menuitem);
					GAME.setScreen(GAME.getStartScreen());
					return;
				}
			}
		}	
	}

	@Override
	public void present(float deltaTime) {
		GL10 gl = GRAPHICS.GetGL();
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		camera.SetViewportAndMatrices();
		{ //Draw background
			gl.glEnable(GL10.GL_TEXTURE_2D);
			BATCHER.Begin(ASSETS.Texture_Background);
			BATCHER.Draw(WORLD.PIXEL_WIDTH/2.0f, WORLD.PIXEL_HEIGHT/2.0f, WORLD.PIXEL_WIDTH, WORLD.PIXEL_HEIGHT, ASSETS.Region_Background);
			BATCHER.End();
		}
		{ // Draw items
			gl.glEnable(GL10.GL_BLEND);
			gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			BATCHER.Begin(ASSETS.Texture_Items);
			float W = 32;
			float H = 32;
			for(int y=0; y<22;y++) {
				for(int x=0; x<12;x++) {
					float cy = y*H + H/2;
					float cx = x*W + (y%2)*(-W)/2;
					int attr = ((y*10+x) %6 ) + 1;
					REGION region = GameBubble.GetRegion(attr);
					BATCHER.Draw(cx, cy, W, H, region);
				}
			}
			BATCHER.End();
		}
		{ // Draw title and scores
			BATCHER.Begin(ASSETS.Texture_ASCII);
			// The title is centred at three quarters of the height and is 256x32.
			BATCHER.Draw(WORLD.PIXEL_WIDTH/2.0f, WORLD.PIXEL_HEIGHT - WORLD.PIXEL_HEIGHT/4.0f, 8*32, 32, ASSETS.Region_Scores);
			float h = 24.0f;
			float w = 24.0f;
			// The score lines start 32 below the title and each goes 24 lower. They are
			// left-aligned at a quarter of the width.
			float y = WORLD.PIXEL_HEIGHT - WORLD.PIXEL_HEIGHT/4.0f - 32;
			float x = WORLD.PIXEL_WIDTH/4.0f;
			for(int i=0;i<5; i++){
				ASSETS.Font_White.Draw(highScores[i], x, y, w, h, FONT.TYPE_LEFT);
				y-=h;
			}
			BATCHER.Draw(Bounds_Back, ASSETS.Region_Back);
			BATCHER.End();
		}
		gl.glDisable(GL10.GL_BLEND);
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
		Update();
		camera.SetSize(WORLD.PIXEL_WIDTH, WORLD.PIXEL_HEIGHT);
	}

	@Override
	public void dispose() {
	}

	@Override
	public boolean back() {
		GAME.setScreen(GAME.getStartScreen());
		// Returning false here differs from the main menu, which returns true after exiting.
		return false;
	}
}
