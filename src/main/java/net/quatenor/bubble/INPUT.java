/*
 * Keeps the Context passed to Init in a static field, and Init always returns true.
 */
package net.quatenor.bubble;

import android.content.Context;

class INPUT {
	
	private static Context context = null;
	
	public static boolean Init(Context _context)
	{
		context = _context;
		
		return true;
	}
}
