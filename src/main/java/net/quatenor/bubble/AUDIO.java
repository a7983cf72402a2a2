/*
 * Wraps an Android SoundPool for short effects and keeps one effect volume, which is persisted in
 * default shared preferences. Init must run first: it sets the asset manager and pool that Load
 * and Play use, and restores the saved volume. Load turns an asset file into a pool id, and Play
 * plays that id at the current volume. Volume changes go through SetVolume, which clamps and saves
 * them.
 */
package net.quatenor.bubble;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.SoundPool;
import android.preference.PreferenceManager;

import java.io.IOException;
import java.io.InputStream;

class AUDIO
{
	private static Context context = null;

	private static AssetManager Asset_Manager = null;

	private static SoundPool Sound_Pool = null;

	public static float volume = 1.0f; // The value range is [0.0, 1.0].

	AUDIO()
	{
	}

	public static boolean Init(Context _context)
	{
		context = _context;

		Asset_Manager = context.getAssets();

		// At most 99 streams play at once, on the music stream type.
		Sound_Pool = new SoundPool(99, AudioManager.STREAM_MUSIC, 0);
		
		// Get a SharedPreferences object.
        SharedPreferences Shared_Preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Read Sound Volume.
        volume = Shared_Preferences.getFloat("AUDIO_VOLUME", 1.0f);
		
		// The pool has no success check here, so Init always returns true.
		return true;
	}

	public static boolean Shutdown()
	{
		Sound_Pool.release();

		// After this, Play returns false through its null check; Load needs Init to run again
		// first.
		Sound_Pool = null;

		return true;
	}

	public static int Load(String FileName)
	{
		int id = -1;
		
		try
		{
			AssetFileDescriptor AFD = Asset_Manager.openFd(FileName);
			// Priority 1. The id, or -1 after an IOException, is what ASSETS stores for each
			// sound.
			id = Sound_Pool.load(AFD, 1);
			// The pool keeps its own copy of the descriptor.
			AFD.close();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}

		return id;
	}
	
	public static boolean AddVolume()
	{
		// Each step is 0.1, and SetVolume clamps the result: 0.95 + 0.1 = 1.05 is stored as 1.
		return SetVolume(volume + 0.1f);
	}
	
	public static boolean SubVolume()
	{
		return SetVolume(volume - 0.1f);
	}
	
	public static boolean SetVolume(float value)
	{
		volume = value;
		
		if (volume < 0f)
		{
			volume = 0f;
		}
		if (volume > 1f)
		{
			volume = 1f;
		}
		
		// Save sound volume to preferences.
		SharedPreferences Shared_Preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // commit writes synchronously, so the saved value is on disk before this method returns.
        SharedPreferences.Editor editor = Shared_Preferences.edit();
        editor.putFloat("AUDIO_VOLUME", volume);
        editor.commit();
		
		return true;
	}
	
	public static String GetVolumeText()
	{
		// Rounds, so a volume of 0.7 that is stored as 0.6999 shows as "70%".
		int value = Math.round(volume * 100);
		
		return String.valueOf(value) + "%";
	}
	
	public static boolean Play(int id)
	{
		if (Sound_Pool != null && id != -1)
		{
			if (Settings.soundEnabled)
			{
				// The same volume goes to both channels, with priority 0, no loop and normal rate.
				// SoundPool returns stream id 0 when it cannot play, which becomes false.
				int Stream_ID = Sound_Pool.play(id, volume, volume, 0, 0, 1.0f);
				
				return (Stream_ID != 0);
			}
		}

		return false;
	}

	public static InputStream ReadAsset(String FileName)
	{
		InputStream Input_Stream = null;
		
		try
		{
			Input_Stream = Asset_Manager.open(FileName);
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}

		// Null when the asset cannot be opened. Otherwise the caller owns the stream and must
		// close it.
		return Input_Stream;
	}
}
