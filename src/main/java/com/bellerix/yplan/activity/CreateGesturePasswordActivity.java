/*
 * Lets the user set a gesture password by drawing the same pattern twice on a GestureContentView
 * placed in the gesture container. The draw callback rejects patterns shorter than four, keeps the
 * first valid one and shows it on the LockIndicator, then compares the second drawing with it. A
 * match stores the code under "gesturePsw", sets the isFirstLogin flag and opens MainActivity. A
 * mismatch shakes the tip and clears the lines after 1.5 seconds. mIsFirstInput and mFirstPassword
 * carry the state between the two drawings.
 */
package com.bellerix.yplan.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bellerix.yplan.R;
import com.bellerix.yplan.utils.AppManager;
import com.bellerix.yplan.utils.SharedPreferencesUtil;
import com.bellerix.yplan.utils.Utils;
import com.bellerix.yplan.utils.VersionUtils;
import com.bellerix.yplan.widget.GestureContentView;
import com.bellerix.yplan.widget.GestureDrawline;
import com.bellerix.yplan.widget.LockIndicator;

/**
 * 创建手势密码界面
 */
public class CreateGesturePasswordActivity extends Activity implements View.OnClickListener {
	private GestureContentView mGestureContentView;
	private TextView mTextTip;
	private FrameLayout mGestureContainer;
	/**
	 * True only until the first valid pattern is accepted. After that every drawing is treated as
	 * the confirmation.
	 */
	private boolean mIsFirstInput = true;
	private TextView mTextCancel;
	/**
	 * The first accepted pattern, which later drawings must equal exactly.
	 */
	private String mFirstPassword = null;
	private LockIndicator mLockIndicator;
	private Context context;
	private TextView createpwd_version_txt;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.gesturepassword_create_activity);

		context = this;
		createpwd_version_txt = (TextView) findViewById(R.id.createpwd_version_txt);
		createpwd_version_txt.setText("version:"+new VersionUtils().getVersion(this));
		
		
		
		AppManager.getAppManager().addActivity(this);//添加到Activity控制类
		
		setUpViews();

		setUpListeners();

	}

	/**
	 * 初始化控件
	 */
	private void setUpViews() {
		mLockIndicator = (LockIndicator) findViewById(R.id.lock_indicator);
		mTextTip = (TextView) findViewById(R.id.text_tip);
		mGestureContainer = (FrameLayout) findViewById(R.id.gesture_container);
		
		// 初始化一个显示各个点的viewGroup
		mGestureContentView = new GestureContentView(this, false, "",
				new GestureDrawline.GestureCallBack() {

					@Override
					public void onGestureCodeInput(String inputCode) {
						// A failed length check returns before mIsFirstInput is cleared, so a
						// short first drawing does not use up the first attempt.
						if (!isInputPassValidate(inputCode)) {
							mTextTip.setText("最少链接4个点, 请重新输入");
							// A delay of 0 clears the drawn lines at once.
							mGestureContentView.clearDrawlineState(0L);
							return;
						}
						if (mIsFirstInput) {
							mFirstPassword = inputCode;
							// The indicator shows the first pattern so the user can repeat it.
							updateCodeList(inputCode);
							mGestureContentView.clearDrawlineState(0L);
						} else {
							// The two codes must be equal as strings. Any difference counts as a
							// mismatch.
							if (inputCode.equals(mFirstPassword)) {
								Toast.makeText(CreateGesturePasswordActivity.this,
										"设置成功", Toast.LENGTH_SHORT).show();
								//保存密码
								SharedPreferences sp=getSharedPreferences("gesturePsw", Context.MODE_PRIVATE);
								// commit() writes synchronously, so the code is stored before
								// MainActivity starts.
								sp.edit().putString("gesturePsw", inputCode).commit();
								
								SharedPreferencesUtil.writeValueByKey(context, "isFirstLogin", true);//设置首次登陆标识
								new Utils().Toast(getResources().getString(R.string.lockpattern_success), CreateGesturePasswordActivity.this);
								startActivity(new Intent(CreateGesturePasswordActivity.this, MainActivity.class));
								// Finishing removes this screen, so going back from MainActivity
								// does not return to pattern creation.
								finish();
							} else {
								mTextTip.setText("与上一次绘制不一致，请重新绘制");
								// 左右移动动画
								Animation shakeAnimation = AnimationUtils
										.loadAnimation(
												CreateGesturePasswordActivity.this,
												R.anim.shake);
								mTextTip.startAnimation(shakeAnimation);
								// 保持绘制的线，1.5秒后清除
								mGestureContentView.clearDrawlineState(1500L);
							}
						}
						// Reached after every valid drawing, so all later inputs are
						// confirmations. After a match the activity is already finishing.
						mIsFirstInput = false;
					}

					@Override
					public void checkedSuccess() {

					}

					@Override
					public void checkedFail() {

					}
				});
		// 设置手势解锁显示到哪个布局里面
		mGestureContentView.setParentView(mGestureContainer);
		// The indicator starts from an empty code before any drawing.
		updateCodeList("");
	}

	private void setUpListeners() {

	}

	/**
	 * 更新指示器图案
	 * 
	 * @param inputCode 手势密码
	 */
	private void updateCodeList(String inputCode) {
		// 更新选择的图案
		mLockIndicator.setPath(inputCode);
	}

	@Override
	public void onClick(View v) {
		v.getId();
	}

	private boolean isInputPassValidate(String inputPassword) {
		// Null, empty and anything shorter than four characters are rejected, e.g. a length of 3
		// fails and 4 passes.
		if (TextUtils.isEmpty(inputPassword) || inputPassword.length() < 4) {
			return false;
		}

		return true;
	}
}
