/*
 * Checks that the splash screen MainScreen has no action bar and is locked to portrait. It also
 * checks that, once its background wait has run, it finishes and starts MainActivity.
 */
package com.syrarex.horsefastival;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
	@Test
	public void splashOpensTheMenuAfterTwoSeconds() {
		List<Runnable> timeout = new ArrayList<>();
		// Capturing the AsyncTask work keeps the wait from running until the test runs it
		// explicitly below.
		ShadowPausedAsyncTask.overrideExecutor(timeout::add);
		MainScreen splash = Robolectric.setupActivity(MainScreen.class);
		assertNull(splash.getActionBar());
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, splash.getRequestedOrientation());
		assertFalse(splash.isFinishing());

		long start = System.currentTimeMillis();
		timeout.forEach(Runnable::run);
		// Running the queued work on the test thread takes at least 2000 ms, which shows the wait
		// happens inside the background task.
		assertTrue(System.currentTimeMillis() - start >= 2000);
		// The task's completion is posted to the main looper; idling delivers it, after which the
		// finish and the start of MainActivity are visible.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(splash.isFinishing());
		assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
	}
}
