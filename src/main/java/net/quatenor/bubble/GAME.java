/*
 * Static screen registry. Each getter creates its screen once, lazily, and reuses that instance
 * afterwards. setScreen pauses and disposes the old screen, then resumes the new one and updates
 * it with zero delta. It clears pending touches before making the new screen current.
 */
package net.quatenor.bubble;

public class GAME {
    static ScreenMain Screen_Main;
    static ScreenScore Screen_Score;
    static ScreenGame Screen_Game;    
	static ScreenSound Screen_Sound;
	static Screen screen;
	
	static Screen getStartScreen () {
		if (Screen_Main == null) {
			Screen_Main = new ScreenMain();
		}
		return Screen_Main;
	}
	
	static Screen getScoreScreen () {
		if (Screen_Score == null) {
			Screen_Score = new ScreenScore();
		}
		return Screen_Score;
	}	
	
	static Screen getGameScreen () {
		if (Screen_Game == null) {
			Screen_Game = new ScreenGame();
		}
		return Screen_Game;
	}	
	
	static Screen getSoundScreen () {
		if (Screen_Sound == null) {
			Screen_Sound = new ScreenSound();
		}
		return Screen_Sound;
	}	
	
	public static boolean setScreen (Screen newScreen) {
		// A null screen returns false and leaves the current screen unchanged.
		if (newScreen == null) {
			return false;
		} else {
			if(screen != null) {
				screen.pause();
				// The disposed instance stays cached in its field, so a later getter hands back
				// the same object.
				screen.dispose();
			}
			newScreen.resume();
			newScreen.update(0.0f);
			TOUCH.clear();
			screen = newScreen;
			return true;
		}
	}
	
	public static Screen getCurrentScreen () {
		return screen;
	}	
}
