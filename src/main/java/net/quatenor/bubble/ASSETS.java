/*
 * Loads every texture, region, font, animation, sound id and the music track into static fields,
 * which the rest of the game reads directly. load picks locale-specific variants of the two
 * text-bearing textures and then cuts regions out of them by offset and size. AUDIO must be
 * initialized first, because every AUDIO.Load call goes through its asset manager and sound pool.
 * reload only refreshes the three textures, and the regions keep pointing at the same TEXTURE
 * objects.
 */
package net.quatenor.bubble;

import java.util.Locale;

public class ASSETS
{
	public static TEXTURE Texture_Background = null;
	public static TEXTURE Texture_ASCII = null;
	public static TEXTURE Texture_Items = null;

	public static REGION Region_Background = null;

	public static REGION Region_Logo = null;
	public static REGION Region_Gameover = null;
	public static REGION Region_Nextlevel = null;
	public static REGION Region_Scores = null;

	public static REGION Region_SoundVolume = null;
	public static REGION Region_MusicVolume = null;
	public static REGION Region_Back = null;
	public static REGION Region_New = null;
	public static REGION Region_Play = null;
	public static REGION Region_Sound = null;
	public static REGION Region_Resume = null;

	public static REGION Region_Cloud = null;
	public static REGION Region_Star = null;
	public static REGION Region_Swap = null;
	public static REGION Region_Sun = null;
	public static REGION Region_Tile1 = null;
	public static REGION Region_Tile2 = null;

	public static REGION Region_Circle = null;

	public static ANIMATION Animation_Down = null;
	public static ANIMATION Animation_Up = null;

	public static REGION Region_Button = null;
	public static REGION Region_X2 = null;
	public static REGION Region_Change = null;
	public static REGION Region_Colors = null;
	public static REGION Region_Up = null;

	public static REGION Region_Bubble1 = null;
	public static REGION Region_Bubble2 = null;
	public static REGION Region_Bubble3 = null;
	public static REGION Region_Bubble4 = null;
	public static REGION Region_Bubble5 = null;
	public static REGION Region_Bubble6 = null;
	public static REGION Region_Square1 = null;
	public static REGION Region_Square2 = null;
	public static REGION Region_Square3 = null;
	public static REGION Region_Square4 = null;
	public static REGION Region_Square5 = null;
	public static REGION Region_Square6 = null;
	public static REGION Region_Square7 = null;
	public static REGION Region_Square8 = null;

	public static REGION Region_Rope = null;

	public static FONT Font_Ascii_Yellow = null;
	public static FONT Font_Ascii_White = null;

	public static REGION Region_Info = null;
	public static REGION Region_Next = null;
	public static REGION Region_Level = null;
	public static REGION Region_Max = null;
	public static REGION Region_Score = null;

	public static ANIMATION Animation_Explode = null;

	public static FONT Font = null;
	public static FONT Font_White = null;
	public static FONT Font_Grey = null;
	public static FONT Font_Red = null;
	public static FONT Font_Yellow = null;

	public static int Sound_Coin;
	public static int Sound_Click;
	public static int Sound_Hit;
	public static int Sound_Shot;
	public static int Sound_Shoot;
	public static int Sound_Empty;
	public static int Sound_Menuitem;
	public static int Sound_Gameover;
	public static int Sound_Hweapon;
	public static int Sound_Explosion;
	public static int Sound_Thud;
	public static int Sound_Cursor1;
	public static int Sound_Cursor2;
	public static int Sound_Clock;
	public static int Sound_Miss;
	public static int Sound_Pop1;
	public static int Sound_Pop2;
	public static int Sound_Fireworks;
	public static int Sound_Angle;
	public static int Sound_Downer;
	public static int Sound_Awesome;
	public static int Sound_Chime;

