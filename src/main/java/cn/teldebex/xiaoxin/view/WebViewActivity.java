/*
 * Shows a page in a WebView with JavaScript on, taking its title, address and share settings from
 * the launching intent extras, and keeps the loading box in step with page loads. When sharing is
 * asked for, the header's operate text becomes a button that opens a one-key share panel; the
 * share callbacks post a message to a weak-reference handler that toasts the result on the main
 * thread. GPS fixes are written into the static latitude and longitude fields from creation until
 * destroy, when the same listener is unregistered.
 */
package cn.teldebex.xiaoxin.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.foxday.foxioc.annotation.ViewInject;
import cn.foxday.foxioc.view.FoxIocActivity;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.WexinCustomCallback;
import cn.sharesdk.onekeyshare.WexinCustomPlatformActionListener;
import cn.sharesdk.wechat.favorite.WechatFavorite;
import cn.sharesdk.wechat.moments.WechatMoments;
import cn.teldebex.xiaoxin.R;
import cn.teldebex.xiaoxin.manager.utils.Constants;
import cn.teldebex.xiaoxin.utils.JsCallbackInterface;
import cn.teldebex.xiaoxin.widget.FoxToast;
import cn.teldebex.xiaoxin.widget.HeaderView;
import cn.teldebex.xiaoxin.widget.ViewType;

import com.foxchan.foxutils.data.StringUtils;
import com.foxchan.foxutils.media.BitmapManager;
import com.tencent.stat.StatService;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;

@SuppressLint("SetJavaScriptEnabled")
public class WebViewActivity extends FoxIocActivity {
	/**
	 * Message codes posted by shareHandlerMsg and matched in WebHandler.handleMessage.
	 */
	public static final int VIEW_SHARE_SUCCESS = -143;
	public static final int VIEW_SHARE_FAIL = -144;
	@ViewInject(id = R.id.webview)
	private WebView mWebView;
	@ViewInject(id = R.id.loading)
	private ProgressBar ivLoading;
	@ViewInject(id = R.id.loading_box)
	private View vLoading;
	private String shareContent;
	private String webTitle;
	private String shareImagePath;
	private BitmapManager bitmapManager = new BitmapManager();
	private TextView shareTv;
	private HeaderView headerView;
	private InputMethodManager imm;
	String url;
	private Handler mHandler = new Handler();
	private Location location = null;
	private LocationListener locationListener;
	/**
	 * Static, so other classes read the latest fix without holding the activity; both are -1.0
	 * while no fix is known.
	 */
	public static double latitude;
	public static double longitude;
	/**
	 * Built at field init with this activity, so it is ready before any share callback can fire.
	 */
	private WebHandler webHandler = new WebHandler(this);

	/**
	 * Holds the activity only weakly, so a queued message does not keep a finished activity alive.
	 */
	static class WebHandler extends Handler {
		WeakReference<WebViewActivity> reference;

		public WebHandler(WebViewActivity activity) {
			reference = new WeakReference<WebViewActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			WebViewActivity activity = reference.get();
			switch (msg.what) {
			case VIEW_SHARE_SUCCESS:
				String plat = (String) msg.obj;
				// msg.obj is "0" only for WechatFavorite, which picks the favorite wording; every
				// other platform sends "1" and gets the share wording.
				if ("0".equals(plat)) {
					FoxToast.showToast(activity, R.string.favorite_completed,
							Toast.LENGTH_SHORT);
				} else {
					FoxToast.showToast(activity, R.string.share_completed,
							Toast.LENGTH_SHORT);
				}
				break;
			case VIEW_SHARE_FAIL:
				plat = (String) msg.obj;
				if ("0".equals(plat)) {
					FoxToast.showWarning(activity, R.string.favorite_failed,
							Toast.LENGTH_SHORT);
				} else {
					FoxToast.showWarning(activity, R.string.share_failed,
							Toast.LENGTH_SHORT);
				}
				break;

			}
			super.handleMessage(msg);
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.view_webview);
		// Extras are read with getExtras(), so the launching intent must carry a bundle, with
		// "key_title" and "key_url" in it.
		webTitle = (String) getIntent().getExtras().get("key_title");
		imm = (InputMethodManager) this
				.getSystemService(Context.INPUT_METHOD_SERVICE);

		// Zoom controls are off only when the title equals the regist string; every other page
		// gets them.
		if (getResources().getString(R.string.regist).equals(webTitle)) {
            mWebView.getSettings().setBuiltInZoomControls(false);
		} else {
            mWebView.getSettings().setBuiltInZoomControls(true);
		}
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
		mWebView.getSettings().setSupportZoom(true);
		mWebView.getSettings().setDefaultFontSize(14);// 默认字体大小
		mWebView.setWebViewClient(new MyWebViewClient());
		mWebView.setWebChromeClient(new MyWebChromeClient());
		url = (String) getIntent().getExtras().get("key_url");
		// The JavaScript interface is added after loadUrl in the same call, before the page has
		// loaded.
		mWebView.loadUrl(url);
		mWebView.addJavascriptInterface(new JsCallbackInterface(this,mWebView), "demo");
		mWebView.getSettings().setSavePassword(false);
		// Shown now and hidden in onPageFinished, so the box covers the first load.
		vLoading.setVisibility(View.VISIBLE);

		headerView = new HeaderView(this, ViewType.SETTINGS_SON);
		headerView.onCreate(savedInstanceState);
		headerView.setTitle(webTitle);
		boolean share = getIntent().getBooleanExtra("key_share", false);
		if (share) {
			// Only share pages start at 70 percent scale.
			mWebView.setInitialScale(70);//初始大小
			share();
		}
		initLocation();
	}

