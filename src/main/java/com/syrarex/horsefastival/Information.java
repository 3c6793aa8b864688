/*
 * Shows three downloaded images, one per action-bar tab, each zoomable in an ImageViewTouch.
 * onCreate starts LoadImage, which shows a progress dialog, downloads the three images into static
 * bitmaps on a background thread, then rebuilds the selected tab so it picks them up. Selecting a
 * tab replaces the container's fragment with a new one that reads one of those static fields when
 * its view is built. The task reaches the dialog and toasts through the static activity field,
 * which onCreate sets before starting it. The selected tab index is saved and restored when the
 * activity is recreated.
 */
package com.syrarex.horsefastival;

import android.annotation.TargetApi;
import android.app.ActionBar;
import android.app.Activity;
import android.app.FragmentTransaction;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;
import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class Information extends FragmentActivity implements ActionBar.TabListener {
	@SuppressWarnings("deprecation")
	private ProgressDialog pDialog;
	private static final String STATE_SELECTED_NAVIGATION_ITEM = "selected_navigation_item";
	/**
	 * Shared by the activity, the fragments and the task; null until a download fills them, and
	 * being static they keep their values across activity instances.
	 */
	private static Bitmap orgList;
	private static Bitmap classList;
	private static Bitmap schedule;
	/**
	 * Set in onCreate before LoadImage starts, so onPreExecute and onPostExecute can use it for
	 * the dialog and toasts.
	 */
	private static Activity activity;
	private LoadImage loadImage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_information);
		setupActionBar();
		activity = this;

		final ActionBar actionBar = getActionBar();
		// Tabs mode is set before adding tabs; adding the first tab selects it, which calls
		// onTabSelected and shows the committee image even before the download ends.
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);		
		try {
			// Only queues the download; errors raised while fetching reach onPostExecute, not
			// this catch.
			loadImage = new LoadImage();
			loadImage.execute();


		} catch (Exception e) { Toast.makeText(this, "Network is not available.", Toast.LENGTH_LONG).show(); }
		// The order of these calls gives the positions 0, 1 and 2 that onTabSelected maps to
		// fragments.
		actionBar.addTab(actionBar.newTab().setText("Organizing Committee").setTabListener(this));
		actionBar.addTab(actionBar.newTab().setText("Class List").setTabListener(this));
		actionBar.addTab(actionBar.newTab().setText("Rules").setTabListener(this));

	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		// Restore the previously serialized current tab position.
		if (savedInstanceState.containsKey(STATE_SELECTED_NAVIGATION_ITEM)) {
			// Selecting the item calls onTabSelected, which rebuilds that tab's fragment.
			getActionBar().setSelectedNavigationItem(
					savedInstanceState.getInt(STATE_SELECTED_NAVIGATION_ITEM));
		}
	}

	
	/**
	 * Saves the selected tab position, which onRestoreInstanceState selects again.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt(STATE_SELECTED_NAVIGATION_ITEM, getActionBar().getSelectedNavigationIndex());
	}

	/**
	 * A download still running when the screen goes, as on rotation, is cancelled with its dialog;
	 * the new screen starts its own.
	 */
	@Override
	protected void onDestroy() {
		// With cancel(false) a running doInBackground is not interrupted, but onPostExecute is not
		// called afterwards, so the old activity's tab is not rebuilt.
		loadImage.cancel(false);
		pDialog.dismiss();
		super.onDestroy();
	}

	public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
		
	}

	
	public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
		// Positions follow the order of addTab in onCreate: 0 committee, 1 class list, 2 rules,
		// the last shown by ScheduleFragment.
		int selected = tab.getPosition();
		Fragment fragment = null;
		try{

			if (selected == 0) {
				fragment = new CommitteeFragment();
	        }

	        if (selected == 1) {
	        	fragment = new ClassListFragment();
	        }
	        
	        if (selected == 2) {
	        	fragment = new ScheduleFragment();
	        }
		}
		catch (Exception e) {
		}
        // The passed transaction is not used; the support fragment manager replaces the previous
        // fragment, and the new one reads the current bitmap in onCreateView.
        getSupportFragmentManager().beginTransaction().replace(R.id.informationContainer, fragment).commit();
		
		
	}

	
	public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
	}

	/**
	 * Set up the {@link android.app.ActionBar}, if the API is available.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void setupActionBar() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			getActionBar().setDisplayHomeAsUpEnabled(true);
		}
	}

	
	/**
	 * Each image fragment reads its static bitmap once, when its view is created. A bitmap decoded
	 * after that shows up only when the tab's view is built again, as onPostExecute does for the
	 * selected tab.
	 */
	public static class ClassListFragment extends Fragment {

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			
			// The zoomable view is created in code and returned as the fragment's whole view; no
			// layout is inflated.
			final ImageViewTouch iv = new ImageViewTouch(getActivity());
			try {
				
	        iv.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
	        iv.setImageBitmap(classList);
	        iv.setDoubleTapListener(new ImageViewTouch.OnImageViewTouchDoubleTapListener() {
	
	            @Override
	            public void onDoubleTap() {
	                // Cycle through the available display types.
	                int type = iv.getDisplayType().ordinal() + 1;
	                // From the last constant, ordinal plus one equals values().length, so it wraps
	                // to the first constant; from any other it moves to the next.
	                if (type >= ImageViewTouchBase.DisplayType.values().length) type = 0;

	                iv.setDisplayType(ImageViewTouchBase.DisplayType.values()[type]);
	            }
	        });
			}
			catch (Exception e) {}
        return iv;

	    }
	}
	
	/**
	 * Same as ClassListFragment, but shows orgList.
	 */
	public static class CommitteeFragment extends Fragment {

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			final ImageViewTouch iv = new ImageViewTouch(getActivity());
			try {
				
	        iv.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
	        iv.setImageBitmap(orgList);
	        iv.setDoubleTapListener(new ImageViewTouch.OnImageViewTouchDoubleTapListener() {
	
	            @Override
	            public void onDoubleTap() {
	                int type = iv.getDisplayType().ordinal() + 1;
	                if (type >= ImageViewTouchBase.DisplayType.values().length) type = 0;

	                iv.setDisplayType(ImageViewTouchBase.DisplayType.values()[type]);
	            }
	        });
			}
			catch (Exception e) {}
        return iv;
	    }
	}

	/**
	 * Same as ClassListFragment, but shows schedule.
	 */
	public static class ScheduleFragment extends Fragment {

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			final ImageViewTouch iv = new ImageViewTouch(getActivity());
			try {
				
	        iv.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
	        iv.setImageBitmap(schedule);
	        iv.setDoubleTapListener(new ImageViewTouch.OnImageViewTouchDoubleTapListener() {
	
	            @Override
	            public void onDoubleTap() {
	                int type = iv.getDisplayType().ordinal() + 1;
	                if (type >= ImageViewTouchBase.DisplayType.values().length) type = 0;

	                iv.setDisplayType(ImageViewTouchBase.DisplayType.values()[type]);
	            }
	        });
			}
			catch (Exception e) {}
        return iv;
	    }
	}

	/**
	 * No arguments or progress values are used; the String result carries the message for
	 * onPostExecute.
	 */
	class LoadImage extends AsyncTask<String, String, String> {  


		
		protected void onPreExecute() {  
		super.onPreExecute();  
			// The dialog cannot be cancelled by the user. onPostExecute dismisses it, as onDestroy
			// does when the task is cancelled; doInBackground catches every exception.
			pDialog = new ProgressDialog(activity);
			pDialog.setMessage("Loading...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);
			pDialog.show();      
		}
		  
		@Override  
		protected String doInBackground(String... args) {
		  
			
			try{
				// Downloads run one after another; if the first throws, the other two are skipped
				// and their fields keep the values they already held.
				orgList = download("http://www.equestrian-club.example/media/o-list.png"); 
				classList = download("http://www.equestrian-club.example/media/class-list.png"); 
				schedule = download("http://www.equestrian-club.example/media/schedule.png"); 

			}
			catch (Exception e){ return "Network is not available."; }
			// The result is the message for the user, or null when the downloads succeeded.
			return null;  
		}  

		private Bitmap download(String url) throws IOException {
			// The content of an image URL comes back as an InputStream, which the cast relies on.
			InputStream in = (InputStream)new URL(url).getContent();
			// decodeStream returns null without throwing when the data cannot be decoded, so a
			// null bitmap can come through as success; finally closes the stream either way.
			try { return BitmapFactory.decodeStream(in); } finally { in.close(); }
		}
	  
		  
		protected void onPostExecute(String message) {  
			pDialog.dismiss();
			// Passing null is fine because onTabSelected ignores the transaction; rebuilding the
			// tab shows the newly downloaded bitmap.
			onTabSelected(getActionBar().getSelectedTab(), null);
			if (message != null) Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
		}  
	}  


}
