/*
 * Drives WebViewActivity under Robolectric with helpers that open it from an Intent, read header
 * labels, reach the page's JavaScript bridge and click through the share dialog; Start reuses
 * these helpers. Each test opens a fresh activity and then checks, through shadows, what the page
 * loads and shows and how it reacts.
 */
package cn.teldebex.xiaoxin.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import cn.teldebex.xiaoxin.R;
import cn.teldebex.xiaoxin.utils.JsCallbackInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {
	ActivityController<WebViewActivity> screen;
	WebViewActivity activity;
	WebView webView;

	void open(String title, boolean share) {
		open(new Intent().putExtra("key_url", "http://localhost/").putExtra("key_title", title)
				.putExtra("key_share", share));
	}

	void open(Intent intent) {
		// setup runs create, start, postCreate, resume and visible, so the page is already loading
		// and onResume is already logged.
		screen = Robolectric.buildActivity(WebViewActivity.class, intent).setup();
		activity = screen.get();
		webView = (WebView) activity.findViewById(R.id.webview);
	}

	String text(int id) {
		TextView view = (TextView) activity.findViewById(id);
		// A hidden view gives null, which is how tests check that no share button is shown.
		return view.getVisibility() == View.VISIBLE ? view.getText().toString() : null;
	}

	JsCallbackInterface demo() {
		return (JsCallbackInterface) shadowOf(webView).getJavascriptInterface("demo");
	}

	@Test
	public void opensPageAndReportsVisits() {
		open("Page", false);
		View loading = activity.findViewById(R.id.loading_box);
		assertEquals("Page", text(R.id.header_title));
		assertEquals(null, text(R.id.header_operate));
		assertEquals("http://localhost/", shadowOf(webView).getLastLoadedUrl());
		assertTrue(webView.getSettings().getJavaScriptEnabled());
		assertTrue(webView.getSettings().getBuiltInZoomControls());
		assertEquals(View.VISIBLE, loading.getVisibility());
		WebViewClient client = shadowOf(webView).getWebViewClient();
		// The client's callbacks are called directly; the loading box changes only through them
		// here.
		client.onPageFinished(webView, "http://localhost/");
		assertEquals(View.GONE, loading.getVisibility());
		client.onPageStarted(webView, "http://localhost/next", null);
		assertEquals(View.VISIBLE, loading.getVisibility());
		// true means the WebView does not load the link itself, while false lets it load in place.
		assertTrue(client.shouldOverrideUrlLoading(webView, "http://example.com/"));
		assertFalse(client.shouldOverrideUrlLoading(webView, "http://localhost/next"));
		// The logs hold onResume from setup first, then onPause from this pause.
		screen.pause();
		assertEquals("onResume", ShadowLog.getLogsForTag("StatService").get(0).msg);
		assertEquals("onPause", ShadowLog.getLogsForTag("StatService").get(1).msg);
	}

	@Test
	public void registPageHasNoZoomControls() {
		// Only the title differs from the other tests, so this title is what turns zoom controls
		// off.
		open("注册", false);
		assertFalse(webView.getSettings().getBuiltInZoomControls());
	}

	@Test
	public void pageReadsLocationAndAlertsAreConfirmed() {
		open("Page", false);
		assertEquals("-1.0,-1.0", demo().getLocation());
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(31.2);
		fix.setLongitude(121.5);
		shadowOf(activity.getSystemService(LocationManager.class)).simulateLocation(fix);
		// The location listener is called on the main looper, so the looper must be idled before
		// the bridge reads 31.2,121.5.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("31.2,121.5", demo().getLocation());
		// A no-op receiver; getResult turning true shows that the chrome client confirmed the
		// alert.
		JsResult result = new JsResult(r -> { });
		assertTrue(shadowOf(webView).getWebChromeClient().onJsAlert(webView, "", "hi", result));
		assertTrue(result.getResult());
	}

	@Test
	public void backKeyPausesPageAndFinishes() {
		open("Page", false);
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(shadowOf(webView).wasOnPauseCalled());
		assertTrue(activity.isFinishing());
		screen.destroy();
		assertTrue(shadowOf(activity.getSystemService(LocationManager.class)).getLocationUpdateListeners().isEmpty());
	}

	String shareTo(int platform) {
		activity.findViewById(R.id.header_operate).performClick();
		// Index 0 is WechatMoments and 1 is WechatFavorite, the order in which OnekeyShare lists
		// them.
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(platform);
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void sharesPageToFavorite() {
		open("Page", true);
		assertEquals("分享", text(R.id.header_operate));
		// The success toast shows that OnekeyShare's title, url and image file checks all passed.
		assertEquals("收藏成功", shareTo(1));
	}

	@Test
	public void shareWithoutTitleFails() {
		open(null, true);
		// A null title fails OnekeyShare's check, so WechatMoments reports an error.
		assertEquals("分享失败", shareTo(0));
	}
}
