/*
 * Drives the home screen MainActivitya under Robolectric against the site address kept in site. It
 * clicks its tabs, rows, footer and menu items and checks the lists and the intents they start.
 * Tests call settle() after any step that loads pages before reading the lists, next() to take the
 * intent started by a click, and later() to move the clock for the back-press timing.
 */
package com.valmenix.songs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ListView;

import com.valmenix.songs.player.MusicPlayer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class HomeTest extends SiteTest {
	MainActivitya home;

	@Before
	public void openHome() {
		// The activity is built only after stored(), and settle() follows, so each test starts
		// with the first tab already loaded.
		stored();
		home = Robolectric.buildActivity(MainActivitya.class).setup().get();
		settle();
	}

	@Test
	public void theFirstTabListsEveryPageOfItsAddressButOtherSites() {
		// current_page1 has reached TotalPages1, so both pages were read, giving 5 rows in all.
		// Each row keys its title, link and picture as SONGNAME, desc1 and subdesc.
		assertEquals(2, home.TotalPages1);
		assertEquals(2, home.current_page1);
		assertEquals(5, home.arraylist1.size());
		assertEquals("Bollywood Mp3", home.arraylist1.get(0).get(MainActivitya.SONGNAME));
		assertEquals(site + "/site/categorylist/c0/bollywood_mp3/1.html", home.arraylist1.get(0).get(MainActivitya.desc1));
		assertEquals(site + "/img/c0.png", home.arraylist1.get(0).get(MainActivitya.subdesc));
		assertEquals("Devotional Mp3", home.arraylist1.get(4).get(MainActivitya.SONGNAME));
	}

	@Test
	public void eachTabFillsItsListOnFirstSelection() {
		home.findViewById(R.id.itjobsll).performClick();
		settle();
		assertEquals(View.VISIBLE, home.findViewById(R.id.mListView2).getVisibility());
		assertEquals(View.GONE, home.findViewById(R.id.mListView1).getVisibility());
		assertEquals("Video Songs", home.arraylist2.get(0).get(MainActivitya.SONGNAME));
		// Every row view must belong to the list it is shown in, so no row view is shared between
		// the two ListViews.
		for (int list : new int[] {R.id.mListView1, R.id.mListView2}) {
			ListView view = (ListView) home.findViewById(list);
			for (int i = 0; i < view.getChildCount(); i++) {
				assertSame(view, view.getChildAt(i).getParent());
			}
		}
		home.findViewById(R.id.bpojobsll).performClick();
		settle();
		home.findViewById(R.id.morejobsll).performClick();
		settle();
		assertEquals("Instrumental Tones", home.arraylist3.get(0).get(MainActivitya.SONGNAME));
		assertEquals(2, home.arraylist4.size());

		// Going back to the first tab must still show exactly 5 rows, with nothing appended by a
		// second load.
		home.findViewById(R.id.homell).performClick();
		settle();
		assertEquals(5, home.arraylist1.size());
		assertEquals(View.VISIBLE, home.findViewById(R.id.mListView1).getVisibility());
	}

	@Test
	public void aTabOpenedWhileTheFirstLoadsKeepsEachListToItsAddress() {
		// The second tab is opened before settle(), while the first tab is still loading. Each
		// list must still hold rows from its own address only.
		MainActivitya early = Robolectric.buildActivity(MainActivitya.class).setup().get();
		early.findViewById(R.id.itjobsll).performClick();
		settle();
		assertEquals("Bollywood Mp3", early.arraylist1.get(0).get(MainActivitya.SONGNAME));
		assertEquals("Video Songs", early.arraylist2.get(0).get(MainActivitya.SONGNAME));
	}

	@Test
	public void aRowOpensTheScreenItsLinkNames() {
		// The click is made on the row view itself, so the handler under test is the one the
		// adapter sets on each row.
		home.adapter1.getView(0, null, null).performClick();
		Intent intent = next();
		assertEquals(Albums_Activity.class.getName(), intent.getComponent().getClassName());
		assertEquals("Bollywood Mp3", intent.getStringExtra("titlee"));
		assertEquals(site + "/site/categorylist/c0/bollywood_mp3/1.html", intent.getStringExtra("url"));
	}

	@Test
	public void theRecommendedTabOpensTheAppsPage() {
		// No settle() is needed: this tab starts the web page screen at once instead of loading a
		// list.
		home.findViewById(R.id.recomll).performClick();
		Intent intent = next();
		assertEquals(Appswebview.class.getName(), intent.getComponent().getClassName());
		assertEquals(site + "/ads/ads.php", intent.getStringExtra("stuff"));
		assertEquals("Recommended Apps", intent.getStringExtra("mytitle"));
	}

	@Test
	public void theFooterOpensPlayerDownloadsShareAndChat() {
		home.findViewById(R.id.playerl).performClick();
		Intent player = next();
		assertEquals(MusicPlayer.class.getName(), player.getComponent().getClassName());
		assertEquals("player", player.getStringExtra("POS"));
		home.findViewById(R.id.lyricsl).performClick();
		assertEquals(DownloadManager.ACTION_VIEW_DOWNLOADS, next().getAction());
		home.findViewById(R.id.requestl).performClick();
		// The share button starts a chooser, and the real share intent is carried in its
		// EXTRA_INTENT.
		Intent share = next().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("Free songs to play and download: " + site + "/", share.getStringExtra(Intent.EXTRA_TEXT));
		home.findViewById(R.id.searchl).performClick();
		Intent chat = next();
		assertEquals(Contactus.class.getName(), chat.getComponent().getClassName());
		// The id parameter is empty in the expected address.
		assertEquals(site + "/chat/group.php?id=", chat.getStringExtra("stuff"));
	}

	@Test
	public void theMenuOpensSearchAndLiveChat() {
		shadowOf(home).clickMenuItem(R.id.searchhh);
		Intent search = next();
		assertEquals(site + "/site/search.php?q=", search.getStringExtra("stuff"));
		assertEquals("Search Song", search.getStringExtra("mytitle"));
		shadowOf(home).clickMenuItem(R.id.emailll);
		Intent chat = next();
		assertEquals(Contactus.class.getName(), chat.getComponent().getClassName());
		assertEquals(site + "/chat/live.php?id=", chat.getStringExtra("stuff"));
		assertEquals("Live Chat", chat.getStringExtra("mytitle"));
	}

	@Test
	public void offlineThePanelShowsAndItsButtonRebuildsTheScreenOnceConnected() {
		ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
		// The current network is saved so that it can be restored later in the same test.
		NetworkInfo network = connectivity.getActiveNetworkInfo();
		shadowOf(connectivity).setActiveNetworkInfo(null);
		ActivityController<MainActivitya> controller = Robolectric.buildActivity(MainActivitya.class).setup();
		View panel = controller.get().findViewById(R.id.internetnahi);
		assertEquals(View.VISIBLE, panel.getVisibility());
		controller.get().findViewById(R.id.buttnssubmit).performClick();
		settle();
		// While still offline, the retry button loads nothing, and arraylist1 is still null.
		assertEquals(null, controller.get().arraylist1);

		shadowOf(connectivity).setActiveNetworkInfo(network);
		controller.get().findViewById(R.id.buttnssubmit).performClick();
		settle();
		// The same button, pressed once the network is back, loads the first tab's 5 rows.
		assertEquals(5, controller.get().arraylist1.size());
	}

	@Test
	public void backTwiceWithinTwoSecondsLeaves() {
		// The first press only shows a toast. After 2.1 s a second press counts as a first press
		// again, and a third press 1 s later closes the screen.
		home.onBackPressed();
		assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
		assertFalse(home.isFinishing());
		later(2100);
		home.onBackPressed();
		assertFalse(home.isFinishing());
		later(1000);
		home.onBackPressed();
		assertTrue(home.isFinishing());
	}
}
