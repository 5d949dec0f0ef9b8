/*
 * Checks the album, song and singer list screens, and the home screen where its paging works the
 * same way, against the site addressed by site. Most tests open a screen with an intent carrying
 * titlee and url, then follow a row click with next(). Others first change a stored setting
 * through setting() and stored(), or build the activities directly to control when background and
 * main-thread work runs.
 */
package com.valmenix.songs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class ListsTest extends SiteTest {

	@Before
	public void settings() {
		stored();
	}

	Intent list(String title, String path) {
		// The helper gives only the extras; tests passing it to open() add setClass, while
		// Robolectric.buildActivity is given the bare intent.
		return new Intent().putExtra("titlee", title).putExtra("url", site + path);
	}

	@Test
	public void aCategoryListsItsAlbumsOverEveryPage() {
		Albums_Activity albums = open(Albums_Activity.class, list("Bollywood Mp3", "/site/categorylist/c0/bollywood_mp3/1.html")
				.setClass(app, Albums_Activity.class));
		assertEquals("Bollywood Mp3", albums.getTitle());
		// The 5 albums come from 2 pages; row 4 is the last album of the second page.
		assertEquals(5, albums.arraylist.size());
		assertEquals(2, albums.TotalPages);
		assertEquals("Kite Festival (2021)", albums.arraylist.get(4).get(Albums_Activity.SONGNAME));

		// Clicking a category's album row must open the song list of that album.
		albums.adapter2.getView(0, null, null).performClick();
		Intent intent = next();
		assertEquals(Songs_Activity.class.getName(), intent.getComponent().getClassName());
		assertEquals("Monsoon Nights (2024)", intent.getStringExtra("titlee"));
		assertEquals(site + "/site/fileList/a0/monsoon_nights_2024/1.html", intent.getStringExtra("url"));
	}

	@Test
	public void anAlbumListsNumberedSongsWithSingerAndSizeUnderItsPicture() {
		Songs_Activity songs = open(Songs_Activity.class, list("Monsoon Nights (2024)", "/site/fileList/a0/monsoon_nights_2024/1.html")
				.setClass(app, Songs_Activity.class));
		assertEquals(5, songs.arraylist.size());
		View row = songs.adapter3.getView(4, null, null);
		assertEquals("Bheegi Raat.mp3", ((TextView) row.findViewById(R.id.name)).getText().toString());
		// numbbbrt shows the row's 1-based number, so row 4 shows "5".
		assertEquals("5", ((TextView) row.findViewById(R.id.numbbbrt)).getText().toString());
		assertEquals("Meera Joshi", ((TextView) row.findViewById(R.id.desc)).getText().toString());
		assertEquals("5.1 MB", ((TextView) row.findViewById(R.id.desc2)).getText().toString());

		assertEquals(site + "/img/album0_4.jpg", Songs_Activity.imgurl);
		Bitmap blurred = ((BitmapDrawable) ((ImageView) songs.findViewById(R.id.imageView1)).getDrawable()).getBitmap();
		Bitmap sharp = ((BitmapDrawable) ((ImageView) songs.findViewById(R.id.imageView2)).getDrawable()).getBitmap();
		// On the sharp picture, x 40 and x 47 on row 30 have the same colour, yet the blurred x 47
		// differs, so a different colour lies within the 6 pixel blur radius to the right of x 47.
		// At x 10 the whole 13 by 13 window holds a single colour, so averaging leaves the pixel
		// unchanged.
		assertEquals(sharp.getPixel(47, 30), sharp.getPixel(40, 30));
		assertNotEquals(blurred.getPixel(47, 30), sharp.getPixel(47, 30));
		assertEquals(sharp.getPixel(10, 30), blurred.getPixel(10, 30));

		songs.adapter3.getView(0, null, null).performClick();
		// The song row passes the album picture on as imgurl, along with its own title and
		// download address.
		Intent intent = next();
		assertEquals(FinalPage2.class.getName(), intent.getComponent().getClassName());
		assertEquals("Barish Ki Dhun.mp3", intent.getStringExtra("titlee"));
		assertEquals(site + "/site/fileDownload/s1/barish_ki_dhun.html", intent.getStringExtra("url"));
		assertEquals(site + "/img/album0_4.jpg", intent.getStringExtra("imgurl"));
	}

	@Test
	public void headerPicturesShowOnlyWhenTheTitleSettingIsOne() throws Exception {
		// With title set to "0" and saved again, the songs are still listed but the header picture
		// stays empty.
		setting("title", "0");
		stored();
		Songs_Activity songs = open(Songs_Activity.class, list("Flute Tones", "/site/fileList/a11/flute_tones/1.html")
				.setClass(app, Songs_Activity.class));
		assertEquals(3, songs.arraylist.size());
		assertNull(((ImageView) songs.findViewById(R.id.imageView1)).getDrawable());
	}

	@Test
	public void aSingerListsTheirSongsOverEveryPage() {
		Singers_Activity singer = open(Singers_Activity.class, list("Asha Rao", "/site/singer/asha_rao/1.html")
				.setClass(app, Singers_Activity.class));
		// Numbering runs on across pages: the tenth song, on the third page, is numbered "10".
		assertEquals(3, singer.TotalPages);
		assertEquals(10, singer.arraylist.size());
		assertEquals("10", singer.arraylist.get(9).get(Singers_Activity.num));
		assertEquals("Geeli Mitti Unplugged.mp3", singer.arraylist.get(9).get(Singers_Activity.SONGNAME));
		// The singer screen hides the header block that the album's song screen uses for its
		// pictures.
		assertEquals(View.GONE, singer.findViewById(R.id.headerrelative).getVisibility());
	}

	@Test
	public void fetchedRowsJoinTheListsOnTheMainThreadOnly() {
		Albums_Activity albums = Robolectric.buildActivity(Albums_Activity.class,
				list("Bollywood Mp3", "/site/categorylist/c0/bollywood_mp3/1.html")).setup().get();
		Songs_Activity songs = Robolectric.buildActivity(Songs_Activity.class,
				list("Flute Tones", "/site/fileList/a11/flute_tones/1.html")).setup().get();
		Singers_Activity singer = Robolectric.buildActivity(Singers_Activity.class,
				list("Asha Rao", "/site/singer/asha_rao/1.html")).setup().get();
		MainActivitya home = Robolectric.buildActivity(MainActivitya.class).setup().get();
		// Once every queued background task has run, all four lists are still empty. Rows are
		// added only when settle() lets the main thread run.
		background.runAll();
		assertEquals(0, albums.arraylist.size() + songs.arraylist.size() + singer.arraylist.size() + home.arraylist1.size());
		settle();
		assertEquals(5, albums.arraylist.size());
		assertEquals(3, songs.arraylist.size());
		assertEquals(10, singer.arraylist.size());
		assertEquals(5, home.arraylist1.size());
	}

	@Test
	public void aPageWithoutItsPageCountIsStillListed() throws Exception {
		// With ref2 pointing at a selector the pages do not match, no page count is found. Each
		// screen then treats its first page as the only one and still lists it.
		setting("ref2", "div.pager");
		stored();
		Albums_Activity albums = open(Albums_Activity.class, list("Bollywood Mp3", "/site/categorylist/c0/bollywood_mp3/1.html")
				.setClass(app, Albums_Activity.class));
		Songs_Activity songs = open(Songs_Activity.class, list("Flute Tones", "/site/fileList/a11/flute_tones/1.html")
				.setClass(app, Songs_Activity.class));
		Singers_Activity singer = open(Singers_Activity.class, list("Asha Rao", "/site/singer/asha_rao/1.html")
				.setClass(app, Singers_Activity.class));
		MainActivitya home = Robolectric.buildActivity(MainActivitya.class).setup().get();
		settle();
		assertEquals(1, albums.TotalPages);
		assertEquals(1, singer.TotalPages);
		assertEquals("Monsoon Nights (2024)", albums.arraylist.get(0).get(Albums_Activity.SONGNAME));
		assertEquals(3, songs.arraylist.size());
		assertEquals(4, singer.arraylist.size());
		assertEquals("Bollywood Mp3", home.arraylist1.get(0).get(MainActivitya.SONGNAME));
	}

	@Test
	public void screensBuiltOfflineResumeOnceOnline() {
		ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
		NetworkInfo network = connectivity.getActiveNetworkInfo();
		// The three screens are built while offline; the song and singer screens get a dummy "/x"
		// path because they are only paused and resumed.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		ActivityController<Albums_Activity> albums = Robolectric.buildActivity(Albums_Activity.class,
				list("Bollywood Mp3", "/site/categorylist/c0/bollywood_mp3/1.html")).setup();
		ActivityController<Songs_Activity> songs = Robolectric.buildActivity(Songs_Activity.class, list("Flute Tones", "/x")).setup();
		ActivityController<Singers_Activity> singer = Robolectric.buildActivity(Singers_Activity.class, list("Asha Rao", "/x")).setup();
		shadowOf(connectivity).setActiveNetworkInfo(network);
		Albums_Activity.count = 0;
		Songs_Activity.count2 = 0;
		Singers_Activity.count1 = 0;
		albums.pause().resume();
		songs.pause().resume();
		singer.pause().resume();
		// After the network returns, the retry button on the album screen loads its 5 rows.
		albums.get().findViewById(R.id.buttnssubmit).performClick();
		settle();
		assertEquals(5, albums.get().arraylist.size());
	}

	@Test
	public void albumRowsMatchingNoMarkerOpenTheSingerScreenAndAlbumsWith2737NoScreen() {
		ArrayList<HashMap<String, String>> rows = new ArrayList<HashMap<String, String>>();
		// The first link matches none of the screen markers; the second is an album link carrying
		// the id a2737.
		for (String link : new String[] {site + "/site/top/1.html", site + "/site/fileList/a2737/x/1.html"}) {
			HashMap<String, String> row = new HashMap<String, String>();
			row.put(Albums_Activity.SONGNAME, "Row");
			row.put(Albums_Activity.desc1, link);
			rows.add(row);
		}
		MovSongsAdapter2 adapter = new MovSongsAdapter2(Robolectric.buildActivity(Activity.class).get(), rows);
		// A row whose link matches no marker opens the singer screen.
		adapter.getView(0, null, null).performClick();
		assertEquals(Singers_Activity.class.getName(), next().getComponent().getClassName());
		adapter.getView(1, null, null).performClick();
		// The a2737 album row starts no activity, so next() returns null.
		assertNull(next());
	}
}
