// Stand-in (stubs/): a GL10 that draws nothing, for Robolectric, which has no GL.
package net.quatenor.bubble;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

/**
 * Stand-in for the GL renderer (stubs/, not part of the game): Robolectric has no GL, so this GL10
 * draws nothing. Every call returns at once; glGenTextures hands out new texture names.
 */
class GLSTUB
{
	static int names = 0;

	static GL10 Create()
	{
		return (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class }, (proxy, method, args) ->
		{
			if (method.getName().equals("glGenTextures"))
			{
				int[] ids = (int[]) args[1];
				int offset = (Integer) args[2];

				for (int i = 0; i < (Integer) args[0]; i++)
				{
					ids[offset + i] = ++names;
				}
			}

			// Unlike real GL, every int query gives 0.
			return method.getReturnType() == int.class ? 0 : null;
		});
	}
}
