/*
 * Drives the single colour-change button held in WORLD.change, with static methods forwarding to
 * that instance. The button stays centred at the bottom of the world and shows WORLD.change_count.
 * Tapping it opens the colour picker, by setting WORLD.state to STATE_CHANGE and calling
 * GameColors.Build, only while uses remain.
 */
package net.quatenor.bubble;

public class GameChange {
	
	public static final int STATE_RECYCLE = -1;
	public static final int STATE_NORMAL = 0;
	public static final int STATE_ENABLE = 1;
	
	/**
	 * Centre of the 2 × 2 button: half the world width, one unit up.
	 */
	public static final float X = WORLD.WORLD_WIDTH / 2.0f;
	public static final float Y = 1.0f;
	public static final float WIDTH = 2.0f;
	public static final float HEIGHT = 2.0f;
	public static final float FONT_HEIGHT = 0.5f;
	public static final float FONT_WIDTH = 0.5f;
	
	public VECTOR2D position;
	public RECTANGLE bounds;
	public VECTOR2D velocity;
	public int state;
	public float stateTime;
	

	public static boolean Touch(float x, float y){
		return WORLD.change.touch(x, y);
	}
	
	public static void Clear(){
		WORLD.change.state = STATE_RECYCLE;
	}
	
	public static void Build(){
		WORLD.change.state = STATE_NORMAL;
		WORLD.change.SetPosition(X, Y);
	}
	
	public static void Updte(float delta){
		WORLD.change.Update(delta);
	}
	
	public static void render(){
		WORLD.change.present();
	}
	
	public GameChange(float x, float y){
		position = new VECTOR2D(x, y);
		// Offsetting by 1, which is WIDTH / 2, centres the rectangle on (x, y), matching
		// SetPosition.
		bounds = new RECTANGLE(x - 1.0f, y - 1.0f, WIDTH, HEIGHT);
		velocity = new VECTOR2D(0.0f, 0.0f);
		state = STATE_NORMAL;
	}
	
	public void SetPosition(float x, float y){
		position.Set(x, y);
		bounds.pos.Set(position);
		bounds.pos.Sub(WIDTH / 2.0f, HEIGHT / 2.0f);
		velocity.Set(0.0f, 0.0f);
	}
	
	public void Update(float delta){
		if( state == STATE_RECYCLE ){
			return;
		}
		
		stateTime += delta;
		
		// Re-pins the button to its fixed centre every frame, whatever SetPosition was given.
		position.Set(WORLD.WORLD_WIDTH / 2.0f, Y);
		bounds.pos.Set(position);
		bounds.pos.Sub(WIDTH / 2.0f, HEIGHT / 2.0f);
		
	}
	
	public void present(){
		if( state == STATE_RECYCLE ){
			return;
		}
		
		float x = position.x;
		float y = position.y;
		BATCHER.Draw(x, y, WIDTH, HEIGHT, ASSETS.Region_Circle);
		BATCHER.Draw(x, y, WIDTH, HEIGHT, ASSETS.Region_Change);
		String s = String.valueOf(WORLD.change_count);

		// Yellow while uses remain, white at zero; the count is right-aligned at the button's
		// top-right corner.
		FONT font = (WORLD.change_count == 0) ? ASSETS.Font_Ascii_White : ASSETS.Font_Ascii_Yellow;
		
		font.Draw(s, x + 1.0f, y + 1.0f, FONT_WIDTH, FONT_HEIGHT, FONT.TYPE_RIGHT);
	}
	
	public boolean touch(float x, float y){
		if( OVERLAP.PointInRectangle(bounds, x, y)){
			AUDIO.Play(ASSETS.Sound_Cursor1);
			// A tap inside the button returns true even with no uses left, so the tap is consumed
			// without opening the picker.
			if( WORLD.change_count != 0 ){
				WORLD.state = WORLD.STATE_CHANGE;
				GameColors.Build();
			}
			
			return true;
		}
		return false;
	}
	
	public void Death(){
		state = STATE_RECYCLE;
	}

}
