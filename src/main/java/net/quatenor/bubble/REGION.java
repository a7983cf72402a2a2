package net.quatenor.bubble;

/**
 * A pixel rectangle of a texture, kept as the texture coordinates that BATCHER reads: u1, v1 at
 * its top-left corner and u2, v2 at its bottom-right, each over the texture's width and height.
 */
class REGION
{
	public TEXTURE texture = null;

	public float u1 = 0;
	public float v1 = 0;
	public float u2 = 0;
	public float v2 = 0;

	REGION(TEXTURE _texture, float x, float y, float width, float height)
	{
		texture = _texture;

		// A 32x32 cell at 32, 64 on a 1024x1024 sheet gives u1 = 0.03125, v1 = 0.0625, u2 =
		// 0.0625, v2 = 0.09375.
		u1 = x / texture.width;
		v1 = y / texture.height;
		u2 = (x + width) / texture.width;
		v2 = (y + height) / texture.height;
	}
}
