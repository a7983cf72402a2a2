/*
 * Stores a sound-enabled flag and five high scores in one file as six text lines, read and written
 * through FileIO. load fills the static fields, save writes them back, and addScore keeps the list
 * in descending order.
 */
package net.quatenor.bubble;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;

public class Settings {
	public static boolean soundEnabled = true;
	public static int[] highscores = new int[]{0,0,0,0,0};
	public static String filename = "bubble.settings";
	/**
	 * If the file is absent, the defaults stay. A missing line keeps the current value. A
	 * non-numeric score line throws NumberFormatException, which is not caught because only
	 * IOException is handled.
	 */
	public static void load() {
			InputStream file = FileIO.ReadFile(filename);
			if(file != null){
				InputStreamReader isr = new InputStreamReader(file);
				BufferedReader in = new BufferedReader(isr);
			
				try {
					String line = in.readLine();
					if(line != null){
						soundEnabled = Boolean.parseBoolean(line);
					}
					for(int i=0;i<5;i++){
						line = in.readLine();
						if(line != null){
							highscores[i] = Integer.parseInt(line);
						}
					}
					in.close();
				}catch(IOException e) {
					e.printStackTrace();
				}
			}
	}
	public static void save() {
		OutputStream file = FileIO.WriteFile(filename);
		OutputStreamWriter osw = new OutputStreamWriter(file);
		BufferedWriter out = new BufferedWriter(osw);
		try {
			out.write(Boolean.toString(soundEnabled));
			// Lines are separated by a lone "\r", which BufferedReader.readLine in load accepts as
			// a line end.
			out.write("\r");
			for(int i=0;i<5;i++){
				out.write(Integer.toString(highscores[i]));
				out.write("\r");
			}
			out.close();
		}catch(IOException e) {
			e.printStackTrace();
		}
	}
	/**
	 * The score is inserted in descending order and the lowest entry drops off. For example,
	 * [500,300,200,100,0] with 250 matches at i = 2, shifts 200 and 100 down and gives
	 * [500,300,250,200,100]. Ties go after the existing equal score because the test is strict. A
	 * score not above any entry changes nothing.
	 */
	public static void addScore(int score){
		for(int i=0;i<5;i++){
			if(highscores[i]< score){
				for(int j=4;j>i;j--)
					highscores[j] = highscores[j-1];
				highscores[i] = score;
				break;
			}
		}
	}
	public static int GetHighScore() {
		return highscores[0];
	}
}
