/*
 * Passes WebScreen a layout, the WebView id inside that layout, and the page address it loads.
 */
package com.syrarex.horsefastival;

/**
 * Shows the club's catalogue page.
 */
public class Catalogue extends WebScreen {
	public Catalogue() {
		super(R.layout.activity_catalog, R.id.catalogWebView, "http://www.equestrian-club.example/catalogue");
	}
}
