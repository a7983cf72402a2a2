/*
 * Moves the rope bar, the single shared instance WORLD.rope, which Build centres across the top of
 * the world at WORLD_WIDTH/2, WORLD_HEIGHT. SetOffset makes it glide by an offset at SPEED units
 * per second, while the static SetPosition jumps it there at once. GameDown's touch handler uses
 * SetOffset to lower it one bubble height per press.
 */
package net.quatenor.bubble;

public class GameRope {
	public static float WIDTH = 12;
	public static float HEIGHT = 1;	
	
	public static final int STATE_NORMAL = 0;
	public static final int STATE_RECYCLE = -1;
	
	public static final float SPEED = 1.0f;
	
	public VECTOR2D position;
	public RECTANGLE bounds;
	public VECTOR2D destination;
	public VECTOR2D velocity;	
	
	public int attr = 0;
	public float stateTime;
	public int state;
	
	public GameRope(float x, float y){
		position = new VECTOR2D(x, y);		
		bounds = new RECTANGLE(x - WIDTH / 2, y - HEIGHT / 2, WIDTH, HEIGHT);		
		destination = new VECTOR2D(x, y);
		velocity = new VECTOR2D(0, 0);
		state = STATE_NORMAL;
	}
	
	public static void Clear(){
		WORLD.rope.state = STATE_RECYCLE;
	}
	
	public static void Build(){
		float x = WORLD.WORLD_WIDTH/2;
		float y = WORLD.WORLD_HEIGHT;		
		GameRope.Build(x, y);
	}
	
	public static GameRope Build(float x, float y){
		GameRope ret = WORLD.rope;
		ret.SetPosition(x, y);
		ret.state = ret.STATE_NORMAL;
		return ret;
	}
	
	/**
	 * The offset is measured from where the rope is now, not from its pending destination: at y =
	 * 9.5 on its way to 9, SetOffset(-1) sends it to 8.5.
	 */
	public static void SetOffset(float offset){
		GameRope ret = WORLD.rope;
		float x = ret.position.x;
		float y = ret.position.y + offset;
		
		ret.SetDestination(x, y);
	}
	
	public static void SetPosition(float offset){
		GameRope ret = WORLD.rope;
		float x = ret.position.x;
		float y = ret.position.y + offset;
		
		ret.SetPosition(x, y);
	}
	
	public static int Updte(float deltaTime){
		WORLD.rope.Update(deltaTime);
		return 1;
	}
	
	public static void render(){	
		WORLD.rope.present();
	}
	
	/**
	 * Resetting destination as well means a jump cancels any glide in progress.
	 */
	public void SetPosition(float x, float y){
		position.Set(x, y);
		bounds.Set(x  - WIDTH/2, y - HEIGHT/2, WIDTH, HEIGHT);
		destination.Set(x, y);
		velocity.Set(0, 0);
	}
	
	public void SetDestination(float x, float y){
		destination.Set(x, y);
	}
	
	public void Update(float deltaTime){
		if(state != STATE_RECYCLE){
			stateTime += deltaTime;			
			float dist =  position.Dist(destination);
			// Within WORLD.MIN the rope snaps onto destination, which avoids dividing by a
			// near-zero distance.
			if(dist > WORLD.MIN){
				velocity.x = SPEED * (destination.x - position.x)/dist;
				velocity.y = SPEED * (destination.y - position.y)/dist;			
				position.Add(velocity.x * deltaTime, velocity.y * deltaTime);
				bounds.Set(position.x - WIDTH/2, position.y - HEIGHT/2, WIDTH, HEIGHT);
				return;
			}
			
			position.Set(destination);		
			bounds.Set(position.x - WIDTH/2, position.y - HEIGHT/2, WIDTH, HEIGHT);
		}
	}
	
	public void present(){
		if(state != STATE_RECYCLE){
			float x = position.x;
			float y = position.y;
			
			BATCHER.Draw(x, y, WIDTH, HEIGHT, ASSETS.Region_Rope);
		}
	}
	
	public void Death(){
		state = STATE_RECYCLE;
	}
}
