/*
 * Runs a pooled set of coloured bubbles that sit on an offset grid hanging below the rope, with
 * all shared lists held in WORLD. A placed bubble snaps to the nearest free cell and glides there
 * each frame. When a BUMP-state bubble arrives, a flood fill queues its same-coloured group in
 * bump_list, and a second fill from the rope queues unattached bubbles in tumble_list. Updte pops
 * at most one queued bubble from each list per frame, and only while no explosion is running,
 * scoring as it goes. It then lowers the board and checks the level. Recycled bubbles stay in
 * bubble_list for reuse.
 */
package net.quatenor.bubble;

public class GameBubble {
	/**
	 * Grid lookups skip EXPLODE, UNCOUPLE and TUMBLE bubbles. RECYCLE marks a pooled slot that
	 * Build may reuse.
	 */
	public static final int STATE_NORMAL = 0;
	public static final int STATE_MOVE = 1;
	public static final int STATE_EXPLODE = 2;
	public static final int STATE_BUMP = 3;

	public static final int STATE_UNCOUPLE = 98;
	public static final int STATE_TUMBLE = 99;
	public static final int STATE_RECYCLE = -1;

	public static final int ATTR_COLOR1 = 1;
	public static final int ATTR_COLOR2 = 2;
	public static final int ATTR_COLOR3 = 3;
	public static final int ATTR_COLOR4 = 4;
	public static final int ATTR_COLOR5 = 5;
	public static final int ATTR_COLOR6 = 6;

	public static final int NULL = 0;

	public static final float SPEED = 2.0f;
	public static final float TUMBLE_SPEED = 8.0F;
	public static final float ROTATE = 360.0F;

	public static float WIDTH = 1.0f;
	public static float HEIGHT = 1.0f;
	/**
	 * Evaluated once at class load from the initial WIDTH, so later assignments to WIDTH do not
	 * change it.
	 */
	public static final float RADIUS = (WIDTH / 2.0f);
	/**
	 * Flips which rows get the wider offset in GetOffset.
	 */
	public static int LINE = 0;

	public REGION region = null;

	public VECTOR2D position;
	public VECTOR2D destination;
	public VECTOR2D velocity;
	public CIRCLE bounds;
	public int state;
	public int attr;
	
	public final static VECTOR2D point = new VECTOR2D(0.0f, 0.0f);
	
	public static VECTOR2D GRAVITY = new VECTOR2D(0.0F ,SPEED);
	
	/**
	 * Grid column (0 to 9) and row counted downward from the rope, as chosen by TouchToWorld.
	 */
	public int i;
	public int j;
	
	public float angle;

	public float stateTime;
	/**
	 * Running total for the current chain, shown by GameNumber. Bump resets it, so three pops
	 * without x2 display 10, 20, 30.
	 */
	public static int score = 0;

	/**
	 * TouchToWorld reads WORLD.rope and bubble_list, so both must exist before construction.
	 */
	public GameBubble(float x, float y, int attr) {
		position = new VECTOR2D(x, y);
		bounds = new CIRCLE(x, y, RADIUS);
		destination = new VECTOR2D(x, y);
		velocity = new VECTOR2D(0.0F ,SPEED);
		state = STATE_NORMAL;
		TouchToWorld(x, y);
		SetAttr(attr);
	}

	/**
	 * Bubbles are marked reusable instead of being removed, which keeps the pool intact for Build.
	 */
	public static void Clear() {
		int len = WORLD.bubble_list.size();
		for (int i = 0; i < len; i++) {
			WORLD.bubble_list.get(i).state = STATE_RECYCLE;
		}
		// Bubbles still waiting to pop or fall are gone with the board.
		WORLD.bump_list.clear();
		WORLD.tumble_list.clear();
	}
	
