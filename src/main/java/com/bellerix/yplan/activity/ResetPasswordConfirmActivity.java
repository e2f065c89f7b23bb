/*
 * Collects a new password for the mobile number forwarded from ResetPasswordCodeActivity and posts
 * both values to the server. The confirm button runs the Validator against the Pattern rule on the
 * password field, and resetPassword is called only when that rule passes. A ResponseMessage status
 * of 1 shows a success toast, opens LoginActivity and closes this screen; any other status shows
 * the server's msg.
 */
package com.bellerix.yplan.activity;

import android.content.Context;
import android.os.Bundle;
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
import com.mobsandgeeks.saripaar.annotation.Pattern;
import com.bellerix.yplan.activity.login.LoginActivity;
import com.bellerix.yplan.R;
import com.bellerix.yplan.base.BaseActivity;
import com.bellerix.yplan.model.ResponseMessage;
import com.bellerix.yplan.utils.ConnectionNetWorkUtil;
import com.bellerix.yplan.utils.Utils;

import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 重置密码
 * 
 */
public class ResetPasswordConfirmActivity extends BaseActivity implements
		Validator.ValidationListener {
	private Context context;
	private HttpUtils mHttpUtil;
	@ViewInject(R.id.iv_header_left)
	private ImageView leftImageView;
	@ViewInject(R.id.tv_header_title)
	private TextView headerText;
	@ViewInject(R.id.iv_header_right)
	private ImageView rightImageView;
	/**
	 * Allows 6 to 20 letters or digits only, and the two lookaheads reject a value made up only of
	 * digits or only of letters: "abc123" passes, while "123456" and "abcdef" both fail.
	 */
	@ViewInject(R.id.et_password)
	@Pattern(regex = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,20}$", message = "密码格式不正确")
	private EditText passwordText;
	@ViewInject(R.id.btn_confirm)
	private LinearLayout confirmBtn;
	private Validator validator;
	private Utils utils;
	private String mobile;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.reset_password_confirm_activity);
		context = this;
		ViewUtils.inject(this);
		utils = new Utils();
		validator = new Validator(this);
		validator.setValidationListener(this);
		mHttpUtil = new HttpUtils();
		headerText.setText("重置密码");
		rightImageView.setVisibility(View.GONE);
		// This extra is set by ResetPasswordCodeActivity after the code has been accepted.
		mobile = getIntent().getStringExtra("mobile");
	}

	@OnClick({ R.id.iv_header_left, R.id.btn_confirm })
	public void viewOnCilik(View v) {
		switch (v.getId()) {
		case R.id.iv_header_left:
			this.finish();
			break;
		case R.id.btn_confirm:
			validator.validate();
			break;
		}
	}

	/**
	 * Posts mobile and the new password as form fields; unlike the code check, the HTTP status
	 * code is not looked at, only whether the body is non-empty.
	 */
	public void resetPassword() {
		if (ConnectionNetWorkUtil.isConnectInternet(context)) {
			RequestParams params = new RequestParams();
			params.addBodyParameter("mobile", mobile);
			params.addBodyParameter("password",
					String.valueOf(passwordText.getText()));
			mHttpUtil.send(HttpRequest.HttpMethod.POST,
					"https://203.0.113.10:15520/Member/Public/forget", params,
					new RequestCallBack<String>() {
						@Override
						public void onSuccess(ResponseInfo<String> responseInfo) {
							// An empty body leaves the screen unchanged and shows no toast.
							if (StringUtils.isEmpty(responseInfo.result) == false) {
								Gson gson = new Gson();
								ResponseMessage respon = gson.fromJson(
										responseInfo.result,
										ResponseMessage.class);
								if (respon.getStatus() == 1) {
									utils.Toast("密码修改成功", context);
									// No extras are passed to the login screen.
									openActivity(LoginActivity.class, null);
									// Closing this screen keeps back navigation from returning to
									// the reset form.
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
		resetPassword();
	}

	@Override
	public void onValidationFailed(List<ValidationError> errors) {
		for (ValidationError error : errors) {
			// The return inside the loop means only the first validation error is shown.
			utils.Toast(error.getCollatedErrorMessage(context), context);
			return;
		}
	}
}
