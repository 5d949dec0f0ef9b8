/*
 * Turns incoming GCM intents into status-bar notifications. onHandleIntent sorts the intent by
 * message type and passes a text to sendNotification. sendNotification picks a branch by a marker
 * such as "music updates,," in that text and splits the text on ",,". It then either posts a
 * custom-view notification that opens an activity, or, for the BIGPIC markers, starts
 * Direct_alb_bignoti or Direct_alb_bignoti2. builder, remoteViews and sample_url are static, so
 * their latest values are shared across calls and with any class that reads them.
 */
package com.valmenix.songs.gcm;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.valmenix.songs.Albums_Activity;
import com.valmenix.songs.Appswebview;
import com.valmenix.songs.FinalPage2;
import com.valmenix.songs.R;
import com.valmenix.songs.Songs_Activity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class GCMNotificationIntentService extends IntentService {

	public static RemoteViews remoteViews;
	/**
	 * These four ids let one notification of each kind be shown at once, and a new message of the
	 * same kind replaces the one already shown.
	 */
	public static final int notifyID = 9001;
	public static final int notifyID2 = 9002;
	public static final int notifyID3 = 9003;
	public static final int notifyID4 = 9004;
	static NotificationManager mNotificationManager;

	/**
	 * This image url is handed to the BIGPIC workers. A five-field BIGPIC or BIGPICE message
	 * overwrites it, and the new value stays for later messages.
	 */
	static String sample_url = "http://i.imgur.com/bdG2MAJ.jpg";
	public static NotificationCompat.Builder builder;

	public GCMNotificationIntentService() {
		super("GcmIntentService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		Bundle extras = intent.getExtras();
		GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
		String messageType = gcm.getMessageType(intent);

		// Send-error and deleted-messages texts go through sendNotification too, but they post
		// nothing unless the extras text contains one of its markers. For normal messages only the
		// "price" extra is forwarded.
		if (!extras.isEmpty()) {

			if (GoogleCloudMessaging.MESSAGE_TYPE_SEND_ERROR
					.equals(messageType)) {
				sendNotification("Send error: " + extras.toString());
			} else if (GoogleCloudMessaging.MESSAGE_TYPE_DELETED
					.equals(messageType)) {
				sendNotification("Deleted messages on server: "
						+ extras.toString());
			} else if (GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE
					.equals(messageType)) {

				sendNotification("Message Received from Google GCM Server:\n\n"
						+ extras.get("price"));
			}
		}

		// This runs whether or not anything matched, including when the extras were empty.
		GcmBroadcastReceiver.completeWakefulIntent(intent);
	}

	private void sendNotification(String msg) {

		mNotificationManager = (NotificationManager) this
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// A fresh RemoteViews replaces the static one on each call, so texts set for an earlier
		// message do not carry over.
		remoteViews = new RemoteViews(this.getPackageName(),
				R.layout.ccccc);

		Uri alarmSound = RingtoneManager
				.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

		// builder and remoteViews are static and rebuilt on each call. Ongoing stays true unless
		// an "updatee" branch turns it off.
		builder = new NotificationCompat.Builder(this)
				.setSmallIcon(R.drawable.a8)
				.setLights(Color.BLUE, 500, 500)
				.setContentText(msg).setAutoCancel(true)
				.setVibrate(new long[] { 100, 250, 100, 250, 100, 250 })
				.setSound(alarmSound)
				.setOngoing(true).setContent(remoteViews);


		String Title = "";

		// Messages are ",,"-separated: type, title, description and an optional url
		if (msg.contains("music updates,,")) {
			// mess[0] holds the fixed prefix from onHandleIntent together with the marker, so only
			// fields 1 to 3 are read. For example, "…music
			// updates,,Name,,Album,,host/fileList?x=1" gives four fields and opens Songs_Activity.
			String mess[] = msg.split(",,");
			if (mess.length < 4) {
				return;
			}

			remoteViews.setTextViewText(R.id.textSongName, "" + mess[1]);
			remoteViews.setTextViewText(R.id.textAlbumName, "" + mess[2]);

			Title = mess[1];
			String url = null;
			if (mess.length >= 4) {
				url = mess[3].trim();
			}

			{
				Intent k = null;

				// The keywords are checked in this order, so a url containing both categorylist
				// and fileList goes to Albums_Activity. A url with none of them posts nothing.
				if (url.contains("categorylist")) {
					k = new Intent(this, Albums_Activity.class);
				} else if (url.contains("fileList")) {
					k = new Intent(this, Songs_Activity.class);
				} else if (url.contains("fileDownload")) {
					k = new Intent(this, FinalPage2.class);
				}
				if (k == null) {
					return;
				}

				k.putExtra("url", url);
				k.putExtra("titlee", Title);
				k.putExtra("imgurl", "http://songsite.example/image.png");

				// With CLEAR_TOP and SINGLE_TOP, an existing instance of the target activity is
				// brought forward with the activities above it cleared, rather than a new copy
				// being stacked.
				k.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
						| Intent.FLAG_ACTIVITY_SINGLE_TOP);
				// Each kind has its own request code, so with FLAG_UPDATE_CURRENT a shown notification
				// is replaced only by one of its own kind, and another kind keeps its extras.
				PendingIntent resultPendingIntent = PendingIntent.getActivity(
						this, notifyID, k, PendingIntent.FLAG_UPDATE_CURRENT);
				builder.setContentIntent(resultPendingIntent);

				// Gets an instance of the NotificationManager service
				NotificationManager nNotifyMgr = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
				// Builds the notification and issues it.
				nNotifyMgr.notify(notifyID, builder.build());
			}
		} else if (msg.contains("ads updates,,")) {
			String mess[] = msg.split(",,");
			// Ads need only three fields. With exactly three, url stays null and Appswebview
			// receives a null "stuff" extra.
			if (mess.length < 3) {
				return;
			}

			remoteViews.setTextViewText(R.id.textSongName, "" + mess[1]);
			remoteViews.setTextViewText(R.id.textAlbumName, "" + mess[2]);

			String url = null;
			if (mess.length >= 4) {
				url = mess[3].trim();
				if (!url.contains("http://") && !url.contains("https://")) {
					url = "http://" + url;
				}
			}

			{
				// Ads always open Appswebview, so unlike the music branches there is no url
				// keyword check.
				Intent k = new Intent(this, Appswebview.class);
				k.putExtra("stuff", url);
				k.putExtra("mytitle", "Songsite");

				k.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
						| Intent.FLAG_ACTIVITY_SINGLE_TOP);
				PendingIntent resultPendingIntent = PendingIntent.getActivity(
						this, notifyID2, k, PendingIntent.FLAG_UPDATE_CURRENT);
				builder.setContentIntent(resultPendingIntent);

				// Gets an instance of the NotificationManager service
				NotificationManager nNotifyMgr = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
				// Builds the notification and issues it.
				nNotifyMgr.notify(notifyID2, builder.build());
			}
		} else if (msg.contains("music updatee,,")) {
			// This uses the same parsing and activity choice as "music updates", but posts under
			// notifyID3.
			String mess[] = msg.split(",,");
			if (mess.length < 4) {
				return;
			}

			remoteViews.setTextViewText(R.id.textSongName, "" + mess[1]);
			remoteViews.setTextViewText(R.id.textAlbumName, "" + mess[2]);

			Title = mess[1];
			String url = null;
			if (mess.length >= 4) {
				url = mess[3].trim();
			}

			{
				Intent k = null;

				if (url.contains("categorylist")) {
					k = new Intent(this, Albums_Activity.class);
				} else if (url.contains("fileList")) {
					k = new Intent(this, Songs_Activity.class);
				} else if (url.contains("fileDownload")) {
					k = new Intent(this, FinalPage2.class);
				}
				if (k == null) {
					return;
				}

				k.putExtra("url", url);
				k.putExtra("titlee", Title);
				k.putExtra("imgurl", "http://songsite.example/image.png");

				k.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
						| Intent.FLAG_ACTIVITY_SINGLE_TOP);
				PendingIntent resultPendingIntent = PendingIntent.getActivity(
						this, notifyID3, k, PendingIntent.FLAG_UPDATE_CURRENT);
				// Because this is set on the shared builder just before build(), notifications
				// under notifyID3 can be swiped away while "music updates" ones stay ongoing.
				builder.setContentIntent(resultPendingIntent).setOngoing(false);

				// Gets an instance of the NotificationManager service
				NotificationManager nNotifyMgr = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
				// Builds the notification and issues it.
				nNotifyMgr.notify(notifyID3, builder.build());
			}
		} else if (msg.contains("ads updatee,,")) {
			String mess[] = msg.split(",,");
			if (mess.length < 3) {
				return;
			}

			remoteViews.setTextViewText(R.id.textSongName, "" + mess[1]);
			remoteViews.setTextViewText(R.id.textAlbumName, "" + mess[2]);

			String url = null;
			if (mess.length >= 4) {
				url = mess[3].trim();
				if (!url.contains("http://") && !url.contains("https://")) {
					url = "http://" + url;
				}
			}

			{
				Intent k = new Intent(this, Appswebview.class);
				k.putExtra("stuff", url);
				k.putExtra("mytitle", "Songsite");

				k.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
						| Intent.FLAG_ACTIVITY_SINGLE_TOP);
				PendingIntent resultPendingIntent = PendingIntent.getActivity(
						this, notifyID4, k, PendingIntent.FLAG_UPDATE_CURRENT);
				builder.setContentIntent(resultPendingIntent).setOngoing(false);

				// Gets an instance of the NotificationManager service
				NotificationManager nNotifyMgr = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
				// Builds the notification and issues it.
				nNotifyMgr.notify(notifyID4, builder.build());
			}
		} else if (msg.contains("BIGPIC,,")) {
			// At least four fields are needed: heading, singer and a direct song url. Only exactly
			// five fields replace sample_url; six or more leave the old value in place.
			String[] mess = msg.split(",,");
			if (mess.length < 4) {
				return;
			}
			String song_heading = mess[1];
			String singer = mess[2];

			String direct_song_url = mess[3];
			if (mess.length >= 4) {
				if (mess.length == 5) {
					sample_url = mess[4].trim();
				}
			}

			new Direct_alb_bignoti(this, song_heading, singer, direct_song_url,
					sample_url).execute();
		} else if (msg.contains("BIGPICE,,")) {
			String[] mess = msg.split(",,");
			if (mess.length < 4) {
				return;
			}
			String song_heading = mess[1];
			String singer = mess[2];

			String direct_song_url = mess[3];
			if (mess.length >= 4) {
				if (mess.length == 5) {
					sample_url = mess[4].trim();
				}
			}

			new Direct_alb_bignoti2(this, song_heading, singer,
					direct_song_url, sample_url).execute();
		}
	}

	private static String getDateTime() {
		SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy ",
				Locale.getDefault());
		Date date = new Date();
		return dateFormat.format(date);
	}
}
