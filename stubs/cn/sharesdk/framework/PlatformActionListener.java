// Stand-in for the share SDK's listener of a share's result.
package cn.sharesdk.framework;

public interface PlatformActionListener {
	void onComplete(Platform plat);

	void onError(Platform plat);

	void onCancel(Platform plat);
}
