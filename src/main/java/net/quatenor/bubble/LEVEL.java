/*
 * Saves progress and builds bubble rows from text. Progress (the level and three item counts) is
 * written to bubble.dat as NAME:value records and read back through parse, which fills the WORLD
 * fields. When the rope is low enough, read picks one of fifty asset files at random and collects
 * its trimmed, non-blank lines. It then shifts the existing bubbles down by that many rows, moves
 * the rope and builds one bubble row per line. Excitation grants one random item and shows a +1
 * label at the sun.
 */
package net.quatenor.bubble;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;

public class LEVEL {

	public static ArrayList<String> text_list =  new ArrayList<String>();
	public static boolean soundEnabled = true;
	public static int[] highscores = new int[5];
	/**
	 * The progress file goes through FileIO.ReadFile and FileIO.WriteFile, not through the asset
	 * reader used for level files.
	 */
	public static String filename = "bubble.dat";

	public static void load()
	{
		InputStream file = FileIO.ReadFile(filename);
		
		if(file != null)
		{
			InputStreamReader stream = new InputStreamReader(file);
			BufferedReader in = new BufferedReader(stream);
		
	        String text = null;
	        try {  
	        	while (true) {  
	        		text = in.readLine();  
	        		
	        		if (text == null) break;  
	        		
	        		LEVEL.parse(text);
	        		
	        	}
		  
	        	in.close();
	        	
	       	}
	       	catch (IOException e) {  
	        	e.printStackTrace();  
	       	}  
		}
	}
	
	public static void parse(String text)
	{
		// A record such as "UP:3" splits into "UP" and "3". Names are matched without regard to
		// case, and unknown names are ignored.
		String[] values = text.split(":");
		
		if(values != null)
		{
			if(values[0].equalsIgnoreCase("LEVEL"))
			{
				WORLD.level = Integer.parseInt(values[1]);
			}			
			else if(values[0].equalsIgnoreCase("X2"))
			{
				WORLD.x2_count = Integer.parseInt(values[1]);
			}			
			else if(values[0].equalsIgnoreCase("UP"))
			{
				WORLD.up_count = Integer.parseInt(values[1]);
			}			
			else if(values[0].equalsIgnoreCase("CHANGE"))
			{
				WORLD.change_count = Integer.parseInt(values[1]);
			}
		}
	}
	
	public static void save()
	{
		OutputStream file = FileIO.WriteFile(filename);
		OutputStreamWriter stream = new OutputStreamWriter(file);
		BufferedWriter out = new BufferedWriter(stream);

		try {  
			
			// Each record ends with a bare carriage return, which BufferedReader.readLine in load
			// accepts as a line end, so each record is read back on its own.
			String text = "LEVEL:"+WORLD.level;
            out.write(text);
            out.write("\r");
            
			text = "X2:"+WORLD.x2_count;
            out.write(text);
            out.write("\r");
            
			text = "UP:"+WORLD.up_count;
            out.write(text);
            out.write("\r");
            
			text = "CHANGE:"+WORLD.change_count;
            out.write(text);
            out.write("\r");
            
          	out.close();
	  	}
          catch (IOException e) {  
	       e.printStackTrace();  
       	}
	}	
	
	public static boolean Excitation()
	{
		// nextInt(3) returns 0, 1 or 2, so each of the three items is equally likely.
		int k = WORLD.rand.nextInt(3);
		
		if(k == 0)
		{
			WORLD.x2_count ++;
			GameText.Build(GameSun.X, GameSun.Y, ASSETS.Region_X2, "+1");
		}
		else if(k == 1)
		{
			WORLD.up_count ++;
			GameText.Build(GameSun.X, GameSun.Y, ASSETS.Region_Up, "+1");
		}
		else if(k == 2)
		{
			WORLD.change_count ++;
			GameText.Build(GameSun.X, GameSun.Y, ASSETS.Region_Change, "+1");	
		}
		return true;
	}
	
