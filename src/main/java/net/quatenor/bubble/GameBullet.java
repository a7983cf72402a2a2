/*
 * Runs the launcher's bullets. All of them live in WORLD.bullet_list and are reused through
 * STATE_RECYCLE rather than removed. Updte keeps one bullet waiting beside the launcher and one
 * ready at its centre, building or promoting a bullet whenever either is missing. Swap exchanges
 * the two, and Touch fires the ready one toward the tapped point. A fired bullet flies in
 * STATE_MOVE and bounces off the side walls; when it strikes a bubble or the rope, it turns into a
 * bumping bubble of its attr and is recycled.
 */
package net.quatenor.bubble;

public class GameBullet {
	
	public static float WIDTH = 1.0f;
	public static float HEIGHT = 1.0f;
	/**
	 * Half the bullet width, so 0.5 with WIDTH at 1.
	 */
	public static float RADIUS = GameBullet.WIDTH / 2.0f;
	/**
	 * The ready slot sits at half the world width and 2.5 units up (two heights plus a half). The
	 * waiting slot is half a unit right of it and one unit lower, at y 1.5.
	 */
	public static float READY_X = WORLD.WORLD_WIDTH / 2.0f;
	public static float READY_Y = GameBullet.HEIGHT * 2.0f + GameBullet.HEIGHT / 2.0f;
	public static float WAIT_X = GameBullet.READY_X + GameBullet.WIDTH / 2.0f;
	public static float WAIT_Y = GameBullet.READY_Y - GameBullet.HEIGHT;
	
	/**
	 * STATE_NORMAL and STATE_WAIT share the value 0, so a waiting bullet is simply one in
	 * STATE_NORMAL.
	 */
	public static final int STATE_RECYCLE = -1;
	public static final int STATE_NORMAL = 0;
	public static final int STATE_WAIT = 0;
	public static final int STATE_READY = 1;
	public static final int STATE_MOVE = 2;
	
	/**
	 * ROTATE is spin added per second in flight, SPEED is flight speed in units per second, and
	 * WAIT is the glide speed toward a slot.
	 */
	public static final float ROTATE = 360.0f;
	public static final float SPEED = 12.0f;
	public static final float WAIT = 2.0f;
	
	/**
	 * Set by SetAttr; it stays null for an attr outside 1 to 6.
	 */
	public REGION region = null;
	
	/**
	 * Colour index that is passed on to the bubble this bullet becomes on impact.
	 */
	public int attr;
	
	public VECTOR2D position;
	public VECTOR2D destination;
	public VECTOR2D direction;
	public CIRCLE bounds;
	public VECTOR2D velocity;
	/**
	 * Used only when drawing a bullet in STATE_MOVE.
	 */
	public float angle;
	public int state;
	public float stateTime;
	
	/**
	 * Marks every pooled bullet recycled without playing the sound Death plays; the objects stay
	 * in the list for Build to reuse.
	 */
	public static void Clear(){
		int count = WORLD.bullet_list.size();
		for( int i = 0; i < count; i++ ){
			GameBullet bullet = WORLD.bullet_list.get(i);
			bullet.state = STATE_RECYCLE;
		}
	}
	
