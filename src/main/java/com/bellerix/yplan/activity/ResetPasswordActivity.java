/*
 * Drives password recovery: the user requests an SMS code for a phone number, then submits the
 * number, the code and a new password. viewOnCilik routes taps: the code button calls sendMessage
 * and starts TimeCount, and the confirm button runs the Saripaar validator, whose success callback
 * calls resetPassword. Both requests send the number AES-encrypted and Base64-encoded through the
 * shared field mobile_encode. A status of 1 from the server shows its message and returns to the
 * login screen.
 */
package com.bellerix.yplan.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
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
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Pattern;
import com.tencent.weibo.sdk.android.component.sso.tools.Base64;
import com.bellerix.yplan.R;
import com.bellerix.yplan.base.BaseActivity;
import com.bellerix.yplan.model.ResponseMessage;
import com.bellerix.yplan.utils.AESCrypt;
import com.bellerix.yplan.utils.ConnectionNetWorkUtil;
import com.bellerix.yplan.utils.ConstUtil;
import com.bellerix.yplan.utils.Utils;

import java.security.GeneralSecurityException;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * The field annotations require an 11-digit number starting with 1, a non-empty code, and a 6 to
 * 20 character password mixing letters and digits; for example, abc123 passes and 123456 fails.
 */
public class ResetPasswordActivity extends BaseActivity implements Validator.ValidationListener{
	//手机号Text
	@Pattern(regex="^1\\d{10}$", message="手机号格式不正确")
	@ViewInject(R.id.et_phonenumber)
	private EditText mobileText;
	//密码
	@Pattern(regex="^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,20}$", message="密码格式不正确")
	@ViewInject(R.id.et_password)
	private EditText passwordText;
	//验证码
	@NotEmpty(message="验证码格式不正确")
	@ViewInject(R.id.et_authcode)
	private EditText codeText;
	//重新发送验证码
	@ViewInject(R.id.et_authcode_countdown)
	private Button et_authcode_countdown;
	//重置密码：确定
	@ViewInject(R.id.btn_resetpwd_confirm)
	private LinearLayout btn_resetpwd_confirm;
	//返回键
	@ViewInject(R.id.iv_header_left)
	private RelativeLayout leftImageView;
	private Utils utils;
	@ViewInject(R.id.tv_header_title)
	private TextView headerText;
	/***********************验证************************/
	private Validator validator;
	private Context context;
	//将电话号码加密
	private String mobile_encode;
	//发送网络请求之httputils
	private HttpUtils mHttpUtil;
	@ViewInject(R.id.iv_header_right)
	private ImageView rightImageView;
	//计时器
	private TimeCount time;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.reset_password_activity);
		context = this;
		// Must run after setContentView, since the @ViewInject fields are null until views are
		// injected.
		ViewUtils.inject(this);
		utils = new Utils();
		// 60 s in total with a 1 s tick.
		time = new TimeCount(60000, 1000);//构造CountDownTimer对象
		validator = new Validator(this);
		validator.setValidationListener(this);
		mHttpUtil = new HttpUtils();
		headerText.setText("密码找回");
		rightImageView.setVisibility(View.GONE);
		
	}
	@OnClick({R.id.iv_header_left,R.id.btn_resetpwd_confirm,
		R.id.et_authcode_countdown})
	public void viewOnCilik(View view){
		switch (view.getId()) {
		case R.id.iv_header_left:
			openActivity(LoginActivity.class, null);
			finish();
			break;
		case R.id.et_authcode_countdown:
			// Only an empty number is rejected here; the format check runs on confirm.
			if("".equals(mobileText.getText().toString()) || mobileText.getText().toString() == null){
				utils.Toast("请输入手机号码！", this);
			}else{
				sendMessage();
				// The countdown starts only when the connectivity check passes, so a tap while
				// offline leaves the button usable.
				if(ConnectionNetWorkUtil.isConnectInternet(context)){
					time.start();
				}
			}
			break;
		case R.id.btn_resetpwd_confirm:
			// Validation ends in onValidationSucceeded, which calls resetPassword, or in
			// onValidationFailed.
			validator.validate();
			break;
		default:
			break;
		}
	}
	
	/**
	 * Posts mm, password and code to the forget endpoint; it is reached through the validator, so
	 * the fields already match their patterns.
	 */
	public void resetPassword(){
		if(ConnectionNetWorkUtil.isConnectInternet(context)){
			try {
				// Encodes from the current field rather than reusing the value from sendMessage,
				// so an edited number is sent as it is shown.
				mobile_encode = AESCrypt.encrypt(ConstUtil.MOBILE_ENCRYPT_STR, mobileText.getText().toString());
				mobile_encode = Base64.encode(mobile_encode.getBytes());
			} catch (GeneralSecurityException e) {
				e.printStackTrace();
			}
			RequestParams params = new RequestParams();
			params.addBodyParameter("mm", mobile_encode);
			// String.valueOf turns the Editable into its text.
			params.addBodyParameter("password", String.valueOf(passwordText.getText()));
			params.addBodyParameter("code", String.valueOf(codeText.getText()));
			mHttpUtil.send(HttpRequest.HttpMethod.POST, "https://203.0.113.10:15520/Member/Public/forget",
					params, new RequestCallBack<String>() {
				@Override
				public void onSuccess(ResponseInfo<String> responseInfo) {
					if(!StringUtils.isEmpty(responseInfo.result)){
						Gson gson = new Gson();
						ResponseMessage responseMessage = gson.fromJson(responseInfo.result, ResponseMessage.class);
						// Status 1 shows the server message and returns to login; any other status
						// shows the message and stays here.
						if(responseMessage.getStatus() == 1){
							utils.Toast(responseMessage.getMsg(), ResetPasswordActivity.this);
							openActivity(LoginActivity.class, null);
							finish();
						}else{
							utils.Toast(responseMessage.getMsg(), ResetPasswordActivity.this);
						}
					}
				}
				@Override
				public void onFailure(HttpException error, String msg) {
					utils.Toast("网络不给力", ResetPasswordActivity.this);
				}
			});
		}else{
			utils.Toast("网络不给力", this);
		}
	}
	/**
	 * 发送验证码
	 */
	public void sendMessage() {
		// Without a connection only a toast appears; the code request goes to the forget-code
		// endpoint, not the registration one.
		if(ConnectionNetWorkUtil.isConnectInternet(context)){
			try {
				mobile_encode = AESCrypt.encrypt(ConstUtil.MOBILE_ENCRYPT_STR, mobileText.getText().toString());
				mobile_encode = Base64.encode(mobile_encode.getBytes());
			} catch (GeneralSecurityException e) {
				e.printStackTrace();
			}
			RequestParams params = new RequestParams();
			params.addBodyParameter("mm", mobile_encode);
			mHttpUtil.send(HttpRequest.HttpMethod.POST, "https://203.0.113.10:15520/Member/Common/sendForgetCode", params, new RequestCallBack<String>() {
				@Override
				public void onSuccess(ResponseInfo<String> responseInfo) {
					if(!StringUtils.isEmpty(responseInfo.result)){
						Gson gson = new Gson();
						ResponseMessage responseMessage = gson.fromJson(responseInfo.result, ResponseMessage.class);
						// The server's msg is shown for any status.
						utils.Toast(responseMessage.getMsg(), ResetPasswordActivity.this);
					}
				}
				@Override
				public void onFailure(HttpException error, String msg) {
					utils.Toast("网络不给力", ResetPasswordActivity.this);
				}
			});
		}else{
			utils.Toast("网络不给力", this);
		}
	}
	
	/*********************form validator**********************/
	@Override
	public void onValidationSucceeded() {
		// Only reached when every annotated field passes.
		resetPassword();
    }
	
	@Override
    public void onValidationFailed(List<ValidationError> errors) {
        // Only the first error is shown because the loop breaks after one toast.
        for (ValidationError error : errors) {
            utils.Toast(error.getCollatedErrorMessage(context), this);
            break;
        }
    }
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back leads to the login screen, and returning true consumes the key.
		if (keyCode == KeyEvent.KEYCODE_BACK){
			openActivity(LoginActivity.class, null);
			finish();
			return true;
	    }else{
	    	return super.onKeyDown(keyCode, event);
	    }
	}
	
	@Override
	protected void onDestroy() {
		// time is set in onCreate, so it is non-null here; cancelling keeps ticks from touching
		// the button after destruction.
		time.cancel();
		super.onDestroy();
	}
	/************************** 时间计时器**************************/
	class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
		}

		@Override
		public void onFinish() {//计时完毕时触发
			// After 60 seconds the button is re-enabled with the resend label.
			et_authcode_countdown.setText("重新发送");
			et_authcode_countdown.setBackgroundResource(R.drawable.register_code_btn_bg);
			et_authcode_countdown.setClickable(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {//计时过程显示
			// Each tick locks the button and shows whole seconds left, e.g. 42000 ms shows 42秒.
			et_authcode_countdown.setClickable(false);//防止重复点击
			et_authcode_countdown.setBackgroundResource(R.drawable.btn_register_unclick);
			et_authcode_countdown.setText(millisUntilFinished / 1000 + "秒");
		}
	}
}
