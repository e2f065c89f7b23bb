/*
 * Shows a title-less dialog with a message supplied by the caller and two buttons. Confirm opens
 * the questionnaire entry screen and then closes the dialog; cancel only closes it. The views
 * exist only after onCreate has set the layout, so initViews runs last there.
 */
package com.bellerix.yplan.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.bellerix.yplan.R;
import com.bellerix.yplan.activity.mine.EnterQuesionnaireActivity;

public class AssessmentDialog extends Dialog implements View.OnClickListener{
	private Context context;
	private Button cancelButton;
	private Button confirmButton;
	private TextView descriptionText;
	private String message;

	public AssessmentDialog(Context context,String message) {
		super(context);
		this.context = context;
		this.message = message;
	}
	private void initViews() {
		cancelButton = (Button) findViewById(R.id.huoqi_choose_mode_cancel_button);
		confirmButton = (Button) findViewById(R.id.huoqi_choose_mode_confirm_button);
		descriptionText = (TextView) findViewById(R.id.txt_permission_discribe);
		// The message from the constructor is applied only here, once the layout has been
		// inflated.
		descriptionText.setText(message);
		confirmButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch(view.getId()){
			// There is no break here: after starting the activity, the confirm case falls through
			// into the cancel case, so both buttons dismiss the dialog.
			case R.id.huoqi_choose_mode_confirm_button:
				context.startActivity(new Intent(context, EnterQuesionnaireActivity.class));
			case R.id.huoqi_choose_mode_cancel_button:
				dismiss();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_assessment);
		// An empty BitmapDrawable replaces the window's default background, so only the layout's
		// own drawing shows.
		getWindow().setBackgroundDrawable(new BitmapDrawable());
		// Touches outside the dialog do not close it, but the back key still can, because
		// cancelable keeps its default.
		setCanceledOnTouchOutside(false);
		initViews();
	}
}
