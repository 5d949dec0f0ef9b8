package com.valmenix.songs;

import android.app.Activity;
import android.app.DownloadManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.widget.TextView;

import com.valmenix.songs.DB.DatabAdapter;

/**
 * The update screen Splash opens when the server names a newer version: it downloads the APK at
 * the stored link, as Appswebview does with .apk links.
 */
public class XYZ extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView text = new TextView(this);
		text.setText("Updating Your app");
		setContentView(text);

		try {
			Cursor cursor = new DatabAdapter(this).open().fetchAlldata();
			String link = cursor.getString(cursor.getColumnIndexOrThrow("link"));
			DownloadManager.Request request = new DownloadManager.Request(Uri.parse(link));
			request.setTitle(getString(R.string.app_name));
			request.setMimeType("application/vnd.android.package-archive");
			request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
			request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,
					getString(R.string.app_name) + ".apk");
			((DownloadManager) getSystemService(DOWNLOAD_SERVICE)).enqueue(request);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
