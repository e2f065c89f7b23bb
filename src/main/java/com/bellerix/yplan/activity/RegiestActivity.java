/*
 * Runs the phone-number sign-up screen, where the user requests an SMS code and then submits
 * phone, code, password and an optional referral code. onClick routes taps: the code button calls
 * sendMessage and starts TimeCount, and the next button runs the Saripaar validator, whose success
 * callback posts the registration. Both requests send the phone number AES-encrypted and
 * Base64-encoded through the shared field phone_encode. On a status of 1 the user is saved locally
 * and the screen moves to a gesture-password screen, chosen from the isFirstLogin preference and
 * the isforgetpwd intent extra.
 */
package com.bellerix.yplan.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import com.bellerix.yplan.model.User;
import com.bellerix.yplan.service.impl.UserServiceImpl;
import com.bellerix.yplan.utils.AESCrypt;
import com.bellerix.yplan.utils.ConnectionNetWorkUtil;
import com.bellerix.yplan.utils.ConstUtil;
import com.bellerix.yplan.utils.SharedPreferencesUtil;
import com.bellerix.yplan.utils.Utils;

import java.security.GeneralSecurityException;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * Saripaar reads the annotations on the fields below. The phone must be 1 followed by 10 digits:
 * 13812345678 passes, while 23812345678 or a 10-digit value fails. The code must be non-empty. The
 * password must be 6 to 20 letters or digits, and the two lookaheads reject all-digit and
 * all-letter input: abc123 passes, while 123456 and abcdef fail.
 */
public class RegiestActivity extends BaseActivity implements Validator.ValidationListener {
	//手机号码
	@Pattern(regex="^1\\d{10}$", message="手机号格式不正确")
	@ViewInject(R.id.et_regiest_mobile)
	//phone
	private EditText et_phonenumber;
	//验证码
	@NotEmpty(message="验证码格式不正确")
	@ViewInject(R.id.et_regiest_code)
	private EditText et_regiest_code;
	//password
	@Pattern(regex="^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,20}$", message="密码格式不正确")
	@ViewInject(R.id.et_regiest_pwd)
	private EditText et_regiest_pwd;
	//推荐码
	@ViewInject(R.id.et_regiest_recommend)
	private EditText et_regiest_recommend;
	//返回键
	@ViewInject(R.id.iv_header_left)
	private RelativeLayout leftImageView;
	//注册协议
	@ViewInject(R.id.tv_protocol)
	private TextView regiestprotocol;
	//倒计时
	@ViewInject(R.id.btn_countdown)
	private Button btn_countdown;
	//下一步
	@ViewInject(R.id.btn_regiestmobile_next)
	private LinearLayout btn_next;
	//注册协议
	@ViewInject(R.id.register_agreement_btn)
	private LinearLayout register_agreement_btn;
	//计时器
	private TimeCount time;
	