	/**
	 * Reuses the first recycled bubble and moves it to the front of the list. Removing during the
	 * loop is harmless because the method returns at once. TouchToWorld runs while the bubble is
	 * still RECYCLE, so Find does not see it in its old cell.
	 */
	public static GameBubble Build(float x, float y,int attr) {
		int len = WORLD.bubble_list.size();
		for (int i = 0; i < len; i++) {
			GameBubble bubble = WORLD.bubble_list.get(i);
			if (bubble.state == STATE_RECYCLE) {
				bubble.TouchToWorld(x, y);
				bubble.SetAttr(attr);
				bubble.angle=0.0F;
				bubble.state = STATE_MOVE;
				
				WORLD.bubble_list.remove(bubble);
				WORLD.bubble_list.add(0, bubble);
				return bubble;
			}
		}
		GameBubble bubble = new GameBubble(x, y, attr);
		bubble.angle=0.0F;
		bubble.state = STATE_MOVE;
		WORLD.bubble_list.add(0, bubble);
		return bubble;
	}
	
	/**
	 * y grows upward and rows hang down from the rope, so the smallest y is the lowest settled
	 * bubble. The search starts at the rope's own y.
	 */
	public static boolean Down() {
		float y = WORLD.rope.position.y;
		int len = WORLD.bubble_list.size();
		for (int i = 0; i < len; i++) {
			GameBubble bubble = WORLD.bubble_list.get(i);
			if (bubble.state != STATE_RECYCLE
				&& bubble.state !=STATE_EXPLODE
				&& bubble.state !=STATE_UNCOUPLE
				&& bubble.state !=STATE_TUMBLE
				&& bubble.position.y < y) {
				y = bubble.position.y;
			}
		}
		float off = 0.0f;
		// If even the lowest bubble is above three rows from the top, a negative offset is passed.
		// For example, with FRUSTUM_HEIGHT 15 and HEIGHT 1 the limit is 12, and a lowest y of 13.5
		// gives off = -1.5.
		if (y > WORLD.FRUSTUM_HEIGHT - GameBubble.HEIGHT*3) {
			off = WORLD.FRUSTUM_HEIGHT - GameBubble.HEIGHT*3 - y;
		}
		boolean down = false;
		if (off!=0.0f) {
			GameRope.SetOffset(off);
			down = true;
		}
		return down;
	}
	
	/**
	 * Returns the number of non-recycled bubbles updated this frame.
	 */
	public static int Updte(float deltaTime) {
		int count = 0;
		int len = WORLD.bubble_list.size();
		for (int i = 0; i < len; i++) {
			GameBubble bubble = WORLD.bubble_list.get(i);
			if (bubble.state != STATE_RECYCLE) {
				bubble.Update(deltaTime);
				count++;
			}
		}
		
		// Only one queued pop starts per frame, and only when no explosion is running.
		if (GameExplode.GetCount()== 0
		&& WORLD.bump_list.size()> 0) {
			GameBubble bubble = WORLD.bump_list.get(0);
			WORLD.bump_list.remove(0);
			bubble.Death();
			
			float x = bubble.position.x;
			float y = bubble.position.y;
			GameExplode.Build(x, y);
			
			// Each pop adds 10 points, or 20 while x2 is on, to both the chain total and the world
			// score.
			int n = 10;
			// double score while the x2 bonus is active
			if (WORLD.x2.state == GameX2.STATE_ENABLE) {
				n *= 2;
			}
			score += n;
			WORLD.score += n;
			GameNumber.Build(x, y, score);
			
			// The x2 bonus ends once both queues are empty.
			if (WORLD.x2.state == GameX2.STATE_ENABLE
			&& WORLD.bump_list.size()==0
			&& WORLD.tumble_list.size()==0) {
				WORLD.x2.state = GameX2.STATE_NORMAL;
			}
		}
		
		if (GameExplode.GetCount()== 0 
		&& WORLD.tumble_list.size()> 0) {
			GameBubble bubble = WORLD.tumble_list.get(0);
			WORLD.tumble_list.remove(0);
			// The bubble then falls in tumble() until it reaches y <= 0, where it is recycled.
			bubble.state = GameBubble.STATE_TUMBLE;
			
			float x = bubble.position.x;
			float y = bubble.position.y;
			GameExplode.Build(x, y);
			
			int n = 10;
			if (WORLD.x2.state == GameX2.STATE_ENABLE) {
				n *= 2;
			}
			score += n;
			WORLD.score += n;
			GameNumber.Build(x, y, score);
			
			if (WORLD.x2.state == GameX2.STATE_ENABLE
			&& WORLD.bump_list.size()==0
			&& WORLD.tumble_list.size()==0) {
				WORLD.x2.state = GameX2.STATE_NORMAL;
			}
		}

		if (WORLD.score> LEVEL.GetScore(WORLD.level)) {
			WORLD.Nextlevel();
		}
		
		// Called every frame. LEVEL.read runs only in the run state.
		Down();
		if (WORLD.state == WORLD.STATE_RUN) {
			LEVEL.read();
		}
		return count;
	}

