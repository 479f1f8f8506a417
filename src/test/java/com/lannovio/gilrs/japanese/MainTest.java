/*
 * Robolectric tests that drive the Main activity against a local HTTPS PhotoHost serving PNGs
 * generated into a temporary folder. Each photo's height encodes which file was served, so a shown
 * bitmap's height shows which entry and photo number the activity fetched. start() builds the
 * activity and load() pumps the main looper until the load ends. swipe and fling send touch
 * gestures, and saveDir names the storage folder where saved copies land. The host must be running
 * before start() is called, and tests stop it early to simulate being offline.
 */
package com.lannovio.gilrs.japanese;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.ads.AdView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import photohost.PhotoHost;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
	/**
	 * The order matters: index plus one is the tens digit of every photo height, and the
	 * lowercased name is the folder segment. For example, "Hana" is served from hana/ at heights
	 * 21 to 23.
	 */
	private static final List<String> ENTRIES = Arrays.asList("Sakura", "Hana", "Yuki");

	/**
	 * A new folder is made and deleted for each test, so PNGs written or overwritten by one test
	 * never reach another.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private PhotoHost host;

	/** Serves every photo of the shipped list at both widths: 240 or 480 wide, 10 * entry + n high. */
	@Before
	public void startHost() throws Exception {
		// Writes 18 files. For example, e=2, n=3, w=480 writes hana/3/w480 at 480 x 23, which
		// PhotoHost serves for the request path /hana/3/w480/.
		for (int e = 1; e <= 3; e++) {
			for (int n = 1; n <= 3; n++) {
				for (int w : new int[] { 240, 480 }) {
					png(new File(folder.getRoot(), ENTRIES.get(e - 1).toLowerCase() + "/" + n + "/w" + w), w, 10 * e + n);
				}
			}
		}
		host = PhotoHost.start(folder.getRoot());
	}

	@After
	public void stopHost() {
		host.stop();
	}

	/**
	 * Writes a blank RGB PNG, creating any missing parent folders; only its width and height carry
	 * meaning.
	 */
	static void png(File file, int width, int height) throws Exception {
		file.getParentFile().mkdirs();
		ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", file);
	}

	/** Runs the main looper until the shown load has ended or the activity is finishing. */
	static void load(Main main) throws InterruptedException {
		// The progress bar going GONE is the signal that the shown load has finished.
		View bar = main.findViewById(R.id.myProgressBar);
		// Gives up after 200 rounds of 50 ms, about 10 s, and returns quietly, so a stuck load
		// makes a later assertion fail instead of hanging the test.
		for (int i = 0; i < 200; i++) {
			// Runs every task queued on the main looper, so results handed back to the UI thread
			// take effect.
			shadowOf(Looper.getMainLooper()).idle();
			// Clears any pending interrupt flag; otherwise the Thread.sleep below would throw
			// InterruptedException.
			Thread.interrupted();
			if (bar.getVisibility() == View.GONE || main.isFinishing()) {
				return;
			}
			Thread.sleep(50);
		}
	}

	static Main start() throws InterruptedException {
		// setup() moves the activity through create, start and resume before the first load is
		// awaited.
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		load(main);
		return main;
	}

	static String caption(Main main) {
		return ((TextView) main.findViewById(R.id.myTextView)).getText().toString();
	}

	static Bitmap photo(Main main) {
		// Assumes the image view holds a BitmapDrawable; it throws if no photo has been set.
		return ((BitmapDrawable) ((ImageView) main.findViewById(R.id.myImageView)).getDrawable()).getBitmap();
	}

	static File saveDir() {
		return new File(Environment.getExternalStorageDirectory(), "JapaneseIdols");
	}

	/**
	 * Sends down, move and up events at y=450 within 20 ms, with a horizontal travel of toX -
	 * fromX; it does not wait for any load that follows.
	 */
	static void swipe(Main main, float fromX, float toX) {
		long t = SystemClock.uptimeMillis();
		main.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 450, 0));
		main.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 450, 0));
		main.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, toX, 450, 0));
	}

	static void fling(Main main, float fromX, float toX) throws InterruptedException {
		swipe(main, fromX, toX);
		load(main);
	}

	/** Writes bytes that are no photo at each name that a saved copy of the list's photos takes. */
	static void breakSavedCopies() throws Exception {
		// With invalid data disallowed, the one-byte files decode to null instead of a placeholder
		// bitmap, so they count as unreadable.
		ShadowBitmapFactory.setAllowInvalidImageData(false);
		for (String entry : ENTRIES) {
			for (int n = 1; n <= 3; n++) {
				// These names have the form entry-nw240.png, for example sakura-2w240.png,
				// matching the pattern checked in shownPhotosAreSavedAndReadBackBeforeTheNetwork.
				Files.write(new File(saveDir(), entry.toLowerCase() + "-" + n + "w240.png").toPath(), new byte[] { 1 });
			}
		}
	}

	@Test
	public void startShowsAPhotoOfAnEntryFullWidth() throws Exception {
		// Overwrites each 240-wide photo with a 240 x 160 one, so the expected scaled height is
		// known.
		for (String entry : ENTRIES) {
			for (int n = 1; n <= 3; n++) {
				png(new File(folder.getRoot(), entry.toLowerCase() + "/" + n + "/w240"), 240, 160);
			}
		}
		Main main = start();
		assertTrue(ENTRIES.contains(caption(main)));
		assertEquals("Photo Viewer v1.00", main.getTitle().toString());
		ViewGroup.LayoutParams shown = main.findViewById(R.id.myImageView).getLayoutParams();
		int width = main.getResources().getDisplayMetrics().widthPixels;
		assertEquals(width, shown.width);
		// For example, a width of 320 gives 320*160/240 = 213 with integer division, minus 20,
		// which is 193.
		assertEquals(width * 160 / 240 - 20, shown.height);
		assertNotNull(photo(main));
		LinearLayout ads = (LinearLayout) main.findViewById(R.id.iLayout);
		assertTrue(ads.getChildAt(0) instanceof AdView);
	}

	@Test
	public void networkPicksThePhotoWidthOrEndsWithAWarning() throws Exception {
		// Under the default network state, the 240-wide photo is fetched.
		assertEquals(240, photo(start()).getWidth());

		ActivityController<Main> wifi = Robolectric.buildActivity(Main.class);
		ConnectivityManager con = (ConnectivityManager) wifi.get().getSystemService(Context.CONNECTIVITY_SERVICE);
		// Wi-Fi is connected and mobile is removed, so the 480-wide photo is expected.
		shadowOf(con.getNetworkInfo(ConnectivityManager.TYPE_WIFI)).setConnectionStatus(NetworkInfo.State.CONNECTED);
		shadowOf(con).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		Main main = wifi.setup().get();
		load(main);
		assertEquals(480, photo(main).getWidth());

		ActivityController<Main> none = Robolectric.buildActivity(Main.class);
		con = (ConnectivityManager) none.get().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(con.getNetworkInfo(ConnectivityManager.TYPE_WIFI)).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
		// No load() is needed: the activity shows the toast and finishes during setup.
		main = none.setup().get();
		assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
		assertTrue(main.isFinishing());
	}

	@Test
	public void photoIsFetchedFromTheEntrysExpandedUrl() throws Exception {
		Main main = start();
		// Height / 10 is the entry index plus one. For example, Hana's photo 2 is 22 high, and 22
		// / 10 gives 2.
		assertEquals(ENTRIES.indexOf(caption(main)) + 1, photo(main).getHeight() / 10);
		// Height % 10 is the photo number, 1 to 3, so this passes only when photo 1 or 2 is shown
		// first.
		assertTrue(photo(main).getHeight() % 10 < 3);
	}

	@Test
	public void nextAndPreviousStepThroughAllEntriesAlsoInASecondMain() throws Exception {
		// This first Main is discarded, so the two checked instances are the second and third,
		// which shows that stepping works after earlier instances.
		start();
		for (Main main : new Main[] { start(), start() }) {
			int first = ENTRIES.indexOf(caption(main));
			for (int i = 1; i <= 3; i++) {
				main.findViewById(R.id.next).performClick();
				load(main);
				// Wraps around the list. For example, first=2 and i=1 gives index 0, Sakura.
				assertEquals(ENTRIES.get((first + i) % 3), caption(main));
				assertEquals(ENTRIES.indexOf(caption(main)) + 1, photo(main).getHeight() / 10);
			}
			for (int i = 1; i <= 3; i++) {
				main.findViewById(R.id.previous).performClick();
				load(main);
				// Adding 3 keeps the index non-negative; at i=3 it returns to first.
				assertEquals(ENTRIES.get((first + 3 - i) % 3), caption(main));
			}
		}
	}

	@Test
	public void flingsStepThroughThePhotosOfTheEntry() throws Exception {
		Main main = start();
		int entry = ENTRIES.indexOf(caption(main)) + 1;
		// The photo number of the shown photo, 1 to 3.
		int shown = photo(main).getHeight() % 10;

		// A 70 px drag leaves the entry caption unchanged.
		fling(main, 50, 120);
		assertEquals(ENTRIES.get(entry - 1), caption(main));

		fling(main, 50, 250);
		// Wraps 3 back to 1. A 200 px rightward drag shows the next photo, captioned "n/3".
		int next = shown % 3 + 1;
		assertEquals(next + "/3", caption(main));
		assertEquals(10 * entry + next, photo(main).getHeight());

		// A leftward drag of the same length goes back to the photo first shown.
		fling(main, 250, 50);
		assertEquals(shown + "/3", caption(main));
		assertEquals(10 * entry + shown, photo(main).getHeight());

		// Two rightward drags back to back without waiting still advance only one photo.
		swipe(main, 50, 250);
		fling(main, 50, 250);
		assertEquals(next + "/3", caption(main));
		assertEquals(10 * entry + next, photo(main).getHeight());
	}

	@Test
	public void tappingTheCaptionOpensThePictureSite() throws Exception {
		Main main = start();
		main.findViewById(R.id.myTextView).performClick();
		assertEquals(View.VISIBLE, main.findViewById(R.id.webview).getVisibility());
		assertEquals(View.INVISIBLE, main.findViewById(R.id.myImageView).getVisibility());
		assertEquals("http://www.picture-site.example/android/", shadowOf((android.webkit.WebView) main.findViewById(R.id.webview)).getLastLoadedUrl());
	}

	@Test
	public void menuItemZeroSetsThePhotoAsWallpaper() throws Exception {
		Main main = start();
		// Menu items are clicked by id; 0 is the wallpaper action.
		shadowOf(main).clickMenuItem(0);
		assertEquals("Wallpaper set", ShadowToast.getTextOfLatestToast());
		Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(main)).getBitmap(WallpaperManager.FLAG_SYSTEM);
		// The wallpaper is matched to the shown photo by height.
		assertEquals(photo(main).getHeight(), wallpaper.getHeight());
	}

	@Test
	public void menuItemOneShowsAnotherEntry() throws Exception {
		Main main = start();
		fling(main, 50, 250);
		// After a fling, the caption is "n/3" rather than an entry name.
		assertFalse(ENTRIES.contains(caption(main)));
		shadowOf(main).clickMenuItem(1);
		load(main);
		assertTrue(ENTRIES.contains(caption(main)));
	}

	@Test
	public void menuItemTwoSavesThePhoto() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Main main = start();
		// start() has already saved the shown photo, so the folder is emptied before the menu save
		// is counted.
		for (File file : saveDir().listFiles()) {
			file.delete();
		}
		shadowOf(main).clickMenuItem(2);
		assertEquals("Photo saved to JapaneseIdols/ on storage", ShadowToast.getTextOfLatestToast());
		assertEquals(1, saveDir().listFiles().length);
	}

	@Test
	public void withoutStorageNothingSavesAndSavingStaysOff() throws Exception {
		// Storage is not mounted here, so both the menu and D-pad centre give the same toast and
		// no folder is created.
		Main main = start();
		shadowOf(main).clickMenuItem(2);
		assertEquals("No storage found", ShadowToast.getTextOfLatestToast());
		ShadowToast.reset();
		main.onKeyDown(KeyEvent.KEYCODE_DPAD_CENTER, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
		assertEquals("No storage found", ShadowToast.getTextOfLatestToast());
		assertFalse(saveDir().exists());
	}

	@Test
	public void shownPhotosAreSavedAndReadBackBeforeTheNetwork() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Main main = start();
		File[] saved = saveDir().listFiles();
		assertEquals(1, saved.length);
		String path = caption(main).toLowerCase();
		// For example, a Yuki caption expects a name like yuki-2w240.png.
		assertTrue(saved[0].getName().matches(path + "-[123]w240\\.png"));

		// Unreadable saved copies are skipped, and the photo still comes from the network, as its
		// height shows.
		breakSavedCopies();
		main = start();
		assertEquals(ENTRIES.indexOf(caption(main)) + 1, photo(main).getHeight() / 10);

		host.stop();
		for (String entry : ENTRIES) {
			for (int n = 1; n <= 3; n++) {
				// Every saved copy is 77 high, so a height of 77 proves the photo was read from
				// storage with the host stopped.
				png(new File(saveDir(), entry.toLowerCase() + "-" + n + "w240.png"), 240, 77);
			}
		}
		main = start();
		assertTrue(ENTRIES.contains(caption(main)));
		assertEquals(77, photo(main).getHeight());
	}

	@Test
	public void dpadCentreTogglesSaving() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Main main = start();
		KeyEvent centre = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER);
		// Saving starts on while storage is mounted; the first press turns it off, and the key is
		// reported as handled.
		assertTrue(main.onKeyDown(KeyEvent.KEYCODE_DPAD_CENTER, centre));
		assertEquals("Saving is off", ShadowToast.getTextOfLatestToast());
		main.findViewById(R.id.next).performClick();
		load(main);
		assertEquals(1, saveDir().listFiles().length);

		main.onKeyDown(KeyEvent.KEYCODE_DPAD_CENTER, centre);
		assertEquals("Saving is on: each photo shown is saved", ShadowToast.getTextOfLatestToast());
		main.findViewById(R.id.next).performClick();
		load(main);
		assertEquals(2, saveDir().listFiles().length);
	}

	@Test
	public void backKeyAsksBeforeExitAndCancelStays() throws Exception {
		Main main = start();
		assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Exit", shadowOf(dialog).getTitle().toString());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Runs the queued dismissal before the dialog's state is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertFalse(main.isFinishing());
	}

	@Test
	public void offlineFallsBackToSavedPhotosOrEndsWithAWarning() throws Exception {
		host.stop();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Main main = start();
		assertEquals("No saved photos", ShadowToast.getTextOfLatestToast());
		assertTrue(main.isFinishing());

		// Copies that fail to decode count the same as no saved photos.
		breakSavedCopies();
		ShadowToast.reset();
		main = start();
		assertEquals("No saved photos", ShadowToast.getTextOfLatestToast());
		assertTrue(main.isFinishing());

		for (File file : saveDir().listFiles()) {
			file.delete();
		}
		// Any decodable PNG in the folder is used, whatever its name; heights 41 and 42 tell the
		// two apart.
		png(new File(saveDir(), "a.png"), 240, 41);
		png(new File(saveDir(), "b.png"), 240, 42);
		main = start();
		assertFalse(main.isFinishing());
		assertEquals("Cache", caption(main));
		int shown = photo(main).getHeight();
		fling(main, 50, 250);
		assertEquals("2/2", caption(main));
		assertNotEquals(shown, photo(main).getHeight());
	}
}
