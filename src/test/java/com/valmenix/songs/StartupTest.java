/*
 * Follows the launch path: Splash fetches the server's settings into DatabAdapter's single row and
 * then moves on. Depending on those settings it opens the consent screen Splash_2, an error page,
 * an update download or another app. setting changes one settings value before launch, and
 * SiteTest clears it after each test. The offline and missing-settings cases check the five-second
 * retry driven by later. The last test checks that consent is asked once and remembered in the
 * RUNFIRST5 preference.
 */
package com.valmenix.songs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.widget.CheckBox;
import android.widget.TextView;

import com.valmenix.songs.DB.DatabAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class StartupTest extends SiteTest {

	@Test
	public void storesTheSettingsAndOpensTheConsentScreen() {
		Splash splash = launch();
		Cursor row = new DatabAdapter(app).open().fetchAlldata();
		// Both values come from the stored settings; search is the site's search address with an
		// empty query.
		assertEquals("div.catRow", row.getString(row.getColumnIndexOrThrow("ref1")));
		assertEquals(site + "/site/search.php?q=", row.getString(row.getColumnIndexOrThrow("search")));
		assertEquals(1, row.getCount());
		assertTrue(splash.isFinishing());
		assertEquals(Splash_2.class.getName(), next().getComponent().getClassName());
	}

	@Test
	public void aSecondFetchReplacesTheStoredRow() {
		// After two launches the table still holds one row, so a fetch replaces the row rather
		// than appending one.
		launch();
		launch();
		assertEquals(1, new DatabAdapter(app).open().fetchAlldata().getCount());
	}

	@Test
	public void anErrorValueOpensItsPageTitledError() throws Exception {
		// A non-empty error address sends the app to Appswebview with that address and the title
		// "Error".
		setting("error", site + "/error/maintenance.php");
		launch();
		Intent intent = next();
		assertEquals(Appswebview.class.getName(), intent.getComponent().getClassName());
		assertEquals(site + "/error/maintenance.php", intent.getStringExtra("stuff"));
		assertEquals("Error", intent.getStringExtra("mytitle"));
	}

	@Test
	public void anotherVersionDownloadsTheUpdateOnXyz() throws Exception {
		// With ver "2.0" and no store link or matching install, launch leads to XYZ, which queues
		// the update apk.
		setting("ver", "2.0");
		launch();
		open(XYZ.class);
		assertEquals(site + "/files/songs-update.apk", lastDownload().getUri().toString());
		assertEquals("application/vnd.android.package-archive", lastDownload().getMimeType());
		assertEquals("Updating Your app", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void anotherVersionWithAStoreLinkOpensTheStore() throws Exception {
		setting("ver", "2.0");
		// When a link is set, it is opened with ACTION_VIEW instead of downloading.
		setting("link", "market://details?id=com.example.songsupdate");
		launch();
		Intent intent = next();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://details?id=com.example.songsupdate", intent.getDataString());
	}

	@Test
	public void anotherVersionOpensTheNewAppWhenInstalled() throws Exception {
		setting("ver", "2.0");
		// Registers a package with a launcher activity; launch is then expected to start that
		// activity and show a toast.
		PackageInfo installed = new PackageInfo();
		installed.packageName = "com.example.songsupdate";
		shadowOf(app.getPackageManager()).installPackage(installed);
		ComponentName main = new ComponentName(installed.packageName, "com.example.songsupdate.Main");
		shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, launcher);
		launch();
		assertEquals(main, next().getComponent());
		assertEquals("Opening New App", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void offlineItRetriesEveryFiveSecondsAndOffersTheSettings() {
		ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
		android.net.NetworkInfo network = connectivity.getActiveNetworkInfo();
		// With no active network, Splash shows a toast and a dialog, and the dialog's button opens
		// the system settings.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		launch();
		assertEquals("No Internet , Retying in 5 Sec", ShadowToast.getTextOfLatestToast());
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("Unable to connect", ((TextView) dialog.findViewById(R.id.dtitle22)).getText().toString());
		dialog.findViewById(R.id.yesok).performClick();
		assertEquals(Settings.ACTION_SETTINGS, next().getAction());

		// After 5000 ms a second toast appears and nothing starts; once the network is back, the
		// next 5000 ms retry reaches Splash_2.
		later(5000);
		assertEquals(2, ShadowToast.shownToastCount());
		assertNull(next());
		shadowOf(connectivity).setActiveNetworkInfo(network);
		later(5000);
		assertEquals(Splash_2.class.getName(), next().getComponent().getClassName());
	}

	@Test
	public void withoutSettingsFromTheServerItTriesAgainUntilItHasThem() {
		// Points the server at a settings file that does not exist; clearing the property restores
		// the default for the retry.
		System.setProperty("songsite.settings", "stubs/missing.json");
		Splash splash = launch();
		assertEquals("No Internet , Retying in 5 Sec", ShadowToast.getTextOfLatestToast());
		assertNull(next());
		System.clearProperty("songsite.settings");
		later(5000);
		assertTrue(splash.isFinishing());
		assertEquals(Splash_2.class.getName(), next().getComponent().getClassName());
	}

	@Test
	public void consentIsAskedOnceThenTheAppGoesStraightOn() {
		Splash_2 consent = Robolectric.buildActivity(Splash_2.class).setup().get();
		((CheckBox) consent.findViewById(R.id.checkbox)).setChecked(false);
		// While the box is unchecked, the button only shows a toast and starts nothing.
		consent.findViewById(R.id.yesok).performClick();
		assertEquals("Please read and agree terms/conditions", ShadowToast.getTextOfLatestToast());
		assertNull(next());

		((CheckBox) consent.findViewById(R.id.checkbox)).setChecked(true);
		consent.findViewById(R.id.yesok).performClick();
		assertEquals(MainActivitya.class.getName(), next().getComponent().getClassName());
		assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("RUNFIRST5", true));

		// With RUNFIRST5 now false, a second Splash_2 starts nothing at once, then finishes within
		// 200 ms and opens MainActivitya.
		Splash_2 again = Robolectric.buildActivity(Splash_2.class).setup().get();
		assertNull(next());
		later(200);
		assertTrue(again.isFinishing());
		assertEquals(MainActivitya.class.getName(), next().getComponent().getClassName());
	}
}
