/*
 * Scrolls a rotating checkerboard floor of tiles pooled in WORLD.tile_list. Build fills a 30 by 25
 * grid of 2-unit tiles that alternate between two regions. Each tile drifts down one unit per
 * second in an unrotated real frame and jumps back up once it falls below TileY1. As with the
 * stars, the drawn position is the real point rotated about the frustum centre by the shared
 * static rotate, which Updte eases toward the target set by Rotate. Each tile is also drawn
 * rotated by that angle.
 */
package net.quatenor.bubble;

public class GameTile 
{
	public static final int STATE_RECYCLE				= -1;
	public static final int STATE_NORMAL				= 0;
	public static final float WIDTH					= 2.0f;
	public static final float HEIGHT					= 2.0f;
	public static final float SPEED					= 1.0f;
	/**
	 * These bounds are grid indices; world coordinates are index * 2, so x spans -16..42 and y
	 * spans -18..30.
	 */
	public static final int TileX1						= -8;
	public static final int TileX2						= 21;
	public static final int TileY1						= -9;
	public static final int TileY2						= 15;
	public static float ROTATE						= 0.0f;
	public static float rotate						= 0.0f;

	public int state;
	public int attr;

	public REGION region							= null;

	public float stateTime;

	public VECTOR2D position;
	public VECTOR2D real;
	public VECTOR2D velocity;

	public RECTANGLE bounds;

	public GameTile(float x, float y)
	{
		position										= new VECTOR2D(x, y);
		real											= new VECTOR2D(x, y);
		bounds										= new RECTANGLE(x - WIDTH / 2, y - HEIGHT / 2, WIDTH, HEIGHT);
		velocity										= new VECTOR2D(0, -1.0f);
		state											= STATE_NORMAL;
		// attr still holds its default 0 here, so a fresh tile starts with Region_Tile1 until
		// SetPosition assigns its real attr.
		SetAttr(attr);
	}

	public static void Clear()
	{
		int size										= WORLD.tile_list.size();
		for ( int i = 0; i < size; i++ )
		{
			GameTile tile								= WORLD.tile_list.get(i);
			tile.state									= STATE_RECYCLE;
		}
	}

	public static void Build()
	{
		for ( int j = TileY1; j <= TileY2; j++ )
		{
			for ( int i = TileX1; i <= TileX2; i++ )
			{
				// Java's % keeps the sign, so i=-1, j=0 gives -1, which SetAttr treats as non-zero
				// (Region_Tile2). i=-1, j=-1 gives -2 % 2 = 0, so the checkerboard still
				// alternates.
				int attr								= i % 2 + j % 2;
				attr										= attr % 2;
				float x									= i * WIDTH;
				float y									= j * HEIGHT;
				GameTile.Build(x, y, attr);
			}
		}
	}

	public static GameTile Build(float x, float y, int attr)
	{
		int size										= WORLD.tile_list.size();
		for ( int i = 0; i < size; i++ )
		{
			GameTile tile								= WORLD.tile_list.get(i);
			if ( tile.state == STATE_RECYCLE )
			{
				tile.state								= STATE_NORMAL;
				tile.SetPosition(x, y, attr);
				return tile;
			}
		}

		GameTile tile									= new GameTile(x, y);
		tile.state									= STATE_NORMAL;
		tile.SetPosition(x, y, attr);
		// New tiles go to the front, so render draws them before older ones.
		WORLD.tile_list.add(0, tile);
		return tile;
	}

	public static void Updte(float deltaTime)
	{
		if ( ROTATE != rotate )
		{
			// Each frame closes the fraction deltaTime of the gap to ROTATE, the same easing
			// GameStar uses.
			rotate										+= (ROTATE - rotate) * deltaTime;
		}

		int size										= WORLD.tile_list.size();
		for ( int i = 0; i < size; i++ )
		{
			GameTile tile								= WORLD.tile_list.get(i);
			if ( tile.state == STATE_RECYCLE ) continue;
			tile.Update(deltaTime);
		}
	}

	public static void render()
	{
		int size										= WORLD.tile_list.size();
		for ( int i = 0; i < size; i++ )
		{
			GameTile tile								= WORLD.tile_list.get(i);
			if ( tile.state == STATE_RECYCLE ) continue;
			tile.present();
		}
	}

	public static void Rotate(float rotate)
	{
		// The 90 offset means Rotate(90) leaves the floor unrotated.
		ROTATE										= rotate - 90.0f;
	}

	public void SetPosition(float x, float y, int attr)
	{
		position.Set(x, y);
		real.Set(x, y);
		bounds.pos.Set(position);
		bounds.pos.Sub(WIDTH / 2, HEIGHT / 2);
		SetAttr(attr);
	}

	public void SetAttr(int attr)
	{
		this.attr										= attr;
		if ( attr == 0 )
		{
			region										= ASSETS.Region_Tile1;
		}
		else
		{
			region										= ASSETS.Region_Tile2;
		}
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

		BATCHER.Draw(x, y, WIDTH, HEIGHT, rotate, region);
	}

	private boolean move(float deltaTime)
	{
		if ( real.y < TileY1 )
		{
			// Jumps by (15 + 9) * 2 = 48 units. The check compares real.y with the index -9
			// directly, and runs before this frame's step.
			real.y										+= (Math.abs(TileY2) + Math.abs(TileY1)) * WIDTH;
		}
		// velocity stays (0, -1) from the constructor; SetPosition does not change it.
		real.Add(velocity.x * deltaTime, velocity.y * deltaTime);

		float cx										= WORLD.FRUSTUM_WIDTH / 2;
		float cy										= WORLD.FRUSTUM_HEIGHT / 2;

		float x										= real.x;
		float y										= real.y;

		x												-= cx;
		y												-= cy;

		float r										= (float) (rotate * Math.PI / 180.0f);

		// rotate around the frustum center
		float rx										= (float) (Math.cos(r) * x - Math.sin(r) * y + cx);
		// This is the same rotation about the frustum centre as in GameStar, and the result feeds
		// both position and bounds.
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