	public static void load()
	{
		// The locale is read once here, so both texture choices below use the same language and
		// country.
		String country = GetCountry();
		String language = GetLanguage();
		////////////////////////////////////////////////////////////////////////

		Texture_Background = new TEXTURE("background.png");

		// The background region starts at offset 0, 0 with size 320 by 480.
		Region_Background = new REGION(Texture_Background, 0,   0, 320, 480);

		////////////////////////////////////////////////////////////////////////

		if (language.equalsIgnoreCase("zh"))
		{
			// Only language zh with country CN gets the zh_cn art. Any other country, including
			// none, falls to zh_tw, and every other language gets the default file.
			if (country.equalsIgnoreCase("CN"))
			{
				Texture_ASCII = new TEXTURE("ascii_zh_cn.png");
			}
			else
			{
				Texture_ASCII = new TEXTURE("ascii_zh_tw.png");
			}
		}
		else
		{
			Texture_ASCII = new TEXTURE("ascii.png");
		}

		// The logo and game-over art sit side by side in the bottom band, at offsets 768 and 512
		// from the left, with size 256 by 128.
		Region_Logo = new REGION(Texture_ASCII, 768, 896, 256, 128);

		Region_Gameover = new REGION(Texture_ASCII, 512, 896, 256, 128);

		// This starts at 764, so its 128-unit height ends at 892, just above the game-over art at
		// 896.
		Region_Nextlevel = new REGION(Texture_ASCII, 512, 764, 256, 128);

		////////////////////////////////////////////////////////////////////////

		Region_SoundVolume = new REGION(Texture_ASCII, 768, 640, 256, 32);

		// The menu labels form one column at offset 768, width 256, each 32 high, stacked from 640
		// down to 864 in the order sound volume, music volume, back, new, play, scores, sound,
		// resume.
		Region_MusicVolume = new REGION(Texture_ASCII, 768, 672, 256, 32);

		Region_Back = new REGION(Texture_ASCII, 768, 704, 256, 32);

		Region_New = new REGION(Texture_ASCII, 768, 736, 256, 32);

		Region_Play = new REGION(Texture_ASCII, 768, 768, 256, 32);

		Region_Scores = new REGION(Texture_ASCII, 768, 800, 256, 32);

		Region_Sound = new REGION(Texture_ASCII, 768, 832, 256, 32);

		Region_Resume =  new REGION(Texture_ASCII, 768, 864, 256, 32);

		////////////////////////////////////////////////////////////////////////

		Font = new FONT(Texture_ASCII, 0, 768, 16, 16, 20);

		// The four large fonts share the same layout arguments and start 192 units apart
		// vertically, at 0, 192, 384 and 576. The smaller font above starts at 768 with a
		// different size.
		Font_White = new FONT(Texture_ASCII, 0,   0, 16, 32, 32);

		Font_Grey = new FONT(Texture_ASCII, 0, 192, 16, 32, 32);

		Font_Red = new FONT(Texture_ASCII, 0, 384, 16, 32, 32);

		Font_Yellow = new FONT(Texture_ASCII, 0, 576, 16, 32, 32);

		////////////////////////////////////////////////////////////////////////

		if (language.equalsIgnoreCase("zh"))
		{
			// Same locale rule as for Texture_ASCII, so both textures always come from the same
			// variant.
			if (country.equalsIgnoreCase("CN"))
			{
				Texture_Items = new TEXTURE("items_zh_cn.png");
			}
			else
			{
				Texture_Items = new TEXTURE("items_zh_tw.png");
			}
		}
		else
		{
			Texture_Items = new TEXTURE("items.png");
		}

		// Cloud and star are 64 by 64 cells next to each other at height 832.
		Region_Cloud = new REGION(Texture_Items,  64, 832, 64, 64);

		Region_Star = new REGION(Texture_Items, 128, 832, 64, 64);

		Region_Swap = new REGION(Texture_Items, 0, 384, 128, 128);

		Region_Sun = new REGION(Texture_Items, 128, 384, 128, 128);

		// The two tiles continue the bubble row at offsets 768 and 896, after the six bubbles that
		// fill 0 through 640.
		Region_Tile1 = new REGION(Texture_Items, 768,   0, 128, 128);

		Region_Tile2 = new REGION(Texture_Items, 896,   0, 128, 128);

		Region_Circle = new REGION(Texture_Items,   0, 256, 128, 128);

		// Four frames of 0.2 each. The last frame repeats the first, so a looping pass ends on the
		// frame it started with.
		Animation_Down = new ANIMATION(0.2f, new REGION(Texture_Items, 128, 256, 128, 128),
											 new REGION(Texture_Items, 256, 256, 128, 128),
                                             new REGION(Texture_Items, 384, 256, 128, 128),
                                             new REGION(Texture_Items, 128, 256, 128, 128));

		Animation_Up = new ANIMATION(0.2f, new REGION(Texture_Items, 128, 256, 128, 128),
		                                   new REGION(Texture_Items, 256, 256, 128, 128),
                                           new REGION(Texture_Items, 384, 256, 128, 128),
                                           new REGION(Texture_Items, 128, 256, 128, 128));

		Region_Button = new REGION(Texture_Items, 128, 896, 128, 128);

		Region_X2 = new REGION(Texture_Items, 384, 384, 128, 128);

		Region_Change = new REGION(Texture_Items, 256, 384, 128, 128);

		// Colors and rope are wide strips 384 units across, at heights 640 and 704.
		Region_Colors = new REGION(Texture_Items,   0, 640, 384, 64);

		Region_Up = new REGION(Texture_Items, 128, 512, 128, 128);

		Region_Bubble1 = new REGION(Texture_Items,   0, 0, 128, 128);

		Region_Bubble2 = new REGION(Texture_Items, 128, 0, 128, 128);

		Region_Bubble3 = new REGION(Texture_Items, 256, 0, 128, 128);

		Region_Bubble4 = new REGION(Texture_Items, 384, 0, 128, 128);

		Region_Bubble5 = new REGION(Texture_Items, 512, 0, 128, 128);

		Region_Bubble6 = new REGION(Texture_Items, 640, 0, 128, 128);

		// The squares fill one full row at height 128: eight cells of 128, from offset 0 to 896.
		Region_Square1 = new REGION(Texture_Items,   0, 128, 128, 128);

		Region_Square2 = new REGION(Texture_Items, 128, 128, 128, 128);

		Region_Square3 = new REGION(Texture_Items, 256, 128, 128, 128);

		Region_Square4 = new REGION(Texture_Items, 384, 128, 128, 128);

		Region_Square5 = new REGION(Texture_Items, 512, 128, 128, 128);

		Region_Square6 = new REGION(Texture_Items, 640, 128, 128, 128);

		Region_Square7 = new REGION(Texture_Items, 768, 128, 128, 128);

		Region_Square8 = new REGION(Texture_Items, 896, 128, 128, 128);

		Region_Rope = new REGION(Texture_Items,   0, 704, 384, 32);

		// These two fonts use the same layout arguments as the large fonts on the ASCII texture,
		// but read from the items texture at heights 832 and 640.
		Font_Ascii_Yellow = new FONT(Texture_Items, 512, 832, 16, 32, 32);

		Font_Ascii_White = new FONT(Texture_Items, 512, 640, 16, 32, 32);

		Region_Info = new REGION(Texture_Items, 0, 896, 128, 128);

		// Next, level, max and score are 256 by 64 labels stacked at offset 768, from height 256
		// to 448 in steps of 64.
		Region_Next = new REGION(Texture_Items, 768, 256, 256, 64);

		Region_Level = new REGION(Texture_Items, 768, 320, 256, 64);

		Region_Max = new REGION(Texture_Items, 768, 384, 256, 64);

		Region_Score = new REGION(Texture_Items, 768, 448, 256, 64);

		////////////////////////////////////////////////////////////////////////

		final float ANIMATION_SPEED = 0.02f;

		// Sixteen 64 by 64 frames from a 4 by 4 block starting at 256, 768, listed row by row,
		// which is the order the grid constructor of ANIMATION would produce with row 4. At 0.02
		// per frame, IsEnd turns true at state 0.32.
		Animation_Explode = new ANIMATION(ANIMATION_SPEED, new REGION(Texture_Items, 256, 768, 64, 64),
														   new REGION(Texture_Items, 320, 768, 64, 64),
														   new REGION(Texture_Items, 384, 768, 64, 64),
														   new REGION(Texture_Items, 448, 768, 64, 64),
														   new REGION(Texture_Items, 256, 832, 64, 64),
														   new REGION(Texture_Items, 320, 832, 64, 64),
														   new REGION(Texture_Items, 384, 832, 64, 64),
														   new REGION(Texture_Items, 448, 832, 64, 64),
														   new REGION(Texture_Items, 256, 896, 64, 64),
														   new REGION(Texture_Items, 320, 896, 64, 64),
														   new REGION(Texture_Items, 384, 896, 64, 64),
														   new REGION(Texture_Items, 448, 896, 64, 64),
														   new REGION(Texture_Items, 256, 960, 64, 64),
														   new REGION(Texture_Items, 320, 960, 64, 64),
														   new REGION(Texture_Items, 384, 960, 64, 64),
														   new REGION(Texture_Items, 448, 960, 64, 64));

		////////////////////////////////////////////////////////////////////////

		Sound_Coin = AUDIO.Load("coin.ogg");
		// AUDIO.Load returns -1 when a file cannot be opened, and AUDIO.Play ignores -1, so a
		// missing sound file only silences that effect.
		Sound_Click = AUDIO.Load("click.ogg");
		Sound_Hit = AUDIO.Load("hit.ogg");
		Sound_Shot = AUDIO.Load("shot.ogg");

		Sound_Shoot = AUDIO.Load("shoot4.wav");
		Sound_Empty = AUDIO.Load("empty.wav");
		Sound_Menuitem = AUDIO.Load("select.ogg");

		Sound_Gameover = AUDIO.Load("gameover.wav");
		Sound_Hweapon = AUDIO.Load("thud.wav");
		Sound_Explosion = AUDIO.Load("thud3.wav");
		Sound_Thud = AUDIO.Load("thud.wav");

		Sound_Cursor1 = AUDIO.Load("cursor1.ogg");
		Sound_Cursor2 = AUDIO.Load("cursor2.ogg");
		Sound_Clock = AUDIO.Load("clock.ogg");

		Sound_Miss = AUDIO.Load("miss.ogg");

		Sound_Pop1 = AUDIO.Load("pop1.wav");
		Sound_Pop2 = AUDIO.Load("pop2.wav");

		Sound_Fireworks = AUDIO.Load("fireworks.wav");

		Sound_Angle = AUDIO.Load("angle.wav");
		Sound_Downer = AUDIO.Load("downer.wav");

		Sound_Awesome = AUDIO.Load("awesome.wav");

		Sound_Chime = AUDIO.Load("chime.ogg");

		////////////////////////////////////////////////////////////////////////

		MUSIC.setLooping(true);

		// Looping is set before the track is loaded, and playback starts here only when
		// Settings.soundEnabled is on.
		MUSIC.Load("cand.mid");

		if (Settings.soundEnabled)
		{
			MUSIC.Play();
		}
	}

	public static void reload()
	{
		// Only the textures are refreshed. Regions, fonts, animations and sound ids stay as built
		// by load, so load must have run before this.
		Texture_Background.Reload();
		Texture_Items.Reload();
		Texture_ASCII.Reload();
	}

	public static String GetLanguage()
	{
		// The language is an ISO code such as "zh", compared case-insensitively in load.
		return Locale.getDefault().getLanguage();
	}
	
	public static String GetCountry()
	{
		// The country is a region code such as "CN"; it may be empty, which load treats as not CN.
		return Locale.getDefault().getCountry();
	}
}
