/*
 * Robolectric tests of Information, which downloads one image per action-bar tab from ClubSite
 * under a "Loading..." progress dialog and shows it in an ImageViewTouch. Each test starts a fresh
 * ClubSite on a free loopback port and points the JVM's HTTP proxy at it. It also captures the
 * AsyncTask executor, so downloads run only when load() is called. load() brackets every download:
 * it requires the dialog to be showing before it runs the queued work, and hidden afterwards. The
 * tests cover the image shown on each tab, double-tap display types, tab restore across
 * recreation, and the toast shown for an unreachable site.
 */
package com.syrarex.horsefastival;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import it.sephiroth.android.library.imagezoom.ImageViewTouch;
import it.sephiroth.android.library.imagezoom.ImageViewTouchBase.DisplayType;
import java.awt.image.BufferedImage;
import java.io.File;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import javax.imageio.ImageIO;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class InformationTest {
	@Rule public TemporaryFolder folder = new TemporaryFolder();
	private ClubSite site;
	/** The bitmaps are static: each test serves wider images of its own, so none passes on an earlier test's. */
	private static int run;
	private int wider;
	/** LoadImage's download, held until the test runs it, as a slow network would. */
	private final List<Runnable> download = new ArrayList<>();

	@Before
	public void startSite() throws Exception {
		File media = folder.newFolder("media");
		// run starts at 0, so the first test serves images 31, 41 and 51 pixels wide, and the
		// second serves 32, 42 and 52.
		wider = ++run;
		// These are the images of tabs 0, 1 and 2 in order, as eachTabShowsItsDownloadedImage
		// asserts; only the widths carry the per-test offset.
		ImageIO.write(new BufferedImage(30 + wider, 20, BufferedImage.TYPE_INT_RGB), "png", new File(media, "o-list.png"));
		ImageIO.write(new BufferedImage(40 + wider, 25, BufferedImage.TYPE_INT_RGB), "png", new File(media, "class-list.png"));
		ImageIO.write(new BufferedImage(50 + wider, 35, BufferedImage.TYPE_INT_RGB), "png", new File(media, "schedule.png"));
		site = new ClubSite(folder.getRoot().toPath());
		proxyTo(site.port());
		// Each AsyncTask's work is queued in download instead of being run, until load() runs it.
		ShadowPausedAsyncTask.overrideExecutor(download::add);
	}

	@After
	public void stopSite() {
		site.close();
	}

	@Test
	public void eachTabShowsItsDownloadedImage() {
		Information information = open().get();
		assertImage(information, 30 + wider, 20);
		select(information, 1);
		assertImage(information, 40 + wider, 25);
		select(information, 2);
		assertImage(information, 50 + wider, 35);
	}

	@Test
	public void doubleTapCyclesTheDisplayType() {
		ImageViewTouch image = image(open().get());
		// Each double tap must move the display type to the next entry in this order.
		for (DisplayType expected : new DisplayType[] {DisplayType.FIT_IF_BIGGER, DisplayType.NONE, DisplayType.FIT_TO_SCREEN}) {
			// The two down/up pairs, 50 ms apart at the same point, form a double tap; their times
			// are based on the current uptime so the gesture detector treats them as recent.
			long t = SystemClock.uptimeMillis();
			touch(image, t, MotionEvent.ACTION_DOWN);
			touch(image, t + 10, MotionEvent.ACTION_UP);
			touch(image, t + 60, MotionEvent.ACTION_DOWN);
			touch(image, t + 70, MotionEvent.ACTION_UP);
			// Lets work posted by the gesture run before the type is read.
			idle();
			assertEquals(expected, image.getDisplayType());
		}
	}

	@Test
	public void selectedTabSurvivesRecreationWhileLoading() {
		ActivityController<Information> controller = Robolectric.buildActivity(Information.class).setup();
		// This is the first instance's dialog, kept to check that recreation dismisses it.
		ProgressDialog loading = (ProgressDialog) ShadowDialog.getLatestDialog();
		select(controller.get(), 2);
		controller.recreate();
		assertFalse(loading.isShowing());
		// The latest dialog now belongs to the recreated instance, so load() checks that dialog
		// and runs every download queued so far.
		load();
		// Tab 2 must be restored from saved state, and its schedule image must be shown.
		assertEquals(2, controller.get().getActionBar().getSelectedNavigationIndex());
		assertImage(controller.get(), 50 + wider, 35);
	}

	@Test
	public void unreachableSiteSaysNetworkIsNotAvailable() throws Exception {
		// Binding port 0 and then closing the socket leaves a port nothing listens on, so
		// connections through the proxy fail.
		try (ServerSocket closed = new ServerSocket(0)) {
			proxyTo(closed.getLocalPort());
		}
		// open() still expects the dialog to show and then hide, so the failure path must dismiss
		// it too.
		open();
		assertEquals("Network is not available.", ShadowToast.getTextOfLatestToast());
	}

	private static void proxyTo(int port) {
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(port));
	}

	/** Opens Information, and runs its download once the first tab is shown. */
	private ActivityController<Information> open() {
		ActivityController<Information> controller = Robolectric.buildActivity(Information.class).setup();
		load();
		return controller;
	}

	/**
	 * Requires the "Loading..." dialog to be showing. It then runs the queued downloads and clears
	 * the queue so none runs twice, and idles the main looper so their results reach the UI.
	 * Finally it requires the dialog to be gone.
	 */
	private void load() {
		ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Loading...", shadowOf(dialog).getMessage());
		download.forEach(Runnable::run);
		download.clear();
		idle();
		assertFalse(dialog.isShowing());
	}

	/**
	 * Idles after the selection so work it posts, such as a fragment change, runs before the
	 * caller asserts.
	 */
	private static void select(Information information, int tab) {
		information.getActionBar().setSelectedNavigationItem(tab);
		idle();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Depends on this exact nesting; a change in the container's layout breaks every image
	 * assertion.
	 */
	private static ImageViewTouch image(Information information) {
		ViewGroup container = information.findViewById(R.id.informationContainer);
		// The support library wraps each fragment's view in a frame of its own.
		return (ImageViewTouch) ((ViewGroup) container.getChildAt(0)).getChildAt(0);
	}

	/**
	 * Identifies the shown image by its size, since every served file has distinct dimensions.
	 */
	private static void assertImage(Information information, int width, int height) {
		Drawable drawable = image(information).getDrawable();
		assertEquals(width, drawable.getIntrinsicWidth());
		assertEquals(height, drawable.getIntrinsicHeight());
	}

	/**
	 * Builds a single-pointer event at (10, 10) whose down time equals its event time; callers set
	 * the spacing between events.
	 */
	private static void touch(ImageViewTouch image, long time, int action) {
		image.dispatchTouchEvent(MotionEvent.obtain(time, time, action, 10, 10, 0));
	}
}
