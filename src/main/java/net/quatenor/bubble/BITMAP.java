/*
 * Decodes image files from the app's assets into Android Bitmaps. Init stores the asset manager,
 * and it must run before either Read, which opens the file, decodes it and closes the stream. The
 * second Read also asks the decoder for a pixel format.
 */
package net.quatenor.bubble;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

class BITMAP
{
	private static Context context;

	private static AssetManager Asset_Manager;
	
	BITMAP()
	{
	}
	
	public static boolean Init(Context _context)
	{
		context = _context;
		
		Asset_Manager = context.getAssets();
		
		return true;
	}
	
	public static Bitmap Read(String FileName)
    {
		Bitmap bitmap = null;
		
        try
        {
            InputStream Input_Stream = Asset_Manager.open(FileName);
            
            // decodeStream returns null for data it cannot decode, so a null result can mean
            // either a missing file or a bad image.
            bitmap = BitmapFactory.decodeStream(Input_Stream);
                       
            Input_Stream.close();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        
        // Null when the asset could not be opened or decoded.
        return bitmap;
    }

	public static Bitmap Read(String FileName, Bitmap.Config config)
    {
		Bitmap bitmap = null;

        try
        {
            BitmapFactory.Options options = new BitmapFactory.Options();

            // inPreferredConfig is a preference; the decoder may choose another format for some
            // images.
            options.inPreferredConfig = config;

            InputStream Input_Stream = Asset_Manager.open(FileName);

            bitmap = BitmapFactory.decodeStream(Input_Stream, null, options);

            Input_Stream.close();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }

        return bitmap;
    }
}
