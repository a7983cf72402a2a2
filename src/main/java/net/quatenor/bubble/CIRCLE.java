/*
 * Models a circle as a mutable center vector and a radius. Its helpers write its vertical or
 * horizontal diameter into a LINE the caller supplies, which they fill and return.
 */
package net.quatenor.bubble;

class CIRCLE
{
	// Properties
    public VECTOR2D center = new VECTOR2D();
    public float radius;

    // Constructors
    public CIRCLE() {}

    public CIRCLE(float x, float y, float radius)
    {
    	this.radius = radius;
    	this.setCenter(x, y);
    }

    // Methods
    public void setCenter(float x, float y)
    {
    	// The coordinates are copied into this circle's own vector, so later changes to the source
    	// do not move it.
    	this.center.Set(x, y);
    }
    
    public void setCenter(VECTOR2D c) {
    	this.center.Set(c.x, c.y);
    }

    public void setRadius(float radius)
    {
    	this.radius = radius;
    }

    public float getX()
    {
        return this.center.x;
    }

    public float getY()
    {
        return this.center.y;
    }

    public LINE getVertical (LINE vertical) {
    	// The line runs from bottom to top; getVertical2 gives the same segment from top to
    	// bottom.
    	vertical.setLine(this.center.x, this.center.y - this.radius, this.center.x, this.center.y + this.radius);
    	return vertical;
    }
    
    public LINE getVertical2 (LINE vertical) {
    	vertical.setLine(this.center.x, this.center.y + this.radius, this.center.x, this.center.y - this.radius);
    	return vertical;
    }
    
    public LINE getHorizontal (LINE horizontal) {
    	// The line runs from left to right; getHorizontal2 reverses it.
    	horizontal.setLine(this.center.x - this.radius, this.center.y, this.center.x + this.radius, this.center.y);
    	return horizontal;
    }
    
    public LINE getHorizontal2 (LINE horizontal) {
    	horizontal.setLine(this.center.x + this.radius, this.center.y, this.center.x - this.radius, this.center.y);
    	return horizontal;
    }

}
