/*
 * Collects textured quads into one float array and draws them with a single indexed call. Init
 * sizes the buffers for max quads and fills a fixed index pattern once. Begin binds a texture and
 * resets the counters, each Draw appends one quad, and End uploads the floats and draws num * 6
 * indices. Every quad between one Begin and End therefore uses the same texture, and no more than
 * max quads may be added, because Draw does no bounds check.
 */
package net.quatenor.bubble;

import android.opengl.GLES20;

class BATCHER
{
	public static float[] buffer;

	public static int index = 0;

	public static VERTICES vertices;

	public static int num = 0;

	public static short[] indices;

	BATCHER()
	{
    }

	public static void Init(int max)
    {
    	// Each quad has 4 vertices of 4 floats (x, y, u, v). For max 100 this gives 1600 floats,
    	// 400 vertices and 600 indices.
    	buffer = new float[max * 4 * 4];

    	index = 0;

    	int m = max * 4;
    	int n = max * 6;

    	vertices = new VERTICES(m, n, false, true);

    	num = 0;

    	// Indices are shorts, so the highest vertex index, 4 * max - 1, must stay at or below
    	// 32767, which means max can be at most 8192.
    	indices = new short[n];

    	// Two triangles per quad: (0, 1, 2) and (2, 3, 0).
    	for (int i = 0, j = 0; i < indices.length; i += 6, j += 4)
		{
			indices[i + 0] = (short)(j + 0);
			indices[i + 1] = (short)(j + 1);
			indices[i + 2] = (short)(j + 2);
			indices[i + 3] = (short)(j + 2);
			indices[i + 4] = (short)(j + 3);
			indices[i + 5] = (short)(j + 0);
		}

    	vertices.SetIndices(indices, 0, indices.length);    	
    }

	public static boolean Begin(TEXTURE texture)
    {
		texture.Bind();

    	num = 0;
    	index = 0;

    	return true;
    }

	public static boolean End()
    {
    	// Only the index floats written since Begin are uploaded.
    	vertices.SetVertices(buffer, 0, index);

    	vertices.Bind();
    	vertices.Draw(GLES20.GL_TRIANGLES, 0, num * 6);
    	vertices.Unbind();

    	return true;
    }

	public static boolean Draw(RECTANGLE rectangle, REGION region)
    {
    	// Converts the rectangle to its center and size, which the next overload expects.
    	float x = rectangle.GetCenterX();
    	float y = rectangle.GetCenterY();
    	float width = rectangle.width;
    	float height = rectangle.height;

    	return BATCHER.Draw(x, y, width, height, region);
    }
	
	public static boolean Draw(float x, float y, float width, float height, REGION region)
    {
    	// x and y are the quad center, so the corners lie half the width and height to each side.
    	final float x1 = -width / 2;
    	final float y1 = -height / 2;
    	final float x2 =  width / 2;
    	final float y2 =  height / 2;

    	final float tx1 = x + x1;
    	final float ty1 = y + y1;
    	final float tx2 = x + x2;
    	final float ty2 = y + y2;

    	// Corners go counter-clockwise from bottom-left. The lower edge takes v2 and the upper
    	// edge takes v1, so the region's v1 row appears at the top.
    	buffer[index++] = tx1;
    	buffer[index++] = ty1;
    	buffer[index++] = region.u1;
    	buffer[index++] = region.v2;

    	buffer[index++] = tx2;
    	buffer[index++] = ty1;
    	buffer[index++] = region.u2;
    	buffer[index++] = region.v2;

    	buffer[index++] = tx2;
    	buffer[index++] = ty2;
    	buffer[index++] = region.u2;
    	buffer[index++] = region.v1;

    	buffer[index++] = tx1;
    	buffer[index++] = ty2;
    	buffer[index++] = region.u1;
    	buffer[index++] = region.v1;
    	
    	num++;

    	return true;
    }

	public static boolean Draw(float x, float y, float width, float height, float angle, REGION region)
    {
		final float x1 = -width / 2;
    	final float y1 = -height / 2;
    	final float x2 =  width / 2;
    	final float y2 =  height / 2;

    	// Math.cos and Math.sin take radians, so the angle is converted with VECTOR2D.TO_RADIANS.
    	final float radians = angle * VECTOR2D.TO_RADIANS;
    	final float cos = (float)Math.cos(radians);
    	final float sin = (float)Math.sin(radians);

    	// Each corner is rotated about the quad center before moving to x, y. At 90 degrees, cos 0
    	// and sin 1 turn corner (-w/2, -h/2) into (h/2, -w/2).
    	float fx1 = x1 * cos - y1 * sin;
    	float fy1 = x1 * sin + y1 * cos;
    	float fx2 = x2 * cos - y1 * sin;
    	float fy2 = x2 * sin + y1 * cos;
    	float fx3 = x2 * cos - y2 * sin;
    	float fy3 = x2 * sin + y2 * cos;
    	float fx4 = x1 * cos - y2 * sin;
    	float fy4 = x1 * sin + y2 * cos;

    	fx1 += x;
    	fy1 += y;
    	fx2 += x;
    	fy2 += y;
    	fx3 += x;
    	fy3 += y;
    	fx4 += x;
    	fy4 += y;

    	// Same corner order and texture mapping as the unrotated Draw, so both overloads match the
    	// index pattern from Init.
    	buffer[index++] = fx1;
    	buffer[index++] = fy1;
    	buffer[index++] = region.u1;
    	buffer[index++] = region.v2;

    	buffer[index++] = fx2;
    	buffer[index++] = fy2;
    	buffer[index++] = region.u2;
    	buffer[index++] = region.v2;

    	buffer[index++] = fx3;
    	buffer[index++] = fy3;
    	buffer[index++] = region.u2;
    	buffer[index++] = region.v1;

    	buffer[index++] = fx4;
    	buffer[index++] = fy4;
    	buffer[index++] = region.u1;
    	buffer[index++] = region.v1;
    	
    	num++;
    	
    	return true;
    }
}
