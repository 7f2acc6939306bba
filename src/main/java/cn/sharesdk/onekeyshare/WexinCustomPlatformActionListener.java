/*
 * Adapts the share SDK's PlatformActionListener to a WexinCustomCallback by forwarding each
 * result, with its platform unchanged, to the matching callback method.
 */
package cn.sharesdk.onekeyshare;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

public class WexinCustomPlatformActionListener implements PlatformActionListener {
	/**
	 * Must not be null, because every event calls it without a check.
	 */
	private WexinCustomCallback callback;

	public WexinCustomPlatformActionListener(WexinCustomCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onComplete(Platform plat) {
		callback.onComplete(plat);
	}

	@Override
	public void onError(Platform plat) {
		callback.onError(plat);
	}

	@Override
	public void onCancel(Platform plat) {
		callback.onCancel(plat);
	}
}
