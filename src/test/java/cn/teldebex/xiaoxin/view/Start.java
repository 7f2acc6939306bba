/*
 * A runnable harness that opens WebViewActivity with extras taken from system properties and
 * prints what the screen shows instead of asserting anything.
 */
package cn.teldebex.xiaoxin.view;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import cn.teldebex.xiaoxin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() {
		// Boolean.getBoolean is true only when the system property "share" equals "true", ignoring
		// case.
		Intent intent = new Intent().putExtra("key_share", Boolean.getBoolean("share"));
		for (String name : new String[] { "title", "url", "content", "imagepath" }) {
			// A property that is not set puts a null extra.
			intent.putExtra("key_" + name, System.getProperty(name));
		}
		WebViewActivityTest screen = new WebViewActivityTest();
		screen.open(intent);
		System.out.println("title: " + screen.text(R.id.header_title));
		System.out.println("loaded: " + shadowOf(screen.webView).getLastLoadedUrl());
		System.out.println("loading box shows: " + screen.activity.findViewById(R.id.loading_box).isShown());
		System.out.println("share text: " + screen.text(R.id.header_operate));
		System.out.println("page reads location: " + screen.demo().getLocation());
		if (System.getProperty("pick") != null) {
			// The "pick" property is the share dialog's item index: 0 is WechatMoments and 1 is
			// WechatFavorite.
			System.out.println("toast: " + screen.shareTo(Integer.getInteger("pick")));
		}
	}
}
