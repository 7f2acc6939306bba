/*
 * Receives a share's outcome (completed, failed or cancelled) along with the platform it concerns.
 */
package cn.sharesdk.onekeyshare;

import cn.sharesdk.framework.Platform;

public interface WexinCustomCallback {
	void onComplete(Platform plat);

	void onError(Platform plat);

	void onCancel(Platform plat);
}
