/*
 * Axis-aligned rectangle stored as a corner position plus width and height. Centre and edge
 * segments are all derived from pos, so moving pos moves the whole shape; OVERLAP reads these
 * fields directly and uses the edge getters for its segment tests.
 */
package net.quatenor.bubble;

class RECTANGLE
{
	public VECTOR2D pos;
	public float width, height;
	
	public RECTANGLE()
	{
		pos = new VECTOR2D();
	
		return;
	}
	
	public RECTANGLE( float x, float y, float width, float height )
	{
		pos = new VECTOR2D();
		Set( x, y, width, height );

		return;
	}
	
	public void Set( float x, float y, float width, float height )
	{
		pos.Set( x, y );
		this.width = width;
		this.height = height;
		
		return;
	}
	
	/**
	 * Takes a centre rather than a corner: centre (100,50) with size 40x20 gives pos (80,40).
	 */
	public void SetCenter( float x, float y, float width, float height )
	{
		this.width = width;
		this.height = height;
		
		pos.Set( x - width / 2, y - height / 2 );
		
		return;
	}
	
	public float GetCenterX()
	{
		return pos.x + width / 2;
	}
	
	public float GetCenterY()
	{
		return pos.y + height / 2;
	}
	
	/**
	 * Shifts only the corner; the size is unchanged.
	 */
	public void Add( VECTOR2D v )
	{
		pos.Add( v );
		Set( pos.x, pos.y, width, height );
		
		return;
	}
	
	public void Add( float x, float y )
	{
		pos.Add( x, y );
		Set( pos.x, pos.y, width, height );
		
		return;
	}
	
	/**
	 * Each edge getter fills the caller's LINE and returns that same object, so OVERLAP can reuse
	 * one scratch line.
	 */
	public LINE getTop( LINE top )
	{
		top.setLine( pos.x, pos.y, pos.x + width, pos.y );
		
		return top;		
	}
	
	public LINE getLeft( LINE left )
	{
		left.setLine( pos.x, pos.y, pos.x, pos.y + height );
		
		return left;		
	}
	
	public LINE getRight( LINE right )
	{
		right.setLine( pos.x + width, pos.y, pos.x + width, pos.y + height );
		
		return right;		
	}
	
	public LINE getBottom( LINE bottom )
	{
		bottom.setLine( pos.x, pos.y + height, pos.x + width, pos.y + height );
		
		return bottom;		
	}
}
