/*
 * Static file helper that Init must set up first. Init stores the context and asset manager, and
 * picks the base folder: external storage if mounted, otherwise the app's files folder. Reads and
 * writes resolve names under that folder. On failure a stack trace is printed and null is
 * returned, so callers must check for null.
 */
package net.quatenor.bubble;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

class FileIO {
	private static Context context;
	private static File File_Path;
	private static AssetManager Asset_Manager;
	
	public static boolean Init (Context _context) {
		context = _context;   
		Asset_Manager = context.getAssets ();
		if (Environment.getExternalStorageState ().equals (Environment.MEDIA_MOUNTED)) {
			File_Path = Environment.getExternalStorageDirectory ();
		} else {
			File_Path = context.getFilesDir ();
		}
		// The result of mkdir is ignored, and so is the case where the folder already exists.
		File_Path.mkdir ();
		return true;
	}
	
	// Asset
	public static InputStream ReadAsset (String FileName) {
		InputStream Input_Stream = null;
		try {
			Input_Stream = Asset_Manager.open (FileName);
		} catch (IOException e) {
			e.printStackTrace ();
		}
		return Input_Stream;
	}
	
	// File
	public static InputStream ReadFile (String File_Name) {
		InputStream Input_Stream = null;
		File file = new File (File_Path, File_Name);
		try {
			Input_Stream = new FileInputStream (file);
		} catch (FileNotFoundException e) {
			e.printStackTrace ();
		}
		return Input_Stream;
	}
	
	public static OutputStream WriteFile (String File_Name) {
		OutputStream Output_Stream = null;
		File file = new File (File_Path, File_Name); 
		try {
			// Passing false truncates any existing file instead of appending.
			Output_Stream = new FileOutputStream (file, false);
		} catch (FileNotFoundException e) {
			e.printStackTrace ();
		}
		return Output_Stream;
	}
}
