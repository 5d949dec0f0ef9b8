/*
 * Exercises the song page, FinalPage2, against pages served by the site. The settings are stored
 * before each test. song builds the page intent from an id and a slug and opens it. The tests
 * count the download links a page offers (three, two or one) and check which DownloadManager
 * request a tap queues. They also cover how the textlink setting hides the download block, how
 * play and the playlist button fill the DbAdapter playlist, and where singer links lead.
 */
package com.valmenix.songs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.database.Cursor;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valmenix.songs.player.DbAdapter;
import com.valmenix.songs.player.MusicPlayer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class SongPageTest extends SiteTest {

	@Before
	public void settings() {
		stored();
	}

	FinalPage2 song(int id, String name, String slug) {
		return open(FinalPage2.class, new Intent(app, FinalPage2.class).putExtra("titlee", name)
				.putExtra("url", site + "/site/fileDownload/s" + id + "/" + slug + ".html")
				.putExtra("imgurl", site + "/img/album0_1.jpg"));
	}

	static String text(FinalPage2 page, int id) {
		return ((TextView) page.findViewById(id)).getText().toString();
	}

	@Test
	public void aPageOpenedOfflineLeavesOnBack() {
		// The network is removed only while the activity is created and then restored, so only the
		// page's start runs offline.
		ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
		NetworkInfo network = connectivity.getActiveNetworkInfo();
		shadowOf(connectivity).setActiveNetworkInfo(null);
		FinalPage2 page = Robolectric.buildActivity(FinalPage2.class, new Intent().putExtra("titlee", "Barish Ki Dhun.mp3")).setup().get();
		shadowOf(connectivity).setActiveNetworkInfo(network);
		// Sets the static back-press counter before pressing back; the page is then expected to
		// finish.
		FinalPage2.backPresses = 4;
		page.onBackPressed();
		assertTrue(page.isFinishing());
	}

	@Test
	public void threeLinksOfferThreeBitratesAndTheChosenOneDownloads() {
		FinalPage2 page = song(1, "Barish Ki Dhun.mp3", "barish_ki_dhun");
		assertEquals("Barish Ki Dhun.mp3", page.getTitle());
		assertNotNull(((ImageView) page.findViewById(R.id.imageView2)).getDrawable());
		assertEquals(View.VISIBLE, page.findViewById(R.id.downloadlayout).getVisibility());
		// The first tap only reveals the options; with three links the top option names the
		// 320kbps file.
		page.findViewById(R.id.downloadlayout).performClick();
		assertEquals(View.VISIBLE, page.findViewById(R.id.downloadoptionslayout).getVisibility());
		assertEquals("Barish Ki Dhun 320kbps.mp3", text(page, R.id.id320kbps));

		// Choosing 128kbps queues that file under the page title with the audio/mp3 type.
		page.findViewById(R.id.layout128kbps).performClick();
		assertEquals(site + "/files/s1/Barish_Ki_Dhun_128kbps.mp3", lastDownload().getUri().toString());
		assertEquals("Barish Ki Dhun.mp3", lastDownload().getTitle());
		assertEquals("audio/mp3", lastDownload().getMimeType());
		assertEquals("Your Song Barish Ki Dhun.mp3 Started Downloading", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void twoLinksOfferTwoAndAVideoDownloadsWithItsKind() {
		// Song 16 has two links, so the 320kbps row is hidden. The 64kbps row names a .3gp file
		// and the 128kbps row names the .mp4, each queued with its own video type.
		FinalPage2 page = song(16, "Barish Ki Dhun Video.mp4", "barish_ki_dhun_video");
		assertEquals(View.GONE, page.findViewById(R.id.layout320kbps).getVisibility());
		assertEquals("Barish Ki Dhun Video.3gp", text(page, R.id.id64kbps));
		page.findViewById(R.id.layout64kbps).performClick();
		assertEquals("video/3gp", lastDownload().getMimeType());
		page.findViewById(R.id.layout128kbps).performClick();
		assertEquals(site + "/files/s16/Barish_Ki_Dhun_Video.mp4", lastDownload().getUri().toString());
		assertEquals("video/mp4", lastDownload().getMimeType());
	}

	@Test
	public void oneLinkDownloadsAtOnce() {
		// With one link, the tap downloads at once and the options panel stays INVISIBLE.
		FinalPage2 page = song(19, "Flute Morning.mp3", "flute_morning");
		assertEquals(View.VISIBLE, page.findViewById(R.id.playerll).getVisibility());
		page.findViewById(R.id.downloadlayout).performClick();
		assertEquals(site + "/files/s19/Flute_Morning_128kbps.mp3", lastDownload().getUri().toString());
		assertEquals(View.INVISIBLE, page.findViewById(R.id.downloadoptionslayout).getVisibility());
	}

	@Test
	public void theDownloadPartStaysHiddenUnlessTextlinkIsOne() throws Exception {
		// setting rewrites the server's settings and stored relaunches Splash, so "0" is in the
		// database before the page opens.
		setting("textlink", "0");
		stored();
		FinalPage2 page = song(1, "Barish Ki Dhun.mp3", "barish_ki_dhun");
		assertEquals(View.GONE, page.findViewById(R.id.downloadlayout).getVisibility());
		assertEquals(View.VISIBLE, page.findViewById(R.id.playerll).getVisibility());
	}

	@Test
	public void playAddsTheSongAndOpensThePlayerAtItsRow() {
		FinalPage2 page = song(2, "Geeli Mitti.mp3", "geeli_mitti");
		// The playlist button only adds the song and shows a toast. Play on a second page adds
		// that song's 64kbps file as row 1, after the one earlier row, and opens MusicPlayer with
		// POS "1".
		page.findViewById(R.id.playlistlayoutpo).performClick();
		assertEquals("Song added to playlist", ShadowToast.getTextOfLatestToast());
		FinalPage2 other = song(1, "Barish Ki Dhun.mp3", "barish_ki_dhun");
		other.findViewById(R.id.playlayout).performClick();

		Cursor playlist = new DbAdapter(app).open().fetchAllSongs();
		assertEquals(2, playlist.getCount());
		playlist.moveToPosition(1);
		assertEquals("Barish Ki Dhun.mp3", playlist.getString(playlist.getColumnIndexOrThrow(DbAdapter.KEY_SONGNAME)));
		assertEquals(site + "/files/s1/Barish_Ki_Dhun_64kbps.mp3", playlist.getString(playlist.getColumnIndexOrThrow(DbAdapter.KEY_SONGURL)));
		Intent player = next();
		assertEquals(MusicPlayer.class.getName(), player.getComponent().getClassName());
		assertEquals("1", player.getStringExtra("POS"));
	}

	@Test
	public void singerLinksOpenTheSingersScreen() {
		FinalPage2 page = song(1, "Barish Ki Dhun.mp3", "barish_ki_dhun");
		// Two singers are listed, so the second link shows and the third stays GONE. Tapping opens
		// Singers_Activity with the singer's name and first-page address.
		assertEquals("Singers:", text(page, R.id.singernamettttt));
		assertEquals("Asha Rao", text(page, R.id.singer1));
		assertEquals(View.VISIBLE, page.findViewById(R.id.ssinger2).getVisibility());
		assertEquals(View.GONE, page.findViewById(R.id.ssinger3).getVisibility());
		page.findViewById(R.id.ssinger2).performClick();
		Intent intent = next();
		assertEquals(Singers_Activity.class.getName(), intent.getComponent().getClassName());
		assertEquals("Vikram Sen", intent.getStringExtra("titlee"));
		assertEquals(site + "/site/singer/vikram_sen/1.html", intent.getStringExtra("url"));
	}
}
