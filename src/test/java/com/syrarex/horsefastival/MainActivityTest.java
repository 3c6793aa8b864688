/*
 * Robolectric tests that each of MainActivity's seven buttons starts its screen, and that each
 * WebScreen subclass loads its own page.
 */
package com.syrarex.horsefastival;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	@Test
	public void eachButtonOpensItsScreen() {
		MainActivity menu = Robolectric.setupActivity(MainActivity.class);
		// buttons and screens are parallel arrays: the button at index i must start the class at
		// index i, so reordering one requires reordering the other.
		int[] buttons = {R.id.btnCatalogue, R.id.btnResults, R.id.btnParticipants, R.id.btnChampions,
				R.id.btnInformation, R.id.btnLiveStreaming, R.id.btnPhotos};
		Class<?>[] screens = {Catalogue.class, Results.class, Participants.class, Champions.class,
				Information.class, LiveStream.class, Photos.class};
		for (int i = 0; i < buttons.length; i++) {
			// getNextStartedActivity consumes the recorded intent, so each pass sees only the
			// activity its own click started.
			menu.findViewById(buttons[i]).performClick();
			assertEquals(screens[i].getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void eachWebScreenLoadsItsPage() {
		assertPage(Catalogue.class, R.id.catalogWebView, "catalogue");
		assertPage(Results.class, R.id.resultsWebView, "results");
		assertPage(Participants.class, R.id.participantsWebView, "participants");
		assertPage(Champions.class, R.id.championsWebView, "champions");
		assertPage(LiveStream.class, R.id.liveBroadcastWebView, "live");
		assertPage(Photos.class, R.id.photosWebView, "photos");
	}

	/**
	 * Runs the screen through onCreate, then reads the URL that the shadow WebView recorded.
	 */
	private static void assertPage(Class<? extends Activity> screen, int webView, String page) {
		WebView view = Robolectric.setupActivity(screen).findViewById(webView);
		assertEquals("http://www.equestrian-club.example/" + page, shadowOf(view).getLastLoadedUrl());
	}
}
