/*
 * Cuts a bitmap font into 96 glyph regions from a grid on one texture, one region per character
 * starting at space. Draw aligns the string by type and sends each glyph to BATCHER at its center
 * x.
 */
package net.quatenor.bubble;

class FONT {
	public static final int TYPE_CENTER = 0;
	public static final int TYPE_LEFT = 1;
	public static final int TYPE_RIGHT = 2;	
	public int width = 16;
	public int height = 16;
	public int offsetX = 0;
	public int offsetY = 0;
	public int row = 16;
	public TEXTURE texture;
	public REGION[] array = new REGION[96];
	
	FONT(TEXTURE _texture, int _offsetX, int _offsetY, int _row, int _width, int _height) {
		this.texture = _texture;		
		this.width = _width;
		this.height = _height;
		this.row = _row;
		this.offsetX = _offsetX;
		this.offsetY = _offsetY;
		int x = this.offsetX;
		int y = this.offsetY;
		for(int i = 0; i < 96; i++) {
			array[i] = new REGION(this.texture, x, y, this.width, this.height);
			x += this.width;
			// After row cells the column wraps. With offsetX 0, width 16 and row 16, x reaches
			// 256, resets to 0, and y moves down one height.
			if(x == this.offsetX + this.width * this.row) {
				x = this.offsetX;
				y += this.height;
			}
		}
	}
	
	public boolean Draw(String text, float x, float y, int type) {
		int len = text.length();
		if(type == TYPE_CENTER) {
			// x becomes the first glyph's center, and the integer math truncates. With len 4 and
			// width 16, x shifts by -64 + 8 = -56.
			x = x - width * len / 2 + width / 2;
		} else if (type == TYPE_LEFT) {
			x = x + width / 2;
		} else if (type == TYPE_RIGHT) {
			x = x - width * len + width / 2;
		}
		for(int i = 0; i < len; i++) {
			// The index is the character minus space. Characters outside 0..95 are skipped without
			// moving x.
			int c = text.charAt(i) - ' ';
			if(c >=0 && c <= array.length - 1) {
				REGION region = array[c];
				BATCHER.Draw(x, y, width, height, region);
				x += width;
			}
		}
		return true;
	}

	/**
	 * The float width and height replace the glyph size in layout and drawing, while the regions
	 * keep their built size.
	 */
	public boolean Draw(String text, float x, float y, float width, float height, int type) {
		int len = text.length();
		if(type == TYPE_CENTER) {
			x = x - len * width / 2 + width / 2;
		} else if (type == TYPE_LEFT) {
			x = x + width / 2;
		} else if (type == TYPE_RIGHT) {
			x = x - len * width + width / 2;
		}		
		for(int i = 0; i < len; i++) {
			int c = text.charAt(i) - ' ';
			if(c >=0 && c <= array.length - 1) {
				REGION region = array[c];
				BATCHER.Draw(x, y, width, height, region);
				x += width;
			}
		}
		return true;
	}	
}
