/*
 * Draws the aiming guide as a trail of clouds stepping from the bullet's ready slot toward a
 * touched point. Each Touch clears the old trail and traces a new one, one unit at a time,
 * reflecting off the side walls. Clouds are pooled in WORLD.cloud_list and never move; Update only
 * ages them.
 */
package net.quatenor.bubble;

public class GameCloud {
	
	public static final int STATE_RECYCLE = -1;
	public static final int STATE_NORMAL = 0;

	public static final float WIDTH = 1.0f;
	public static final float HEIGHT = 1.0f;
	public static final float RADIUS = 0.5f;
	public static final float SPEED = 1.0f;
	
	public VECTOR2D position;
	public CIRCLE bounds;
	public VECTOR2D velocity;
	public int state;
	public float stateTime;
	
	public static void Clear(){
		int count = WORLD.cloud_list.size();
		for( int i = 0; i < count; i++ ){
			GameCloud c = WORLD.cloud_list.get(i);
			c.Death();
		}
	}
	
	public static void Touch(float x, float y){
		GameCloud.Clear();
		
		float dy = y;
		
		// Touches below WORLD.WARNING_HEIGHT leave the trail cleared and draw nothing.
		if( dy < WORLD.WARNING_HEIGHT ){
			return;
		}
		
		float dx = x;
		
		// The direction runs from the ready slot to the touch. With the ready slot at (5, 2.5) and
		// a touch at (8, 6.5), it is (3, 4) of length 5, giving the unit step (0.6, 0.8).
		dx -= GameBullet.READY_X;
		dy -= GameBullet.READY_Y;
		
		float len = (float) Math.sqrt(dx * dx + dy * dy);
		
		if( len != 0.0f ){
			dx /= len;
			dy /= len;
		}
		
		dx *= GameCloud.SPEED;
		dy *= GameCloud.SPEED;
		
		float vx = dx;
		float vy = dy;
		
		
		// With SPEED 1 and delta 1, each step is one unit long; the first cloud in the example
		// lands at (5.6, 3.3).
		float delta = 1.0f;
		
		x = GameBullet.READY_X;
		y = GameBullet.READY_Y;
		
		while( true ){
			
			x += vx * delta;
			y += vy * delta;
			
			int count = WORLD.bubble_list.size();
			for( int i = 0; i < count; i++ ){
				GameBubble bubble = WORLD.bubble_list.get(i);
				if( bubble.state == GameBubble.STATE_RECYCLE ) continue;
				// Any non-recycled bubble ends the trail, including those exploding or tumbling.
				if( OVERLAP.Circles(bubble.bounds, x, y, RADIUS) ){
					return;
				}
			}
			
			GameRope rope = WORLD.rope;
			if( OVERLAP.PointInRectangle(rope.bounds, x, y)){
				return;
			}
			// The trail also ends inside the rope rectangle, at or above the rope's y, or below
			// zero.
			if( y < rope.position.y ){
				
				if( y < 0.0f ){
					return;
				}
				
				// Same wall reflection as a flying bullet: clamp x, then flip vx.
				if( x < 0.0f || x > WORLD.WORLD_WIDTH ){
					if( x < 0.0f ){
						x = 0.0f;
					}else if( x > WORLD.WORLD_WIDTH ){
						x = WORLD.WORLD_WIDTH;
					}
					vx = -vx;
				}
				
				GameCloud.Build(x, y);
				
			}else{
				return;
			}
		}
	}
	
	public static GameCloud Build(float x, float y){
		int count = WORLD.cloud_list.size();
		for( int i = 0; i < count; i++ ){
			GameCloud c = WORLD.cloud_list.get(i);
			if( c.state == STATE_RECYCLE ){
				c.SetPosition(x, y);
				c.state = STATE_NORMAL;
				return c;
			}
		}
		GameCloud c = new GameCloud(x, y);
		c.state = STATE_NORMAL;
		WORLD.cloud_list.add(c);
		return c;
	}
	
	/**
	 * Returns how many clouds are live.
	 */
	public static int Updte(float delta){
		int ret = 0;
		int count = WORLD.cloud_list.size();
		for( int i = 0; i < count; i++ ){
			GameCloud c = WORLD.cloud_list.get(i);
			if( c.state == STATE_RECYCLE ) continue;
			c.Update(delta);
			ret++;
		}
		return ret;
	}
	
	public static void render(){
		int count = WORLD.cloud_list.size();
		for( int i = 0; i < count; i++ ){
			GameCloud c = WORLD.cloud_list.get(i);
			if( c.state == STATE_RECYCLE ) continue;
			c.present();
		}
	}
	
	public GameCloud(float x, float y){
		position = new VECTOR2D(x, y);
		bounds = new CIRCLE(x, y, RADIUS);
		velocity = new VECTOR2D(0.0f, 0.0f);
		state = STATE_NORMAL;
	}
	
	public void SetPosition(float x, float y){
		position.Set(x, y);
		bounds.setCenter(x, y);
		velocity.Set(0.0f, 0.0f);
	}

	public void Update(float delta){
		if( state == STATE_RECYCLE ){
			return;
		}
		
		stateTime += delta;

	}
	
	public void present(){
		if( state == STATE_RECYCLE ){
			return;
		}
		
		float x = position.x;
		float y = position.y;
		BATCHER.Draw(x, y, WIDTH, HEIGHT, ASSETS.Region_Cloud);
	}
	
	public void Death(){
		state = STATE_RECYCLE;
	}

}
