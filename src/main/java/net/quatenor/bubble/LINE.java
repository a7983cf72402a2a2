/*
 * Holds a segment between two points, with helpers for its length, its vector and its axis-aligned
 * bounding box.
 */
package net.quatenor.bubble;

class LINE {
	
	public VECTOR2D point1;
	public VECTOR2D point2;
	private VECTOR2D segment;

	public LINE() {
		point1 = new VECTOR2D();
		point2 = new VECTOR2D();
		segment = new VECTOR2D();
	}
	
	public LINE(float x1, float y1, float x2, float y2) {
		point1 = new VECTOR2D(x1, y1);
		point2 = new VECTOR2D(x2, y2);
		segment = new VECTOR2D();
	}

	public void setLine(float x1, float y1, float x2, float y2) {
		point1.Set(x1, y1);
		point2.Set(x2, y2);
	}
	
	public float getDist() {
		return point1.Dist(point2);
	}
	
	/**
	 * Returns the same internal vector on every call, so a caller that keeps it will see it change
	 * on the next call.
	 */
	public VECTOR2D getSegment() {
		segment.Set(point2);		
		segment.Sub(point1);
		
		return segment;
	}
	
	public RECTANGLE getBounds(RECTANGLE bounds) {
		
		float x1 = point1.x;
		float y1 = point1.y;
		
		float x2 = point2.x;
		float y2 = point2.y;
		
		// Swapping orders the corners, so (3, 5) to (1, 2) yields a corner of (1, 2), a width of 2
		// and a height of 3.
		if(x1 > x2)
		{
			float t = x1;
			x1 = x2;
			x2 = t;
		}
		
		if(y1 > y2)
		{
			float t = y1;
			y1 = y2;
			y2 = t;
		}
		
		float w = x2 - x1;
		float h = y2 - y1;
		
		bounds.Set(x1, y1, w, h);
		
		return bounds;
	}

}
