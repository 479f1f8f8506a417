/*
 * Starts a PhotoHost on stubs/photos, relative to the working directory, then launches Main with
 * the launcher intent, waits for its first load through MainTest.load, and prints the title,
 * caption and photo size.
 */
package com.lannovio.gilrs.japanese;

import android.content.Intent;
import android.graphics.Bitmap;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import photohost.PhotoHost;

/** Starts the app: the photo host stand-in on stubs/photos, then Main as the launcher would. */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() throws Exception {
		PhotoHost host = PhotoHost.start(new File("stubs/photos"));
		try {
			Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
			Main main = Robolectric.buildActivity(Main.class, launch).setup().get();
			MainTest.load(main);
			Bitmap photo = MainTest.photo(main);
			System.out.println("title: " + main.getTitle());
			System.out.println("caption: " + MainTest.caption(main));
			System.out.println("photo: " + photo.getWidth() + " x " + photo.getHeight());
		} finally {
			// Runs even when a step throws, freeing port 443 for later runs.
			host.stop();
		}
	}
}