	public static int GetScore(int level)
	{
		// The score is linear in the level, so level 4 scores 4000.
		return 1000 * level;
	}
	
	public static void read()
	{
		float y = WORLD.rope.position.y;
		
		// New rows load only while the rope is below one and a half frustum heights; with a
		// frustum height of 10, for example, the limit is 15.
		if(y < WORLD.FRUSTUM_HEIGHT + WORLD.FRUSTUM_HEIGHT / 2)
		{
			// nextInt(50) + 1 gives a value from 1 to 50, one for each named level file.
			int k = WORLD.rand.nextInt(50) + 1;
			read(k);
		}
	}
	
	public static void read(int k)
	{
		// Each k from 1 to 50 selects level<k>.dat, and any other value keeps this default.
		String file_name = "level1.dat";
		
		if(k == 1)
		{
			file_name = "level1.dat";	
		}
		else if(k == 2)
		{
			file_name = "level2.dat";	
		}
		else if(k == 3)
		{
			file_name = "level3.dat";	
		}
		else if(k == 4)
		{
			file_name = "level4.dat";	
		}
		else if(k == 5)
		{
			file_name = "level5.dat";	
		}
		else if(k == 6)
		{
			file_name = "level6.dat";	
		}
		else if(k == 7)
		{
			file_name = "level7.dat";	
		}
		else if(k == 8)
		{
			file_name = "level8.dat";	
		}
		else if(k == 9)
		{
			file_name = "level9.dat";	
		}
		else if(k == 10)
		{
			file_name = "level10.dat";	
		}
		else if(k == 11)
		{
			file_name = "level11.dat";	
		}
		else if(k == 12)
		{
			file_name = "level12.dat";	
		}
		else if(k == 13)
		{
			file_name = "level13.dat";	
		}
		else if(k == 14)
		{
			file_name = "level14.dat";	
		}
		else if(k == 15)
		{
			file_name = "level15.dat";	
		}
		else if(k == 16)
		{
			file_name = "level16.dat";	
		}
		else if(k == 17)
		{
			file_name = "level17.dat";	
		}
		else if(k == 18)
		{
			file_name = "level18.dat";	
		}
		else if(k == 19)
		{
			file_name = "level19.dat";	
		}
		else if(k == 20)
		{
			file_name = "level20.dat";	
		}
		else if(k == 21)
		{
			file_name = "level21.dat";	
		}
		else if(k == 22)
		{
			file_name = "level22.dat";	
		}
		else if(k == 23)
		{
			file_name = "level23.dat";	
		}
		else if(k == 24)
		{
			file_name = "level24.dat";	
		}
		else if(k == 25)
		{
			file_name = "level25.dat";	
		}
		else if(k == 26)
		{
			file_name = "level26.dat";	
		}
		else if(k == 27)
		{
			file_name = "level27.dat";	
		}
		else if(k == 28)
		{
			file_name = "level28.dat";	
		}
		else if(k == 29)
		{
			file_name = "level29.dat";	
		}
		else if(k == 30)
		{
			file_name = "level30.dat";	
		}
		else if(k == 31)
		{
			file_name = "level31.dat";	
		}
		else if(k == 32)
		{
			file_name = "level32.dat";	
		}
		else if(k == 33)
		{
			file_name = "level33.dat";	
		}
		else if(k == 34)
		{
			file_name = "level34.dat";	
		}
		else if(k == 35)
		{
			file_name = "level35.dat";	
		}
		else if(k == 36)
		{
			file_name = "level36.dat";	
		}
		else if(k == 37)
		{
			file_name = "level37.dat";	
		}
		else if(k == 38)
		{
			file_name = "level38.dat";	
		}
		else if(k == 39)
		{
			file_name = "level39.dat";	
		}
		else if(k == 40)
		{
			file_name = "level40.dat";	
		}
		else if(k == 41)
		{
			file_name = "level41.dat";	
		}
		else if(k == 42)
		{
			file_name = "level42.dat";	
		}
		else if(k == 43)
		{
			file_name = "level43.dat";	
		}
		else if(k == 44)
		{
			file_name = "level44.dat";	
		}
		else if(k == 45)
		{
			file_name = "level45.dat";	
		}
		else if(k == 46)
		{
			file_name = "level46.dat";	
		}
		else if(k == 47)
		{
			file_name = "level47.dat";	
		}
		else if(k == 48)
		{
			file_name = "level48.dat";	
		}
		else if(k == 49)
		{
			file_name = "level49.dat";	
		}
		else if(k == 50)
		{
			file_name = "level50.dat";	
		}

		read(file_name);
	}

	
	public static void read(String file_name)
	{
		// Cleared first so that only the new file's lines are parsed. If the asset cannot be
		// opened, the list stays empty and nothing is built.
		text_list.clear();
		
		InputStream file = FileIO.ReadAsset(file_name);
		
		if(file != null)
		{
			InputStreamReader stream = new InputStreamReader(file);
			BufferedReader in = new BufferedReader(stream);
		
	        String text = null;
	        try {  
	        	while (true) {  
	        		text = in.readLine();  
	        		
	        		if (text == null) break;  
	        		
	        		// Blank and whitespace-only lines are dropped, so they neither become rows nor
	        		// count toward the shift applied to existing bubbles.
	        		text = text.trim();
	        		if(text.equals(""))
	        		{
	        			continue;
	        		}
	        		text_list.add(text);	        		
	        	}
		  
	        	in.close();
	        	file.close();
	       	}
	       	catch (IOException e) {  
	        	e.printStackTrace();  
	       	}  
			
			// Runs even after a read error, using whatever lines were collected.
			parseLevel();
		}
	}

