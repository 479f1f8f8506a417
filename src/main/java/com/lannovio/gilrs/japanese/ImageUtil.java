package com.lannovio.gilrs.japanese;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class ImageUtil {

	/**
	 * Fetches the photo at url and decodes it. Throws when it can't be fetched or decoded, so the
	 * caller never gets a null bitmap.
	 */
	public static Bitmap getURLBitmap(String url, boolean flag) throws IOException {
		InputStream inputStream = new URL(url).openStream();
		try {
			Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
			if (bitmap == null) {
				throw new IOException("not a photo: " + url);
			}
			return bitmap;
		} finally {
			inputStream.close();
		}
	}
}
