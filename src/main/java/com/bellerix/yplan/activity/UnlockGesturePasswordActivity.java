/*
 * Gates app start-up and, for a user who has already logged in, unlocks the app with a drawn
 * gesture. onCreate reads the saved user and the first-run flags, then either redirects to the
 * guide or login screen, or builds the gesture pad through setUpViews. The pad's callbacks share
 * the attempt counter `count`: a match reports the app version to the server and then opens the
 * main screen or the web page named by a push message, while each miss uses up one of five
 * attempts. When no attempts are left, showExceedTimes sends the user to login in forgot-password
 * mode.
 */
package com.bellerix.yplan.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.bellerix.yplan.R;
import com.bellerix.yplan.model.User;
import com.bellerix.yplan.service.UserService;
import com.bellerix.yplan.service.impl.UserServiceImpl;
import com.bellerix.yplan.utils.AppManager;
import com.bellerix.yplan.utils.ConnectionNetWorkUtil;
import com.bellerix.yplan.utils.ConstUtil;
import com.bellerix.yplan.utils.SdcardUtil;
import com.bellerix.yplan.utils.SharedPreferencesUtil;
import com.bellerix.yplan.utils.Utils;
import com.bellerix.yplan.utils.VersionUtils;
import com.bellerix.yplan.widget.GestureContentView;
import com.bellerix.yplan.widget.GestureDrawline;

import java.io.File;

