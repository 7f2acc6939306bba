/*
 * Shows toasts from string resource ids; a warning delegates to showToast, so it looks exactly
 * like an ordinary toast.
 */
package cn.teldebex.xiaoxin.widget;

import android.content.Context;
import android.widget.Toast;

public class FoxToast {

	public static void showToast(Context context, int resId, int duration) {
		Toast.makeText(context, resId, duration).show();
	}

	public static void showWarning(Context context, int resId, int duration) {
		showToast(context, resId, duration);
	}
}
