/*
 * Configures WebScreen only; the address is loaded in onCreate, so each new instance loads it
 * again.
 */
package com.syrarex.horsefastival;

/**
 * Shows the club's live broadcast page.
 */
public class LiveStream extends WebScreen {
	public LiveStream() {
		super(R.layout.activity_live_tv, R.id.liveBroadcastWebView, "http://www.equestrian-club.example/live");
	}
}
