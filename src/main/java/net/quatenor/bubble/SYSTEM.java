/*
 * Static device and app queries built on the Context stored by Init, so Init must run before any
 * method that reads context. Package queries read this app's own PackageInfo and fall back to null
 * or 0 when the lookup fails. Window queries read the default display size and cache it in static
 * fields.
 */
package net.quatenor.bubble;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import java.util.Date;

public class SYSTEM
{
	static Context context;
	
	/**
	 * Holds 1 until GetVersion replaces it with the device API level.
	 */
	public static int SDK_INT = 1;
	
	static int Window_Width = 0;
	static int Window_Height = 0;
	
	public static boolean Init( Context _context )
	{
		context = _context;
		
		return true;
	}
	
	public static int GetVersion()
	{
        // Parses the string form of the API level, so "19" becomes 19.
        String SDK = Build.VERSION.SDK;
        SDK_INT = Integer.parseInt( SDK );
        
        return SDK_INT;
	}
	
	public static int GetOrientation()
	{
		return context.getResources().getConfiguration().orientation;
	}
	
	public static void ExitApp()
	{
		// Ends the process outright, without going through normal activity shutdown.
		int pid = android.os.Process.myPid();
        android.os.Process.killProcess( pid ); 
        System.exit( 0 );
	}
	
	public static String GetAppName()
	{
		return context.getString( R.string.app_name );
	}

	/**
	 * Returns null if the package lookup throws NameNotFoundException.
	 */
	public static String GetPackageName()
	{
		String PackageName = null;
		
		try
		{
			PackageManager Package_Manager = context.getPackageManager();
			PackageInfo Package_Info = Package_Manager.getPackageInfo( context.getPackageName(), 0 );
			
			PackageName = Package_Info.packageName;
		}
		catch( PackageManager.NameNotFoundException e )
		{
			e.printStackTrace();
		}
		
		return PackageName;
	}
	
	/**
	 * Returns null if the package lookup fails.
	 */
	public static String GetVersionName()
	{
		String version = null;
		
		try
		{
			PackageManager Package_Manager = context.getPackageManager();
			PackageInfo Package_Info = Package_Manager.getPackageInfo( context.getPackageName(), 0 );
			
			version = Package_Info.versionName;
		}
		catch( PackageManager.NameNotFoundException e )
		{
			e.printStackTrace();
		}
		
		return version;
	}
	
	/**
	 * Returns 0 if the package lookup fails.
	 */
	public static int GetVersionCode()
	{
		int Code = 0;

		try
		{
			PackageManager Package_Manager = context.getPackageManager();
			PackageInfo Package_Info = Package_Manager.getPackageInfo( context.getPackageName(), 0 );

			Code = Package_Info.versionCode;
		}
		catch( PackageManager.NameNotFoundException e )
		{
			e.printStackTrace();
		}

		return Code;
	}
	
	/**
	 * Refreshes both cached sizes in one call; GetWindowWidth and GetWindowHeight re-read the
	 * display each time and update only their own field.
	 */
	public static boolean GetWindowSize()
	{
		WindowManager Window_Manager = (WindowManager) context.getSystemService( Context.WINDOW_SERVICE );
		
		Window_Width = Window_Manager.getDefaultDisplay().getWidth();
		Window_Height = Window_Manager.getDefaultDisplay().getHeight();
		
		return true;
	}
	
	public static int GetWindowWidth()
	{
		WindowManager Window_Manager = (WindowManager) context.getSystemService( Context.WINDOW_SERVICE );
		Window_Width = Window_Manager.getDefaultDisplay().getWidth();
	
		return Window_Width;
	}
	
	public static int GetWindowHeight()
	{
		WindowManager Window_Manager = (WindowManager) context.getSystemService( Context.WINDOW_SERVICE );
		Window_Height = Window_Manager.getDefaultDisplay().getHeight();
	
		return Window_Height;
	}
	
	/**
	 * Returns false only for a null view; SHOW_FORCED keeps the keyboard open until it is
	 * explicitly closed.
	 */
	public static boolean Show_Keyboard( View view )
	{
		boolean result = false;
		
		if( view == null )
		{
			return result;
		}
		
		InputMethodManager imm = (InputMethodManager) context.getSystemService( Context.INPUT_METHOD_SERVICE );
		
		imm.showSoftInput( view, InputMethodManager.SHOW_FORCED );
		
		result = true;
		
		return result;
	}
	
	public static boolean Hide_Keyboard( View view )
	{
		boolean result = false;
		
		if( view != null )
		{
			InputMethodManager imm = (InputMethodManager) context.getSystemService( Context.INPUT_METHOD_SERVICE );
			// Hiding needs the view's window token; flag 0 adds no conditions.
			imm.hideSoftInputFromWindow( view.getWindowToken(), 0 );	
			
			result = true;
		}
		
		return result;
	}
	
	/**
	 * Both return milliseconds since the Unix epoch; GetDate gets the value through a Date object.
	 */
	public static long GetTime()
	{
		return System.currentTimeMillis();
	}
	
	public static long GetDate()
	{
		return new Date().getTime();
	}
}
