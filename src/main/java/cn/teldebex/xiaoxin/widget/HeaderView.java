/*
 * Wraps an activity's header bar. onCreate must run after the activity's layout is set, to look up
 * the title and operate text views, and before setTitle or getOperateTextView is used.
 */
package cn.teldebex.xiaoxin.widget;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import cn.teldebex.xiaoxin.R;

public class HeaderView {
	private Activity activity;
	private TextView tvTitle;
	private TextView tvOperate;

	public HeaderView(Activity activity, ViewType viewType) {
		this.activity = activity;
	}

	public void onCreate(Bundle savedInstanceState) {
		tvTitle = (TextView) activity.findViewById(R.id.header_title);
		tvOperate = (TextView) activity.findViewById(R.id.header_operate);
	}

	public void setTitle(String title) {
		tvTitle.setText(title);
	}

	public TextView getOperateTextView() {
		return tvOperate;
	}
}
