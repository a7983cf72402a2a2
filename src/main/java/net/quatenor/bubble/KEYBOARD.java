/*
 * Records key events from one view into fixed parallel arrays and tracks which keys are held. Init
 * clears the held-key table, installs the listener and requests focus so that the view receives
 * key events. The listener then stores each event's code, character and action at index Key_Count
 * until MAX_KEY entries are stored.
 */
package net.quatenor.bubble;

import android.view.KeyEvent;
import android.view.View;

class KEYBOARD {

	public static int MAX_KEY = 128;
	
	private static View view;

	public static int    Key_Action [] = new int [MAX_KEY];
	public static int    Key_Code   [] = new int [MAX_KEY];
	public static int    Key_Char   [] = new int [MAX_KEY];
	public static int    Key_Count = 0;

    private static boolean Key_State [] = new boolean[128];
    private static KeyboardListener Keyboard_Listener = new KeyboardListener();

    public static boolean Init(View v)
    {
        view = v;
        for(int i = 0; i < Key_State.length; i++)
        {
        	Key_State[i] = false;
        }
        view.setOnKeyListener(Keyboard_Listener);
        view.requestFocus();

        return true;
    }

    static class KeyboardListener implements View.OnKeyListener
    {
        public boolean onKey(View v, int keyCode, KeyEvent event)
        {
        	// Once 128 events are stored, any further events are dropped.
        	if(Key_Count < MAX_KEY)
        	{
        		int i = Key_Count;
        		Key_Count ++;
        		
        		Key_Code[i] = keyCode;
        		Key_Char[i] = event.getUnicodeChar();
        		int action = event.getAction();
        		
        		if(action == KeyEvent.ACTION_MULTIPLE)
        		{
        			
        		}
        		else if(action == KeyEvent.ACTION_DOWN)
        		{
        			// Held state is kept only for codes 1 to 126. Key_Action is 0 for down and 1
        			// for up, and it is left unset for ACTION_MULTIPLE.
        			if(keyCode > 0 && keyCode < 127)
        				Key_State[keyCode] = true;
        			Key_Action[i] = 0;
        		}
        		else if(action == KeyEvent.ACTION_UP)
        		{
        			if(keyCode > 0 && keyCode < 127)
        				Key_State[keyCode] = false;
        			Key_Action[i] = 1;
        		}
        	}
            // Returning false leaves the event unconsumed, so the view's default key handling
            // still runs.
            return false;
        }
    }
}
