/*
 * Drives a second on-screen button held in WORLD.x2, with static wrappers that pass build, clear,
 * update, draw and touch calls to that instance. A tap inside its bounds spends one of
 * WORLD.x2_count, sets STATE_ENABLE and saves through LEVEL, or returns true when the count is
 * already zero. It draws a circle, its icon and the remaining count, and is neither updated nor
 * drawn while in STATE_RECYCLE.
 */
package net.quatenor.bubble;

public class GameX2 {
	public static final int STATE_RECYCLE = -1;
	public static final int STATE_NORMAL = 0;
	public static final int STATE_ENABLE = 1;

	/**
	 * GameX2.WIDTH is qualified because an unqualified use before its declaration would not
	 * compile. As a constant it is already 2 here, so the centre sits at WORLD_WIDTH - 3 and the
	 * right edge two units in from WORLD_WIDTH.
	 */
	public static final float  X = WORLD.WORLD_WIDTH - GameX2.WIDTH - 1.0f;
	public static final float  Y = 1.0f;
	public static final float  WIDTH = 2.0f;
	public static final float  HEIGHT = 2.0f;
	public static final float  FONT_WIDTH  = 0.5f;
	public static final float  FONT_HEIGHT = 0.5f;
	
	public VECTOR2D position;
	public VECTOR2D velocity;
	public RECTANGLE bounds;
	
	public int state;
	public float stateTime;
	
	public static boolean Touch(float x, float y)
	{
		return WORLD.x2.touch(x, y);
	}
	
	public static void Clear() 
	{
		WORLD.x2.Death();
	}
	
	public static void Build()
	{
		GameX2 x2 = WORLD.x2; 
		x2.state = STATE_NORMAL;
		x2.SetPosition(X, Y);
	}
	
	public static void Updte(float time)
	{
		WORLD.x2.Update(time);
	}
	
	public static void render()
	{
		WORLD.x2.present();
	}
	
	public GameX2(float x, float y)
	{
		position = new VECTOR2D(x, y);
		bounds   = new RECTANGLE(x - WIDTH / 2, y - HEIGHT / 2, WIDTH, HEIGHT);
		velocity = new VECTOR2D(0, 0);
		state = STATE_NORMAL;
	}
	
	public void SetPosition(float x, float y)
	{
		position.Set(x, y);
		// Moves only the corner and keeps the 2 by 2 size set in the constructor. For example, a
		// centre of (5, 1) gives a corner of (4, 0).
		bounds.pos.Set(position);
		bounds.pos.Sub(GameX2.WIDTH / 2, GameX2.HEIGHT / 2);
		velocity.Set(0, 0);
	}
	
	public void Update(float time)
	{
		if(state == STATE_RECYCLE)
		{
			return ;
		}
		
		stateTime += time;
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
		BATCHER.Draw(x, y, WIDTH, HEIGHT, ASSETS.Region_X2);
		
		FONT region_font = null;
		String txt = String.valueOf(WORLD.x2_count);
		
		if(WORLD.x2_count == 0)
		{
			region_font = ASSETS.Font_Ascii_White;
		}
		else
		{
			region_font = ASSETS.Font_Ascii_Yellow;
		}
		
		float fx = x + GameX2.WIDTH / 2;
		float fy = y + GameX2.HEIGHT / 2;
		
		region_font.Draw(txt, fx, fy, FONT_WIDTH, FONT_HEIGHT, FONT.TYPE_RIGHT);
	}
	
	public boolean touch(float px, float py)
	{
		if(OVERLAP.PointInRectangle(bounds, px, py))
		{
			AUDIO.Play(ASSETS.Sound_Cursor1);
			
			if(WORLD.x2_count == 0)
			{
				// With an empty count the tap still plays the sound, but it changes nothing and
				// returns true.
				return true;
			}
			
			WORLD.x2_count --;
			state = STATE_ENABLE;
			
			LEVEL.save();
		}
		
		return false;
	}
	
	public void Death()
	{
		state = STATE_RECYCLE;
	}
}
