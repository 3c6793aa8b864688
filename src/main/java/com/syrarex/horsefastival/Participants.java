/*
 * Only these constructor arguments differ from the sibling screens; WebScreen inflates the layout
 * and loads the page in onCreate.
 */
package com.syrarex.horsefastival;

/**
 * Shows the club's participants page.
 */
public class Participants extends WebScreen {
	public Participants() {
		super(R.layout.activity_participants, R.id.participantsWebView, "http://www.equestrian-club.example/participants");
	}
}
