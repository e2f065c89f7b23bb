/*
 * Screen for changing the login password: the user enters the old and new password, and a
 * visibility toggle applies only to the new one. The confirm button runs a Saripaar validation
 * first, and only when both fields pass does resetPasswd POST the encoded phone value with both
 * passwords. The response's status field decides between returning to settings and showing the
 * server's message.
 */
package com.bellerix.yplan.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.bellerix.yplan.activity.setting.SettingNewActivity;
import com.bellerix.yplan.R;
import com.bellerix.yplan.base.BaseActivity;
import com.bellerix.yplan.base.CustomProgressDialog;
import com.bellerix.yplan.model.ResponseMessage;
import com.bellerix.yplan.service.UserService;
import com.bellerix.yplan.service.impl.UserServiceImpl;
import com.bellerix.yplan.utils.ConnectionNetWorkUtil;
import com.bellerix.yplan.utils.Utils;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public class EditPasswordActivity extends BaseActivity implements
		Validator.ValidationListener {
	private Context context;
	@ViewInject(R.id.iv_header_left)
	private RelativeLayout leftImageView;
	@ViewInject(R.id.iv_header_right)
	private ImageView rightImageView;
	@ViewInject(R.id.tv_header_title)
	private TextView headerText;
	@ViewInject(R.id.btn_confirm)
	private LinearLayout confirmBtn;
	/**
	 * The pattern accepts 6 to 20 ASCII letters or digits that are neither all digits nor all
	 * letters; "abc123" passes, while "123456" and "abcdef" fail a lookahead. The new password
	 * field uses the same rule.
	 */
	@ViewInject(R.id.et_old_passwd)
	@Pattern(regex = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,20}$", message = "密码格式不正确")
	private EditText oldPasswdTextView;
	@ViewInject(R.id.edit_psd_control_btn)
	private TextView edit_psd_control_btn;
	@ViewInject(R.id.et_new_passwd)
	@Pattern(regex = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,20}$", message = "密码格式不正确")
	private EditText newPasswdTextView;
	/**
	 * Tracks whether the new password is currently shown as plain text, and drives both the input
	 * type and the toggle label.
	 */
	private boolean isShowPsd = false;	
	/**
	 * The encoded phone value read from the stored user and sent as the "mm" body field to
	 * identify the account.
	 */
	private String mobile_encode;
	private Validator validator;
	private UserService userService;
	private Utils utils;
	private HttpUtils mHttpUtil;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.edit_password_activity);
		context = this;

		ViewUtils.inject(this);

		utils = new Utils();
		// The validator checks the @Pattern fields, and this activity receives the outcome as its
		// listener.
		validator = new Validator(this);
		validator.setValidationListener(this);
        mHttpUtil = new HttpUtils();
		headerText.setText("修改登录密码");
		rightImageView.setVisibility(View.GONE);
		userService = new UserServiceImpl(context);
		mobile_encode = userService.findUser().getUserphonenumber_edcode();
	}

	@OnClick({ R.id.iv_header_left, R.id.btn_confirm,
			R.id.edit_psd_control_btn})
	public void viewOnCilik(View v) {
		switch (v.getId()) {
		case R.id.iv_header_left:
			EditPasswordActivity.this.finish();
			break;
		case R.id.btn_confirm:
			// validate reports back through onValidationSucceeded or onValidationFailed, so the
			// request is only sent from the success path.
			validator.validate();
			break;
		case R.id.edit_psd_control_btn:
			// Switching between TYPE_TEXT_VARIATION_PASSWORD and VISIBLE_PASSWORD masks or reveals
			// the new password field only; the old password field keeps its layout input type.
			if(isShowPsd){
				newPasswdTextView.setInputType(InputType.TYPE_CLASS_TEXT
						| InputType.TYPE_TEXT_VARIATION_PASSWORD);
				isShowPsd = false;
				edit_psd_control_btn.setText("显示密码");
			}else{
				newPasswdTextView.setInputType(InputType.TYPE_CLASS_TEXT
						| InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
				isShowPsd = true;
				edit_psd_control_btn.setText("隐藏密码");
			}
			break;
		}
	}

	public void resetPasswd() {
		// With no connection no request is made; only a toast is shown.
		if (ConnectionNetWorkUtil.isConnectInternet(context)) {
			RequestParams params = new RequestParams();
			params.addBodyParameter("mm",mobile_encode);
			params.addBodyParameter("old_password",String.valueOf(oldPasswdTextView.getText()));
			params.addBodyParameter("new_password",String.valueOf(newPasswdTextView.getText()));

			mHttpUtil.send(HttpRequest.HttpMethod.POST,
					"https://203.0.113.10:15520/Member/Safety/password", params,
					new RequestCallBack<String>() {

						@Override
						public void onSuccess(ResponseInfo<String> responseInfo) {
							// The progress dialog opened in onStart is closed on both success and
							// failure before any toast.
							CustomProgressDialog.stopProgressDialog();
							if (!StringUtils.isEmpty(responseInfo.result)) {
								Gson gson = new Gson();
								ResponseMessage responseMessage = gson.fromJson(
										responseInfo.result,
										ResponseMessage.class);
								// Status 1 means the change was accepted, and the screen moves to
								// settings; otherwise the server's msg is shown and the user can
								// correct and retry.
								if (responseMessage.getStatus() == 1) {
									utils.Toast("登录密码修改成功", context);
									openActivity(SettingNewActivity.class,
											null);
									EditPasswordActivity.this.finish();
								} else {
									utils.Toast(responseMessage.getMsg(),
											context);
								}
							}
						}

						@Override
						public void onStart() {
							CustomProgressDialog
									.startProgressDialog(EditPasswordActivity.this.context);
						}

						@Override
						public void onFailure(HttpException error, String msg) {
							CustomProgressDialog.stopProgressDialog();
							utils.Toast("网络不给力",
									EditPasswordActivity.this.context);
						}
					});
		} else {
			utils.Toast("网络不给力", context);
		}
	}

	@Override
	public void onValidationSucceeded() {
		resetPasswd();
	}

	@Override
	public void onValidationFailed(List<ValidationError> errors) {
		// Errors are reported in the validator's order, and the loop ends after the first one, so
		// at most one toast appears per confirm.
		for (ValidationError error : errors) {
			String message = error.getCollatedErrorMessage(context);

			// Display the error message
			utils.Toast(message,context);

			// Break execution as we are interested in only the first error
			break;
		}
	}
}
