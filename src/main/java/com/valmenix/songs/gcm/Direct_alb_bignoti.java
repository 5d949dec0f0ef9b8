/*
 * Works as an AsyncTask. doInBackground fetches the picture through ImageLoader0.fetch, off the
 * main thread. onPostExecute then runs on the main thread: it chooses the target screen from
 * markers in url, packs url, heading and imageurl into the intent, and posts the notification
 * under id. A subclass changes ongoing and id in its constructor, before execute is called.
 */
package com.valmenix.songs.gcm;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.support.v4.app.NotificationCompat;

import com.valmenix.songs.Albums_Activity;
import com.valmenix.songs.FinalPage2;
import com.valmenix.songs.R;
import com.valmenix.songs.Songs_Activity;
import com.valmenix.songs.customs.ImageLoader0;

/**
 * Fetches the image of a BIGPIC message off the main thread, then posts a big-picture
 * notification that stays until tapped and opens the screen its url names, as "music updates"
 * does. Without a screen for the url nothing is posted.
 */
public class Direct_alb_bignoti extends AsyncTask<Void, Void, Bitmap> {
	/**
	 * Posting again under the same id replaces the shown notification rather than adding another
	 * one.
	 */
	public static final int notifyID = 9005;
	Context context;
	String heading, singer, url, imageurl;
	boolean ongoing = true;
	int id = notifyID;

	public Direct_alb_bignoti(Context context, String heading, String singer, String url,
			String imageurl) {
		this.context = context;
		this.heading = heading;
		this.singer = singer;
		// A null url throws here, since trim is called on it.
		this.url = url.trim();
		this.imageurl = imageurl;
	}

	@Override
	protected Bitmap doInBackground(Void... params) {
		return ImageLoader0.fetch(imageurl);
	}

	@Override
	protected void onPostExecute(Bitmap picture) {
		Intent k = null;
		// The checks run in order and the first match wins. For example,
		// ".../site/fileList/a0/x/1.html" opens Songs_Activity.
		if (url.contains("categorylist")) {
			k = new Intent(context, Albums_Activity.class);
		} else if (url.contains("fileList")) {
			k = new Intent(context, Songs_Activity.class);
		} else if (url.contains("fileDownload")) {
			k = new Intent(context, FinalPage2.class);
		}
		if (k == null) {
			return;
		}
		k.putExtra("url", url);
		k.putExtra("titlee", heading);
		k.putExtra("imgurl", imageurl);
		k.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		// Request code 0 with FLAG_UPDATE_CURRENT means a newer notification for the same screen
		// overwrites the extras in the pending intent of an older one.
		PendingIntent resultPendingIntent = PendingIntent.getActivity(context, 0, k,
				PendingIntent.FLAG_UPDATE_CURRENT);

		NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
				.setSmallIcon(R.drawable.a8)
				.setContentTitle(heading)
				.setContentText(singer)
				.setAutoCancel(true)
				.setOngoing(ongoing)
				.setContentIntent(resultPendingIntent);
		// A failed fetch gives null, and the notification is then posted without the big-picture
		// style.
		if (picture != null) {
			builder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(picture)
					.setSummaryText(singer));
		}
		NotificationManager manager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		manager.notify(id, builder.build());
	}
}
