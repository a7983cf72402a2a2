/*
 * Pools short explosion effects in WORLD.explode_list, where entries in STATE_RECYCLE are free
 * slots. Build reuses the first free entry or appends a new one, resets its size and animation
 * clock, and plays the explosion sound in both cases. Each live entry plays
 * ASSETS.Animation_Explode once and recycles itself after the animation ends; the static Updte and
 * render loops skip recycled entries, and GetCount reports how many are live.
 */
package net.quatenor.bubble;

public class GameExplode {
	public static final int STATE_NORMAL = 0;
	public static final int STATE_RECYCLE = -1;	
	
	public VECTOR2D position;
	public RECTANGLE bounds;
	public VECTOR2D velocity;
	
	public float stateTime;
	public int state;		
	
	/**
	 * Per-instance size, since Build lets each explosion be drawn at its own width and height.
	 */
	public float WIDTH = 1;
	public float HEIGHT = 1;
	
	/**
	 * state is not set here, so it starts at the Java default 0, which is STATE_NORMAL.
	 */
	public GameExplode(float x, float y){
		position = new VECTOR2D(x, y);
		bounds = new RECTANGLE(x - WIDTH/2, y - HEIGHT/2, WIDTH, HEIGHT);
		velocity = new VECTOR2D(0, 0);		
		
		stateTime = 0;
	}
	
	public static void Clear(){
		int size = WORLD.explode_list.size();
		for(int i = 0; i < size; i ++){
			GameExplode explode = WORLD.explode_list.get(i);
			explode.state = GameExplode.STATE_RECYCLE;
		}
	}
	
	public static int GetCount(){
		int ret = 0;
		int size = WORLD.explode_list.size();
		for(int i = 0; i < size; i ++){
			GameExplode explode = WORLD.explode_list.get(i);
			if(explode.state != STATE_RECYCLE){
				ret ++;
			}
		}
		return ret;
	}
	
	public static GameExplode Build(float x, float y){
		return Build(x, y, 1, 1);
	}
	
	public static GameExplode Build(float x, float y, float w, float h){
		GameExplode ret = null;
		int size = WORLD.explode_list.size();
		for(int i = 0; i < size; i ++){
			GameExplode explode = WORLD.explode_list.get(i);
			if(explode.state == STATE_RECYCLE){
				ret = explode;
				break;
			}
		}
		
		if(ret != null){
			ret.SetPosition(x, y);
			ret.WIDTH = w;
			ret.HEIGHT = h;
			ret.stateTime = 0;
			ret.state = GameExplode.STATE_NORMAL;
			
			AUDIO.Play(ASSETS.Sound_Explosion);
			return ret;
		}
		
		ret = new GameExplode(x, y);
		ret.SetPosition(x, y);
		ret.WIDTH = w;
		ret.HEIGHT = h;
		ret.stateTime = 0;
		ret.state = GameExplode.STATE_NORMAL;
		WORLD.explode_list.add(ret);
		AUDIO.Play(ASSETS.Sound_Explosion);
		return ret;
	}
	
	public static void Updte(float deltaTime) {
		int size = WORLD.explode_list.size();
		for(int i = 0; i < size; i ++){
			GameExplode explode = WORLD.explode_list.get(i);
			if(explode.state != STATE_RECYCLE){
				explode.Update(deltaTime);
			}
		}		
	}
	
	public static void render() {
		int size = WORLD.explode_list.size();
		for(int i = 0; i < size; i ++){
			GameExplode explode = WORLD.explode_list.get(i);
			if(explode.state != STATE_RECYCLE){
				explode.present();
			}
		}		
	}
	
	public void SetPosition(float x, float y){
		position.Set(x, y);
		bounds.pos.Set(position);
		bounds.pos.Sub(WIDTH/2, HEIGHT/2);
	}
	
	public void Update(float deltaTime) {
		if (state != STATE_RECYCLE) {
			// The end test uses stateTime from before this step's deltaTime is added, so recycling
			// lags the animation's end by one update.
			if(ASSETS.Animation_Explode.IsEnd(stateTime)){
				state = STATE_RECYCLE;
			}
			
			stateTime += deltaTime;
		}
	}
	
	public void present() {
		if(state != STATE_RECYCLE){
			REGION region = ASSETS.Animation_Explode.GetKeyFrame(stateTime, ANIMATION.NONLOOPING);

			float x = position.x;
			float y = position.y;
			
		    BATCHER.Draw(x, y, WIDTH, HEIGHT, region);
		}
	}	
}
