/*
 * Manages a bar of six color swatches kept as the single shared instance WORLD.colors, placed
 * above the bullet's ready position. The static Build, Updte, render and Touch calls all act on
 * that instance and skip their work while it is recycled. SetPosition clamps the bar to the world
 * width and lays out six GameColor swatches, creating each on first use and only moving it
 * afterwards. Death recycles the bar and each swatch and drops the references, so the next
 * SetPosition builds fresh swatches.
 */
package net.quatenor.bubble;

public class GameColors {
	public static final float X = GameBullet.READY_X;
	public static final float Y = GameBullet.READY_Y + 0.6f;
	/**
	 * The bar holds six swatches of ITEM_WIDTH side by side, so 6 * 1.2 = 7.2, which the swatch
	 * offsets in SetPosition rely on.
	 */
	public static final float WIDTH = 7.2000003f;
	public static final float HEIGHT = 1.2f;
	public static final float ITEM_WIDTH = 1.2f;
	public static final float ITEM_HEIGHT = 1.2f;
	
	public static final int STATE_NORMAL = 0;
	public static final int STATE_RECYCLE = -1;
	
	public VECTOR2D position;
	public RECTANGLE bounds;	
	public VECTOR2D velocity;
	public VECTOR2D destination;

	public float stateTime;
	public int state;
	
	/**
	 * Null until the first SetPosition and again after Death; SetPosition builds a swatch when it
	 * is null and otherwise only moves it.
	 */
	GameColor color1,color2, color3, color4, color5, color6;
		
	public static boolean Touch(float x, float y) {		
		boolean ret = false;
		if(WORLD.colors.state != STATE_RECYCLE){			
			ret = WORLD.colors.touch(x, y);
		}
		return ret;
	}
	
	/**
	 * Recycles the palette and its swatches; WORLD.state is set to STATE_RUN as a side effect of Death.
	 */
	public static void Clear(){
		WORLD.colors.Death();
	}
	
	public static void Build() {
		WORLD.colors.state = STATE_NORMAL;		
		WORLD.colors.SetPosition(X, Y);
	}

	public static void Updte(float deltaTime) {
		if(WORLD.colors.state != STATE_RECYCLE){
			WORLD.colors.Update(deltaTime);
		}
	}
	
	public static void render(){
		if(WORLD.colors.state != STATE_RECYCLE){
			WORLD.colors.present();
		}
	}
	
	public GameColors(float x, float y) {
		position = new VECTOR2D(x, y);
		bounds = new RECTANGLE(x - WIDTH/2, y - ITEM_HEIGHT/2,
				WIDTH, HEIGHT);
		velocity = new VECTOR2D(0, 0);
		state = STATE_NORMAL;
		SetPosition(x, y);
	}

	public void SetPosition(float x, float y){
		// keep the whole palette inside the world
		if(x + WIDTH/2 > WORLD.WORLD_WIDTH){
			x = WORLD.WORLD_WIDTH - WIDTH/2;
		}
		if(x - WIDTH/2 < 0){
			x = WIDTH/2;
		}
		
		position.Set(x, y + HEIGHT);	
		bounds.pos.Set(position);
		bounds.pos.Sub(WIDTH/2, HEIGHT/2);
		velocity.Set(0, 0);		
		state = STATE_NORMAL;
		
		// Swatch i (0 to 5) is centred at x - 3.6 + 1.2i + 0.6, so x = 5 gives 2.0, 3.2, 4.4, 5.6,
		// 6.8 and 8.0, all at the bar's raised y.
		float x1 = x - WIDTH/2 + 0 * ITEM_WIDTH + ITEM_WIDTH/2;
		float y1 = y + HEIGHT;
		if(color1 != null){
			color1.SetPosition(x1, y1);
		}else {
			color1 = GameColor.Build(x1, y1, 1);
		}
		
		float x2 = x - WIDTH/2 + 1 * ITEM_WIDTH + ITEM_WIDTH/2;
		float y2 = y + HEIGHT;
		if(color2 != null){
			color2.SetPosition(x2, y2);
		}else {
			color2 = GameColor.Build(x2, y2, 2);
		}
		
		float x3 = x - WIDTH/2 + 2 * ITEM_WIDTH + ITEM_WIDTH/2;
		float y3 = y + HEIGHT;
		if(color3 != null){
			color3.SetPosition(x3, y3);
		}else {
			color3= GameColor.Build(x3, y3, 3);
		}
		
		float x4 = x - WIDTH/2 + 3 * ITEM_WIDTH + ITEM_WIDTH/2;
		float y4 = y + HEIGHT;
		if(color4 != null){
			color4.SetPosition(x4, y4);
		}else {
			color4= GameColor.Build(x4, y4, 4);
		}

		float x5 = x - WIDTH/2 + 4 * ITEM_WIDTH + ITEM_WIDTH/2;
		float y5 = y + HEIGHT;
		if(color5 != null){
			color5.SetPosition(x5, y5);
		}else {
			color5= GameColor.Build(x5, y5, 5);
		}
		
		float x6 = x - WIDTH/2 + 5 * ITEM_WIDTH + ITEM_WIDTH/2;
		float y6 = y + HEIGHT;
		if(color6 != null){
			color6.SetPosition(x6, y6);
		}else {
			color6= GameColor.Build(x6, y6, 6);
		}
	}

	public void SetDestination(float x, float y) {		
		destination.Set(x, y);		
	}

	public void Update(float deltaTime) {
		if (state != STATE_RECYCLE) {
			stateTime += deltaTime;			
		}
	}
	
	public void present(){
		if(state != STATE_RECYCLE){
			float x = position.x;
			float y = position.y;
						
			BATCHER.Draw(x, y, WIDTH, HEIGHT, ASSETS.Region_Colors);			
		}
	}

	public boolean touch(float x, float y) {
		return false;
	}

	public void Death() {
		WORLD.state = WORLD.STATE_RUN;
		state = STATE_RECYCLE;
		if (color1 != null){
			color1.Death();	
		}
		if (color2 != null){
			color2.Death();	
		}
		if (color3 != null){
			color3.Death();	
		}
		if (color4 != null){
			color4.Death();	
		}
		if (color5 != null){
			color5.Death();	
		}
		if (color6 != null){
			color6.Death();	
		}	
		
		color1 = null;
		color2 = null;
		color3 = null;
		color4 = null;
		color5 = null;
		color6 = null;
	}
}
