/*
 * Represents one colour swatch of the picker, pooled in WORLD.color_list. Each swatch carries an
 * attr from 1 to 6 mapped to a square region. Static Touch passes a tap to the live swatches in
 * list order, and a hit recolours the ready bullet. Build reuses the first recycled swatch before
 * allocating a new one.
 */
package net.quatenor.bubble;

public class GameColor {
	
	public static float WIDTH = 1.0f;
	public static float HEIGHT = 1.0f;
	/**
	 * Fixed at 0.5 from WIDTH when the class loads.
	 */
	public static final float RADIUS = WIDTH / 2.0f;
	
	public static final int STATE_RECYCLE = -1;
	public static final int STATE_NORMAL = 0;
	
	public static final float SPEED = 180.0f;
	
	public REGION region = null;
	
	public int attr;
	
	public VECTOR2D position;
	public VECTOR2D destination;
	public CIRCLE bounds;
	public VECTOR2D velocity;
	public int state;
	public float stateTime;
	
	public static void Clear(){
		int count = WORLD.color_list.size();
		for( int i = 0; i < count; i++ ){
			GameColor c = WORLD.color_list.get(i);
			c.Death();
		}
	}

	/**
	 * SetPosition also resets the destination, so a reused swatch starts at rest.
	 */
	public static GameColor Build(float x, float y, int attr){
		int size = WORLD.color_list.size();
		for( int i = 0; i < size; i++ ){
			GameColor c = WORLD.color_list.get(i);
			if( c.state != STATE_RECYCLE ) continue;
			c.SetPosition(x, y);
			c.SetAttr(attr);
			c.state = STATE_NORMAL;
			return c;
		}
		GameColor c = new GameColor(x, y, attr);
		c.SetAttr(attr);
		c.state = STATE_NORMAL;
		WORLD.color_list.add(c);
		return c;
	}
	
	/**
	 * Stops at the first live swatch that reports a hit, so overlapping swatches resolve in list
	 * order.
	 */
	public static boolean Touch(float x, float y){
		int size = WORLD.color_list.size();
		for( int i = 0; i < size; i++ ){
			GameColor c = WORLD.color_list.get(i);
			if( c.state == STATE_RECYCLE ) continue;
			if( c.touch(x, y) ){
				return true;
			}
		}
		return false;
	}
	
	public static int Updte(float delta){
		int ret = 0;
		int size = WORLD.color_list.size();
		for( int i = 0; i < size; i++ ){
			GameColor c = WORLD.color_list.get(i);
			if( c.state == STATE_RECYCLE ) continue;
			c.Update(delta);
			ret++;
		}
		return ret;
	}
	
	public static void render(){
		int size = WORLD.color_list.size();
		for( int i = 0; i < size; i++ ){
			GameColor c = WORLD.color_list.get(i);
			if( c.state == STATE_RECYCLE ) continue;
			c.present();
		}
	}
	
	/**
	 * SetAttr runs here and again in Build; both calls set the same region.
	 */
	public GameColor(float x, float y, int attr){
		position = new VECTOR2D(x, y);
		bounds = new CIRCLE(x, y, RADIUS);
		destination = new VECTOR2D(x, y);
		velocity = new VECTOR2D(0.0f, 0.0f);
		state = STATE_NORMAL;
		this.SetAttr(attr);
	}
	
	public void SetPosition(float x, float y){
		position.Set(x, y);
		destination.Set(x, y);
		bounds.setCenter(position);
		state = STATE_NORMAL;
	}
	
	public void SetDestination(float x, float y){
		destination.Set(x, y);
	}
	
	/**
	 * Any attr outside 1 to 6 leaves region null, and present then draws nothing.
	 */
	public void SetAttr(int attr){
		this.attr = attr;
		if( attr == 1 ){
			region = ASSETS.Region_Square1;
		}else if( attr == 2 ){
			region = ASSETS.Region_Square2;
		}else if( attr == 3 ){
			region = ASSETS.Region_Square3;
		}else if( attr == 4 ){
			region = ASSETS.Region_Square4;
		}else if( attr == 5 ){
			region = ASSETS.Region_Square5;
		}else if( attr == 6 ){
			region = ASSETS.Region_Square6;
		}else{
			region = null;
		}
	}

	/**
	 * Only advances the timer; position changes come from move.
	 */
	public void Update(float delta){
		if( state == STATE_RECYCLE ){
			return;
		}
		
		stateTime += delta;
	}
	
	/**
	 * At SPEED 180 units per second one frame usually covers the gap; the snap branch, taken once a
	 * frame's step would reach the destination, moves the position but leaves bounds where they
	 * were.
	 */
	public void move(float delta){
		// With delta 1/60 a step is 3 units: a gap of 5 is covered by one 3-unit step and then a
		// snap, while a gap of 2 snaps at once.
		float len = position.Dist(destination);
		if( len > WORLD.MIN && len > SPEED * delta ){
			float x = (destination.x - position.x) / len * SPEED;
			float y = (destination.y - position.y) / len * SPEED;
			velocity.x = x;
			velocity.y = y;
			position.Add(velocity.x * delta, velocity.y * delta);
			bounds.setCenter(position);
		}else{
			position.Set(destination);
		}
	}
	
	public void present(){
		if( state == STATE_RECYCLE ){
			return;
		}
		
		// A swatch with no region is kept live but not drawn.
		if( region == null ) return;
		
		float x = position.x;
		float y = position.y;
		BATCHER.Draw(x, y, WIDTH, HEIGHT, region);
	}
	
	/**
	 * Choosing a swatch spends one use, recolours the ready bullet, closes the picker, restores
	 * WORLD.state to STATE_RUN and saves. With no uses left, it only plays the sound.
	 */
	public boolean touch(float x, float y){
		if( OVERLAP.PointInCircle(bounds, x, y)){
			
			AUDIO.Play(ASSETS.Sound_Cursor2);
			// The use count is decremented before saving, so LEVEL.save records the reduced count.
			if( WORLD.change_count != 0 ){
				
				--WORLD.change_count;
				
				GameBullet bullet = GameBullet.GetReady();
				bullet.SetAttr(this.attr);
				WORLD.state = WORLD.STATE_RUN;
				WORLD.colors.Death();
				
				LEVEL.save();
			}
			return true;
		}
		return false;
	}
	
	public void Death(){
		state = STATE_RECYCLE;
	}

}
