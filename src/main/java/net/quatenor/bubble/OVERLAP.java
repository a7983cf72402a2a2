/*
 * Static overlap tests for circles, axis-aligned rectangles, points and line segments, returning
 * plain true or false for game code such as ScreenGame's button taps. The float-argument overloads
 * copy their values into shared static scratch shapes and forward to the shape versions. The
 * segment tests write into static scratch lines, bounds and vectors, so two calls running at the
 * same moment on different threads would overwrite each other's data. Segment-versus-shape tests
 * reduce to the segment-segment test LINE, which rejects early on bounding boxes.
 */
package net.quatenor.bubble;

class OVERLAP
{
	/**
	 * Scratch objects overwritten by the float overloads and segment tests; after a call they hold
	 * whatever the last use left in them.
	 */
	static RECTANGLE rectangle = new RECTANGLE();
	static CIRCLE circle = new CIRCLE();
	static VECTOR2D point = new VECTOR2D();
	
	static RECTANGLE bounds1 = new RECTANGLE();
	static RECTANGLE bounds2 = new RECTANGLE();
	
	static VECTOR2D S1 = new VECTOR2D();
	static VECTOR2D S2 = new VECTOR2D();
	
	static LINE L1 = new LINE();
	static LINE L2 = new LINE();
	
	static LINE line = new LINE();

	/**
	 * Compares squared centre distance with squared radius sum, avoiding a square root; the strict
	 * < means touching circles do not overlap: centres 3 apart with radii 1 and 2 give 9 < 9,
	 * false.
	 */
	public static boolean Circles( CIRCLE c1, CIRCLE c2 )
	{
		float distance = c1.center.DistSquared( c2.center );
		float radius_sum = c1.radius + c2.radius;

		return distance < radius_sum * radius_sum;
	}

	public static boolean Circles( CIRCLE c1, float x, float y, float radius )
	{
		float distance = c1.center.DistSquared( x, y );
		float radius_sum = c1.radius + radius;

		return distance < radius_sum * radius_sum;
	}

	/**
	 * Strict comparisons on all four sides, so rectangles that only share an edge do not overlap:
	 * r1 at (0,0) sized 10x10 and r2 at (10,0) pass 0 < 20 but fail 10 > 10.
	 */
	public static boolean Rectangle( RECTANGLE r1, RECTANGLE r2 )
	{
		float r1_x = r1.pos.x;
		float r1_y = r1.pos.y;		
		
		float r2_x = r2.pos.x;
		float r2_y = r2.pos.y;		

		return r1_x < r2_x + r2.width && r1_x + r1.width > r2_x && r1_y < r2_y + r2.height && r1_y + r1.height > r2_y;
	}

	public static boolean Rectangle( float r1_x, float r1_y, float r1_width, float r1_height, float r2_x, float r2_y, float r2_width, float r2_height )
	{
		return r1_x < r2_x + r2_width && r1_x + r1_width > r2_x && r1_y < r2_y + r2_height && r1_y + r1_height > r2_y;
	}

	/**
	 * Clamps the circle centre into the rectangle on each axis to find the rectangle's closest
	 * point, then checks that point lies strictly within the radius. Rectangle (0,0,10,10) and
	 * centre (15,5) with radius 6 give closest point (10,5), and 25 < 36 is true. A centre inside
	 * the rectangle stays unclamped at distance 0, so any positive radius gives true.
	 */
	public static boolean RectangleInCircle( RECTANGLE r, CIRCLE c )
	{
		float cx = c.center.x;
		float cy = c.center.y;
		float rx = r.pos.x;
		float ry = r.pos.y;

		float closestX = cx;
		float closestY = cy;

		if ( cx < rx )
		{
			closestX = rx;
		}
		else if ( cx > rx + r.width )
		{
			closestX = rx + r.width;
		}
		if ( cy < ry )
		{
			closestY = ry;
		}
		else if ( cy > ry + r.height )
		{
			closestY = ry + r.height;
		}
		return c.center.DistSquared( closestX, closestY ) < c.radius * c.radius;
	}

	/**
	 * Overwrites the shared scratch rectangle and circle, so the result depends only on the
	 * arguments.
	 */
	public static boolean RectangleInCircle( float rx, float ry, float rw, float rh, float x, float y, float radius )
	{
		rectangle.Set( rx, ry, rw, rh );
		circle.setCenter( x, y );
		circle.setRadius( radius );
		
		return RectangleInCircle( rectangle, circle ); 
	}
	
	public static boolean RectangleInCircle( RECTANGLE r, float x, float y, float radius )
	{
		circle.setCenter( x, y );
		circle.setRadius( radius );
		
		return RectangleInCircle( r, circle ); 
	}
	
	public static boolean PointInCircle( CIRCLE c, VECTOR2D p )
	{
		float distance = c.center.DistSquared( p );

		return distance < c.radius * c.radius;
	}
	
	public static boolean PointInCircle( CIRCLE c, float x, float y )
	{
		float distance = c.center.DistSquared( x, y );

		return distance < c.radius * c.radius;
	}

	/**
	 * Inclusive on every edge, unlike Rectangle, so a point exactly on the border counts as
	 * inside.
	 */
	public static boolean PointInRectangle( RECTANGLE r, VECTOR2D p )
	{
		float rx = r.pos.x;
		float ry = r.pos.y;

		return rx <= p.x && rx + r.width >= p.x && ry <= p.y && ry + r.height >= p.y;

	}

	public static boolean PointInRectangle( float rx, float ry, float rw, float rh, float px, float py )
	{
		rectangle.Set( rx, ry, rw, rh );
		point.Set( px, py );

		return PointInRectangle( rectangle, point );

	}

