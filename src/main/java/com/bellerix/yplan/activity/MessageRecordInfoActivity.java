/*
 * Shows one message in full: the "content" extra fills the body, the header reads 详细消息, and the
 * header's left button closes the screen.
 */
package com.bellerix.yplan.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.bellerix.yplan.R;
import com.bellerix.yplan.base.BaseActivity;

public class MessageRecordInfoActivity extends BaseActivity {

	/** 标题名 */
	@ViewInject(R.id.tv_header_title)
	private TextView tv_title;
	/** 消息内容 */
	@ViewInject(R.id.tv_message_content)
	private TextView tv_content;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_message_info_activity);
		ViewUtils.inject(this);
		// Set by MessageRecordActivity on a tap; if the extra is absent, this is null.
		String content = getIntent().getStringExtra("content");
		tv_content.setText(content);
		tv_title.setText("详细消息");
	}

	@OnClick(R.id.iv_header_left)
	public void viewOnCilik(View view) {
		switch (view.getId()) {
		case R.id.iv_header_left:
			finish();
			break;
		}
	}
}
