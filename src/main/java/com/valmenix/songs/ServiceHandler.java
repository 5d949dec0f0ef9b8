package com.valmenix.songs;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

public class ServiceHandler {
	/**
	 * Returns the response body, or null when the call fails or the server does not answer 200.
	 * method is GET for 1 and POST otherwise.
	 */
	public String makeServiceCall(String url, int method) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setRequestMethod(method == 1 ? "GET" : "POST");
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream in = connection.getInputStream();
			Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A");
			String response = scanner.hasNext() ? scanner.next() : "";
			in.close();
			return response;
		} catch (IOException e) {
			Log.e("ServiceHandler", "Couldn't reach " + url, e);
			return null;
		}
	}
}
