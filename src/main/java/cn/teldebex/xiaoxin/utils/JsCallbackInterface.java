/*
 * Lets page JavaScript read WebViewActivity's static coordinates as one "latitude,longitude"
 * string.
 */
package cn.teldebex.xiaoxin.utils;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import cn.teldebex.xiaoxin.view.WebViewActivity;

public class JsCallbackInterface {

	public JsCallbackInterface(Context context, WebView webView) {
	}

	@JavascriptInterface
	public String getLocation() {
		// The fields are read on each call, so the result is "31.2,121.5" once that fix arrives.
		return WebViewActivity.latitude + "," + WebViewActivity.longitude;
	}
}