	//加密后的手机号　
	private String phone_encode;
	/**
	 * Built only when the empty checks in onValidationSucceeded pass, and handed to userService
	 * only after the server accepts the registration.
	 */
	private User user;
	private UserServiceImpl userService;
	private Utils utils;
	@ViewInject(R.id.tv_header_title)
	private TextView headerText;
	private Validator validator;
	private HttpUtils mHttpUtil;
	private Context context;
	//判断是否忘记密码
	private Boolean isforgetpwd = false;
	/**
	 * Intent extras; when present, isforgetpwd takes their flag, which getBoolean reports as false
	 * if the key is absent.
	 */
	private Bundle bundle;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.regiest_layout);
		context = this;
		// Must follow setContentView so the @ViewInject ids resolve against the inflated layout;
		// the @OnClick methods are bound here too.
		ViewUtils.inject(this);
		utils = new Utils();
		// The validator calls back into this activity, so validate() ends in either
		// onValidationSucceeded or onValidationFailed.
		validator = new Validator(context);
		validator.setValidationListener(this);
		headerText.setText("注册");
		// 60 seconds in all with one tick per second; TimeCount locks the code button while it
		// runs.
		time = new TimeCount(60000, 1000);//构造CountDownTimer对象
		mHttpUtil = new HttpUtils();
		userService = new UserServiceImpl(this);
		bundle=this.getIntent().getExtras();//接收传递过来的数据
		if(bundle!=null){
			isforgetpwd = bundle.getBoolean("isforgetpwd");//获得是否忘记密码
		}
	}
	
	@OnClick({R.id.iv_header_left,R.id.register_agreement_btn,R.id.tv_protocol,R.id.btn_regiestmobile_next,
		R.id.btn_countdown})
	public void onClick(View v) {
		Intent it;
		switch (v.getId()) {
		case R.id.iv_header_left:
			// Goes back to the login screen explicitly, the same as the back key in onKeyDown.
			openActivity(LoginActivity.class, null);
			finish();
			break;
		case R.id.btn_countdown://发送验证码
			// Only an empty field is caught here; the full phone format is checked only when the
			// form is validated.
			if("".equals(et_phonenumber.getText().toString()) || et_phonenumber.getText().toString() == null){
				utils.Toast("请输入手机号码", getApplicationContext());
			}else{
				// The request is asynchronous, so the countdown begins before any reply arrives.
				sendMessage();
				time.start();
			}
			break;
		case R.id.tv_protocol://跳转到注册协议页面
			it = new Intent(this,WebActivity.class);
			it.putExtra("url", "https://www.lending.example/Public/pdf/平台注册协议.pdf");
			it.putExtra("title", "注册说明");
			startActivity(it);
			break;
		case R.id.btn_regiestmobile_next://验证注册
			// Submission happens only inside onValidationSucceeded.
			validator.validate();
			break;
		default:
			break;
		}
	}
	
	/**
	 * 发送验证码
	 */
	public void sendMessage() {
		// Offline devices get a toast and no request is made.
		if(ConnectionNetWorkUtil.isConnectInternet(context)){
			try {
				// Encrypts the number with the shared constant key, then Base64-encodes the
				// result; the server receives it as the mm field.
				phone_encode = AESCrypt.encrypt(ConstUtil.MOBILE_ENCRYPT_STR, et_phonenumber.getText().toString());
				phone_encode = Base64.encode(phone_encode.getBytes());
			} catch (GeneralSecurityException e) {
				e.printStackTrace();
			}
			RequestParams params = new RequestParams();
			params.addBodyParameter("mm", phone_encode);
			mHttpUtil.send(HttpRequest.HttpMethod.POST, "https://203.0.113.10:15520/Member/Common/sendRegisterCode", params, new RequestCallBack<String>() {
				@Override
				public void onSuccess(ResponseInfo<String> responseInfo) {
					// An empty body is ignored; otherwise the server's msg is shown whatever its
					// status.
					if(!StringUtils.isEmpty(responseInfo.result)){
						Gson gson = new Gson();
						ResponseMessage responseMessage = gson.fromJson(responseInfo.result, ResponseMessage.class);
						utils.Toast(responseMessage.getMsg(), getApplicationContext());
					}
				}
				@Override
				public void onFailure(HttpException error, String msg) {
					utils.Toast("网络不给力", getApplicationContext());
				}
			});
		}else{
			utils.Toast("网络不给力", getApplicationContext());
		}
	}
	
	/*********************form validator**********************/
	@Override
	public void onValidationSucceeded() {
		if(ConnectionNetWorkUtil.isConnectInternet(context)){
			// With an empty code or password the branch is empty, so nothing is sent and no
			// message appears.
			if("".equals(et_regiest_code.getText().toString()) 
					|| et_regiest_pwd.getText().toString() == null
					|| "".equals(et_regiest_pwd.getText().toString()) || et_regiest_pwd.getText().toString() == null ){
			}else{
				try {
					// Re-encodes from the current field, so a number edited after the code request
					// is what gets registered.
					phone_encode = AESCrypt.encrypt(ConstUtil.MOBILE_ENCRYPT_STR, et_phonenumber.getText().toString());
					phone_encode = Base64.encode(phone_encode.getBytes());
				} catch (GeneralSecurityException e) {
					e.printStackTrace();
				}
				
				// Holds the plain number, the encoded number and the password for the local save
				// after success.
				user = new User();
				user.setUserphonenumber(et_phonenumber.getText().toString());
				user.setUserphonenumber_edcode(phone_encode);
				user.setPassword(et_regiest_pwd.getText().toString());
				
				RequestParams params = new RequestParams();
				params.addBodyParameter("mm", phone_encode);
				params.addBodyParameter("code",et_regiest_code.getText().toString());
				params.addBodyParameter("password", et_regiest_pwd.getText().toString());
				params.addBodyParameter("referral_code", et_regiest_recommend.getText().toString());
				// agree is sent as 1 on every request; the referral code may be an empty string.
				params.addBodyParameter("agree", "1");
				
				mHttpUtil.send(HttpRequest.HttpMethod.POST, "https://203.0.113.10:15520/Member/Public/register", params, new RequestCallBack<String>() {
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
				    	if(!StringUtils.isEmpty(responseInfo.result)){
				    		Gson gson = new Gson();
				    		System.out.println("result:    "+responseInfo.result);
				    		ResponseMessage ResponseObject = gson.fromJson(responseInfo.result, ResponseMessage.class);
				    		// Status 1 means success. Routing: isFirstLogin true with isforgetpwd
				    		// opens gesture creation; isFirstLogin true without it opens gesture
				    		// unlock; isFirstLogin false, which is also the default when the
				    		// preference is missing, opens gesture creation. Any other status
				    		// shows the server's message and stays on this screen.
				    		if(ResponseObject.getStatus() == 1){
					    		//获取用户是否第一次登录
								boolean isFirstLogin = SharedPreferencesUtil.getValueByKey(context, "isFirstLogin", false);
								//如果是第一次登录，先获取用户是否忘记密码
								if (isFirstLogin) {
									//如果是忘记密码，跳转到设置密码手势界面
									if (isforgetpwd) {
										Intent intent = new Intent(RegiestActivity.this,CreateGesturePasswordActivity.class);
										startActivity(intent);
										finish();
									}else {
										//否则跳转到解锁密码手势界面
										Intent intent = new Intent(RegiestActivity.this,UnlockGesturePasswordActivity.class);
										startActivity(intent);
										finish();
									}
								} else {
									//如果不是第一次登录，跳转到设置手势密码界面
									Intent intent = new Intent(RegiestActivity.this,CreateGesturePasswordActivity.class);
									startActivity(intent);
									finish();
								}
								//保存用户信息
								userService.saveUser(user);
					    		finish();
				    		}else{
				    			utils.Toast(ResponseObject.getMsg(), getApplicationContext());
				    		}
				    	}
					}
					
					@Override
					public void onFailure(HttpException error, String msg) {
						utils.Toast("网络不给力", getApplicationContext());
					}
				});
			}
		}else{
			utils.Toast("网络不给力", getApplicationContext());
		}
    }
	
	@Override
    public void onValidationFailed(List<ValidationError> errors) {
        // The break means only the first error is toasted; an empty list shows nothing.
        for (ValidationError error : errors) {
            utils.Toast(error.getCollatedErrorMessage(context), getApplicationContext());
            break;
        }
    }
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back leads to the login screen; returning true stops the default back handling.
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
		// Cancelling stops pending ticks from changing btn_countdown after the activity is gone.
		if (time != null) {
			time.cancel();
		}
		super.onDestroy();
	}

	/************************** 时间计时器**************************/
	class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
		}

		@Override
		public void onFinish() {//计时完毕时触发
			// After 60 seconds the button is usable again, with the resend label and the normal
			// background.
			btn_countdown.setText("重新发送");
			btn_countdown.setBackgroundResource(R.drawable.register_code_btn_bg);
			btn_countdown.setClickable(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {//计时过程显示
			// Runs each second; integer division shows whole seconds left, so 59400 ms shows 59秒.
			btn_countdown.setClickable(false);//防止重复点击
			btn_countdown.setBackgroundResource(R.drawable.btn_register_unclick);
			btn_countdown.setText(millisUntilFinished / 1000 + "秒");
		}
	}
}