	/**
	 * True as soon as any live bullet's circle overlaps c.
	 */
	public static boolean IsOverlap(CIRCLE c){
		int count = WORLD.bullet_list.size();
		for( int i = 0; i < count; i++ ){
			GameBullet bullet = WORLD.bullet_list.get(i);
			if( bullet.state == GameBullet.STATE_RECYCLE ) continue;
			if( OVERLAP.Circles(bullet.bounds, c) ){
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Takes the ready bullet and the last waiting one, and does nothing unless both exist. After
	 * the exchange, each bullet glides to the other's slot, because wait() steers toward the
	 * destination set here.
	 */
	public static void Swap(){
		GameBullet ready = null;
		GameBullet wait = null;
		int count = WORLD.bullet_list.size();
		for( int i = 0; i < count; i++ ){
			GameBullet bullet = WORLD.bullet_list.get(i);
			if( bullet.state == GameBullet.STATE_RECYCLE ) continue;
			if( bullet.state == GameBullet.STATE_READY ){
				ready = bullet;
			}else if( bullet.state == GameBullet.STATE_NORMAL ){
				wait = bullet;
			}else if( bullet.state == GameBullet.STATE_MOVE ){
				
			}
		}
		
		if( ready == null || wait == null ){
			return;
		}else{
			GameBullet t = ready;
			ready = wait;
			wait = t;
			ready.SetDestination(READY_X, READY_Y);
			ready.state = GameBullet.STATE_READY;
			wait.SetDestination(WAIT_X, WAIT_Y);
			wait.state = GameBullet.STATE_NORMAL;
		}
	}
	
	public static void Touch(float x, float y){
		
		// Taps are ignored while any bubble is still bumping or tumbling.
		if( WORLD.bump_list.size() > 0 || WORLD.tumble_list.size() > 0 ){
			return;
		}
		
		GameBullet ready = null;
		GameBullet move = null;
		
		int count = WORLD.bullet_list.size();

		for( int i = 0; i < count; i++ ){
			GameBullet bullet = WORLD.bullet_list.get(i);
			if( bullet.state == GameBullet.STATE_RECYCLE ) continue;
			if( bullet.state == GameBullet.STATE_READY ){
				ready = bullet;
			}else if( bullet.state == GameBullet.STATE_READY ){
				
			}else if( bullet.state == GameBullet.STATE_MOVE ){
				move = bullet;
			}
		}
		
		// Firing needs a ready bullet and none in flight, so at most one bullet flies at a time.
		if( ready != null && move == null ){
			
			// The tap must lie above the bullet and no GameSwap rotation may be running. The
			// launch angle from SetDestination is also handed to GameStar and GameTile.
			if( y > ready.position.y && !GameSwap.IsRotation() ){
				float angle = ready.SetDestination(x, y);
				GameStar.Rotate(angle);
				GameStar.Build();
				GameTile.Rotate(angle);
				ready.state = GameBullet.STATE_MOVE;
				
				AUDIO.Play(ASSETS.Sound_Shot);
			}
		}

	}
	
	/**
	 * Returns the first ready bullet in list order, or null if there is none.
	 */
	public static GameBullet GetReady(){
		GameBullet ready = null;
		int count = WORLD.bullet_list.size();
		for( int i = 0; i < count; i++ ){
			GameBullet bullet = WORLD.bullet_list.get(i);
			if( bullet.state == GameBullet.STATE_RECYCLE ) continue;
			if( bullet.state == GameBullet.STATE_READY ){
				ready = bullet;
				break;
			}
		}
		return ready;
	}
	
	/**
	 * Reuses the first recycled slot if there is one, otherwise appends a new bullet; SetPosition
	 * resets motion, timer and state.
	 */
	public static GameBullet Build(float x, float y, int attr){
		int size = WORLD.bullet_list.size();
		for( int i = 0; i < size; i++ ){
			GameBullet c = WORLD.bullet_list.get(i);
			if( c.state == STATE_RECYCLE ){
				c.SetPosition(x, y);
				c.SetAttr(attr);
				c.state = STATE_NORMAL;
				return c;
			}
		}
		GameBullet c = new GameBullet(x, y);
		c.SetPosition(x, y);
		c.SetAttr(attr);
		c.state = STATE_NORMAL;
		WORLD.bullet_list.add(c);
		return c;
	}
	
	/**
	 * Updates each live bullet first, then tops up the slots: the last waiting and last ready
	 * bullets seen are the ones kept.
	 */
	public static void Updte(float delta){
		
		GameBullet ready = null;
		GameBullet wait = null;
		
		int size = WORLD.bullet_list.size();
		for( int i = 0; i < size; i++ ){
			GameBullet c = WORLD.bullet_list.get(i);
			if( c.state == STATE_RECYCLE ) continue;
			c.Update(delta);

			if( c.state == GameBullet.STATE_NORMAL ){
				wait = c;
			}else if( c.state == GameBullet.STATE_READY ){
				ready = c;
			}
		}
		
		if( wait == null ){
			// nextInt(3) + 1 gives an attr of 1, 2 or 3.
			int attr = WORLD.rand.nextInt(3) + 1;
			wait = Build(WAIT_X, WAIT_Y, attr);
		}
		
		// Promotes the waiting bullet, which glides to the ready slot, and builds a fresh waiting
		// bullet with an attr from GameBubble.
		if( ready == null ){
			ready = wait;
			ready.SetDestination(READY_X, READY_Y);
			ready.state = GameBullet.STATE_READY;
			int attr = GameBubble.GetRandAttr();
			wait = Build(WAIT_X, WAIT_Y, attr);
			wait.state = GameBullet.STATE_NORMAL;
		}
		
	}
	
	public static void render(){
		int size = WORLD.bullet_list.size();
		for( int i = 0; i < size; i++ ){
			GameBullet c = WORLD.bullet_list.get(i);
			if( c.state == STATE_RECYCLE ) continue;
			c.present();
		}
	}
	
	public GameBullet(float x, float y){
		position = new VECTOR2D(x, y);
		destination = new VECTOR2D(x, y);
		direction = new VECTOR2D();
		bounds = new CIRCLE(x, y, RADIUS);
		velocity = new VECTOR2D(0.0f, 0.0f);
		angle = 0;
		state = STATE_NORMAL;
	}
	
	/**
	 * Setting destination equal to position keeps wait() from moving the bullet.
	 */
	public void SetPosition(float x, float y){
		position.Set(x, y);
		bounds.setCenter(x, y);
		destination.Set(x, y);
		velocity.Set(0.0f, 0.0f);
		stateTime = 0.0f;
		state = STATE_NORMAL;
	}
	
	/**
	 * Velocity points from the current position to the target at SPEED units per second. If
	 * destination equals position the direction has no length, so the result depends on
	 * VECTOR2D.Normalize.
	 */
	public float SetDestination(float x, float y){
		destination.Set(x, y);

		velocity.Set(destination);
		velocity.Sub(position);
		velocity.Normalize();
		velocity.Mul(SPEED);
		
		// Direction is kept unnormalised, since only its angle is returned. From (5, 2.5) to (8,
		// 6.5) it is (3, 4), while velocity becomes (0.6, 0.8) × 12 = (7.2, 9.6).
		direction.Set(destination);
		direction.Sub(position);
		return direction.Angle();
	}
	
	/**
	 * Maps attr 1 to 6 onto the six square regions.
	 */
	public void SetAttr(int attr){
		this.attr = attr;
		if( attr == 1 ){
			this.region = ASSETS.Region_Square1;
		}else if( attr == 2 ){
			this.region = ASSETS.Region_Square2;
		}else if( attr == 3 ){
			this.region = ASSETS.Region_Square3;
		}else if( attr == 4 ){
			this.region = ASSETS.Region_Square4;
		}else if( attr == 5 ){
			this.region = ASSETS.Region_Square5;
		}else if( attr == 6 ){
			this.region = ASSETS.Region_Square6;
		}else{
			this.region = null;
		}
	}
	
	/**
	 * Ready and waiting bullets both glide toward their slots; only STATE_MOVE flies.
	 */
	public void Update(float delta){
		if( state == STATE_RECYCLE ){
			return;
		}
		
		stateTime += delta;
		
		switch( state ){
		case STATE_READY:
		case STATE_NORMAL:
			wait(delta);
			break;
		case STATE_MOVE:
			move(delta);
			break;
		case STATE_RECYCLE:
			break;
		}
	}
	
	/**
	 * Velocity is rebuilt each frame as the unit vector to the destination times WAIT. From the
	 * waiting slot to the ready slot the gap is (−0.5, 1), so the glide takes about 0.56 s at 2
	 * units/s. Within WORLD.MIN the position snaps onto the destination.
	 */
	public void wait(float delta){
		float len = position.Dist(destination);
		if( len > WORLD.MIN ){
			float x = (destination.x - position.x) / len * WAIT;
			float y = (destination.y - position.y) / len * WAIT;
			velocity.x = x;
			velocity.y = y;
			position.Add(velocity.x * delta, velocity.y * delta);
			bounds.setCenter(position);
		}else{
			position.Set(destination);
			bounds.setCenter(position); 
		}
	}
	
	public void move(float delta){
		
		position.Add(velocity.x * delta, velocity.y * delta);
		bounds.setCenter(position.x, position.y);
		angle += ROTATE * delta;
		
		int count = WORLD.bubble_list.size();
		for( int i = 0; i < count; i++ ){
			GameBubble c = WORLD.bubble_list.get(i);
			// skip recycled, exploding and falling bubbles
			if( c.state == GameBubble.STATE_RECYCLE ) continue;
			if( c.state == GameBubble.STATE_EXPLODE ) continue;
			if( c.state == GameBubble.STATE_TUMBLE ) continue;
			// Hits are tested against 0.8 of a bubble radius around the bullet centre; the first
			// hit spawns a bump bubble at this spot and stops the scan.
			if( OVERLAP.Circles(c.bounds, position.x, position.y, GameBubble.RADIUS * 0.8f) ){
				float x = position.x;
				float y = position.y;
				GameBubble bubble = GameBubble.Build(x, y, this.attr);
				bubble.state = GameBubble.STATE_BUMP;
				Death();
				return;
			}
		}
		
		GameRope rope = WORLD.rope;
		// Reached only when no bubble was hit, because a bubble hit returns early.
		if( OVERLAP.CircleInRectangle(this.bounds, rope.bounds)){
			float x = position.x;
			float y = position.y;
			GameBubble bubble = GameBubble.Build(x, y, this.attr);
			bubble.state = GameBubble.STATE_BUMP;
			Death();
		}else{
			// Clamps x to the wall and reverses vx; nothing bounds y here.
			if( position.x < 0.0f || position.x > WORLD.WORLD_WIDTH ){
				if( position.x < 0.0f ){
					position.x = 0.0f;
				}else if( position.x > WORLD.WORLD_WIDTH ){
					position.x = WORLD.WORLD_WIDTH;
				}
				velocity.x = -velocity.x;
			}
			bounds.setCenter(position.x, position.y);
		}
	}
	
	public void present(){
		if( state == STATE_RECYCLE ){
			return;
		}
		
		float x = position.x;
		float y = position.y;
		
		// Only a flying bullet is drawn rotated by its accumulated angle.
		if( this.state == GameBullet.STATE_MOVE ){
			BATCHER.Draw(x, y, WIDTH, HEIGHT, this.angle, this.region);
		}else{
			BATCHER.Draw(x, y, WIDTH, HEIGHT, this.region);
		}

	}
	
	/**
	 * Recycles the bullet and plays the impact sound.
	 */
	public void Death(){
		state = STATE_RECYCLE;
		AUDIO.Play(ASSETS.Sound_Thud);
	}

}