public class UnlockGesturePasswordActivity extends Activity implements
		View.OnClickListener {
	private Context context;

	private TextView forgetTextView;
	private TextView resetTextView;

	private TextView mobileTextView;

	/** 加密后的手机号码 */
	private String mobile_encode;
	/** 手势密码 */
	private String gestureCode;

	private GestureContentView mGestureContentView;

	private FrameLayout mGestureContainer;
	private TextView mHeadTextView;

	/**
	 * Attempts left before a forced reset; checkedFail decrements it, so after the first miss the
	 * header shows 4 and the fifth miss reaches 0.
	 */
	private int count = 5;

	private ImageView gesturepwd_unlock_face;

	private UserService userService;
	private User user;
	private Utils utils;
	private HttpUtils mHttpUtils = new HttpUtils();
	private BroadcastReceiver pushReceiver;
	private IntentFilter intentFilter;
	/**
	 * Set only when the launching intent carries from="PUSH"; urlString, title and type then hold
	 * that push message's target.
	 */
	private boolean isPush = false;
	private String urlString;
	private String title;
	private String type;

	private boolean isFirstIn = false;
	private boolean isFirstLogin = false;
	private TextView unlock_version_txt;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.gesturepassword_unlock_activity);
		context=UnlockGesturePasswordActivity.this;
		AppManager.getAppManager().addActivity(this);
		utils = new Utils();

		userService = new UserServiceImpl(context);
		user = userService.findUser();
		mobile_encode = userService.findUser().getUserphonenumber_edcode();
		isFirstIn = SharedPreferencesUtil.getValueByKey(context, "isFirstIn",
				false);
		isFirstLogin = SharedPreferencesUtil.getValueByKey(context,
				"isFirstLogin", false);
		Bundle bun = getIntent().getExtras();
		// Push extras are read before the redirect checks so that every redirect branch can name
		// the pushed title in its toast.
		if (bun != null && "PUSH".equals(bun.getString("from"))) {
			urlString = bun.getString("url");
		    title = bun.getString("title");
		    type=bun.getString("type");
			isPush = true;
		}

		// Order of checks: guide screen if the app has never been opened, login if the user has
		// never logged in, login if no encoded mobile is stored, and only otherwise the gesture
		// pad.
		if (!isFirstIn) {
			Intent intent = new Intent(UnlockGesturePasswordActivity.this,
					GuideActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			finish();
			if (title != null) {
				utils.Toast("请您登录后在发现中查看" + title + "内容!", UnlockGesturePasswordActivity.this);
			}
		} else if (!isFirstLogin) {
			Intent intent = new Intent(UnlockGesturePasswordActivity.this,
					LoginActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			finish();
			if (title != null) {
				utils.Toast("请您登录后在发现中查看" + title + "内容!", UnlockGesturePasswordActivity.this);
			}
		} else if (isFirstLogin) {
			// An empty or missing encoded mobile means there is no account to unlock, so the user
			// must log in again.
			if ("".equals(mobile_encode) || mobile_encode == null) {
				Intent intent = new Intent(UnlockGesturePasswordActivity.this,
						LoginActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
				finish();
				if (title != null) {
					utils.Toast("请您登录后在发现中查看" + title + "内容!", UnlockGesturePasswordActivity.this);
				}

			} else {
				// The stored gesture must be read before setUpViews, because the pad is built with
				// it for comparison.
				gestureCode = getSharedPreferences("gesturePsw", MODE_PRIVATE)
						.getString("gesturePsw", "0000");

				setUpViews();

				forgetTextView = (TextView) findViewById(R.id.gesturepwd_unlock_forget);
				resetTextView = (TextView) findViewById(R.id.gesturepwd_unlock_login);
				mobileTextView = (TextView) findViewById(R.id.gesturepwd_unlock_mobile);
				gesturepwd_unlock_face = (ImageView) findViewById(R.id.unlock_gesture_psd_icon);
				mHeadTextView = (TextView) findViewById(R.id.gesturepwd_unlock_text);
				unlock_version_txt = (TextView) findViewById(R.id.unlock_version_txt);
				unlock_version_txt.setText("version:" + new VersionUtils().getVersion(UnlockGesturePasswordActivity.this));
				forgetTextView.setOnClickListener(this);
				resetTextView.setOnClickListener(this);
				// A username takes precedence; otherwise the phone number is shown masked by
				// getProtectedMobile.
				if (user.getUsername() != null) {
					mobileTextView.setText(user.getUsername());
				} else if (user.getUserphonenumber() != null) {
					mobileTextView.setText(getProtectedMobile(user
							.getUserphonenumber()));
				}
				// The avatar is looked up as <phone>.jpg under the HeadPortrait folder; if that
				// file is absent, the layout's default image stays.
				boolean isExist = SdcardUtil.getInstance().isFileExist(
						new File(ConstUtil.PHOTO_DIR + "/HeadPortrait/",
								user.getUserphonenumber() + ".jpg"));
				if (isExist) {
					Bitmap imageBitmap = BitmapFactory
							.decodeFile(ConstUtil.PHOTO_DIR
									+ "/HeadPortrait/"
									+ user.getUserphonenumber() + ".jpg");
					gesturepwd_unlock_face.setImageBitmap(imageBitmap);
				}

			}

		}

	}

	/**
	 * Both the forget and the switch-login links open login with isforgetpwd set, so the gesture
	 * has to be set again after login.
	 */
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(UnlockGesturePasswordActivity.this,
				LoginActivity.class);
		intent.putExtra("isforgetpwd", true);
		switch (v.getId()) {
		case R.id.gesturepwd_unlock_forget:
			startActivity(intent);
			finish();
			break;

		case R.id.gesturepwd_unlock_login:
			startActivity(intent);
			finish();
			break;
		default:
			break;
		}
	}

	private void setUpViews() {

		mGestureContainer = (FrameLayout) findViewById(R.id.gesture_container);

		// The callbacks below hold the unlock logic; the pad only reports whether the drawn
		// pattern matched gestureCode.
		mGestureContentView = new GestureContentView(
				UnlockGesturePasswordActivity.this, true, gestureCode,
				new GestureDrawline.GestureCallBack() {

					@Override
					public void onGestureCodeInput(String inputCode) {

					}

					@Override
					public void checkedSuccess() {
						// This guard reads the counter shared with checkedFail.
						if (count > 0) {
							mGestureContentView.clearDrawlineState(0L);

							// The version report is sent without waiting for a reply, so
							// navigation below goes ahead whether or not it succeeds.
							SubmitVersion();
							if (isPush) {

								// Only a push of type "1" opens its URL in the web view; any other
								// push type falls back to the main screen.
								if("1".equals(type)){
									Intent intent = new Intent(
											UnlockGesturePasswordActivity.this,
											HomeWebViewActivity.class);
									intent.putExtra("url", urlString);
									intent.putExtra("title", title);
									intent.putExtra("from", isPush);
									startActivity(intent);
									finish();
								}else{
									Intent intent = new Intent(
											UnlockGesturePasswordActivity.this,
											MainActivity.class);
									startActivity(intent);
									finish();
								}
								
							} else {
								Intent intent = new Intent(
										UnlockGesturePasswordActivity.this,
										MainActivity.class);
								startActivity(intent);
								finish();
							}

						} else {
							showExceedTimes();
						}
					}

					@Override
					public void checkedFail() {
						// The counter is decremented before the check, so five wrong patterns in a
						// row lead to showExceedTimes.
						count--;

						if (count > 0) {
							// On a miss the pad is cleared with a 1300L argument, not the 0L used
							// on success, and the header shakes to show how many attempts are
							// left.
							mGestureContentView.clearDrawlineState(1300L);
							mHeadTextView.setVisibility(View.VISIBLE);
							mHeadTextView.setText("密码错误，还有" + count
									+ "次机会");
							Animation shakeAnimation = AnimationUtils
									.loadAnimation(
											UnlockGesturePasswordActivity.this,
											R.anim.shake);
							mHeadTextView.startAnimation(shakeAnimation);
						} else {
							showExceedTimes();
						}
					}
				});
		// Attaching the pad to the container is what puts it on screen.
		mGestureContentView.setParentView(mGestureContainer);
	}

	/**
	 * Masks the middle four digits, for example "12345678901" becomes "123****8901"; null, empty
	 * or shorter input returns "", and characters after the eleventh are dropped.
	 */
	private String getProtectedMobile(String mobile) {
		String protectedMobile = "";
		if (!TextUtils.isEmpty(mobile) && mobile.length() >= 11) {
			protectedMobile = mobile.subSequence(0, 3) + "****"
					+ mobile.subSequence(7, 11);
		}
		return protectedMobile;
	}

	/**
	 * Adds from="unlock" to the forgot-password login intent, so the login screen can tell that it
	 * was reached after too many failed attempts.
	 */
	private void showExceedTimes() {
		utils.Toast("您已连续5次输入手势密码错误，请重置手势密码", context);

		Intent intent = new Intent(UnlockGesturePasswordActivity.this,
				LoginActivity.class);
		intent.putExtra("isforgetpwd", true);
		intent.putExtra("from", "unlock");
		startActivity(intent);
		finish();
	}

	/**
	 * Posts the app version, the encoded mobile and type "1" to the lock endpoint. The reply is
	 * read but not used, and only a failure or missing connectivity produces the toast.
	 */
	private void SubmitVersion() {
		if (ConnectionNetWorkUtil.isConnectInternet(context)) {

			RequestParams params = new RequestParams();
			params.addBodyParameter("ver", new VersionUtils()
					.getVersion(UnlockGesturePasswordActivity.this));
			params.addBodyParameter("mm", mobile_encode);
			params.addBodyParameter("type", "1");
			mHttpUtils.send(HttpRequest.HttpMethod.POST, "https://203.0.113.10:15520/Member/Public/lock", params,
					new RequestCallBack<String>() {
						@Override
						public void onSuccess(ResponseInfo<String> responseInfo) {
							String result = responseInfo.result;
						}

						@Override
						public void onStart() {
						}

						@Override
						public void onFailure(HttpException error, String msg) {
							utils.Toast("网络不给力", context);
						}

					});

		} else {

			utils.Toast("网络不给力", context);

		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed, so the lock screen can only be left by unlocking or by going to login.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;

		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The receiver is unregistered only when both the receiver and the filter have been set.
		if (pushReceiver != null && intentFilter != null) {
			UnlockGesturePasswordActivity.this.unregisterReceiver(pushReceiver);
		}

	}
}
