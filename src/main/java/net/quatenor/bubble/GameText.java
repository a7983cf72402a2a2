/*
 * Shows short-lived text labels pooled in WORLD.text_list, optionally with an image to the left of
 * the text. Build revives a recycled entry or appends a new one, positions it and gives it a
 * TIME_LONG lifetime. Update adds to stateTime and recycles the label once stateTime exceeds its
 * time, unless the time is TIME_INFINITE. Clear marks every label recyclable.
 */
package net.quatenor.bubble;

public class GameText 
{
	public static float WIDTH							= 1.0f;
	public static float HEIGHT							= 1.0f;
	public static float IMAGE_WIDTH					= 2.0f;
	public static float IMAGE_HEIGHT					= 2.0f;
	public static float SPEED							= 6.0f;
	/**
	 * These state and timing constants are static but not final.
	 */
	public static int STATE_RECYCLE					= -1;
	public static int STATE_NORMAL						= 0;
	public static int TIME_SHORT						= 1;
	public static int TIME_LONG						= 3;
	public static int TIME_INFINITE					= -1;

	public REGION image;

	public long time;

	public int state;

	public String text								= null;

	public float angle;
	public float stateTime;

	public VECTOR2D position;
	public VECTOR2D velocity;
	public VECTOR2D destination;

	public RECTANGLE bounds;

	public GameText(float x, float y)
	{
		position										= new VECTOR2D(x, y);
		bounds										= new RECTANGLE(x - WIDTH / 2 / 2, y - HEIGHT / 2, WIDTH / 2, HEIGHT);
		velocity										= new VECTOR2D();
		destination									= new VECTOR2D();
		angle											= 0;
		text											= null;
	}

	public static void Clear()
	{
		int size										= WORLD.text_list.size();
		for ( int i = 0; i < size; i++ )
		{
			GameText text								= WORLD.text_list.get(i);
			text.state									= STATE_RECYCLE;
		}
	}

	public static GameText Build(float x, float y, REGION image, String _text)
	{
		int size										= WORLD.text_list.size();
		for ( int i = 0; i < size; i++ )
		{
			GameText text								= WORLD.text_list.get(i);
			if ( text.state != STATE_RECYCLE ) continue;
			text.state									= STATE_NORMAL;
			text.SetPosition(x, y);
			text.SetDestination(x, y);
			text.velocity.Set(0, 0);
			// Every label built here lives TIME_LONG, which is 3 seconds.
			text.SetText(image, _text, TIME_LONG);
			return text;
		}

		GameText text									= new GameText(x, y);
		text.state									= STATE_NORMAL;
		text.SetPosition(x, y);
		text.SetDestination(x, y);
		text.velocity.Set(x, y);
		text.SetText(image, _text, TIME_LONG);
		WORLD.text_list.add(text);
		return text;
	}

	public static void Updte(float deltaTime)
	{
		int size										= WORLD.text_list.size();
		for ( int i = 0; i < size; i++ )
		{
			GameText text								= WORLD.text_list.get(i);
			if ( text.state == STATE_RECYCLE ) continue;
			text.Update(deltaTime);
		}
	}

	public static void render()
	{
		int size										= WORLD.text_list.size();
		for ( int i = 0; i < size; i++ )
		{
			GameText text								= WORLD.text_list.get(i);
			if ( text.state == STATE_RECYCLE ) continue;
			text.present();
		}
	}

	public void SetPosition(float x, float y)
	{
		position.Set(x, y);

		bounds.pos.Set(position);
		bounds.pos.Sub(WIDTH / 2, HEIGHT / 2);
	}

	public void SetDestination(float x, float y)
	{
		destination.Set(x, y);
		stateTime									= 0;
	}

	public void SetText(REGION image, String text, int time)
	{
		this.image									= image;
		this.text										= text;
		// Resetting stateTime here restarts the lifetime count whenever the text is set.
		stateTime										= 0;
		this.time										= time;
	}

	public void Update(float deltaTime)
	{
		if ( state == STATE_RECYCLE ) return;
		stateTime										+= deltaTime;
		if ( time != TIME_INFINITE )
		{
			// The comparison is strict, so with a time of 3 the label survives until stateTime
			// passes 3 seconds.
			if ( stateTime > time )
			{
				state									= STATE_RECYCLE;
			}
		}
	}

	public void present()
	{
		// present does not check state; the static render skips recycled labels before calling it.
		float x										= position.x;
		float y										= position.y;

		ASSETS.Font_Ascii_White.Draw(text, x, y, WIDTH, HEIGHT, FONT.TYPE_CENTER);
		if ( image != null )
		{
			// When an image is set, text must be non-null for length() to succeed.
			int len									= text.length();
			// The text's half-width is taken as len*WIDTH/2. For example, 4 characters at x=10
			// place the image centre at 10 - 2 - 1 = 7.
			x											= x - len * WIDTH / 2 - IMAGE_WIDTH / 2;
			BATCHER.Draw(x, y, IMAGE_WIDTH, IMAGE_HEIGHT, image);
		}
	}
}