	public static void render() {
		int len = WORLD.bubble_list.size();
		for (int i = 0; i < len; i++) {
			GameBubble bubble = WORLD.bubble_list.get(i);
			if (bubble.state != STATE_RECYCLE){
				bubble.present();
			}
		}
	}

	/**
	 * Reports whether any settled bubble occupies cell (i, j), so that TouchToWorld skips taken
	 * cells.
	 */
	public static boolean Find(int i, int j) {
		int len = WORLD.bubble_list.size();
		for (int n = 0; n < len; n++) {
			GameBubble bubble = WORLD.bubble_list.get(n);
			if (bubble.state != STATE_RECYCLE 
			&& bubble.state != STATE_EXPLODE
			&& bubble.state != STATE_UNCOUPLE
			&& bubble.state != STATE_TUMBLE) {
				if (bubble.i == i && bubble.j == j) {
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * Clamps the point into the field and below the rope. It then checks 100 rows of 10 cells for
	 * the nearest free cell centre. Because the test is <=, ties go to the later cell. The bubble
	 * keeps the touch point, raised by 0.1, as its position and the cell centre as its
	 * destination. The result is always false.
	 */
	public boolean TouchToWorld(float x, float y) {
		if (x < WIDTH / 2.0f) {
			x = WIDTH / 2.0f;
		} else if (x > WORLD.WORLD_WIDTH) {
			x = WORLD.WORLD_WIDTH;
		}

		if (y > (WORLD.rope.position.y - GameRope.HEIGHT / 2.0f - HEIGHT / 2.0f)) {
			y = WORLD.rope.position.y - GameRope.HEIGHT / 2.0f - HEIGHT / 2.0f;
		}

		float minDist = 1000.0f;
		float x3 = x;
		float y3 = y + 0.1f;
		for (int j = 0; j < 100; j++) {
			float x2 = GetOffset(j);
			for (int i = 0; i < 10; i++) {
				// Together with the +WIDTH/2 and +HEIGHT/2 below, this gives the centre
				// GetOffset(j) + i*WIDTH, rope.y - rope half height - j*HEIGHT - HEIGHT/2, the
				// same formula move() uses.
				float x1 = x2 + i * WIDTH - WIDTH / 2.0f;
				float y1 = WORLD.rope.position.y - GameRope.HEIGHT / 2.0f - j* HEIGHT - HEIGHT;
				x1 += GameBubble.WIDTH / 2.0f;
				y1 += GameBubble.HEIGHT / 2.0f;
				float d = VECTOR2D.Dist(x1, y1, x3, y3);
				if (d <= minDist) {
					if (!Find(i, j)) {
						minDist = d;
						SetPosition(x3, y3);
						SetDestination(x1, y1);
						this.i = i;
						this.j = j;
					}
				}
			}
		}
		return false;
	}

	static float GetOffset(int j) {
		float x;
		if ((j + LINE) % 2 == 0) {
			x = WIDTH;
		} else {
			x = WIDTH / 2.0f;
		}
		return x;
	}

	/**
	 * Also resets destination and velocity. A later SetDestination is needed to give the bubble a
	 * target.
	 */
	public void SetPosition(float x, float y) {
		position.Set(x, y);
		bounds.setCenter(x, y);
		destination.Set(x, y);
		velocity.Set(0.0F, SPEED);
	}

	public void SetDestination(float x, float y) {
		destination.Set(x, y);
		state = STATE_MOVE;
	}

	/**
	 * Yields 1 to 6, matching ATTR_COLOR1 to ATTR_COLOR6.
	 */
	public static int GetRandAttr() {
		return WORLD.rand.nextInt(6) + 1;
	}

	/**
	 * Any other value leaves region null, and present then draws nothing.
	 */
	public void SetAttr(int attr) {
		this.attr = attr;
		if (attr == ATTR_COLOR1) {
			region = ASSETS.Region_Square1;
		} else if (attr == ATTR_COLOR2) {
			region = ASSETS.Region_Square2;
		} else if (attr == ATTR_COLOR3) {
			region = ASSETS.Region_Square3;
		} else if (attr == ATTR_COLOR4) {
			region = ASSETS.Region_Square4;
		} else if (attr == ATTR_COLOR5) {
			region = ASSETS.Region_Square5;
		} else if (attr == ATTR_COLOR6) {
			region = ASSETS.Region_Square6;
		} else {
			region = null;
		}
	}

	public static REGION GetRegion(int attr) {
		REGION region = null;
		if (attr == ATTR_COLOR1) {
			region = ASSETS.Region_Square1;
		} else if (attr == ATTR_COLOR2) {
			region = ASSETS.Region_Square2;
		} else if (attr == ATTR_COLOR3) {
			region = ASSETS.Region_Square3;
		} else if (attr == ATTR_COLOR4) {
			region = ASSETS.Region_Square4;
		} else if (attr == ATTR_COLOR5) {
			region = ASSETS.Region_Square5;
		} else if (attr == ATTR_COLOR6) {
			region = ASSETS.Region_Square6;
		} else {
			region = null;
		}
		return region;
	}

	public void Update(float deltaTime) {
		if (state == STATE_RECYCLE) {
			return;
		}
		stateTime += deltaTime;
		if (state == STATE_MOVE
		|| state == STATE_NORMAL
		|| state == STATE_EXPLODE ) {
			move(deltaTime);
		} else if (state == STATE_BUMP 
		|| state == STATE_UNCOUPLE) {
			move(deltaTime);
		} else if (state == STATE_TUMBLE) {
			tumble(deltaTime);
		}
	}
	
	/**
	 * The destination is recomputed from i and j every frame, so rope offsets carry settled
	 * bubbles along. Each step is the unit direction times SPEED times deltaTime, and stepping
	 * stops once the bubble is within WORLD.MIN.
	 */
	public void move(float deltaTime) {
		float x = GetOffset(j);
		destination.x = x + WIDTH * i;
		destination.y = WORLD.rope.position.y - GameRope.HEIGHT / 2.0f - j* HEIGHT - HEIGHT / 2.0f;
		float d = position.Dist(destination);
		if (d > WORLD.MIN) {
			float x2 = destination.x - position.x;
			float y2 = destination.y - position.y;
			x2 /= d;
			y2 /= d;
			velocity.x = x2 * GameBubble.SPEED;
			velocity.y = y2 * GameBubble.SPEED;
			position.Add(velocity.x * deltaTime, velocity.y * deltaTime);
			bounds.setCenter(position);
		} else if (d <= WORLD.MIN && state == STATE_BUMP ) {
			state = STATE_MOVE;
			if (Check(this)) {
				GameRope.SetOffset(GameBubble.HEIGHT*0.5f);
			} else {
				GameRope.SetOffset(-GameBubble.HEIGHT);
			}
			CheckGameover();
		}
	}
	
	/**
	 * Spins by ROTATE per second and drops at TUMBLE_SPEED. Scoring happens when Updte dequeues
	 * the bubble, not here.
	 */
	public void tumble(float deltaTime) {
		angle+=GameBubble.ROTATE*deltaTime;
		velocity.Set(0.0F, -TUMBLE_SPEED);
		position.Add(velocity.x * deltaTime, velocity.y * deltaTime);
		bounds.setCenter(position);
		if (position.y<=0.0F) {
			Death();
			float x = position.x;
			float y = position.y;
			GameExplode.Build(x, y);
		}
	}

	public void present() {
		if (state == STATE_RECYCLE) {
			return;
		}
		if (region == null) {
			return;
		}
		float x = position.x;
		float y = position.y;
		// Only falling bubbles are drawn with their rotation.
		if (state == STATE_TUMBLE) {
			BATCHER.Draw(x, y, WIDTH, HEIGHT, angle, region);
		} else {
			BATCHER.Draw(x, y, WIDTH, HEIGHT, region);
		}
	}

	public void Death() {
		state = STATE_RECYCLE;
	}

	/**
	 * Float only runs after a successful match, because the popped group is what can cut others
	 * loose.
	 */
	public static boolean Check(GameBubble bubble) {
		if (!Bump(bubble)) {
			return false;
		}
		Float();
		return true;
	}

	/**
	 * Flood-fills same-coloured settled neighbours into bump_list, behind the bubbles of an earlier
	 * chain that are still waiting to pop. The fired bubble goes in first, so it counts toward the
	 * minimum of three. Below three, this chain is taken out again and no state changes.
	 */
	public static boolean Bump(GameBubble bump) {
		score = 0;
		int start = WORLD.bump_list.size();
		WORLD.bump_list.add(bump);
		int len = WORLD.bubble_list.size();
		for (int i = 0; i < len; i++) {
			GameBubble bubble = WORLD.bubble_list.get(i);
			if (bubble.state == STATE_RECYCLE
			|| bubble.state == STATE_EXPLODE
			|| bubble.state == STATE_UNCOUPLE
			|| bubble.state == STATE_TUMBLE) {
				continue;
			}
			if (bubble.attr != bump.attr) {
				continue;
			}
			if (!OVERLAP.Circles(bubble.bounds, bump.position.x, bump.position.y, RADIUS*1.8f)) {
				continue;
			}
			// BumpKernel also finds this bubble itself at distance zero, and AddBump enqueues it
			// there. The fired bubble is already listed, so AddBump skips it.
			BumpKernel(bubble);
		}
		// For example, the fired bubble and two touching same-coloured ones give 3, which is
		// enough to pop.
		if (WORLD.bump_list.size() - start < 3) {
			WORLD.bump_list.subList(start, WORLD.bump_list.size()).clear();
			return false;
		} else {
			int ln = WORLD.bump_list.size();
			for (int n = start; n < ln; n++) {
				WORLD.bump_list.get(n).state = STATE_EXPLODE;
			}
		}
		return true;
	}

	/**
	 * Recursion ends because AddBump refuses bubbles already in bump_list. Its depth grows with
	 * the size of the group.
	 */
	public static void BumpKernel(GameBubble bump) {
		int len = WORLD.bubble_list.size();
		for (int i = 0; i < len; i++) {
			GameBubble bubble = WORLD.bubble_list.get(i);
			if (bubble.state == STATE_RECYCLE
			|| bubble.state == STATE_EXPLODE
			|| bubble.state == STATE_UNCOUPLE
			|| bubble.state == STATE_TUMBLE) {
				continue;
			}
			if (bubble.attr != bump.attr) {
				continue;
			}
			if (!OVERLAP.Circles(bubble.bounds, bump.position.x, bump.position.y, RADIUS*1.8f)) {
				continue;
			}

			if (AddBump(bubble)) {
				BumpKernel(bubble);
			}
		}
	}

	public static boolean AddBump(GameBubble bump) {
		int len = WORLD.bump_list.size();
		for (int i = 0; i < len; i++) {
			GameBubble bubble = WORLD.bump_list.get(i);
			if (bubble == bump) {
				return false;
			}
		}
		WORLD.bump_list.add(bump);
		return true;
	}

	/**
	 * The first pass collects every bubble still linked to the rope through bubbles that are not
	 * being popped or falling. The second pass marks every other live bubble that is not already
	 * falling as UNCOUPLE and queues it to fall.
	 */
	public static void Float() {
		WORLD.float_list.clear();
		WORLD.tumble_list.clear();
		int len = WORLD.bubble_list.size();
		for (int i = 0; i < len; i++) {
			GameBubble bubble = WORLD.bubble_list.get(i);
			if (bubble.state == STATE_RECYCLE
			|| bubble.state == STATE_TUMBLE) {
				continue;
			}
			// Bubbles queued to pop are treated as gone, so they neither seed nor carry the rope
			// connection.
			if (FindBump(bubble)) {
				continue;
			}
			// Each call seeds a fill only if that bubble touches the rope. Otherwise it returns
			// straight away.
			Float(bubble);
		}
		
		len = WORLD.bubble_list.size();
		for (int i = 0; i < len; i++) {
			GameBubble bubble = WORLD.bubble_list.get(i);
			if (bubble.state == STATE_RECYCLE
			|| bubble.state == STATE_TUMBLE) {
				continue;
			}
			if (FindBump(bubble)) {
				continue;
			}
			if (FindFloat(bubble)) {
				continue;
			}
			// What remains is unattached. UNCOUPLE keeps it moving and out of grid lookups until
			// Updte turns it into TUMBLE.
			WORLD.tumble_list.add(bubble);
			bubble.state = GameBubble.STATE_UNCOUPLE;
		}
	}

	/**
	 * Adds the bubble if it is near the rope bounds, then stops unless it is already connected.
	 * Otherwise it adds and recurses into each unvisited, non-popping neighbour within 1.5 radii.
	 * The result is always false.
	 */
	public static boolean Float(GameBubble bump) {
		GameRope rope = WORLD.rope;
		if (OVERLAP.RectangleInCircle(rope.bounds, bump.position.x, bump.position.y, RADIUS*1.5f)) {
			WORLD.float_list.add(bump);
		}
		if (!FindFloat(bump)) {
			return false;
		}

		int len = WORLD.bubble_list.size();
		for (int i = 0; i < len; i++) {
			GameBubble bubble = WORLD.bubble_list.get(i);
			if (bubble.state == STATE_RECYCLE
			|| bubble.state == STATE_TUMBLE) {
				continue;
			}
			if (FindBump(bubble)) {
				continue;
			}
			if (FindFloat(bubble)) {
				continue;
			}

			if (!OVERLAP.Circles(bubble.bounds, bump.position.x, bump.position.y, RADIUS*1.5f)) {
				continue;
			}
			WORLD.float_list.add(bubble);
			Float(bubble);
		}
		return false;
	}

	public static boolean FindBump(GameBubble bubble) {
		int len = WORLD.bump_list.size();
		for (int i = 0; i < len; i++) {
			if (WORLD.bump_list.get(i) == bubble) {
				return true;
			}
		}
		return false;
	}

	public static boolean FindFloat(GameBubble bubble) {
		int len = WORLD.float_list.size();
		for (int i = 0; i < len; i++) {
			if (WORLD.float_list.get(i) == bubble) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Only settled bubbles count. Any of them below y = 0 or overlapping a bullet ends the game,
	 * and so does a board with no settled bubbles left.
	 */
	public static void CheckGameover() {
		int count = 0;
		int len = WORLD.bubble_list.size();
		for (int i = 0; i < len; i++) {
			GameBubble bubble = WORLD.bubble_list.get(i);
			if (bubble.state == STATE_RECYCLE) {
				continue;
			}
			if (bubble.state == STATE_TUMBLE) {
				continue;
			}
			if (bubble.state == STATE_UNCOUPLE) {
				continue;
			}
			if (bubble.state == STATE_EXPLODE) {
				continue;
			}
			count++;
			if (bubble.position.y < 0f || GameBullet.IsOverlap(bubble.bounds)) {
				WORLD.Gameover();
				return;
			}
		}
		if (count == 0) {
			WORLD.Gameover();
		}
	}

}
