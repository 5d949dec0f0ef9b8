/*
 * Checks the music player screen against a three-song playlist that is rebuilt before every test.
 * The @Before method gives each song's 64kbps file a media duration in Robolectric's media shadow
 * and adds the song through its page's playlist button. It then resets MusicPlayer's static
 * player, current row and notification builder. Each test opens the player with a POS extra,
 * advances the main looper with later or settle, and reads back MusicPlayer's statics, the list
 * rows, the play button's image and notification 1111.
 */
package com.valmenix.songs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.valmenix.songs.player.MusicPlayer;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

public class PlayerTest extends SiteTest {
	/**
	 * Each row holds the song id, the shown title, the page slug and the file name. Row "2" thus
	 * gives the page .../site/fileDownload/s2/geeli_mitti.html and the file
	 * .../files/s2/Geeli_Mitti_64kbps.mp3.
	 */
	static final String[][] SONGS = {{"1", "Barish Ki Dhun.mp3", "barish_ki_dhun", "Barish_Ki_Dhun_64kbps.mp3"},
			{"2", "Geeli Mitti.mp3", "geeli_mitti", "Geeli_Mitti_64kbps.mp3"},
			{"3", "Baadal Ka Khat.mp3", "baadal_ka_khat", "Baadal_Ka_Khat_64kbps.mp3"}};

