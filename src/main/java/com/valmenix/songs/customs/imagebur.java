package com.valmenix.songs.customs;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Loads an image like ImageLoader0 and shows it blurred: each pixel becomes the mean of the
 * square of side 2 * RADIUS + 1 around it, clipped at the edges.
 */
public class imagebur extends ImageLoader0 {
	static final int RADIUS = 6;

	public imagebur(Context context) {
		super(context);
	}

	@Override
	protected Bitmap process(Bitmap bitmap) {
		int width = bitmap.getWidth(), height = bitmap.getHeight();
		int[] pixels = new int[width * height];
		bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
		int[] blurred = new int[pixels.length];
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				int a = 0, r = 0, g = 0, b = 0, n = 0;
				for (int yy = Math.max(0, y - RADIUS); yy <= Math.min(height - 1, y + RADIUS); yy++) {
					for (int xx = Math.max(0, x - RADIUS); xx <= Math.min(width - 1, x + RADIUS); xx++) {
						int p = pixels[yy * width + xx];
						a += p >>> 24;
						r += (p >> 16) & 0xff;
						g += (p >> 8) & 0xff;
						b += p & 0xff;
						n++;
					}
				}
				blurred[y * width + x] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | b / n;
			}
		}
		return Bitmap.createBitmap(blurred, width, height, Bitmap.Config.ARGB_8888);
	}
}
