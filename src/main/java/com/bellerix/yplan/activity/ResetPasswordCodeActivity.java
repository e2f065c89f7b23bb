/*
 * Asks the server to send a verification code for the mobile number passed in the intent, then
 * posts the code the user types back to the server for checking. onCreate sends the first request
 * at once and starts a 60-second TimeCount; while it runs the countdown button cannot be clicked
 * and shows the seconds left, and when it ends a tap sends again and restarts the timer. The
 * confirm button runs the saripaar Validator over the NotEmpty code field, and authcode is called
 * only when that passes. A ResponseMessage status of 1 opens ResetPasswordConfirmActivity with the
 * same mobile and closes this screen.
 */
package com.bellerix.yplan.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.bellerix.yplan.R;
import com.bellerix.yplan.base.BaseActivity;
import com.bellerix.yplan.model.ResponseMessage;
import com.bellerix.yplan.utils.ConnectionNetWorkUtil;
import com.bellerix.yplan.utils.Utils;

import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 发送验证码
 * 
 */
public class ResetPasswordCodeActivity extends BaseActivity implements
		Validator.ValidationListener {
	private Context context;
	private HttpUtils mHttpUtil;
	@ViewInject(R.id.iv_header_left)
	private ImageView leftImageView;
	@ViewInject(R.id.tv_header_title)
	private TextView headerText;
	@ViewInject(R.id.iv_header_right)
	private ImageView rightImageView;
	@ViewInject(R.id.et_authcode)
	@NotEmpty(message = "验证码格式不正确")
	private EditText authcodeText;
	@ViewInject(R.id.btn_confirm)
	private LinearLayout confirmBtn;
	@ViewInject(R.id.btn_countdown)
	private LinearLayout countdownBtn;
	@ViewInject(R.id.tv_countdown)
	private TextView countdownText;
	private Validator validator;
	private Utils utils;
	/**
	 * The running countdown; it is replaced on each resend and cancelled in onDestroy.
	 */
	private TimeCount time;
	/**
	 * Read from the "mobile" intent extra and used by both the send request and the check request.
	 */
	private String mobile;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.reset_password_code_activity);
		context = this;
		// Must follow setContentView, because the injected views are looked up in that layout, and
		// must come before headerText and rightImageView are used below.
		ViewUtils.inject(this);
		utils = new Utils();
		validator = new Validator(this);
		validator.setValidationListener(this);
		mHttpUtil = new HttpUtils();
		headerText.setText("密码找回");
		rightImageView.setVisibility(View.GONE);
		mobile = getIntent().getStringExtra("mobile");
		// The first code is requested as soon as the screen opens, so the user does not need to
		// tap anything.
		getAuthCode();
		// 60000 ms in total with a tick every 1000 ms.
		time = new TimeCount(60000, 1000);
		time.start();
	}

	@Override
	protected void onDestroy() {
		if (time != null) {
			// Stops the timer so its callbacks no longer update views of a destroyed activity.
			time.cancel();
		}
		super.onDestroy();
	}

	@OnClick({ R.id.iv_header_left, R.id.btn_confirm, R.id.btn_countdown })
	public void viewOnCilik(View v) {
		switch (v.getId()) {
		case R.id.iv_header_left:
			this.finish();
			break;
		case R.id.btn_confirm:
			validator.validate();
			break;
		case R.id.btn_countdown:
			// onTick keeps this button unclickable while counting, so this branch normally runs
			// only after onFinish has enabled it again.
			getAuthCode();
			if (time != null) {
				// The old timer is cancelled first; otherwise two timers would tick together and
				// the old one's onFinish would enable the button early.
				time.cancel();
			}
			time = new TimeCount(60000, 1000);
			time.start();
			break;
		}
	}

	/**
	 * Sends a GET with the mobile number appended to the path; a status of 1 shows a success
	 * toast, any other status shows the server's msg, and both a failed request and no connection
	 * show the same network toast.
	 */
	public void getAuthCode() {
		if (ConnectionNetWorkUtil.isConnectInternet(context)) {
			mHttpUtil.send(HttpRequest.HttpMethod.GET,
					"https://203.0.113.10:15520/Member/Common/sendCodeForget/mobile/"
					+ mobile, new RequestCallBack<String>() {
				@Override
				public void onSuccess(ResponseInfo<String> responseInfo) {
					// An empty body is ignored and no toast is shown.
					if (StringUtils.isEmpty(responseInfo.result) == false) {
						Gson gson = new Gson();
						ResponseMessage respon = gson.fromJson(
								responseInfo.result, ResponseMessage.class);
						if (respon.getStatus() == 1) {
							utils.Toast("验证码发送成功", context);
						} else {
							utils.Toast(
									respon.getMsg(),
									context);
						}
					}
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

	/**
	 * Posts mobile and the typed code as form fields; it is reached only through
	 * onValidationSucceeded.
	 */
	public void authcode() {
		if (ConnectionNetWorkUtil.isConnectInternet(context)) {
			RequestParams params = new RequestParams();
			params.addBodyParameter("mobile", mobile);
			params.addBodyParameter("code", String.valueOf(authcodeText
					.getText()));
			mHttpUtil.send(HttpRequest.HttpMethod.POST,
					"https://203.0.113.10:15520/Member/Public/checkForgetCode", params,
					new RequestCallBack<String>() {
						@Override
						public void onSuccess(ResponseInfo<String> responseInfo) {
							// Unlike getAuthCode, this also requires HTTP 200 before the body is
							// parsed.
							if (responseInfo.statusCode == 200
									&& StringUtils.isEmpty(responseInfo.result) == false) {
								Gson gson = new Gson();
								ResponseMessage respon = gson.fromJson(
										responseInfo.result,
										ResponseMessage.class);
								if (respon.getStatus() == 1) {
									Bundle bundle = new Bundle();
									// The mobile is passed on so that the next screen can post it
									// along with the new password.
									bundle.putString("mobile", mobile);
									openActivity(ResetPasswordConfirmActivity.class, bundle);
									// Finishing removes this screen from the back stack once the
									// code has been accepted.
									finish();
								} else {
									utils.Toast(respon.getMsg(), context);
								}
							} 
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
	public void onValidationSucceeded() {
		authcode();
	}

	@Override
	public void onValidationFailed(List<ValidationError> errors) {
		// The return inside the loop means only the first error is shown as a toast.
		for (ValidationError error : errors) {
			utils.Toast(error.getCollatedErrorMessage(context), context);
			return;
		}
	}

	/**
	 * An inner class, so it can reach countdownText and countdownBtn directly.
	 */
	class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			countdownText.setText("重新发送");
			countdownBtn.setClickable(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			countdownBtn.setClickable(false);
			// Integer division of the remaining time, so 59500 ms shows as 59.
			countdownText.setText(millisUntilFinished / 1000 + "秒");
		}
	}
}
