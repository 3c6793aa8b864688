/*
 * Supplies the layout, WebView id and page address that WebScreen uses in onCreate.
 */
package com.syrarex.horsefastival;

/**
 * Shows the club's photos page.
 */
public class Photos extends WebScreen {
	public Photos() {
		super(R.layout.activity_photos, R.id.photosWebView, "http://www.equestrian-club.example/photos");
	}
}
