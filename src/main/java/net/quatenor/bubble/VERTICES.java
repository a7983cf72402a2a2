/*
 * Packs interleaved vertex data and optional 16-bit indices into native-order direct buffers and
 * feeds them to fixed-function OpenGL ES. Callers fill the data with SetVertices and SetIndices.
 * Bind then sets the array pointers, Draw issues glDrawElements or glDrawArrays, and Unbind
 * disables the optional arrays. All GL calls go through the shared GRAPHICS.gl context, which must
 * be set first.
 */
package net.quatenor.bubble;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;
import java.nio.ShortBuffer;

import javax.microedition.khronos.opengles.GL10;

class VERTICES {
    //Property
    boolean color_have = false;
    boolean texture_have = false;
    /**
     * Scratch space for the float-to-int conversion, sized for vertex_max vertices.
     */
    int[] vertex_Buffer;//store data vertex (4bytes)
    int vertex_size = 0;
    int vertex_max = 0;
    int index_max = 0;
    IntBuffer vertex_array = null;
    ShortBuffer index_array = null;

    VERTICES(int vtxMax, int idxMax, boolean hasColor, boolean hasTexture) {
        vertex_max = vtxMax;
        index_max = idxMax;
        color_have = hasColor;
        texture_have = hasTexture;

        //Vertex Size
        vertex_size = 2;//0,1, x,y
        if (hasColor) vertex_size += 4;//0,1,2,3, r,g,b,a
        vertex_size += 2;//0,1, u,v
        vertex_size *= 4;
        vertex_Buffer = new int[vtxMax * vertex_size / 4];
        ByteBuffer buffer;
        // With a zero maximum no buffer is made and the array stays null, so SetVertices,
        // SetIndices or Bind would fail on it.
        if (vertex_max > 0) {
            buffer = ByteBuffer.allocateDirect(vtxMax * vertex_size);
            buffer.order(ByteOrder.nativeOrder());
            vertex_array = buffer.asIntBuffer();
        }
        if (index_max > 0) {
            buffer = ByteBuffer.allocateDirect(idxMax * Short.SIZE / 8);
            buffer.order(ByteOrder.nativeOrder());
            index_array = buffer.asShortBuffer();
        }
    }

    /**
     * length counts floats, not vertices, and must fit in vertex_Buffer; the cast calls let clear
     * and flip bind to Buffer's own methods.
     */
    public void SetVertices(float[] vertices, int offset, int length) {
        ((Buffer) vertex_array).clear();

        // Convert the float array in to an int array
        int j = offset;
        final int len = offset + length;
        for (int i = 0; j < len; i++, j++) {
            // Raw bits keep each float exact, so the IntBuffer holds the same bytes GL reads as
            // GL_FLOAT.
            vertex_Buffer[i] = Float.floatToRawIntBits(vertices[j]);
        }

        // Set the vertex array
        vertex_array.put(vertex_Buffer, 0, length);
        ((Buffer) vertex_array).flip();
    }

    /**
     * offset indexes into indices; after flip the readable limit equals length.
     */
    public void SetIndices(short[] indices, int offset, int length) {
        ((Buffer) index_array).clear();
        index_array.put(indices, offset, length);
        ((Buffer) index_array).flip();
    }

    public boolean Bind() {
        //Vertex Buffer
        int vertex_att = 0;
        GL10 gl = GRAPHICS.gl;
        gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);//Active Vertex Data
        ((Buffer) vertex_array).position(vertex_att);
        // Positions count int slots, one per float, while the stride is in bytes, so position 2 is
        // byte 8 for the color pointer.
        gl.glVertexPointer(2, GL10.GL_FLOAT, vertex_size, vertex_array);
        // vertex_att tracks the float offset: color starts at 2, and texture starts at 2 or 6.
        vertex_att += 2;

        //Color
        if (color_have) {
            gl.glEnableClientState(GL10.GL_COLOR_ARRAY);
            ((Buffer) vertex_array).position(vertex_att);
            gl.glColorPointer(4, GL10.GL_FLOAT, vertex_size, vertex_array);
            vertex_att += 4;
        }

        //Texture
        if (texture_have) {
            gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
            ((Buffer) vertex_array).position(vertex_att);
            gl.glTexCoordPointer(2, GL10.GL_FLOAT, vertex_size, vertex_array);
            vertex_att += 2;
        }
        return true;
    }

    /**
     * Only the color and texture arrays are disabled; the vertex array stays enabled.
     */
    public boolean Unbind() {
        GL10 gl = GRAPHICS.gl;

        //Color
        if (color_have) {
            gl.glDisableClientState(GL10.GL_COLOR_ARRAY);
        }

        //Texture
        if (texture_have) {
            gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
        }
        return true;
    }

    public boolean Draw(int primitiveType, int offset, int numVertices) {
        GL10 gl = GRAPHICS.gl;
        // With indices, offset is a position in index_array and numVertices a count of indices;
        // without them, offset is the first vertex.
        if (index_array != null) {
            ((Buffer) index_array).position(offset);
            gl.glDrawElements(primitiveType, numVertices, GL10.GL_UNSIGNED_SHORT, index_array);
        } else {
            gl.glDrawArrays(primitiveType, offset, numVertices);
        }
        return true;
    }
}
