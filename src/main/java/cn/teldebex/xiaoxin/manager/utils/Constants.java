/*
 * Returns the launcher icon's path in the app's files directory, copying the drawable there only
 * when the file is absent so that later calls reuse it.
 */
package cn.teldebex.xiaoxin.manager.utils;

import android.content.Context;

import cn.teldebex.xiaoxin.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

public class Constants {

	public static String getDefaultLanucherBitmapPath(Context context) {
		File file = new File(context.getFilesDir(), "ic_launcher.png");
		if (!file.exists()) {
			try (InputStream in = context.getResources().openRawResource(
					R.drawable.ic_launcher)) {
				Files.copy(in, file.toPath());
			} catch (IOException e) {
				// The path is still returned when the copy fails.
				e.printStackTrace();
			}
		}
		return file.getAbsolutePath();
	}
}
