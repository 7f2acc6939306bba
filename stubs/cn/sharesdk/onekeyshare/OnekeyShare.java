// Stand-in for the share SDK's OnekeyShare: a dialog of the platforms, and no share service.
package cn.sharesdk.onekeyshare;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.wechat.favorite.WechatFavorite;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.io.File;

public class OnekeyShare {
	private String title;
	private String url;
	private String imagePath;
	private PlatformActionListener callback;

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Ignored here, while the share SDK's OnekeyShare shares this text.
	 */
	public void setText(String text) {
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setSilent(boolean silent) {
	}

	public void setCallback(PlatformActionListener callback) {
		this.callback = callback;
	}

	public void show(Context context) {
		Platform[] platforms = { new WechatMoments(), new WechatFavorite() };
		new AlertDialog.Builder(context)
				.setItems(new String[] { "WechatMoments", "WechatFavorite" }, (dialog, which) -> {
					// This stub decides the result from these checks alone, and nothing is shared.
					if (TextUtils.isEmpty(title) || TextUtils.isEmpty(url) || imagePath == null || !new File(imagePath).exists()) {
						callback.onError(platforms[which]);
					} else {
						callback.onComplete(platforms[which]);
					}
				})
				.setOnCancelListener(dialog -> callback.onCancel(null))
				.show();
	}
}
