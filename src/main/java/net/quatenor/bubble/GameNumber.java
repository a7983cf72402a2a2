/*
 * Pools floating text labels that show a number, kept in WORLD.number_list where recycled entries
 * are free slots. Build reuses the first recycled entry or appends a new one, places it and gives
 * it a TIME_SHORT lifetime; the static Updte and render loops visit only live entries. Each live
 * label counts stateTime up and recycles itself once its lifetime has passed, unless the lifetime
 * is TIME_INFINITE.
 */
package net.quatenor.bubble;

public class GameNumber {

	public static float WIDTH = 0.5f;
	public static float HEIGHT = 0.5f;	
	public static float SPEED = 6f;
	
	public static int STATE_RECYCLE = -1;
	public static int STATE_NORMAL = 0;
	
	/**
	 * Lifetimes in seconds of stateTime; TIME_INFINITE (-1) turns off the timeout in Update.
	 */
	public static int TIME_SHORT = 1;
	public static int TIME_LONG = 3;
	public static int TIME_INFINITE = -1;
		
	public VECTOR2D position;
	public RECTANGLE bounds;
	public VECTOR2D velocity;
	public VECTOR2D destination;
		
	public float angle;	
	public float stateTime;
	public long time;
	public int state;
	public int number;
	public String text = null;
	

	public GameNumber(float x, float y) {		
		position = new VECTOR2D(x, y);
		bounds = new RECTANGLE(x - WIDTH / 2, y - HEIGHT / 2, WIDTH, HEIGHT);				
		velocity = new VECTOR2D();
		destination = new VECTOR2D();		
		angle = 0;
		number = 0;
	}
	
	public static void Clear(){
		int size = WORLD.number_list.size();
		for(int i = 0; i < size; ++i){
			GameNumber ret = WORLD.number_list.get(i);
			ret.state = ret.STATE_RECYCLE;
		}	
	}
	
	public static GameNumber Build(float x, float y, int number){
		GameNumber ret = null;
		int size = WORLD.number_list.size();
		for(int i = 0; i < size; ++i){
			GameNumber temp = WORLD.number_list.get(i);
			if(temp.state == temp.STATE_RECYCLE){
				ret = temp;
				break;
			}
		}				
		if(ret != null){
			ret.state = GameNumber.STATE_NORMAL;
			ret.SetPosition(x, y);
			ret.SetDestination(x, y);
			ret.velocity.Set(x, y);				
			ret.SetNumber(number, TIME_SHORT);
			return ret;
		}
		
		ret = new GameNumber(x, y);	
		ret.state = GameNumber.STATE_NORMAL;
		ret.SetPosition(x, y);
		ret.SetDestination(x, y);
		ret.velocity.Set(x, y);	
		ret.SetNumber(number, TIME_SHORT);
		WORLD.number_list.add(ret);
	    return ret;
	}
	
	public static void Updte(float deltaTime){		
		int size = WORLD.number_list.size();
		for(int i = 0; i < size; ++i){
			GameNumber ret = WORLD.number_list.get(i);
			if(ret.state != ret.STATE_RECYCLE){
				ret.Update(deltaTime);
			}
		}		
	}
	
	public static void render(){
		int size = WORLD.number_list.size();
		for(int i = 0; i < size; ++i){
			GameNumber ret = WORLD.number_list.get(i);
			if(ret.state != ret.STATE_RECYCLE){
				ret.present();
			}
		}		
	}
	
	public void SetPosition(float x, float y) {
		position.Set(x, y);
		bounds.pos.Set(position);
		bounds.pos.Sub(WIDTH / 2, HEIGHT / 2);
	}

	public void SetDestination(float x, float y) {
		destination.Set(x, y);
		stateTime = 0;
	}	
	
	public void SetNumber(int number, int time){
		this.number = number;
		// The string is built once here, so present can draw it every frame without converting the
		// number again.
		this.text = String.valueOf(number);
		stateTime = 0;
		this.time = time;
	}
	
	public void Update(float deltaTime){
		if (state != STATE_RECYCLE) {
			bounds.pos.Set(position);
			bounds.pos.Sub(WIDTH / 2, HEIGHT / 2);
			stateTime += deltaTime;
			// The test is strictly greater, so with TIME_SHORT a label survives while stateTime is
			// exactly 1 and is recycled on the first update past it.
			if(time != TIME_INFINITE && stateTime > time){
				state = STATE_RECYCLE;
			}
		}
	}
	
	/**
	 * No state check here; render only calls this for live entries.
	 */
	public void present(){		
		float x = position.x;
		float y = position.y;		
		ASSETS.Font_Ascii_White.Draw(text, x, y, WIDTH, HEIGHT, FONT.TYPE_CENTER);		
	}
}