	public static boolean PointInRectangle( RECTANGLE r, float x, float y )
	{
		point.Set( x, y );

		return PointInRectangle( r, point );
	}

	/**
	 * Same clamped closest-point test as RectangleInCircle with the arguments swapped, so both
	 * give the same answer for the same pair.
	 */
	public static boolean CircleInRectangle( CIRCLE c, RECTANGLE r )
	{
		float cx = c.center.x;
		float cy = c.center.y;
		float rx = r.pos.x;
		float ry = r.pos.y;

		float closestX = cx;
		float closestY = cy;

		if ( cx < rx )
		{
			closestX = rx;
		}
		else if ( cx > rx + r.width )
		{
			closestX = rx + r.width;
		}
		if ( cy < ry )
		{
			closestY = ry;
		}
		else if ( cy > ry + r.height )
		{
			closestY = ry + r.height;
		}
		return c.center.DistSquared( closestX, closestY ) < c.radius * c.radius;
	}

	/**
	 * Solves start1 + t·S1 = start2 + s·S2 by Cramer's rule, the shared denominator being the 2D
	 * cross product of S1 and S2; a hit needs both parameters in [0,1]. With start1 (0,0), start2
	 * (0,2), S1 (2,2), S2 (2,-2): denominator -8, s = 0.5, t = 0.5, point (1,1).
	 */
	public static VECTOR2D Line( float x1, float y1, float x2, float y2, float x3, float y3, float x4, float y4 )
	{
		L1.setLine( x1, y1, x2, y2 );
		L2.setLine( x3, y3, x4, y4 );
		
		VECTOR2D start1 = L1.point1;
		VECTOR2D end1 = L1.point2;
		VECTOR2D start2 = L2.point1;
		VECTOR2D end2 = L2.point2;
		
		S1 = L1.getSegment();
		S2 = L2.getSegment();

		float s = ( -S1.y * ( start1.x - start2.x ) + S1.x * ( start1.y - start2.y ) ) / ( -S2.x * S1.y + S1.x * S2.y );
		float t = ( S2.x * ( start1.y - start2.y ) - S2.y * ( start1.x - start2.x ) ) / ( -S2.x * S1.y + S1.x * S2.y );

		// null means no crossing. A zero denominator makes both parameters infinite or NaN, every
		// >= and <= test then fails, and the result stays null.
		VECTOR2D intersection = null;
		if ( s >= 0 && s <= 1 && t >= 0 && t <= 1 )
		{
			// The intersection is built in place in S1 and returned as that object.
			S1.Mul( t );
			S1.Add( start1 );
			intersection = S1;
		}

		return intersection;
	}
	
	/**
	 * Cheap bounding-box rejection first; only boxes that overlap under Rectangle's strict test
	 * reach the parametric check.
	 */
	public static boolean LINE( LINE l1, LINE l2 )
	{
		boolean result = false;

		l1.getBounds( bounds1 );
		l2.getBounds( bounds2 );
		
		if( OVERLAP.Rectangle( bounds1, bounds2 ) )
		{
			VECTOR2D start1 = l1.point1;
			VECTOR2D end1 = l1.point2;
			VECTOR2D start2 = l2.point1;
			VECTOR2D end2 = l2.point2;

			S1 = l1.getSegment();
			S2 = l2.getSegment();

			float s = ( -S1.y * ( start1.x - start2.x ) + S1.x * ( start1.y - start2.y ) ) / ( -S2.x * S1.y + S1.x * S2.y );
			float t = ( S2.x * ( start1.y - start2.y ) - S2.y * ( start1.x - start2.x ) ) / ( -S2.x * S1.y + S1.x * S2.y );

			// Written as negations, so a NaN parameter, from 0/0 when numerator and denominator
			// are both zero, passes every test and gives true, whereas Line rejects the same case.
			if ( !( s < 0 ) && !( s > 1 ) && !( t < 0 ) && !( t > 1 ) )
			{
				result = true;
			}
		}
		return result;
	}
	
	/**
	 * Loads four segments taken from the circle into the shared scratch line, in order, stopping
	 * at the first that crosses l; false only when none does.
	 */
	public static boolean CircleInLine( CIRCLE c, LINE l )
	{
		boolean result = true;
		
		c.getVertical( line );

		if( OVERLAP.LINE( line, l ) == false )
		{
			c.getHorizontal( line );
			
			if( OVERLAP.LINE( line, l ) == false )
			{
				c.getVertical2( line );

				if( OVERLAP.LINE( line, l ) == false )
				{
					c.getHorizontal2( line );			
		
					if( OVERLAP.LINE( line, l ) == false )
					{
						result = false;
					}
				}
			}
		}
		
		return result;
	}
	
	/**
	 * Tests l against the top, bottom, left and right edges, stopping at the first crossing. Only
	 * crossings count, so a segment lying wholly inside the rectangle touches no edge and yields
	 * false.
	 */
	public static boolean RectangleInLine( RECTANGLE r, LINE l )
	{
		boolean result = true;
		
		r.getTop( line );
		if( OVERLAP.LINE( line, l ) == false )
		{
			r.getBottom( line );
			if( OVERLAP.LINE( line, l ) == false )
			{
				r.getLeft( line );
				if( OVERLAP.LINE( line, l ) == false )
				{
					r.getRight( line );
					if( OVERLAP.LINE( line, l ) == false )
					{
						result = false;
					}
				}
			}
		}
		
		
		return result;
	}
}
