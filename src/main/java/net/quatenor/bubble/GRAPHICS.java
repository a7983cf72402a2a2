package net.quatenor.bubble;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.opengles.GL10;

/**
 * Static holders; GetGL returns null until SetGL has been called, and the sizes require Init.
 */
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
		int Width = gl_View.getWidth();
		return Width;
	}
	
	public static int GetHeight() {
		int Height = gl_View.getHeight();
		return Height;
	}	
}
