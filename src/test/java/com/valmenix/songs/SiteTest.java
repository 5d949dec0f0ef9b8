package com.valmenix.songs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Intent;
import android.os.Looper;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Runs the app against the server stand-in (stubs/): starts it once for the JVM, outside
 * Robolectric's sandbox, and drives the app's looper and background tasks until they settle.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SiteTest {
	static final PausedExecutorService background = new PausedExecutorService();
	protected static String site;
	protected Application app;

	@Before
	public void upSite() throws Exception {
		site = (String) ClassLoader.getSystemClassLoader().loadClass("songsite.SongSite")
				.getMethod("start").invoke(null);
		ShadowPausedAsyncTask.overrideExecutor(background);
		app = RuntimeEnvironment.getApplication();
	}

	@After
	public void defaultSettings() {
		System.clearProperty("songsite.settings");
	}

	/** Runs the main looper and the background tasks until neither has work left. */
	public static void settle() {
		do {
			shadowOf(Looper.getMainLooper()).idle();
		} while (background.runAll() > 0);
	}

	/** Lets app time pass, running what falls due, then settles. */
	public static void later(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
		settle();
	}

	/** Has the server hand out its settings with one value changed. */
	static void setting(String key, String value) throws Exception {
		String json = new String(Files.readAllBytes(Paths.get(System.getProperty("songsite.settings", "stubs/settings.json"))),
				StandardCharsets.UTF_8);
		Path file = Files.createTempFile("settings", ".json");
		Files.write(file, json.replaceFirst("\"" + key + "\": \"[^\"]*\"", "\"" + key + "\": \"" + value + "\"")
				.getBytes(StandardCharsets.UTF_8));
		System.setProperty("songsite.settings", file.toString());
	}

	/** Starts the app as the launcher does; Splash stores the server's settings. */
	Splash launch() {
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Splash splash = Robolectric.buildActivity(Splash.class, launcher).setup().get();
		settle();
		return splash;
	}

	/** The settings stored, with what Splash started cleared away. */
	void stored() {
		launch();
		while (next() != null) {
		}
	}

	/** The download the app handed to DownloadManager last, if any. */
	ShadowDownloadManager.ShadowRequest lastDownload() {
		ShadowDownloadManager downloads = shadowOf(app.getSystemService(DownloadManager.class));
		int count = downloads.getRequestCount();
		return count == 0 ? null : shadowOf(downloads.getRequest(count - 1));
	}

	Intent next() {
		return shadowOf(app).getNextStartedActivity();
	}

	/** Starts the screen the app asked for last, checking that it is of that class. */
	<T extends Activity> T open(Class<T> screen) {
		return open(screen, next());
	}

	<T extends Activity> T open(Class<T> screen, Intent intent) {
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		T activity = Robolectric.buildActivity(screen, intent).setup().get();
		settle();
		return activity;
	}
}
