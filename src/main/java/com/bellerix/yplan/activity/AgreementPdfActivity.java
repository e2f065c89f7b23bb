/*
 * Displays fixed agreement text. onCreate finds four text views and fills each from its own string
 * resource, then wires the back button to this activity as its click listener. onClick finishes
 * the activity when that button is pressed.
 */
package com.bellerix.yplan.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.bellerix.yplan.R;

public class AgreementPdfActivity extends Activity implements View.OnClickListener {

	private TextView agreement_content;
	private TextView agreement_content_yifang;
	private TextView agreement_content_title;
	private TextView agreement_content_jiafang;
	private ImageButton agreement_back_btn;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.agreement_pdf_layout);
		
		agreement_content = (TextView)findViewById(R.id.agreement_content);
		agreement_content_yifang = (TextView)findViewById(R.id.agreement_content_yifang);
		agreement_content_title = (TextView)findViewById(R.id.agreement_content_title);
		agreement_content_jiafang = (TextView)findViewById(R.id.agreement_content_jiafang);
		agreement_back_btn = (ImageButton)findViewById(R.id.agreement_back_btn);
		// The activity handles the click itself and onClick tells views apart by id.
		agreement_back_btn.setOnClickListener(this);
		
		// The texts are set from resources in code at creation and are not changed afterwards.
		agreement_content_jiafang.setText(R.string.agreement_content_jiafang);
		agreement_content_yifang.setText(R.string.agreement_content_yifang);
		agreement_content_title.setText(R.string.agreement_content_title);
		agreement_content.setText(R.string.agreement_content);
	}

	@Override
	public void onClick(View v) {
		// The back button is the only view registered with this listener, so the default branch
		// does nothing.
		switch(v.getId()) {
		case R.id.agreement_back_btn:
			finish();
			break;
		default:
			break;
		}
	}
}
