/*
 * Drives the single swap button stored in WORLD.swap, a circle placed RADIUS in from the world's
 * right edge and from y=0. A touch inside its bounds plays a sound, calls GameBullet.Swap and
 * starts a spin. In STATE_ROTATION the angle advances 720 degrees per second until it completes a
 * full turn, then the button returns to STATE_NORMAL. IsRotation lets callers tell whether the
 * spin is still running.
 */
package net.quatenor.bubble;

public class GameSwap 
{
	public static final int STATE_RECYCLE				= -1;
	public static final int STATE_NORMAL				= 0;
	public static final int STATE_MOVE				= 1;
	public static final int STATE_ROTATION			= 2;
	public static final float SPEED					= 1.0f;
	public static final float ROTATION				= 720.0f;

	public static float WIDTH							= 2.0f;
	public static float HEIGHT						= 2.0f;
	public static float RADIUS						= WIDTH / 2;
	/**
	 * X and Y are fixed when the class loads, from WORLD.WORLD_WIDTH and RADIUS.
	 */
	public static float X								= WORLD.WORLD_WIDTH - RADIUS;
	public static float Y								= RADIUS;

	public int state;
	public int attr									= 0;

	public float angle								= 0.0f;
	public float stateTime;

	public VECTOR2D position;
	public VECTOR2D destination;
	public VECTOR2D velocity;

	public CIRCLE bounds;

	public GameSwap(float x, float y)
	{
		position										= new VECTOR2D(x, y);
		bounds										= new CIRCLE(x, y, RADIUS);
		destination									= new VECTOR2D(x, y);
		velocity										= new VECTOR2D(0, 0);
		state											= STATE_NORMAL;
	}

	public static void Clear()
	{
		WORLD.swap.state								= STATE_RECYCLE;
	}

	public static boolean Touch(float x, float y)
	{
		WORLD.swap.touch(x, y);
		// The wrapper returns false whether or not the touch hit.
		return false;
	}

	public static boolean IsRotation()
	{
		return WORLD.swap.state == STATE_ROTATION;
	}

	public static GameSwap Build()
	{
		WORLD.swap.SetPosition(X, Y);
		WORLD.swap.state								= STATE_NORMAL;
		return WORLD.swap;
	}

	public static int Updte(float deltaTime)
	{
		WORLD.swap.Update(deltaTime);
		// Always returns 1.
		return 1;
	}

	public static void render()
	{
		WORLD.swap.present();
	}

	public void SetPosition(float x, float y)
	{
		position.Set(x, y);
		bounds.setCenter(x, y);
		destination.Set(x, y);
		velocity.Set(0, 0);
	}

	public void SetDestination(float x, float y)
	{
		destination.Set(x, y);
	}


	public void SetRotation()
	{
		state											= STATE_ROTATION;
		angle										= 0.0f;
	}

	public void Update(float deltaTime)
	{
		if ( state == STATE_RECYCLE ) return;
		stateTime										+= deltaTime;
		if ( state == STATE_NORMAL )
		{
			if ( state == STATE_MOVE )
			{
				move(deltaTime);
			}
		}
		else if ( state == STATE_ROTATION )
		{
			rotation(deltaTime);
		}
	}

	public void move(float deltaTime)
	{
		if ( state == STATE_RECYCLE ) return;
		float dist									= position.Dist(destination);
		if ( dist > WORLD.MIN )
		{
			float vx									= (destination.x - position.x) / dist * SPEED;
			float vy									= (destination.y - position.y) / dist * SPEED;
			velocity.x									= vx;
			velocity.y									= vy;
			position.Add(velocity.x * deltaTime, velocity.y * deltaTime);
			bounds.setCenter(position);
		}
		else
		{
			position.Set(destination);
			bounds.setCenter(position);
		}
	}

	public void rotation(float deltaTime)
	{
		stateTime									+= deltaTime;
		angle										+= ROTATION * deltaTime;
		// At 720 degrees per second, a full turn takes half a second; at 60 frames per second,
		// each frame adds about 12 degrees.
		if ( angle >= 360.0f )
		{
			state										= STATE_NORMAL;
			angle										= 0.0f;
		}
	}

	public void present()
	{
		if ( state == STATE_RECYCLE ) return;
		float x										= position.x;
		float y										= position.y;
		// The circle is drawn first and the swap icon over it, both rotated by the same angle.
		BATCHER.Draw(x, y, WIDTH, HEIGHT, angle, ASSETS.Region_Circle);
		BATCHER.Draw(x, y, WIDTH, HEIGHT, angle, ASSETS.Region_Swap);
	}

	public boolean touch(float x, float y)
	{
		// On a hit, SetRotation restarts angle at 0 even if a spin is already under way.
		if ( OVERLAP.PointInCircle(bounds, x, y) == true )
		{
			AUDIO.Play(ASSETS.Sound_Cursor1);
			GameBullet.Swap();
			SetRotation();
			return true;
		}
		return false;
	}

	public void Death()
	{
		state											= STATE_RECYCLE;
	}
}
