/*
 * Subclasses fix the layout, WebView id and address in a public no-argument constructor, which is
 * the form Android uses to instantiate an activity. onCreate inflates the layout, then finds the
 * view and loads the address.
 */
package com.syrarex.horsefastival;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Shows one page of the club's web site in the WebView of its layout.
 */
public abstract class WebScreen extends Activity {
	private final int layout;
	private final int webView;
	private final String url;

	protected WebScreen(int layout, int webView, String url) {
		this.layout = layout;
		this.webView = webView;
		this.url = url;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must come before the lookup below, because until the layout is set findViewById
		// finds nothing.
		setContentView(layout);
		((WebView) findViewById(webView)).loadUrl(url);
	}
}
