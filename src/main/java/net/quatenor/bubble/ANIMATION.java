/*
 * Maps elapsed time to one frame of a REGION array, with each frame shown for duration time units.
 * Frames are either passed in ready-made, or cut from a texture grid left to right and wrapped to
 * the next row after row frames.
 */
package net.quatenor.bubble;

class ANIMATION
{
	public float duration = 0;

	public REGION[] frames = null;

	public static int LOOPING = 0;

	public static int NONLOOPING = 1;

	ANIMATION(float _duration, REGION... _frames)
	{
		duration = _duration;
		frames = _frames;
	}

	ANIMATION(float _duration, TEXTURE texture, int row, int frame_count, float u, float v, float width, float height)
	{
		duration = _duration;

		float tu = u;
		float tv = v;

		frames = new REGION[frame_count];

		for (int i = 0; i < frame_count; i++)
		{
            REGION frame = new REGION(texture, tu, tv, width, height);

            frames[i] = frame;

            tu += width;

            // With row 4, width 64 and u 256, tu reaches 512 after the fourth frame and resets to
            // 256 one row lower.
            if (tu == row * width + u)
            {
            	tu = u;
            	tv += height;
            }
        }
	}

	public REGION GetKeyFrame(float state, int mode)
	{
		// Truncation counts whole frames elapsed. With duration 0.2 and state 0.9 this gives 4:
		// NONLOOPING clamps it to 3 on a four-frame animation, while any other mode wraps it to 0.
		int frame = (int)(state / duration);

	    if (mode == NONLOOPING)
	    {
	        frame = Math.min(frames.length - 1, frame);
	    }
	    else
	    {
	        frame = frame % frames.length;
        }

        return frames[frame];
	}

	public boolean IsEnd(float state)
	{
		int frame = (int)(state / duration);

		// True once state reaches frames.length * duration, for example 16 * 0.02 = 0.32 for a
		// 16-frame animation.
		return frame >= frames.length;
	}
}