	private void share() {
		shareTv = headerView.getOperateTextView();
		shareTv.setText(R.string.share_tv_texts);
		shareTv.setVisibility(View.VISIBLE);
		shareTv.setClickable(true);
		shareTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				OnekeyShare oks = new OnekeyShare();
				// Content and image path are read on each click, not at creation.
				shareContent = getIntent().getStringExtra("key_content");
				shareImagePath = getIntent().getStringExtra(
						"key_imagepath");
				// 分享标题
				oks.setTitle(webTitle);
				// 分享文本
				oks.setText(shareContent);
				String bitmapPath;
				// Falls back to the default launcher bitmap when no image path was passed or when
				// the disk cache has no file for it.
				if (!StringUtils.isEmpty(shareImagePath)) {
					bitmapPath = bitmapManager
							.getBitmapFilePathFromDiskCache(shareImagePath);
					if (!StringUtils.isEmpty(bitmapPath)) {
						oks.setImagePath(bitmapPath);
					} else {
						oks.setImagePath(Constants.getDefaultLanucherBitmapPath(WebViewActivity.this));
					}
				} else {
					oks.setImagePath(Constants.getDefaultLanucherBitmapPath(WebViewActivity.this));
				}
				// 分享链接
				oks.setUrl(url);

				// Silent mode is set on the share panel before it is shown.
				oks.setSilent(true);

				oks.setCallback(new WexinCustomPlatformActionListener(
						new WexinCustomCallback() {

							@Override
							public void onError(Platform plat) {
								shareHandlerMsg(plat, VIEW_SHARE_FAIL);
							}

							@Override
							public void onComplete(Platform plat) {
								shareHandlerMsg(plat, VIEW_SHARE_SUCCESS);
							}

							// Cancelling posts no message, so no toast appears.
							@Override
							public void onCancel(Platform plat) {

							}
						}));

				// 启动分享GUI
				oks.show(WebViewActivity.this);
			}
		});

	}

	// 点击返回按钮返回
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// web暂停view
			try {
				// Calls WebView.onPause by reflection before finishing; any exception is only
				// printed and the activity still finishes.
				Class.forName("android.webkit.WebView")
						.getMethod("onPause", (Class[]) null)
						.invoke(mWebView, (Object[]) null);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (SecurityException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
			// finish() runs, then the key still goes on to super.onKeyDown.
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
    protected void onPause() {
    	StatService.onPause(this);
    	super.onPause();
    }
    
    @Override
    protected void onResume() {
    	StatService.onResume(this);
    	super.onResume();
    }

	@Override
	protected void onDestroy() {
		// Unregisters the listener registered in initLocation, which always runs from onCreate.
		getSystemService(LocationManager.class).removeUpdates(locationListener);
		super.onDestroy();
	}

	@Override
	public String getBeanLocation() {
		return "beans.xml";
	}

	@Override
	public Class<?> getViewClass() {
		return this.getClass();
	}

	/** 分享结果处理 */
	private void shareHandlerMsg(Platform plat, int what) {
		// The message carries the outcome in what and the platform kind in obj, so the toast is
		// chosen on the handler's thread.
		Message msg = new Message();
		msg.what = what;
		if (plat instanceof WechatFavorite) {
			msg.obj = "0";
		} else {
			msg.obj = "1";
		}
		// For WechatMoments the soft keyboard is hidden through the share button's window token;
		// any error there is printed and the message is still sent.
		if (plat instanceof WechatMoments && imm != null) {
			try {
				imm.hideSoftInputFromWindow(shareTv.getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		webHandler.sendMessage(msg);
	}

	/**
	 * Null input gives -1.0 for both; for example, a null last-known GPS fix leaves latitude and
	 * longitude at -1.0 until the first update.
	 */
	private void updateToNewLocation(Location location) {
		if (location != null) {
			latitude = location.getLatitude();
			longitude = location.getLongitude();
		} else {
			latitude = -1.0;
			longitude = -1.0;
		}

	}

	private void initLocation() {
		LocationManager locationManager = (LocationManager) this
				.getSystemService(Context.LOCATION_SERVICE);
		// 获取上次的GPS位置，可能为null
		location = locationManager
				.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		updateToNewLocation(location);
		// Asks for GPS updates at most every 2000 ms and 10 m; the listener is kept in a field so
		// onDestroy can remove it.
		locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
				2000L, 10.0f, locationListener = new LocationListener() {
					@Override
					public void onStatusChanged(String provider, int status,
							Bundle extras) {

					}

					@Override
					public void onProviderEnabled(String provider) {

					}

					@Override
					public void onProviderDisabled(String provider) {

					}

					// 在位置改变时回调
					@Override
					public void onLocationChanged(Location location) {
						updateToNewLocation(location);
					}

				});
	}

	final class MyWebChromeClient extends WebChromeClient {

		@Override
		public boolean onJsAlert(WebView view, String url, String message,
				JsResult result) {
			// Confirms the alert at once and returns true, so no dialog is shown and the page's
			// script goes on.
			result.confirm();
			return true;
		}
	}

	private class MyWebViewClient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Returns true, so the WebView does not load it, when the link's host differs from the
			// host of the first URL; for example, with a first URL on host a.com, a link to b.com
			// does not navigate, while a.com links follow the default.
			return !TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(WebViewActivity.this.url).getHost())
					|| super.shouldOverrideUrlLoading(view, url);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			vLoading.setVisibility(View.GONE);
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);

			// Every navigation, including same-host links, shows the loading box again until it
			// finishes.
			vLoading.setVisibility(View.VISIBLE);
		}

	}

}
