/*
 * Drives the push path from broadcast to posted notification. push sends the receive broadcast,
 * asserts that GCMNotificationIntentService was started, runs that service on the captured intent
 * and settles. The tests then read the notification under the id used by each message kind. A
 * message is fields joined by ",,": a kind, two texts, an optional address and, for picture kinds,
 * an image address. The checks cover the shown texts, whether the notification is ongoing, and
 * which screen and extras its tap opens.
 */
package com.valmenix.songs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import java.util.Map;

import com.valmenix.songs.gcm.GCMNotificationIntentService;

import org.junit.Test;
import org.robolectric.Robolectric;

public class PushTest extends SiteTest {

	/** Sends a GCM message as the system does and runs the service the receiver starts. */
	void push(String price) {
		// The whole message travels in the "price" extra.
		app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("price", price));
		settle();
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(GCMNotificationIntentService.class.getName(), started.getComponent().getClassName());
		// Robolectric only records a started service, so the test builds it from that intent and
		// calls handleIntent itself.
		Robolectric.buildIntentService(GCMNotificationIntentService.class, started).create().handleIntent();
		settle();
	}

	Notification notification(int id) {
		return shadowOf(app.getSystemService(NotificationManager.class)).getNotification(id);
	}

	static String shown(Notification notification, int id) {
		return ((TextView) notification.contentView.apply(org.robolectric.RuntimeEnvironment.getApplication(), null)
				.findViewById(id)).getText().toString();
	}

	/**
	 * Returns the intent the PendingIntent wraps, so its target and extras are checked without
	 * firing it.
	 */
	static Intent tap(Notification notification) {
		return shadowOf(notification.contentIntent).getSavedIntent();
	}

	static boolean ongoing(Notification notification) {
		return (notification.flags & Notification.FLAG_ONGOING_EVENT) != 0;
	}

	@Test
	public void registrationStoresTheIdFromGcmAndSendsItToTheServer() throws Exception {
		launch();
		String id = app.getSharedPreferences("UserDetails", Context.MODE_PRIVATE).getString(Splash.REG_ID, "");
		assertFalse(id.isEmpty());
		assertEquals(id, Splash.regId);
		// The server lives on the system class loader, outside the sandbox, so its registered map
		// is reached by reflection.
		Map<?, ?> registered = (Map<?, ?>) ClassLoader.getSystemClassLoader().loadClass("songsite.SongSite")
				.getField("registered").get(null);
		// Polls every 50 ms for up to 10 seconds, since the id may not yet have reached the server
		// when launch returns.
		for (long end = System.currentTimeMillis() + 10000; !registered.containsKey(id) && System.currentTimeMillis() < end; ) {
			Thread.sleep(50);
		}
		assertTrue(registered.containsKey(id));
	}

	@Test
	public void musicUpdatesOpenTheScreenTheirAddressNames() {
		// A fileList address is expected to open Songs_Activity under notifyID, with an ongoing
		// notification.
		push("music updates,,New Album,,Monsoon Nights,," + site + "/site/fileList/a0/monsoon_nights_2024/1.html");
		Notification notification = notification(GCMNotificationIntentService.notifyID);
		assertEquals("New Album", shown(notification, R.id.textSongName));
		assertEquals("Monsoon Nights", shown(notification, R.id.textAlbumName));
		assertTrue(ongoing(notification));
		Intent tap = tap(notification);
		assertEquals(Songs_Activity.class.getName(), tap.getComponent().getClassName());
		assertEquals("New Album", tap.getStringExtra("titlee"));
		assertEquals(site + "/site/fileList/a0/monsoon_nights_2024/1.html", tap.getStringExtra("url"));

		// The "updatee" kind posts under notifyID3 and is not ongoing; a fileDownload address
		// opens FinalPage2 instead.
		push("music updatee,,New Song,,Geeli Mitti,," + site + "/site/fileDownload/s2/geeli_mitti.html");
		notification = notification(GCMNotificationIntentService.notifyID3);
		assertFalse(ongoing(notification));
		assertEquals(FinalPage2.class.getName(), tap(notification).getComponent().getClassName());
	}

	@Test
	public void musicUpdatesWithoutAnAddressPostNothing() {
		// With no address, or with one naming neither kind of page, nothing is posted under
		// notifyID.
		push("music updates,,New Album,,Monsoon Nights");
		assertNull(notification(GCMNotificationIntentService.notifyID));
		push("music updates,,New Album,,Monsoon Nights,," + site + "/site/top.html");
		assertNull(notification(GCMNotificationIntentService.notifyID));
	}

	@Test
	public void adsUpdatesOpenTheirPage() {
		push("ads updates,,Radio App,,Listen live,," + site.replace("http://", "") + "/ads/ads.php");
		Notification notification = notification(GCMNotificationIntentService.notifyID2);
		assertEquals("Radio App", shown(notification, R.id.textSongName));
		Intent tap = tap(notification);
		assertEquals(Appswebview.class.getName(), tap.getComponent().getClassName());
		assertEquals(site + "/ads/ads.php", tap.getStringExtra("stuff"));
		assertTrue(ongoing(notification));

		// Without an address, the notifyID4 tap carries no stuff extra.
		push("ads updatee,,Tunes,,Try it");
		notification = notification(GCMNotificationIntentService.notifyID4);
		assertFalse(ongoing(notification));
		assertNull(tap(notification).getStringExtra("stuff"));

		// Full https addresses are expected to pass through unchanged for both kinds.
		push("ads updates,,Radio App,,Listen live,,https://radio.example/app");
		assertEquals("https://radio.example/app", tap(notification(GCMNotificationIntentService.notifyID2)).getStringExtra("stuff"));
		push("ads updatee,,Tunes,,Try it,,https://tunes.example/app");
		assertEquals("https://tunes.example/app", tap(notification(GCMNotificationIntentService.notifyID4)).getStringExtra("stuff"));
	}

	@Test
	public void bigPictureMessagesPostTheirPicture() {
		// The fifth field is the picture address. Title and text land in the standard extras, and
		// the loaded image lands in EXTRA_PICTURE.
		push("BIGPIC,,Barish Ki Dhun,,Asha Rao,," + site + "/site/fileDownload/s1/barish_ki_dhun.html,," + site + "/img/song1.jpg");
		Notification notification = notification(com.valmenix.songs.gcm.Direct_alb_bignoti.notifyID);
		assertEquals("Barish Ki Dhun", notification.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("Asha Rao", notification.extras.getString(Notification.EXTRA_TEXT));
		assertNotNull(notification.extras.get(Notification.EXTRA_PICTURE));
		assertTrue(ongoing(notification));
		Intent tap = tap(notification);
		assertEquals(FinalPage2.class.getName(), tap.getComponent().getClassName());
		assertEquals("Barish Ki Dhun", tap.getStringExtra("titlee"));

		// BIGPICE is the form that is not ongoing, and a categorylist address opens
		// Albums_Activity.
		push("BIGPICE,,City Lights,,Asha Rao,," + site + "/site/categorylist/c0/bollywood_mp3/1.html,," + site + "/img/a1.png");
		notification = notification(com.valmenix.songs.gcm.Direct_alb_bignoti2.notifyID);
		assertFalse(ongoing(notification));
		assertEquals(Albums_Activity.class.getName(), tap(notification).getComponent().getClassName());
	}
}
