/*
 * Robolectric tests that open the app's web screens (Appswebview, Contactus, Splash_2) and the
 * HomeJOBS list fragment against the site address inherited from SiteTest. They check which URL
 * each WebView loads and what toast, intent or download follows. Rather than clicking inside page
 * content, most tests fetch the WebViewClient the screen installed and call its callbacks directly
 * with a chosen URL or error. The page, web and client helpers chain in that order: build the
 * screen from "stuff" and "mytitle" extras, find its WebView by id, then take the client recorded
 * by Robolectric's shadow.
 */
package com.valmenix.songs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class WebScreensTest extends SiteTest {

	/**
	 * JUnit runs this before every test, so each test starts from whatever the inherited stored()
	 * prepares.
	 */
	@Before
	public void settings() {
		stored();
	}

	/**
	 * The address goes under "stuff" and the title under "mytitle". The tests show the screen
	 * loads the first (see the ads test) and uses the second as its activity title (see the search
	 * test).
	 */
	Appswebview page(String address, String title) {
		return open(Appswebview.class, new Intent(app, Appswebview.class).putExtra("stuff", address).putExtra("mytitle", title));
	}

	/**
	 * The generic findViewById infers WebView from the return type, so no cast is needed. The id
	 * differs per screen: appswebview on Appswebview and showingwebvieww on Contactus.
	 */
	static WebView web(android.app.Activity screen, int id) {
		return screen.findViewById(id);
	}

	/**
	 * Robolectric's WebView shadow keeps the client passed to setWebViewClient. Calling that
	 * client's methods directly simulates a navigation or error without any real page load.
	 */
	static WebViewClient client(WebView web) {
		return shadowOf(web).getWebViewClient();
	}

	@Test
	public void searchLoadsTheTypedQueryByIconOrEnter() {
		// The address ends in "q=", and the test expects the typed query to be appended to it.
		Appswebview search = page(site + "/site/search.php?q=", "Search Song");
		assertEquals("Search Song", search.getTitle());
		assertEquals(View.VISIBLE, search.findViewById(R.id.searchlayout).getVisibility());
		TextView box = search.findViewById(R.id.editText1);
		// With the box empty, the test expects only a toast and no load.
		search.findViewById(R.id.searchsong).performClick();
		assertEquals("Nothing to Search", ShadowToast.getTextOfLatestToast());

		// Surrounding spaces are dropped and the inner space becomes '+', so " geeli mitti " is
		// loaded as "q=geeli+mitti".
		box.setText(" geeli mitti ");
		search.findViewById(R.id.searchsong).performClick();
		assertEquals(site + "/site/search.php?q=geeli+mitti", shadowOf(web(search, R.id.appswebview)).getLastLoadedUrl());
		box.setText("asha rao");
		// Pressing Enter in the box must start the same search as tapping the icon.
		box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		assertEquals(site + "/site/search.php?q=asha+rao", shadowOf(web(search, R.id.appswebview)).getLastLoadedUrl());
	}

	@Test
	public void songSiteLinksOpenTheirScreenTitledWithTheQuery() {
		Appswebview search = page(site + "/site/search.php?q=", "Search Song");
		((TextView) search.findViewById(R.id.editText1)).setText("geeli");
		WebView web = web(search, R.id.appswebview);
		// Song, singer and category links are not loaded in the WebView. Each one starts its own
		// screen, checked in turn through next().
		client(web).shouldOverrideUrlLoading(web, site + "/site/fileDownload/s2/geeli_mitti.html");
		Intent song = next();
		assertEquals(FinalPage2.class.getName(), song.getComponent().getClassName());
		assertEquals("geeli", song.getStringExtra("titlee"));
		client(web).shouldOverrideUrlLoading(web, site + "/site/singer/asha_rao/1.html");
		assertEquals(Singers_Activity.class.getName(), next().getComponent().getClassName());
		client(web).shouldOverrideUrlLoading(web, site + "/site/categorylist/c0/bollywood_mp3/1.html");
		assertEquals(Albums_Activity.class.getName(), next().getComponent().getClassName());

		// This link arrives through onPageStarted rather than shouldOverrideUrlLoading and uses
		// the /m/ path. It still opens Songs_Activity, and the "url" extra carries it rewritten to
		// /site/.
		client(web).onPageStarted(web, site + "/m/fileList/a0/monsoon_nights_2024/1.html", null);
		Intent album = next();
		assertEquals(Songs_Activity.class.getName(), album.getComponent().getClassName());
		assertEquals(site + "/site/fileList/a0/monsoon_nights_2024/1.html", album.getStringExtra("url"));
	}

	@Test
	public void songSiteLinksOpenTheirScreenOnPagesOtherThanSearch() {
		// The routing is not tied to the search page, because the same link opens Albums_Activity
		// from a category page titled "Songsite".
		Appswebview page = page(site + "/site/categorylist/t1/full_mp3/1.html", "Songsite");
		WebView web = web(page, R.id.appswebview);
		client(web).shouldOverrideUrlLoading(web, site + "/site/categorylist/c0/bollywood_mp3/1.html");
		Intent albums = next();
		assertEquals(Albums_Activity.class.getName(), albums.getComponent().getClassName());
		// The link is passed on as the "url" extra exactly as it was given.
		assertEquals(site + "/site/categorylist/c0/bollywood_mp3/1.html", albums.getStringExtra("url"));
	}

	@Test
	public void appLinksDownloadStoreLinksOpenAViewerAndOthersLoadInPlace() {
		Appswebview apps = page(site + "/ads/ads.php", "Recommended Apps");
		WebView web = web(apps, R.id.appswebview);
		assertEquals(site + "/ads/ads.php", shadowOf(web).getLastLoadedUrl());
		// An ordinary http link that is not a song-site path stays in the same WebView.
		client(web).shouldOverrideUrlLoading(web, "http://partner.example/radio.html");
		assertEquals("http://partner.example/radio.html", shadowOf(web).getLastLoadedUrl());
		// A market: link is handed to the system as an ACTION_VIEW intent.
		client(web).shouldOverrideUrlLoading(web, "market://details?id=com.example.tunes");
		assertEquals(Intent.ACTION_VIEW, next().getAction());
		// An .apk link becomes a download request with the package-archive MIME type. It is
		// followed by a "Download Started" toast, and the screen finishes.
		client(web).shouldOverrideUrlLoading(web, site + "/files/radio-app.apk");
		assertEquals(site + "/files/radio-app.apk", lastDownload().getUri().toString());
		assertEquals("application/vnd.android.package-archive", lastDownload().getMimeType());
		assertEquals("Download Started", ShadowToast.getTextOfLatestToast());
		assertTrue(apps.isFinishing());
	}

	@Test
	public void aLoadErrorShowsTheErrorPage() {
		Appswebview apps = page(site + "/ads/ads.php", "Recommended Apps");
		WebView web = web(apps, R.id.appswebview);
		// A host-lookup failure swaps in the bundled error page. The toast shows the error
		// description after "Oh no! ".
		client(web).onReceivedError(web, WebViewClient.ERROR_HOST_LOOKUP, "net::ERR_NAME_NOT_RESOLVED", site + "/ads/ads.php");
		assertEquals("file:///android_asset/error.html", shadowOf(web).getLastLoadedUrl());
		assertEquals("Oh no! net::ERR_NAME_NOT_RESOLVED", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void termsAndPrivacyOpenTheirPages() {
		// setup() takes Splash_2 through create, start and resume, so its views can be clicked.
		Splash_2 consent = Robolectric.buildActivity(Splash_2.class).setup().get();
		consent.findViewById(R.id.terms).performClick();
		Appswebview terms = open(Appswebview.class);
		assertEquals("Terms and Conditions", terms.getTitle());
		assertEquals("file:///android_asset/terms.html", shadowOf(web(terms, R.id.appswebview)).getLastLoadedUrl());
		consent.findViewById(R.id.privacy).performClick();
		// The privacy screen is checked only by the asset path it receives under "stuff". The path
		// is asserted exactly as the screen passes it.
		assertEquals("file:///android_asset/pricavy.html", next().getStringExtra("stuff"));
	}

	/**
	 * Granting READ_PHONE_STATE and fixing the device id lets Contactus read that id. The chat
	 * test shows it appended to the "id=" address. Passing a null title leaves the screen on its
	 * default title.
	 */
	ActivityController<Contactus> chat(String title) {
		shadowOf(app).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
		shadowOf(app.getSystemService(TelephonyManager.class)).setDeviceId("356938035643809");
		Intent intent = new Intent(app, Contactus.class).putExtra("stuff", site + "/chat/group.php?id=").putExtra("mytitle", title);
		ActivityController<Contactus> chat = Robolectric.buildActivity(Contactus.class, intent).setup();
		settle();
		return chat;
	}

	@Test
	public void chatShowsItsPageForThisDevice() {
		Contactus chat = chat(null).get();
		assertEquals("Wapking Chat", chat.getTitle());
		WebView web = web(chat, R.id.showingwebvieww);
		assertEquals(site + "/chat/group.php?id=356938035643809", shadowOf(web).getLastLoadedUrl());
		assertEquals("Live Chat", chat("Live Chat").get().getTitle());
	}

	@Test
	public void chatLinksSkipSongRequestsOpenStoresAndReloadAfterRegistering() {
		ActivityController<Contactus> controller = chat(null);
		Contactus chat = controller.get();
		WebView web = web(chat, R.id.showingwebvieww);
		// A link ending in "#@songrequestpage" is swallowed. The WebView keeps the group page, and
		// next() gives null because no screen is started.
		client(web).shouldOverrideUrlLoading(web, site + "/chat/request.php#@songrequestpage");
		assertEquals(site + "/chat/group.php?id=356938035643809", shadowOf(web).getLastLoadedUrl());
		assertNull(next());
		client(web).shouldOverrideUrlLoading(web, "market://details?id=com.example.tunes");
		assertEquals(Intent.ACTION_VIEW, next().getAction());
		// The register link loads in place instead of opening another screen.
		client(web).shouldOverrideUrlLoading(web, site + "/chat/registerAction.php?id=356938035643809");
		assertEquals(site + "/chat/registerAction.php?id=356938035643809", shadowOf(web).getLastLoadedUrl());

		// Finishing the register page schedules a recreation of Contactus. After 3900 ms the
		// controller still holds the same instance, and after 4000 ms it holds a new one, so the
		// delay lies between those two times.
		client(web).onPageFinished(web, site + "/chat/registerAction.php?id=356938035643809");
		later(3900);
		assertEquals(chat, controller.get());
		later(100);
		assertNotSame(chat, controller.get());
	}

	@Test
	public void aChatLoadErrorOpensTheErrorPage() {
		Contactus chat = chat(null).get();
		WebView web = web(chat, R.id.showingwebvieww);
		// Unlike Appswebview, Contactus does not load the error page itself. It finishes and
		// starts another screen carrying error.html and the "Error in Loding" title.
		client(web).onReceivedError(web, WebViewClient.ERROR_CONNECT, "net::ERR_CONNECTION_REFUSED", site);
		assertTrue(chat.isFinishing());
		Intent error = next();
		assertEquals("file:///android_asset/error.html", error.getStringExtra("stuff"));
		assertEquals("Error in Loding", error.getStringExtra("mytitle"));
	}

	@Test
	public void homeJobsListsACatRowPageOverEveryPage() {
		// A bare FragmentActivity hosts the fragment at android.R.id.content, so HomeJOBS is
		// tested apart from the app's own screens.
		ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
		HomeJOBS jobs = new HomeJOBS(site + "/site/categorylist/c0/bollywood_mp3/1.html", 1, 1, app);
		host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, jobs).commitNow();
		// The test expects the list to be still empty after the background work runs. The rows
		// appear only after settle().
		background.runAll();
		assertEquals(0, jobs.arraylist.size());
		settle();
		// Five rows are expected, with the fifth titled "Kite Festival (2021)".
		assertEquals(5, jobs.arraylist.size());
		assertEquals("Kite Festival (2021)", jobs.arraylist.get(4).get(HomeJOBS.SONGNAME));
		// Clicking the adapter's first row opens Songs_Activity with that album's list address.
		jobs.adapter.getView(0, null, null).performClick();
		Intent intent = next();
		assertEquals(Songs_Activity.class.getName(), intent.getComponent().getClassName());
		assertEquals(site + "/site/fileList/a0/monsoon_nights_2024/1.html", intent.getStringExtra("url"));

		// After recreation the fragment is looked up again through the manager. Its rows are
		// expected to match those loaded before.
		host.recreate();
		settle();
		jobs = (HomeJOBS) host.get().getSupportFragmentManager().findFragmentById(android.R.id.content);
		assertEquals("Kite Festival (2021)", jobs.arraylist.get(4).get(HomeJOBS.SONGNAME));

		// A song page is not a list, and its page count is expected to stay at 1.
		HomeJOBS page = new HomeJOBS(site + "/site/fileDownload/s1/barish_ki_dhun.html", 1, 1, app);
		host.get().getSupportFragmentManager().beginTransaction().replace(android.R.id.content, page).commitNow();
		settle();
		assertEquals(1, page.TotalPages);
	}
}