	public static void parseLevel()
	{
		// Resets the row counter, which parseText reads and then advances once per line.
		GameBubble.LINE = 0;
		int size = LEVEL.text_list.size();
		int bubble_count = WORLD.bubble_list.size();
		
		// Live bubbles move down by the number of new rows, which frees row indexes 0 to size - 1
		// for the lines about to be built.
		for(int j = 0; j < bubble_count; j ++)
		{
			GameBubble bubble = WORLD.bubble_list.get(j);
			if(bubble.state != GameBubble.STATE_RECYCLE)
			{
				bubble.j += size;
			}
		}
		
		float old_x = WORLD.rope.position.x;
		// parseText places rows relative to WORLD.rope.position.y, so the rope must be set before
		// the loop below.
		GameRope.SetPosition(size * GameBubble.HEIGHT);
		
		for(int i = 0; i < size; i ++)
		{
			String line = LEVEL.text_list.get(i);
			parseText(line);
		}
	}
	
	public static void parseText(String text)
	{
		text = text.trim();
		
		// Cells are separated by ';'. An empty cell still takes up its column, because j keeps
		// counting past it.
		String[] values = text.split(";");
		
		int size = values.length;
		
		int row = GameBubble.LINE;
		float offset = GameBubble.GetOffset(row);
		
		for(int j = 0; j < size; j ++)
		{
			if(values[j] == null || values[j].equals(""))
			{
				continue;
			}
			
			int n = Integer.parseInt(values[j]); 
			// For row 2, column 3 this gives x = 3 * WIDTH + GetOffset(2) and y = rope y - half
			// the rope height - 2.5 bubble heights, which is the centre of that row below the
			// rope.
			float x = j * GameBubble.WIDTH + offset;
			float y = WORLD.rope.position.y - GameRope.HEIGHT / 2 - row * GameBubble.HEIGHT - GameBubble.HEIGHT / 2;
			
			// A zero cell leaves its slot empty.
			if(n != 0)
			{
				GameBubble.Build(x, y, n);
			}
		}
		
		GameBubble.LINE += 1;
	}
}
