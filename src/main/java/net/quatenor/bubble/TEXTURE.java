/*
 * Wraps one OpenGL ES 2D texture built from a bitmap file. load generates an id, uploads the
 * bitmap with GLUtils, sets nearest filtering and unbinds. The file name, config and filters are
 * kept in fields so Reload can build the texture again. All calls use GRAPHICS.gl and need the GL
 * context current on the calling thread.
 */
package net.quatenor.bubble;

import android.graphics.Bitmap;
import android.opengl.GLUtils;

import javax.microedition.khronos.opengles.GL10;

class TEXTURE {
	/**
	 * This scratch array is shared by all instances and is only read right after glGenTextures.
	 */
	private static int[] ids = new int[1]; //temp

	public int id;
	public int width;
	public int height;
	public int min_filter;
	public int mag_filter;			
	public Bitmap.Config config;
	public String filename;

	TEXTURE(String FileName){
		config = null;
		filename = FileName;
		load(filename, null);
	}
	TEXTURE(String FileName, Bitmap.Config cfg){
		filename = FileName;
		config = cfg;
		load(filename, cfg);
	}
	public boolean load(String FileName, Bitmap.Config cfg){
		GL10 gl = GRAPHICS.gl;
		gl.glGenTextures(1, ids, 0);
		id = ids[0];
		Bitmap bmp = BITMAP.Read(FileName);

		width = bmp.getWidth();
		height = bmp.getHeight();
		
		// The texture must be bound before the upload and before SetFilters, because both act on
		// the currently bound texture.
		gl.glBindTexture(GL10.GL_TEXTURE_2D, id);
		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bmp, 0);
		SetFilters(GL10.GL_NEAREST, GL10.GL_NEAREST); // pixelated
		
		gl.glBindTexture(GL10.GL_TEXTURE_2D, 0);
		return true;
	}
	/**
	 * The filters apply to whichever texture is bound, so callers outside load must call Bind
	 * first.
	 */
	public boolean SetFilters(int min_filt, int mag_filt){
		GL10 gl = GRAPHICS.gl;
		min_filter = min_filt;
		mag_filter = mag_filt;
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, min_filter);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, mag_filter);
		return true;
	}
	/**
	 * Builds a new texture from the stored file name and config, then binds it, applies the filter
	 * fields and unbinds.
	 */
	public boolean Reload(){
		load(filename, config);
		Bind();
		SetFilters(min_filter, mag_filter);
		Unbind();
		return true;
	}
	public boolean Bind(){
		GL10 gl = GRAPHICS.gl;
		gl.glBindTexture(GL10.GL_TEXTURE_2D, id);
		return true;
	}
	public boolean Unbind(){
		GL10 gl = GRAPHICS.gl;
		gl.glBindTexture(GL10.GL_TEXTURE_2D, 0);
		return true;
	}
	public boolean dispose(){
		return Recycle();
	}
	/**
	 * Deletes the GL texture, but the id field keeps its old value.
	 */
	public boolean Recycle(){
		GL10 gl = GRAPHICS.gl;
		gl.glBindTexture(GL10.GL_TEXTURE_2D, id);
		int[] ids = new int[1];
		ids[0] = id;
		gl.glDeleteTextures(1, ids, 0);
		return true;
	}
}