	/** Three songs added to the playlist from their pages, each three minutes long. */
	@Before
	public void playlist() {
		// Stores the server's settings through Splash before any song page opens.
		stored();
		for (String[] song : SONGS) {
			// Each file gets a 180000 ms duration, which the player shows as 3:00, and a 100 ms
			// preparation delay.
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(site + "/files/s" + song[0] + "/" + song[3]),
					new ShadowMediaPlayer.MediaInfo(180000, 100));
			// Songs are added in SONGS order, so they fill playlist rows 0, 1 and 2.
			open(FinalPage2.class, new Intent(app, FinalPage2.class).putExtra("titlee", song[1])
					.putExtra("url", site + "/site/fileDownload/s" + song[0] + "/" + song[2] + ".html")
					.putExtra("imgurl", site + "/img/album0_1.jpg")).findViewById(R.id.playlistlayoutpo).performClick();
		}
		// Clearing these statics after the pages ran means each test starts with no player, no
		// current row and no builder.
		MusicPlayer.mediaPlayer = null;
		MusicPlayer.currentposition = -1;
		MusicPlayer.builder = null;
	}

	/**
	 * POS is either a row index as a string or "player", which opens the list without starting a
	 * song.
	 */
	MusicPlayer player(String pos) {
		return open(MusicPlayer.class, new Intent(app, MusicPlayer.class).putExtra("POS", pos));
	}

	static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	/**
	 * Inflates the notification's RemoteViews so that a button's visibility can be read.
	 */
	static int shown(Notification notification, int id) {
		return notification.contentView.apply(org.robolectric.RuntimeEnvironment.getApplication(), null).findViewById(id).getVisibility();
	}

	Notification notification() {
		return shadowOf(app.getSystemService(NotificationManager.class)).getNotification(1111);
	}

	static int image(MusicPlayer player) {
		return shadowOf(((ImageView) player.findViewById(R.id.play)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void itListsThePlaylistAndPlaysTheRowItOpensAt() {
		MusicPlayer player = player("1");
		ListView list = player.findViewById(R.id.playlist);
		assertEquals(3, list.getCount());
		assertEquals("Baadal Ka Khat.mp3", text(list.getAdapter().getView(2, null, list), R.id.songname));
		// 1500 ms covers the 100 ms preparation and leaves about 1400 ms played, which the elapsed
		// label shows as 0:01.
		later(1500);
		assertTrue(MusicPlayer.mediaPlayer.isPlaying());
		// POS "1" is the second row, Geeli Mitti, and the notification is expected to name that
		// song.
		assertEquals(1, MusicPlayer.currentposition);
		assertEquals(View.VISIBLE, list.getAdapter().getView(1, null, list).findViewById(R.id.volumeiconright).getVisibility());
		assertEquals(View.GONE, list.getAdapter().getView(0, null, list).findViewById(R.id.volumeiconright).getVisibility());
		assertEquals("3:00", text(player.getWindow().getDecorView(), R.id.totalduration));
		assertEquals("0:01", text(player.getWindow().getDecorView(), R.id.elapsed));
		assertEquals(R.drawable.pausebuttonanim, image(player));
		assertEquals("Geeli Mitti.mp3", text(notification().contentView.apply(app, null), R.id.textSongName));
	}

	@Test
	public void aTappedRowPlaysAndThePlayButtonToggles() {
		MusicPlayer player = player("player");
		assertFalse(MusicPlayer.mediaPlayer.isPlaying());
		ListView list = player.findViewById(R.id.playlist);
		// Clicks position 2; the 200 ms that follow let its 100 ms preparation finish.
		list.performItemClick(null, 2, 2);
		later(200);
		assertEquals(2, MusicPlayer.currentposition);
		assertTrue(MusicPlayer.mediaPlayer.isPlaying());

		player.findViewById(R.id.play).performClick();
		settle();
		assertFalse(MusicPlayer.mediaPlayer.isPlaying());
		assertEquals(R.drawable.playbuttonanim, image(player));
		player.findViewById(R.id.play).performClick();
		settle();
		assertTrue(MusicPlayer.mediaPlayer.isPlaying());
	}

	@Test
	public void draggingTheSeekBarMovesPlayback() {
		MusicPlayer player = player("0");
		later(200);
		SeekBar seekbar = player.findViewById(R.id.seekbar);
		// The x coordinate is the midpoint of the track between the paddings, so the tap lands at
		// half of the 0..100 progress range.
		float middle = seekbar.getPaddingLeft() + (seekbar.getWidth() - seekbar.getPaddingLeft() - seekbar.getPaddingRight()) / 2f;
		long now = SystemClock.uptimeMillis();
		seekbar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, middle, 5, 0));
		seekbar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, middle, 5, 0));
		settle();
		assertEquals(50, seekbar.getProgress());
		// A progress of 50 out of 100, applied to a duration of 180000 ms, gives 90000 ms.
		assertEquals(90000, MusicPlayer.mediaPlayer.getCurrentPosition());
	}

	@Test
	public void theNotificationsButtonsControlPlayback() {
		player("0");
		later(200);
		assertEquals(View.VISIBLE, shown(notification(), R.id.btnPause));
		app.sendBroadcast(new Intent("com.wapkingcc.audioplayer.pause"));
		settle();
		assertFalse(MusicPlayer.mediaPlayer.isPlaying());
		assertEquals(View.VISIBLE, shown(notification(), R.id.btnPlay));
		assertEquals(View.GONE, shown(notification(), R.id.btnPause));
		app.sendBroadcast(new Intent("com.wapkingcc.audioplayer.play"));
		settle();
		assertTrue(MusicPlayer.mediaPlayer.isPlaying());
		assertEquals(View.VISIBLE, shown(notification(), R.id.btnPause));

		// Starting from row 0, two nexts reach row 2 and a third wraps back to row 0.
		app.sendBroadcast(new Intent("com.wapkingcc.audioplayer.next"));
		app.sendBroadcast(new Intent("com.wapkingcc.audioplayer.next"));
		settle();
		assertEquals(2, MusicPlayer.currentposition);
		app.sendBroadcast(new Intent("com.wapkingcc.audioplayer.next"));
		settle();
		assertEquals(0, MusicPlayer.currentposition);

		app.sendBroadcast(new Intent("com.wapkingcc.audioplayer.playb"));
		settle();
		assertEquals("Please Wait While Song is Loading...", ShadowToast.getTextOfLatestToast());

		// Drains every queued activity start, so the next() after gotoplayer returns only the
		// start it caused.
		while (next() != null) {
		}
		app.sendBroadcast(new Intent("com.wapkingcc.audioplayer.gotoplayer"));
		settle();
		Intent back = next();
		assertEquals(MusicPlayer.class.getName(), back.getComponent().getClassName());
		assertEquals("player", back.getStringExtra("POS"));

		app.sendBroadcast(new Intent("com.wapkingcc.audioplayer.delete"));
		settle();
		assertFalse(MusicPlayer.mediaPlayer.isPlaying());
		assertNull(notification());
	}

	@Test
	public void selectedRowsAreRemovedAndThePlayingRowStaysMarked() {
		// Playback starts at row 2. Rows 0 and 1 are checked, and the button is found by its
		// "Remove" text.
		MusicPlayer player = player("2");
		later(200);
		ListView list = player.findViewById(R.id.playlist);
		list.setItemChecked(0, true);
		list.setItemChecked(1, true);
		settle();
		ArrayList<View> remove = new ArrayList<View>();
		player.getWindow().getDecorView().findViewsWithText(remove, "Remove", View.FIND_VIEWS_WITH_TEXT);
		remove.get(0).performClick();
		settle();
		// Removing two of three rows moves the playing song from position 2 to 0. currentposition,
		// the player's cursor and a fresh DbAdapter query must all agree on one row.
		assertEquals(1, list.getCount());
		assertEquals("Baadal Ka Khat.mp3", text(list.getAdapter().getView(0, null, list), R.id.songname));
		assertEquals(0, MusicPlayer.currentposition);
		assertEquals(1, MusicPlayer.cursor.getCount());
		assertEquals(1, new com.valmenix.songs.player.DbAdapter(app).open().fetchAllSongs().getCount());
	}
}
