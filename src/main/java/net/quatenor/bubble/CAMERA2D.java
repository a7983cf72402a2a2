/*
 * Runs a 2D orthographic camera from a center position, a frustum size and a zoom factor. SetZoom
 * only stores a clamped target, and Update eases the live zoom toward it each frame. setPosition
 * clamps the center against WORLD sizes and refreshes bounds. SetViewportAndMatrices and
 * TouchToWorld both use the same region of frustum times zoom around the center, so drawing and
 * touch mapping agree.
 */
package net.quatenor.bubble;

import javax.microedition.khronos.opengles.GL10;

class CAMERA2D {
	public VECTOR2D position;
	public RECTANGLE bounds;
	public float frustum_width;
	public float frustum_height;
	public float zoom;
	public float zoom_value;
	
	CAMERA2D (float width, float height) {
		this.frustum_width = width;
        this.frustum_height = height;
        this.zoom = 1.0f;
        this.zoom_value = 1.0f;
        position = new VECTOR2D(width / 2, height / 2);
        // The center starts at half the size, so bounds first span 0..width by 0..height.
        bounds = new RECTANGLE (position.x - frustum_width / 2, position.y - frustum_height / 2, frustum_width, frustum_height);
	}
	
    public void SetSize(float width, float height) {
        frustum_width = width;
        frustum_height = height;
        position.Set(width / 2, height / 2);
        bounds.Set(position.x - frustum_width / 2, position.y - frustum_height / 2, frustum_width, frustum_height);
    }	
	
	public void setPosition(float x, float y) {
		// x only ever grows, so a smaller x is ignored and the camera never scrolls back left.
		if (x > position.x) position.x = x;
		position.y = y;
		// These clamps use the WORLD frustum sizes, not this instance's. They keep the view from
		// passing the left edge, the bottom edge or WORLD_HEIGHT at the top.
		if (position.x < WORLD.FRUSTUM_WIDTH / 2) {
			position.x = WORLD.FRUSTUM_WIDTH / 2;
		}
		if (position.y - WORLD.FRUSTUM_HEIGHT / 2 < 0) {
			position.y = WORLD.FRUSTUM_HEIGHT / 2;
		}
		if (position.y > (WORLD.WORLD_HEIGHT - WORLD.FRUSTUM_HEIGHT / 2)) {
			position.y = (WORLD.WORLD_HEIGHT - WORLD.FRUSTUM_HEIGHT / 2);
		}
		// Unlike the constructor and SetSize, bounds here scale with the current zoom.
		bounds.Set(position.x - frustum_width * zoom / 2, position.y - frustum_height * zoom / 2, frustum_width * zoom, frustum_height * zoom);
	}
	
	public void SetZoom(float zoom) {
		zoom_value = zoom;
		
        // Zero falls back to 1.0; any other value is clamped to the range 0.8 to 1.5.
        if (zoom_value == 0) zoom_value = 1.0f;
        if (zoom_value < 0.8f) zoom_value = 0.8f;
        if (zoom_value > 1.5f) zoom_value = 1.5f;
	}
	
	public float GetWidth() {
		return frustum_width * zoom;
	}
	
	public float GetHeight() {
		return frustum_height * zoom;
	}	

	public void Update(float deltaTime) {
		if(zoom != zoom_value) {
			// Each frame closes a deltaTime fraction of the gap. For example, zoom 1.0, target 1.5
			// and deltaTime 0.1 give 1.05.
			zoom += (zoom_value - zoom) * deltaTime;
		}
	}
	
	public void SetViewportAndMatrices() {
		GL10 gl = GRAPHICS.GetGL();
		gl.glViewport(0, 0, GRAPHICS.GetWidth(), GRAPHICS.GetHeight());
	    gl.glMatrixMode(GL10.GL_PROJECTION);
	    gl.glLoadIdentity();
	    float x1 = position.x - (frustum_width * zoom / 2);
	    float x2 = position.x + (frustum_width * zoom / 2);
	    float y1 = position.y - (frustum_height * zoom / 2);
	    float y2 = position.y + (frustum_height * zoom / 2);
	    // The near plane is 1 and the far plane is -1.
	    gl.glOrthof(x1, x2, y1, y2, 1, -1);
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glLoadIdentity();
	}
	
	public VECTOR2D TouchToWorld (VECTOR2D touch) {
	    float width = GRAPHICS.GetWidth ();
	    float height = GRAPHICS.GetHeight ();
	    touch.x = (touch.x / width) * frustum_width * zoom;
	    // Screen y grows downward, so it is flipped before scaling.
	    touch.y = (1 - touch.y / height) * frustum_height * zoom;
	    touch.Add(position).Sub(frustum_width * zoom / 2, frustum_height * zoom / 2);
	    return touch;
	}
	
	public VECTOR2D TouchToWorld2 (VECTOR2D touch) {
	    float width = GRAPHICS.GetWidth ();
	    float height = GRAPHICS.GetHeight ();
	    touch.x = (touch.x / width) * frustum_width * zoom;
	    touch.y = (1 - touch.y / height) * frustum_height * zoom;
	    // This does the same mapping as TouchToWorld, with the add and subtract split into two
	    // calls.
	    touch.Add (position);
	    touch.Sub(frustum_width * zoom / 2, frustum_height * zoom / 2);
	    return touch;
	}
}
