/*
 * These three constructor arguments are all that WebScreen needs from a screen.
 */
package com.syrarex.horsefastival;

/**
 * Shows the club's results page.
 */
public class Results extends WebScreen {
	public Results() {
		super(R.layout.activity_results, R.id.resultsWebView, "http://www.equestrian-club.example/results");
	}
}
