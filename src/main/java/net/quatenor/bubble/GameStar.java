/*
 * Animates spinning background stars pooled in WORLD.star_list. Each star falls straight down at
 * its own speed in an unrotated "real" frame. On every update, its drawn position is that real
 * point rotated about the frustum centre by the shared static angle rotate. Rotate sets the target
 * ROTATE, and Updte eases rotate toward it before moving any star. A star that has fallen below
 * y=0 is marked recyclable. Build reuses a recycled entry or inserts a new star at the front of
 * the list.
 */
package net.quatenor.bubble;

public class GameStar 
{
	public static final int STATE_NORMAL				= 0;
	public static final int STATE_RECYCLE				= -1;
	public static final float WIDTH					= 1.0f;
	public static final float HEIGHT					= 1.0f;
	public static final float RADIUS					= 1.0f;
	/**
	 * Evaluates to -12.
	 */
	public static final float SPEED					= -6.0f * 2;
	public static final float SPIN					= 90.0f;

	/**
	 * ROTATE is the target angle in degrees, set by Rotate; rotate is the current angle, which
	 * Updte moves toward ROTATE.
	 */
	public static float ROTATE						= 0.0f;
	public static float rotate						= 0.0f;

	public int state;

	public float speed								= 0.0f;
	public float zoom								= 1.0f;
	public float angle								= 0.0f;
	public float stateTime;

	public VECTOR2D position;
	public RECTANGLE bounds;
	public VECTOR2D velocity;

	public VECTOR2D real;

	public GameStar(float x, float y, float zoom, float speed)
	{
		position										= new VECTOR2D(x, y);
		real											= new VECTOR2D(x, y);
		bounds										= new RECTANGLE(x - WIDTH / 2, y - HEIGHT / 2, WIDTH, HEIGHT);
		velocity										= new VECTOR2D(0, speed);
		state											= STATE_NORMAL;

		this.zoom										= zoom;
		this.speed									= speed;
		this.angle									= 0;
	}

	public static void Clear()
	{
		int size										= WORLD.star_list.size();
		for ( int i = 0; i < size; i++ )
		{
			GameStar star								= WORLD.star_list.get(i);
			star.state									= STATE_RECYCLE;
		}
	}

	public static void Build()
	{
		int max										= 10;
		for ( int i = 0; i < max; i++ )
		{
			float x									= WORLD.WORLD_WIDTH * WORLD.rand.nextFloat();
			// Stars start at a y between WORLD_HEIGHT and twice WORLD_HEIGHT.
			float y									= WORLD.WORLD_HEIGHT + WORLD.WORLD_HEIGHT * WORLD.rand.nextFloat();
			float zoom								= WORLD.rand.nextFloat();
			// Speed falls in (-18, -6]; for example, nextFloat 0.5 gives -12.
			float speed								= -6.0f + (-12.0f) * (WORLD.rand.nextFloat());
			GameStar.Build(x, y, zoom, speed);
		}
	}

	public static GameStar Build(float x, float y, float zoom, float speed)
	{
		int size										= WORLD.star_list.size();
		for ( int i = 0; i < size; i++ )
		{
			GameStar star								= WORLD.star_list.get(i);
			if ( star.state != STATE_RECYCLE ) continue;
			star.state								= STATE_NORMAL;
			star.SetPosition(x, y, zoom, speed);
			return star;
		}

		GameStar star									= new GameStar(x, y, zoom, speed);
		star.state									= STATE_NORMAL;
		// Inserting at index 0 means render draws new stars before the older ones.
		WORLD.star_list.add(0, star);
		return star;
	}

	public static void Updte(float deltaTime)
	{
		if ( ROTATE != rotate )
		{
			// Easing: each frame closes the fraction deltaTime of the remaining gap. For example,
			// ROTATE=90, rotate=0 and deltaTime=0.1 move rotate to 9.
			rotate										+= (ROTATE - rotate) * deltaTime;
		}

		int size										= WORLD.star_list.size();
		for ( int i = 0; i < size; i++ )
		{
			GameStar star								= WORLD.star_list.get(i);
			if ( star.state == STATE_RECYCLE ) continue;
			star.Update(deltaTime);
		}
	}

	public static void render()
	{
		int size										= WORLD.star_list.size();
		for ( int i = 0; i < size; i++ )
		{
			GameStar star								= WORLD.star_list.get(i);
			if ( star.state == STATE_RECYCLE ) continue;
			star.present();
		}
	}

	public static void Rotate(float rotate)
	{
		// The 90 offset means Rotate(90) makes the target 0, leaving the field unrotated.
		ROTATE										= rotate - 90.0f;
	}

	public void SetPosition(float x, float y, float zoom, float speed)
	{
		position.Set(x, y);
		real.Set(x, y);
		bounds.pos.Set(position);
		bounds.pos.Sub(WIDTH / 2, HEIGHT / 2);
		this.zoom										= zoom;
		this.speed									= speed;
		this.velocity.Set(0, speed);
	}

	public void Update(float deltaTime)
	{
		if ( state == STATE_RECYCLE ) return;
		stateTime										+= deltaTime;
		move(deltaTime);
	}

	public void present()
	{
		if ( state == STATE_RECYCLE ) return;
		float x										= position.x;
		float y										= position.y;
		BATCHER.Draw(x, y, WIDTH * zoom, HEIGHT * zoom, angle, ASSETS.Region_Star);
	}

	private boolean move(float deltaTime)
	{
		// The check runs before this frame's step, so a star below 0 is still moved and positioned
		// once more. SetPosition overwrites real when the star is rebuilt.
		if ( real.y < 0 )
		{
			real.y									= (WORLD.FRUSTUM_HEIGHT * 1.2f);
			state										= STATE_RECYCLE;
		}
		angle										+= SPIN * deltaTime;
		real.Add(velocity.x * deltaTime, velocity.y * deltaTime);

		float cx										= WORLD.FRUSTUM_WIDTH / 2;
		float cy										= WORLD.FRUSTUM_HEIGHT / 2;

		float x										= real.x;
		float y										= real.y;

		x												-= cx;
		y												-= cy;

		// Converts degrees to radians.
		float r										= (float) (rotate * Math.PI / 180.0f);

		// rotate around the frustum center
		float rx										= (float) (Math.cos(r) * x - Math.sin(r) * y + cx);
		// Standard 2D rotation about (cx, cy): with rotate=90, a point 1 unit right of the centre
		// maps to 1 unit above it.
		float ry										= (float) (Math.cos(r) * y + Math.sin(r) * x + cy);

		position.Set(rx, ry);
		bounds.pos.Set(position);
		bounds.pos.Sub(WIDTH / 2, HEIGHT / 2);

		return true;
	}

	public void Death()
	{
		state											= STATE_RECYCLE;
	}
}
