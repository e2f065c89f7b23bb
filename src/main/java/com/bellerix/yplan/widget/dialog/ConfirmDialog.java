/*
 * Shows a title-less confirm/cancel dialog and reports the user's choice to an ActionListener. The
 * title, body and button labels come from the constructor and are written into the views in
 * initViews, which onCreate calls after inflating the layout. Each button click logs its own
 * analytics event, calls the matching listener method and then dismisses the dialog.
 */
package com.bellerix.yplan.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.umeng.analytics.MobclickAgent;
import com.bellerix.yplan.R;
import com.bellerix.yplan.base.EventCodes;

public class ConfirmDialog extends Dialog implements View.OnClickListener {

	/**
	 * Must be non-null, because onClick calls it without a check.
	 */
	public interface ActionListener {
		void onConfirm();

		void onCancel();
	}

	private ActionListener listener;
	private Context context;
	private String title, content, cancelText, confirmText;

	private Button cancelButton;
	private Button confirmButton;
	private TextView descriptionText, contentText, titleText;

	public ConfirmDialog(Context context, String title, String content, String cancelText, String confirmText, ActionListener listener) {
		super(context);
		this.context = context;
		this.listener = listener;
		this.title = title;
		this.content = content;
		this.cancelText = cancelText;
		this.confirmText = confirmText;
	}

	private void initViews() {
		cancelButton = (Button) findViewById(R.id.huoqi_choose_mode_cancel_button);
		confirmButton = (Button) findViewById(R.id.huoqi_choose_mode_confirm_button);
		descriptionText = (TextView) findViewById(R.id.txt_permission_discribe);
		// Looks up the same view id as descriptionText, so both fields refer to one TextView, and
		// that view shows the content string.
		contentText = (TextView) findViewById(R.id.txt_permission_discribe);
		titleText = (TextView) findViewById(R.id.tv_title);
		confirmButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		cancelButton.setText(cancelText);
		confirmButton.setText(confirmText);
		titleText.setText(title);
		contentText.setText(content);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_questionnaire);
		getWindow().setBackgroundDrawable(new BitmapDrawable());
		setCanceledOnTouchOutside(false);
		initViews();
	}

	/**
	 * The analytics event is sent each time a show listener is registered, not each time the
	 * dialog appears.
	 */
	@Override
	public void setOnShowListener(@Nullable DialogInterface.OnShowListener listener) {
		super.setOnShowListener(listener);
		MobclickAgent.onEvent(context, EventCodes.t2Tssccptc);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The listener runs before dismiss, so it is called while the dialog is still showing.
		case R.id.huoqi_choose_mode_confirm_button:
			MobclickAgent.onEvent(context, EventCodes.d2Sccpkscp);
			listener.onConfirm();
			dismiss();
			break;
		case R.id.huoqi_choose_mode_cancel_button:
			MobclickAgent.onEvent(context, EventCodes.d2Sccpqx);
			listener.onCancel();
			dismiss();
			break;
		default:
			break;
		}
	}
}
