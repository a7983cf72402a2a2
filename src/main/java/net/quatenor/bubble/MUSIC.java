/*
 * Wraps one shared MediaPlayer for background music stored in the app's assets. Init creates the
 * player and applies the volume saved in the default shared preferences. Load resets the player,
 * opens an asset through its file descriptor and prepares it synchronously, after which Play,
 * Pause, Resume and Stop control playback. Shutdown releases the player and sets it to null, after
 * which the null checks make most calls return false.
 */
package net.quatenor.bubble;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.MediaPlayer;
import android.preference.PreferenceManager;

import java.io.FileDescriptor;
import java.io.IOException;

class MUSIC {

	private static Context context = null;

    private static AssetManager Asset_Manager = null;
	private static MediaPlayer Media_Player = null;
	
	public static float volume = 0;

	public static boolean Init(Context _context) {
		
		context = _context;
		Asset_Manager = context.getAssets();
		Media_Player = new MediaPlayer();

		// Defaults to full volume when no volume has been saved.
		volume = PreferenceManager.getDefaultSharedPreferences(context).getFloat("MUSIC_VOLUME", 1f);
        Media_Player.setVolume(volume, volume);
        
		return true;
	}
	
	public static boolean Shutdown()
	{
		if(Media_Player == null)
		{
			return false;
		}
		
		if(Media_Player.isPlaying())
		{
			Media_Player.stop();
		}
		
		Media_Player.release();
		Media_Player = null;
		
		return true;
	}

	public static boolean AddVolume()
	{
		// Steps of 0.1 are clamped in SetVolume, so 0.95 rises to 1.05 and is stored as 1.
		SetVolume(volume + 0.1f);
		
		return true;
	}
	
	public static boolean SubVolume()
	{
		SetVolume(volume - 0.1f);
		
		return true;
	}
	
	public static boolean SetVolume(float value)
	{
		volume = value;
		
		if(volume < 0)
		{
			volume = 0;
		}
		
		if(volume > 1)
		{
			volume = 1;
		}
		
		Media_Player.setVolume(volume, volume);
		
		SharedPreferences Shared_Preferences = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = Shared_Preferences.edit();
		editor.putFloat("MUSIC_VOLUME", volume);
		// commit writes synchronously, so the value is saved before this method returns.
		editor.commit();
		
		return true;
	}
	
	public static String GetVolumeText()
	{
		// Rounds, so a volume of 0.7 that is stored as 0.6999 shows as "70%".
		int value = Math.round(volume * 100);
		
		return String.valueOf(value) + "%";
	}
	
	public static boolean Load(String FileName) {

		if(Media_Player == null)
		{
			return false;
		}
		
		// The player must be reset to idle before setDataSource is accepted again. Reset also drops
		// looping, so it is set again.
		boolean Looping = Media_Player.isLooping();
		Media_Player.reset();
		Media_Player.setLooping(Looping);
		
		try
		{
			AssetFileDescriptor Asset_FileDescriptor = Asset_Manager.openFd(FileName);
			FileDescriptor File_Descriptor = Asset_FileDescriptor.getFileDescriptor();
			long File_Offset = Asset_FileDescriptor.getStartOffset();
			long File_Length = Asset_FileDescriptor.getLength();
			Media_Player.setDataSource(File_Descriptor, File_Offset, File_Length);
			// The player keeps its own copy of the descriptor.
			Asset_FileDescriptor.close();
			// prepare blocks until the asset is ready to start, and an IOException here makes Load
			// return false.
			Media_Player.prepare();
		}
		catch(IOException e)
		{
			e.printStackTrace();
			return false;
		}

		return true;
	}

	public static boolean Play() {
		
		// When sound is disabled, the player is left untouched and false is returned.
		if(Media_Player == null || !Settings.soundEnabled)
		{
			return false;
		}
		
		Media_Player.start();		
		
		return true;
	}
	
	public static boolean Stop() {
		if(Media_Player == null)
		{
			return false;
		}
		
		// Stop is only issued while the player is playing. A stopped player needs Load again,
		// which resets and prepares it, before it can start.
		if(Media_Player.isPlaying())
		{
			Media_Player.stop();
		}
		
		return true;
	}
	
	public static boolean Resume() {
		if(Media_Player == null)
		{
			return false;
		}
		
		Media_Player.start();
		
		return true;
	}
	
	public static boolean Pause() {
		if(Media_Player == null)
		{
			return false;
		}
		
		Media_Player.pause();
		
		return true;
	}
	
	public static boolean setLooping(boolean isLooping) {
		if(Media_Player == null)
		{
			return false;
		}
		
		Media_Player.setLooping(isLooping);
		
		return true;
	}
	
}
