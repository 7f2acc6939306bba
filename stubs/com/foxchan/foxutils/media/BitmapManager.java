// Stand-in for foxutils' BitmapManager: a disk cache of images, named by their url's hash.
package com.foxchan.foxutils.media;

import java.io.File;

public class BitmapManager {
	private static final File CACHE_DIR = new File(System.getProperty("java.io.tmpdir"), "bitmap_cache");

	public String getBitmapFilePathFromDiskCache(String url) {
		File file = new File(CACHE_DIR, Integer.toHexString(url.hashCode()));
		return file.exists() ? file.getPath() : null;
	}
}
