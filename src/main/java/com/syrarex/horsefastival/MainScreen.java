/*
 * Splash screen: shows its layout without a title bar in portrait, then after two seconds opens
 * MainActivity and finishes itself.
 */
package com.syrarex.horsefastival;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.Window;

public class MainScreen extends Activity 

{
	private Activity activity;


	 
	    @Override
	    protected void onCreate(Bundle savedInstanceState) {
	    	activity=this;
	        super.onCreate(savedInstanceState);
	        requestWindowFeature(Window.FEATURE_NO_TITLE);
	        setContentView(R.layout.activity_main);

	        
	        setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

	        new TimeoutOperation().execute("");


	    }

	    @Override
	    public boolean onCreateOptionsMenu(Menu menu) {
	        // Returns true without inflating anything, so the menu stays empty.
	        return true;
	    }
	    


	// Shows the splash screen for two seconds, then opens the main menu.
	private class TimeoutOperation extends AsyncTask<String, Void, Void> {

		@Override

		protected Void doInBackground(String... params) {

		try {

		// The two-second wait runs off the main thread, so the splash layout stays drawn
		// meanwhile.
		Thread.sleep(2000);

		} catch (InterruptedException e) {

		// An interruption only prints the trace; onPostExecute still runs and opens the menu.
		e.printStackTrace();

		}

		return null;

		}



		@Override

		protected void onPostExecute(Void result) {

			activity.startActivity(new Intent(activity, MainActivity.class));
			// Finishing keeps the splash out of the back stack, so back from the menu does not
			// return here.
			activity.finish();
		super.onPostExecute(result);
		}
		
	}




}
