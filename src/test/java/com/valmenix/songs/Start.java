package com.valmenix.songs;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * The app's start, which README's start command runs (the tests do not): Robolectric stands in
 * for the device. It launches the manifest's launcher activity as the system does, follows the
 * app from screen to screen as it moves, and prints the screen it ends on.
 */
public class Start extends SiteTest {

	@Test
	public void start() throws Exception {
		Activity screen = launch();
		for (Intent intent = next(); intent != null; intent = next()) {
			if (intent.getComponent() == null) {
				System.out.println("The app asks the system for " + intent);
				break;
			}
			System.out.println(screen.getClass().getSimpleName() + " opens " + intent.getComponent().getShortClassName());
			screen = open(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
		}
		System.out.println("Screen: " + screen.getClass().getName() + ", titled \"" + screen.getTitle() + "\"");
		for (String text : texts(screen.getWindow().getDecorView())) {
			System.out.println("  " + text);
		}
	}

	/** The texts a view shows, a list's rows each on one line. */
	static List<String> texts(View view) {
		List<String> texts = new ArrayList<>();
		if (view.getVisibility() != View.VISIBLE) {
			return texts;
		}
		if (view instanceof ListView) {
			ListView list = (ListView) view;
			for (int row = 0; row < list.getAdapter().getCount(); row++) {
				texts.add("row " + (row + 1) + ": " + String.join(" | ", texts(list.getAdapter().getView(row, null, list))));
			}
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
			}
		} else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.add(((TextView) view).getText().toString());
		}
		return texts;
	}
}
