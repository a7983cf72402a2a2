/*
 * Static holder for the GL surface view and the GL10 handle. Init and SetGL must run before GetGL,
 * GetWidth or GetHeight, which read these fields directly. The sizes come from the view in pixels.
 */
package net.quatenor.bubble;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.opengles.GL10;

class GRAPHICS {
	public static GLSurfaceView gl_View;
	public static GL10 gl;
	
	public static boolean Init (GLSurfaceView _glView) {
		gl_View = _glView;
		return true;
	}	

	public static boolean SetGL (GL10 _gl) {
		gl = _gl;
		return true;
	}
	
	public static GL10 GetGL () {
		return gl;
	}
	
	public static int GetWidth() {
		return gl_View.getWidth();
	}
	
	public static int GetHeight() {
		return gl_View.getHeight();
	}	
}
