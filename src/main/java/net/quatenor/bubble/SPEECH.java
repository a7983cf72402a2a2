/*
 * Wraps Android text-to-speech behind static calls. Init creates the engine once, and the
 * listener's onInit marks it ready and sets rate and language; Speak only queues text after that
 * and while sound is enabled. Shutdown releases the engine so a later Init can build a new one.
 */
package net.quatenor.bubble;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.speech.tts.TextToSpeech;

import java.util.Locale;

@SuppressLint("NewApi")
class SPEECH
{
	static Context context;
	
	static TextToSpeech tts;
	static SpeechListener speech_Listener = new SpeechListener();
	static SpeechHandler Speech_Handler = new SpeechHandler();	
	static boolean IsInit = false;
	
	/**
	 * Request code for check; an activity result carrying it is routed to Result.
	 */
	public static int TTS_DATA_CHECK = 12563;
	
	/**
	 * Posts a message so Install runs on the handler's looper thread rather than on the caller's
	 * thread.
	 */
	public static boolean InstallSpeech()
	{
		Message msg = Speech_Handler.obtainMessage();
		Speech_Handler.sendMessage( msg );

		return true;
	}
	
	public static boolean Init( Context _context )
	{
		context = _context;
		
		if( tts == null )
		{
			tts = new TextToSpeech( context, speech_Listener );
		}
		
		return true;		
	}
	
	public static void Shutdown()
	{
		if( tts != null )
		{
			tts.stop();
			tts.shutdown();
			tts = null;
		}
	}
	
	/**
	 * context must be an Activity here, since the data check is started for a result.
	 */
	public static boolean check()
	{
		Intent intent = new Intent(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);
		
		((Activity) context).startActivityForResult(intent, TTS_DATA_CHECK);
		
		return true;
	}
	
	public static boolean Install()
	{
		Intent intent = new Intent( TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA );
		
		context.startActivity( intent );
		
		return true;
	}
	
	public static boolean Result( int requestCode, int resultCode, Intent data )
	{
		if ( requestCode == TTS_DATA_CHECK )
		{

		}
		
		return true;
	}
	
	/**
	 * QUEUE_ADD appends to whatever is already being spoken instead of interrupting it. Returns
	 * false when the engine is missing, not yet ready, or sound is off.
	 */
	public static boolean Speak( String text )
	{
		boolean result = true;
		
		if( tts != null && IsInit == true && Settings.soundEnabled == true )
		{
			tts.speak( text, TextToSpeech.QUEUE_ADD, null );
		}
		else
		{
			result = false;
		}
		
		return result;
	}
	
	static class SpeechListener implements TextToSpeech.OnInitListener
	{
		@Override
		public void onInit( int status )
		{
			if ( status == TextToSpeech.SUCCESS )
			{
				IsInit = true;
				
				// 1.1 is slightly faster than the normal rate of 1.0.
				tts.setSpeechRate( 1.1f );
				tts.setLanguage( Locale.ENGLISH );
			}

		}
	}
	
	static class SpeechHandler extends Handler
	{	
		@Override
		public void handleMessage( Message msg )
		{
			SPEECH.Install();
		}
	}
}
