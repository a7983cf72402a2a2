/*
 * Manages the single sun sprite held in WORLD.sun, placed at the bullet ready point. Rotate sets a
 * target angle from the sun's position toward a given point. Update eases the drawn angle toward
 * that target each frame and applies velocity, which SetPosition zeroes.
 */
package net.quatenor.bubble;

public class GameSun 
{
	public static final int STATE_RECYCLE				= -1;
	public static final int STATE_NORMAL				= 0;
	public static final float WIDTH					= 4.0f;
	public static final float HEIGHT					= 4.0f;
	public static final float RADIUS					= 2.0f;
	/**
	 * X and Y copy GameBullet's ready coordinates when this class initialises.
	 */
	public static final float X						= GameBullet.READY_X;
	public static final float Y						= GameBullet.READY_Y;

	public int state;

	public float stateTime;
	public float rotate							= 0.0f;
	public float angle								= 0.0f;

	public VECTOR2D position;
	public VECTOR2D velocity;

	public CIRCLE bounds;

	public GameSun(float x, float y)
	{
		position										= new VECTOR2D(x, y);
		bounds										= new CIRCLE(x, y, RADIUS);
		velocity										= new VECTOR2D(0, 0);
		state											= STATE_NORMAL;
		angle											= 0.0f;
	}
	
	public static void Clear()
	{
		WORLD.sun.state								= STATE_RECYCLE;
	}

	public static void Build()
	{
		WORLD.sun.state								= STATE_NORMAL;
		WORLD.sun.SetPosition(X, Y);
	}

	public static void Updte(float deltaTime)
	{
		WORLD.sun.Update(deltaTime);
	}

	public static void render()
	{
		WORLD.sun.present();
	}

	public static void Rotate(float x, float y)
	{
		// Only the target is set here; the visible angle catches up gradually in Update.
		WORLD.sun.rotate							= WORLD.sun.position.Angle(x, y);
	}

	public void SetPosition(float x, float y)
	{
		position.Set(x, y);
		bounds.setCenter(x, y);
		velocity.Set(0, 0);
	}

	public void Update(float deltaTime)
	{
		if ( state == STATE_RECYCLE ) return;
		stateTime									+= deltaTime;
		if ( angle != rotate )
		{
			// Each frame moves the fraction deltaTime of the remaining difference; a target of 90
			// from 0 with deltaTime 0.05 advances 4.5 degrees.
			angle										+= (rotate - angle) * deltaTime;
		}
		position.Add(velocity.x * deltaTime, velocity.y * deltaTime);
		bounds.setCenter(position);
	}

	public void present()
	{
		if ( state == STATE_RECYCLE ) return;
		float x										= position.x ;
		float y										= position.y;
		BATCHER.Draw(x, y, WIDTH, HEIGHT, angle, ASSETS.Region_Sun);
	}

	public void Death()
	{
		state											= STATE_RECYCLE;
	}
}
