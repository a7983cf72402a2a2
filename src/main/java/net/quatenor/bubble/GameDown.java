/*
 * Runs an on-screen button, the single shared instance WORLD.down, which on a touch inside its
 * bounds moves the rope's destination down by GameBubble.HEIGHT and then runs the game-over check.
 * It is drawn as a circle under a non-looping animation whose clock restarts on each hit, and it
 * glides toward its destination at SPEED units per second. The static Build, Updte, render and
 * Touch calls all forward to that instance.
 */
package net.quatenor.bubble;

public class GameDown {
	public static final float X = 1;
	public static final float Y = 1;
	public static final float WIDTH = 2f;
	public static final float HEIGHT = 2f;
	
	public static final int STATE_NORMAL = 0;
	public static final int STATE_MOVE = 1;
	public static final int STATE_RECYCLE = -1;
	
	public static final float SPEED = 1f;
	
	public VECTOR2D position;
	public RECTANGLE bounds;
	public VECTOR2D destination;	
	public VECTOR2D velocity;
	
	public int attr = 0;
	public float stateTime;
	public int state;
	
	public GameDown(float x, float y){
		position = new VECTOR2D(x, y);
		bounds = new RECTANGLE(x - WIDTH/2, y - HEIGHT/2, WIDTH, HEIGHT);
		destination = new VECTOR2D(x, y);
		velocity = new VECTOR2D(0, 0);
		state = STATE_NORMAL;
	}
	
	public static void Clear(){
		WORLD.down.state = STATE_RECYCLE;
	}
	
	public static boolean Touch(float x, float y){
		return WORLD.down.touch(x, y);		
	}
	
	public static GameDown Build(){
		GameDown ret = WORLD.down;
		ret.SetPosition(X, Y);
		ret.state = ret.STATE_NORMAL;		
		return ret;
	}
	
	public static int Updte(float deltaTime){
		WORLD.down.Update(deltaTime);
		return 1;
	}
	
	public static void render(){	
		WORLD.down.present();
	}
	
	public void SetPosition(float x, float y){
		position.Set(x, y);
		bounds.Set(x - WIDTH/2, y - HEIGHT/2, WIDTH, HEIGHT);
		destination.Set(x, y);
		velocity.Set(0, 0);
	}
	
	public void SetDestination(float x, float y){	
		destination.Set(x, y);
	}
	
	public void Update(float deltaTime){
		if(state != STATE_RECYCLE){
			stateTime += deltaTime;
			if(state == STATE_NORMAL || state == STATE_MOVE){
				this.move(deltaTime);
			}			
		}
	}
	
	/**
	 * Velocity is the unit vector toward destination scaled by SPEED. Example: from (0,0) to (3,4)
	 * dist is 5, velocity is (0.6, 0.8), and a 0.5 s step moves it by (0.3, 0.4). Within WORLD.MIN
	 * it snaps onto destination instead, which avoids dividing by a near-zero distance.
	 */
	public void move(float deltaTime){
		if(state != STATE_RECYCLE){
			float dist = position.Dist(destination);

			if (dist > WORLD.MIN) {
				velocity.x = SPEED * (destination.x - position.x) / dist;
				velocity.y = SPEED * (destination.y - position.y) / dist;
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
						
			BATCHER.Draw(x, y, WIDTH, HEIGHT, ASSETS.Region_Circle);
			REGION region = ASSETS.Animation_Down.GetKeyFrame(stateTime, ANIMATION.NONLOOPING);
			BATCHER.Draw(x, y, WIDTH, HEIGHT, region);
		}
	}

	public boolean touch(float x, float y) {
		boolean ret = false;
		if(OVERLAP.PointInRectangle(bounds, x, y)){
			AUDIO.Play(ASSETS.Sound_Cursor1);	
			// Resetting stateTime replays the press animation from its first frame; the rope
			// offset is requested before the game-over check runs.
			stateTime = 0;
			GameRope.SetOffset(-GameBubble.HEIGHT);							
			GameBubble.CheckGameover();			
			ret = true;			
        }
		return ret;
	}
	
	public void Death(){
		state = STATE_RECYCLE;
	}
}
