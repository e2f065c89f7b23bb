/*
 * Title-less dialog with confirm and cancel buttons whose text comes from its layout. Confirm
 * calls the supplied ConfirmListener and then dismisses; cancel only dismisses. Outside touches
 * are ignored, and the buttons are wired in initViews once onCreate has inflated the layout.
 */
package com.bellerix.yplan.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.bellerix.yplan.R;

public class QuestionnaireDialog extends Dialog implements View.OnClickListener{
	
	public interface ConfirmListener {
		void onConfirm();
	}

	/**
	 * Must be non-null, because onClick calls it without a check when confirm is pressed.
	 */
	private ConfirmListener listener;

	private Button cancelButton;
	private Button confirmButton;
	private TextView descriptionText;

	public QuestionnaireDialog(Context context, ConfirmListener listener) {
		super(context);
		this.listener = listener;
	}

	private void initViews() {
		cancelButton = (Button) findViewById(R.id.huoqi_choose_mode_cancel_button);
		confirmButton = (Button) findViewById(R.id.huoqi_choose_mode_confirm_button);
		descriptionText = (TextView) findViewById(R.id.txt_permission_discribe);
		confirmButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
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

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.huoqi_choose_mode_confirm_button:
			// There is no break: confirm falls through to the cancel case, so dismiss follows the
			// listener call.
			listener.onConfirm();
		case R.id.huoqi_choose_mode_cancel_button:
			dismiss();
		}
	}
}
