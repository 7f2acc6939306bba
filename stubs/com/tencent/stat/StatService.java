// Stand-in for the analytics service: it logs each event.
package com.tencent.stat;

import android.content.Context;
import android.util.Log;

public class StatService {

	public static void onResume(Context context) {
		Log.i("StatService", "onResume");
	}

	public static void onPause(Context context) {
		Log.i("StatService", "onPause");
	}
}
