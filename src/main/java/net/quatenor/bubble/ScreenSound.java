/*
 * The volume settings screen. Separate rows for sound effects and music each have a label, a "<"
 * down area, the current value and a ">" up area, followed by a back button. On a touch release,
 * the first rectangle hit calls AddVolume or SubVolume on AUDIO or MUSIC, or returns to the start
 * screen, and then stops scanning touches. present draws the same rectangles, so layout changes
 * move images and hit areas together. pause writes Settings to file.
 */
package net.quatenor.bubble;

import javax.microedition.khronos.opengles.GL10;

public class ScreenSound extends Screen {
	CAMERA2D camera  = new CAMERA2D( WORLD.PIXEL_WIDTH, WORLD.PIXEL_HEIGHT);
	RECTANGLE Bounds_Sound = new RECTANGLE();
	RECTANGLE Bounds_Sound_UP = new RECTANGLE();
	RECTANGLE Bounds_Sound_Value = new RECTANGLE();
	RECTANGLE Bounds_Sound_DOWN = new RECTANGLE();
	RECTANGLE Bounds_Music = new RECTANGLE();
	RECTANGLE Bounds_Music_UP = new RECTANGLE();
	RECTANGLE Bounds_Music_Value = new RECTANGLE();
	RECTANGLE Bounds_Music_DOWN = new RECTANGLE();
	RECTANGLE Bounds_Back = new RECTANGLE();
	
	float stateTime;
	VECTOR2D touchPoint;
	
	public ScreenSound(){
		// With h = 24, the labels are 288 wide. Each arrow area is 72 wide and centred 72 either
		// side of the middle, so the down area spans from 108 to 36 left of centre. The value area
		// is 96 wide. The rows are placed at centre +48 (sound label), +24 (sound controls), -24
		// (music label), -48 (music controls) and -96 (back).
		int h = 24;
		int w = h * 12; 
		Bounds_Sound.SetCenter(WORLD.PIXEL_WIDTH/2.0f,WORLD.PIXEL_HEIGHT/2.0f+48, w, h);
		Bounds_Sound_DOWN.SetCenter(WORLD.PIXEL_WIDTH/2.0f-72,WORLD.PIXEL_HEIGHT/2.0f+24, h *3, h);
		Bounds_Sound_Value.SetCenter(WORLD.PIXEL_WIDTH/2.0f,WORLD.PIXEL_HEIGHT/2.0f+24, h *4, h);
		Bounds_Sound_UP.SetCenter(WORLD.PIXEL_WIDTH/2.0f+72,WORLD.PIXEL_HEIGHT/2.0f+24, h *3, h);
		Bounds_Music.SetCenter(WORLD.PIXEL_WIDTH/2.0f,WORLD.PIXEL_HEIGHT/2.0f-24, w, h);
		Bounds_Music_DOWN.SetCenter(WORLD.PIXEL_WIDTH/2.0f-72,WORLD.PIXEL_HEIGHT/2.0f-48, h *3, h);
		Bounds_Music_Value.SetCenter(WORLD.PIXEL_WIDTH/2.0f,WORLD.PIXEL_HEIGHT/2.0f-48, h *4, h);
		Bounds_Music_UP.SetCenter(WORLD.PIXEL_WIDTH/2.0f+72,WORLD.PIXEL_HEIGHT/2.0f-48, h *3, h);
		Bounds_Back.SetCenter(WORLD.PIXEL_WIDTH/2.0f,WORLD.PIXEL_HEIGHT/2.0f-96, 6*2*h, h);
		touchPoint = new VECTOR2D();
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
				// The tests run in a fixed order: sound up, sound down, music up, music down, then
				// back. The first match wins, and the break leaves the remaining touch points
				// unhandled this frame.
				if (OVERLAP.PointInRectangle(Bounds_Sound_UP, touchPoint)) {
					TOUCH.clear();
					AUDIO.Play(ASSETS.Sound_Menuitem);
					// The menu click is played before the volume changes.
					AUDIO.AddVolume();
					break;
				}else if (OVERLAP.PointInRectangle(Bounds_Sound_DOWN, touchPoint)) {
					TOUCH.clear();
					AUDIO.Play(ASSETS.Sound_Menuitem);
					AUDIO.SubVolume();
					break;
				}else if (OVERLAP.PointInRectangle(Bounds_Music_UP, touchPoint)) {
					TOUCH.clear();
					AUDIO.Play(ASSETS.Sound_Menuitem);
					MUSIC.AddVolume();
					break;
				}else if (OVERLAP.PointInRectangle(Bounds_Music_DOWN, touchPoint)) {
					TOUCH.clear();
					AUDIO.Play(ASSETS.Sound_Menuitem);
					MUSIC.SubVolume();
					break;
				}else if (OVERLAP.PointInRectangle(Bounds_Back, touchPoint)) {
					TOUCH.clear();
					AUDIO.Play(ASSETS.Sound_Menuitem);
					GAME.setScreen(GAME.getStartScreen());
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
			float h = 24.0f;
			// Glyphs are drawn 24x24 and centred on each area, where the lines on the score screen
			// are left-aligned.
			float w = h;
			// The label images fill their rectangles. The arrows and value text are single font
			// runs centred on their areas, and the value text is read from AUDIO and MUSIC on
			// every frame.
			BATCHER.Draw(Bounds_Sound, ASSETS.Region_SoundVolume);
			ASSETS.Font_White.Draw(">", Bounds_Sound_UP.GetCenterX(), Bounds_Sound_UP.GetCenterY(), w, h, FONT.TYPE_CENTER);
			ASSETS.Font_White.Draw(AUDIO.GetVolumeText(), Bounds_Sound_Value.GetCenterX(), Bounds_Sound_Value.GetCenterY(), w, h, FONT.TYPE_CENTER);
			ASSETS.Font_White.Draw("<", Bounds_Sound_DOWN.GetCenterX(), Bounds_Sound_DOWN.GetCenterY(), w, h, FONT.TYPE_CENTER);

			BATCHER.Draw(Bounds_Music, ASSETS.Region_MusicVolume);
			ASSETS.Font_White.Draw(">", Bounds_Music_UP.GetCenterX(), Bounds_Music_UP.GetCenterY(), w, h, FONT.TYPE_CENTER);
			ASSETS.Font_White.Draw(MUSIC.GetVolumeText(), Bounds_Music_Value.GetCenterX(), Bounds_Music_Value.GetCenterY(), w, h, FONT.TYPE_CENTER);
			ASSETS.Font_White.Draw("<", Bounds_Music_DOWN.GetCenterX(), Bounds_Music_DOWN.GetCenterY(), w, h, FONT.TYPE_CENTER);
			BATCHER.Draw(Bounds_Back, ASSETS.Region_Back);
			BATCHER.End();
		}
		gl.glDisable(GL10.GL_BLEND);
	}

	@Override
	public void pause() {
		// Settings are written to file whenever this screen is paused.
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
		GAME.setScreen(GAME.getStartScreen());
		// The back key returns to the start screen and reports false.
		return false;
	}
}
