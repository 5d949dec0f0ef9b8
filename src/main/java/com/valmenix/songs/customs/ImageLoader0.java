package com.valmenix.songs.customs;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

/**
 * Loads an image off the main thread and shows it in a view.
 */
public class ImageLoader0 {
	Context context;

	public ImageLoader0(Context context) {
		this.context = context;
	}

	public void DisplayImage(final String url, final ImageView imageView) {
		new AsyncTask<Void, Void, Bitmap>() {
			@Override
			protected Bitmap doInBackground(Void... params) {
				Bitmap bitmap = fetch(url);
				return bitmap == null ? null : process(bitmap);
			}

			@Override
			protected void onPostExecute(Bitmap bitmap) {
				if (bitmap != null) {
					imageView.setImageBitmap(bitmap);
				}
			}
		}.execute();
	}

	/**
	 * The picture at url, or null when it can't be fetched or decoded. Call it off the main
	 * thread.
	 */
	public static Bitmap fetch(String url) {
		try {
			InputStream in = new URL(url).openStream();
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			in.close();
			return bitmap;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * The bitmap as shown; this loader shows it as it came.
	 */
	protected Bitmap process(Bitmap bitmap) {
		return bitmap;
	}
}
