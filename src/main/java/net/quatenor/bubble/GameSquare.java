/*
 * Keeps a pool of checkered squares in WORLD.square_list. Build reuses the first entry whose state
 * is STATE_RECYCLE and allocates a new one only when none is free. Clear marks every entry
 * recyclable, and the static Updte and render walk the list and skip recycled entries. The
 * no-argument Build lays out two rows of eleven squares, shifting the second row left by half a
 * width and alternating the two attributes. SetPosition keeps position, bounds centre and
 * destination together, and move steers position toward destination at SPEED.
 */
package net.quatenor.bubble;

public class GameSquare 
{
	public static final int ATTR_SQUARE1				= 0;
	public static final int ATTR_SQUARE2				= 1;
	
	public static final int STATE_RECYCLE				= -1;
	public static final int STATE_NORMAL				= 0;

	public static float WIDTH							= 1.0f;
	public static float HEIGHT						= 1.0f;
	/**
	 * RADIUS is computed once, when the class loads, from WIDTH's initial value; assigning WIDTH
	 * later leaves it unchanged.
	 */
	public static float RADIUS						= WIDTH / 2.0f;
	public static float SPEED							= 1.0f;

	public int state;
	public int attr;

	public REGION region							= null;

	public float stateTime;

	public VECTOR2D position;
	public VECTOR2D destination;
	public VECTOR2D direction;
	public VECTOR2D velocity;

	public CIRCLE bounds;

	public GameSquare(float x, float y)
	{
		position										= new VECTOR2D(x, y);
		destination									= new VECTOR2D(x, y);
		direction									= new VECTOR2D();
		bounds										= new CIRCLE(x, y, RADIUS);
		velocity										= new VECTOR2D(0, 0);
		state											= STATE_NORMAL;
	}

	public static void Clear()
	{
		int size										= WORLD.square_list.size();
		for ( int i = 0; i < size; i++ )
		{
			GameSquare square								= WORLD.square_list.get(i);
			square.state									= STATE_RECYCLE;
		}
	}

	public static void Build()
	{
		for ( int j = 0; j < 2; j++ )
		{
			for ( int i = 0; i < 11; i++ )
			{
				// Worked example: row j=1, column i=3 gives x = 3 - 0.5 = 2.5 and y = 1.5; row 0
				// starts at x=0, y=0.5.
				float x									= i * WIDTH + (j % 2) * (-WIDTH / 2);
				float y									= j * HEIGHT + HEIGHT / 2;
				// Summing the two parities and taking mod 2 gives a checkerboard: (i=3, j=1)
				// yields (1+1)%2 = 0, which is ATTR_SQUARE1.
				int attr									= (j % 2 + i % 2);
				attr										%= 2;
				GameSquare.Build(x, y, attr);
			}
		}
	}

	public static GameSquare Build(float x, float y, int attr)
	{
		int size										= WORLD.square_list.size();
		for ( int i = 0; i < size; i++ )
		{
			GameSquare square								= WORLD.square_list.get(i);
			// Only recycled entries are reused, and the first one found is returned, so the list
			// grows only when every slot is in use.
			if ( square.state != STATE_RECYCLE ) continue;
			square.SetPosition(x, y);
			square.SetAttr(attr);
			square.state									= STATE_NORMAL;
			return square;
		}

		GameSquare square								= new GameSquare(x, y);
		square.SetPosition(x, y);
		square.SetAttr(attr);
		square.state									= STATE_NORMAL;
		WORLD.square_list.add(square);
		return square;
	}

	public static void Updte(float deltaTime)
	{
		int size										= WORLD.square_list.size();
		for ( int i = 0; i < size; i++ )
		{
			GameSquare square								= WORLD.square_list.get(i);
			if ( square.state == STATE_RECYCLE ) continue;
			square.Update(deltaTime);
		}
	}

	public static void render()
	{
		int size										= WORLD.square_list.size();
		for ( int i = 0; i < size; i++ )
		{
			GameSquare square								= WORLD.square_list.get(i);
			if ( square.state == STATE_RECYCLE ) continue;
			square.present();
		}
	}

	public void SetPosition(float x, float y)
	{
		position.Set(x, y);
		bounds.setCenter(x, y);
		destination.Set(x, y);
		velocity.Set(0, 0);
		// Besides moving the square, SetPosition clears its motion, resets stateTime and revives
		// it to STATE_NORMAL.
		stateTime									= 0;
		state											= STATE_NORMAL;
	}

	public void SetDestination(float x, float y)
	{
		destination.Set(x, y);
		// Velocity ends as the direction from position to destination, scaled to SPEED; position
		// itself is not moved here.
		velocity.Set(destination);
		velocity.Sub(position);
		velocity.Normalize();
		velocity.Mul(SPEED);
	}

	public void SetAttr(int attr)
	{
		this.attr										= attr;
		if ( attr == ATTR_SQUARE1 )
		{
			region										= ASSETS.Region_Square7;
		}
		else if ( attr == ATTR_SQUARE2 )
		{
			region										= ASSETS.Region_Square8;
		}
		else
		{
			region										= null;
		}
	}

	public void Update(float deltaTime)
	{
		if ( state == STATE_RECYCLE ) return;
		stateTime										+= deltaTime;
	}

	public void move(float deltaTime)
	{
		float dist									= position.Dist(destination);
		// Each frame moves the square SPEED*deltaTime toward destination. Within WORLD.MIN it
		// snaps exactly onto destination instead of taking another step.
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

	public void present()
	{
		if ( state == STATE_RECYCLE ) return;
		// A square whose attr matched neither constant has a null region and is not drawn.
		if ( region == null ) return;
		float x										= position.x;
		float y										= position.y;
		BATCHER.Draw(x, y, WIDTH, HEIGHT, region);
	}

	public void Death()
	{
		state											= STATE_RECYCLE;
	}
}
