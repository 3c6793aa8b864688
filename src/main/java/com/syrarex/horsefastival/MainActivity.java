/*
 * Main menu of the app. Each of the seven buttons opens another activity through an explicit
 * Intent built from the stored activity reference. The listeners are created with the object, but
 * they only read that reference when clicked, after onCreate has set it.
 */
package com.syrarex.horsefastival;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class MainActivity extends Activity {
	private Button btnCatalogue;
	private Button btnChampions;
	private Button btnInformation;
	private Button btnLiveStreaming;
	private Button btnParticipants;
	private Button btnPhotos;
	private Button btnResults;
	/**
	 * Holds this for the listeners; set in onCreate.
	 */
	private Activity activity;

	/**
	 * A click starts the new activity on top of this one, so the back key returns to the menu.
	 */
	private View.OnClickListener catalogueListener = new View.OnClickListener() {
			public void onClick(View v) {
				activity.startActivity(new Intent(activity, Catalogue.class));				
			}
		};

	private View.OnClickListener resultListener = new View.OnClickListener() {
				public void onClick(View v) {
					activity.startActivity(new Intent(activity, Results.class));				
				}
			};

	private View.OnClickListener participantsListener = new View.OnClickListener() {
				public void onClick(View v) {
					activity.startActivity(new Intent(activity, Participants.class));				

				}
			};

			private View.OnClickListener championsListener = new View.OnClickListener() {
				public void onClick(View v) {
					activity.startActivity(new Intent(activity, Champions.class));				

				}
			};

			private View.OnClickListener liveStreamingListener = new View.OnClickListener() {
				public void onClick(View v) {
					activity.startActivity(new Intent(activity, LiveStream.class));				
				}
			};

	
			private View.OnClickListener photosListener = new View.OnClickListener() {
			public void onClick(View v) {
				activity.startActivity(new Intent(activity, Photos.class));				
			}
		};

		private View.OnClickListener informationListener = new View.OnClickListener() {
			public void onClick(View v) {
				activity.startActivity(new Intent(activity, Information.class));				
			}
		};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_screen);
		setupActionBar();
		activity = this;
		// No casts are needed, as findViewById returns the type of the variable it is assigned to.
		btnCatalogue = findViewById(R.id.btnCatalogue);
		btnCatalogue.setOnClickListener(catalogueListener);
		btnParticipants = findViewById(R.id.btnParticipants);
		btnParticipants.setOnClickListener(participantsListener);
		btnResults = findViewById(R.id.btnResults);
		btnResults.setOnClickListener(resultListener);
		btnLiveStreaming = findViewById(R.id.btnLiveStreaming);
		btnLiveStreaming.setOnClickListener(liveStreamingListener);
		btnInformation = findViewById(R.id.btnInformation);
		btnInformation.setOnClickListener(informationListener);
		btnChampions = findViewById(R.id.btnChampions);
		btnChampions.setOnClickListener(championsListener);
		btnPhotos = findViewById(R.id.btnPhotos);
		btnPhotos.setOnClickListener(photosListener);
	}



	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void setupActionBar() {
		// The check has an empty body, so calling this method changes nothing.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
		}
	}

}
