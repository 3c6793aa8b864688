/*
 * The WebView id must lie in this layout, or WebScreen's onCreate gets null and fails.
 */
package com.syrarex.horsefastival;

/**
 * Shows the club's champions page.
 */
public class Champions extends WebScreen {
	public Champions() {
		super(R.layout.activity_champions, R.id.championsWebView, "http://www.equestrian-club.example/champions");
	}
}
