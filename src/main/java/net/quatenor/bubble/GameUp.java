/*
 * Drives a single on-screen button held in WORLD.up, with static wrappers that pass build, clear,
 * update, draw and touch calls to that one instance. A tap inside its bounds spends one of
 * WORLD.up_count, restarts its animation clock, passes an offset of three bubble heights to
 * GameRope and saves progress through LEVEL. When the count is already zero, the tap returns true
 * instead. The count is drawn on the button in white at zero and in yellow otherwise, and nothing
 * is updated or drawn while the state is STATE_RECYCLE.
 */
package net.quatenor.bubble;

public class GameUp {
	public static final int STATE_RECYCLE = -1;
	public static final int STATE_NORMAL = 0;
	public static final int STATE_ENABLE = 1;

	/**
	 * With WIDTH 2, a centre at x 3 puts the button's left edge at x 2.
	 */
	public static final float  X = 3.0f;
	public static final float  Y = 1.0f;
	public static final float  SPEED = 1.0f;
	public static final float  WIDTH = 2.0f;
	public static final float  HEIGHT = 2.0f;
	public static final float  FONT_WIDTH  = 0.5f;
	public static final float  FONT_HEIGHT = 0.5f;
			
	public VECTOR2D position;
	public VECTOR2D velocity;
	public VECTOR2D destination;
	public RECTANGLE bounds;
	public int state;
	public float stateTime;
	public int attr = 0;
	
	public static void Clear()
	{
		WORLD.up.state = STATE_RECYCLE;
	}
	
	public static boolean Touch(float x, float y)
	{
		return WORLD.up.touch(x, y);
	}
	
	/**
	 * Reuses the WORLD.up instance rather than allocating a new one. It is moved back to (X, Y)
	 * with zero velocity and made visible again.
	 */
	public static GameUp Build()
	{
		GameUp up = WORLD.up;
		up.SetPosition(X, Y);
		up.state = STATE_NORMAL;
		
		return up;
	}
	
	public static int Updte(float time)
	{
		WORLD.up.Update(time);
		return 1;
	}
	
	public static void render()
	{
		WORLD.up.present();
	}
	
	public GameUp(float x, float y)
	{
		position = new VECTOR2D(x, y);
		// Bounds are a WIDTH by HEIGHT box centred on (x, y).
		bounds   = new RECTANGLE(x - WIDTH / 2, y - HEIGHT / 2, WIDTH, HEIGHT);
		destination = new VECTOR2D(x, y);
		velocity = new VECTOR2D(0, 0);
		state = STATE_NORMAL;
	}
	
	/**
	 * Keeps the bounds centred on the new position, so (3, 1) gives a 2 by 2 box with its corner
	 * at (2, 0). It also clears any pending destination and velocity.
	 */
	public void SetPosition(float x, float y)
	{
		position.Set(x, y);
		bounds.Set(x - WIDTH / 2, y - HEIGHT / 2, WIDTH, HEIGHT);
		destination.Set(x, y);
		velocity.Set(0, 0);
	}
	
	public void SetDestination(float x, float y)
	{
		destination.Set(x, y);
	}
	
	public void Update(float time)
	{
		if(state == STATE_RECYCLE)
		{
			return ;
		}
		
		stateTime += time;
	}
	
	public void move(float time)
	{
		if(state == STATE_RECYCLE)
		{
			return ;
		}
	}
	
	public void present()
	{
		if(state == STATE_RECYCLE)
		{
			return;
		}
		
		float x = position.x;
		float y = position.y;
		
		BATCHER.Draw(x, y, WIDTH, HEIGHT, ASSETS.Region_Circle);
		
		REGION region = ASSETS.Animation_Up.GetKeyFrame(stateTime, ANIMATION.NONLOOPING);
		BATCHER.Draw(x, y, WIDTH, -HEIGHT, region);
		
		FONT region_font = null;
		String txt = String.valueOf(WORLD.up_count);
		
		if(WORLD.up_count == 0)
		{
			region_font = ASSETS.Font_Ascii_White;
		}
		else
		{
			region_font = ASSETS.Font_Ascii_Yellow;
		}

		// Anchors the right-aligned count at the point half a width and half a height away from
		// the centre.
		float fx = x + WIDTH / 2;
		float fy = y + HEIGHT / 2;
		
		region_font.Draw(txt, fx, fy, FONT_WIDTH, FONT_HEIGHT, FONT.TYPE_RIGHT);
	}
	
	public boolean touch(float px, float py)
	{
		if(OVERLAP.PointInRectangle(bounds, px, py))
		{
			AUDIO.Play(ASSETS.Sound_Cursor1);
			
			if(WORLD.up_count == 0)
			{
				return true;
			}
			
			WORLD.up_count --;
			state = STATE_ENABLE;
			// Reset so that present replays the non-looping animation from its first frame.
			stateTime  = 0;
			GameRope.SetOffset(GameBubble.HEIGHT * 3);
			state = STATE_NORMAL;
			
			// Saves the reduced count at once, so it is kept across restarts.
			LEVEL.save();
		}
		
		return false;
	}
	
	public void Death()
	{
		state = STATE_RECYCLE;
	}
}
