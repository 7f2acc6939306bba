/*
 * Header kinds passed to HeaderView; SETTINGS_SON is the only one.
 */
package cn.teldebex.xiaoxin.widget;

public enum ViewType {
	SETTINGS_SON
}
