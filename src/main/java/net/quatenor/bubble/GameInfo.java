/*
 * Draws four panels along the top of the screen: score, level, the next level's target from
 * LEVEL.GetScore, and the stored high score. It also counts the shown score toward the real one.
 * The level comes in through SetLevel and is kept in a static field.
 */
package net.quatenor.bubble;

public class GameInfo {
	public static float WIDTH = 2.5f;
	public static float HEIGHT = 1.5f;
	public static float FONT_WIDTH = 0.3f;
	public static float FONT_HEIGHT = 0.3f;
	
	public static int level;
	
	/**
	 * Panels are WIDTH wide and placed from the edges: score flush right, level just left of it,
	 * max flush left and next just right of that; NEXT_X is 1.25 + 2.5 = 3.75.
	 */
	public final static float SCORE_X = WORLD.FRUSTUM_WIDTH - WIDTH/2;
	public final static float SCORE_Y = WORLD.FRUSTUM_HEIGHT - HEIGHT/2;
	
	public final static float LEVEL_X = WORLD.FRUSTUM_WIDTH - WIDTH/2 - WIDTH;
	public final static float LEVEL_Y = WORLD.FRUSTUM_HEIGHT - HEIGHT/2;
	
	public final static float NEXT_X = WIDTH/2 + WIDTH;
	public final static float NEXT_Y = WORLD.FRUSTUM_HEIGHT - HEIGHT/2;
	
	public final static float MAX_X = WIDTH/2;
	public final static float MAX_Y = WORLD.FRUSTUM_HEIGHT - HEIGHT/2;
	
	public static void SetLevel(int level) {
		GameInfo.level = level;
	}
	
	public static void Updte(float deltaTime){
		// The shown score climbs one point per call until it reaches WORLD.score, so a jump from 0
		// to 30 takes 30 updates.
		if(WORLD.score_last < WORLD.score){
			WORLD.score_last ++;		
		}
	}
	
	public static void render(){	
		String value = null;
		FONT font = ASSETS.Font_Ascii_White;
		// Each panel draws its background, then a label centred in the upper half at +HEIGHT/4 and
		// the value centred in the lower half at -HEIGHT/4.
		BATCHER.Draw(SCORE_X, SCORE_Y, WIDTH, HEIGHT, ASSETS.Region_Info);		
		BATCHER.Draw(SCORE_X, SCORE_Y + HEIGHT/4, WIDTH, HEIGHT/2, ASSETS.Region_Score);
		value = String.valueOf(WORLD.score_last);
		font.Draw(value, SCORE_X, SCORE_Y - HEIGHT/4, FONT_WIDTH, FONT_HEIGHT, FONT.TYPE_CENTER);
		
		BATCHER.Draw(LEVEL_X, LEVEL_Y, WIDTH, HEIGHT, ASSETS.Region_Info);
		BATCHER.Draw(LEVEL_X, LEVEL_Y + HEIGHT/4, WIDTH, HEIGHT/2, ASSETS.Region_Level);
		value = String.valueOf(level);
		font.Draw(value, LEVEL_X, LEVEL_Y - HEIGHT/4, FONT_WIDTH, FONT_HEIGHT, FONT.TYPE_CENTER);
		
		BATCHER.Draw(NEXT_X, NEXT_Y, WIDTH, HEIGHT, ASSETS.Region_Info);
		BATCHER.Draw(NEXT_X, NEXT_Y + HEIGHT/4, WIDTH, HEIGHT/2, ASSETS.Region_Next);
		value = String.valueOf(LEVEL.GetScore(level));
		font.Draw(value, NEXT_X, NEXT_Y - HEIGHT/4, FONT_WIDTH, FONT_HEIGHT, FONT.TYPE_CENTER);
		
		BATCHER.Draw(MAX_X, MAX_Y, WIDTH, HEIGHT, ASSETS.Region_Info);
		BATCHER.Draw(MAX_X, MAX_Y + HEIGHT/4, WIDTH, HEIGHT/2, ASSETS.Region_Max);
		value = String.valueOf(Settings.GetHighScore());
		font.Draw(value, MAX_X, MAX_Y - HEIGHT/4, FONT_WIDTH, FONT_HEIGHT, FONT.TYPE_CENTER);
	}
	
	public void present(){}	
}
