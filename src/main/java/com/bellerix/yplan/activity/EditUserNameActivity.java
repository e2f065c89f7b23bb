/*
 * Edits the user's nickname. onCreate loads the stored user and fills the field with its username,
 * or with the plain phone number when no username is set. Confirm runs the Saripaar validator; on
 * success, resetUserName checks the length and posts the encoded phone number with the new name.
 * When the server answers with status 1, the name is written to the local user record and a
 * broadcast on the ConstUtil.SETTING action with "set" = 6 is sent before the screen closes.
 */
package com.bellerix.yplan.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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
import com.bellerix.yplan.R;
import com.bellerix.yplan.base.BaseActivity;
import com.bellerix.yplan.base.CustomProgressDialog;
import com.bellerix.yplan.model.ResponseMessage;
import com.bellerix.yplan.model.User;
import com.bellerix.yplan.service.UserService;
import com.bellerix.yplan.service.impl.UserServiceImpl;
import com.bellerix.yplan.utils.ConnectionNetWorkUtil;
import com.bellerix.yplan.utils.ConstUtil;
import com.bellerix.yplan.utils.Utils;

import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 
 * 修改用户名
 * 
 */
public class EditUserNameActivity extends BaseActivity implements
		Validator.ValidationListener {

	/** [START 绑定布局] */
	@ViewInject(R.id.iv_header_left)
	private RelativeLayout leftImageView;
	@ViewInject(R.id.btn_confirm)
	private LinearLayout confirmBtn;
	@ViewInject(R.id.tv_header_title)
	private TextView headerText;
	@ViewInject(R.id.et_username)
	@NotEmpty(message = "用户名称不能为空")
	private EditText userNameText;
	private Context context;
	/** [END 绑定布局] */

	/** [START 定义变量] */
	private String mobile_encode;// 加密后的手机号
	private String mobile;// 手机号
	private String username;// 用户名
	private Validator validator;// 表单验证器
	private HttpUtils mHttpUtil;// 网络连接
	private Utils utils;// 工具类
	/**
	 * Kept from onCreate so that the success callback updates and saves this same object.
	 */
	private User user ;//用户信息
	private UserService userService;// 数据库连接操作类Service
	/** [END 定义变量] */

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.edit_username_activity);
		context = this;
		ViewUtils.inject(this);// 此语句将会使XUtils加入到当前activity的注入机制中
		utils = new Utils();
		validator = new Validator(this);
		validator.setValidationListener(this);
		mHttpUtil = new HttpUtils();
		/** [START 初始化] */
		headerText.setText("用户昵称");
		userService = new UserServiceImpl(context);
		// findUser must return a stored user, since its fields are read directly.
		user = userService.findUser();
		mobile_encode = user.getUserphonenumber_edcode();
		mobile = user.getUserphonenumber();
		username = user.getUsername();
		// A null or empty username both fall back to showing the phone number.
		if(username==null||"".equals(username)){
			userNameText.setText(mobile);
		}else {
			userNameText.setText(username);
		}
		/** [END 初始化] */
	}

	/** [START 控件点击事件] */
	@OnClick({ R.id.iv_header_left, R.id.btn_confirm })
	public void viewOnCilik(View view) {
		switch (view.getId()) {
		case R.id.iv_header_left:
			finish();
			break;
		case R.id.btn_confirm:
			// Submission happens only through onValidationSucceeded, after the empty check passes.
			validator.validate();
			break;
		}

	}

	/** [END 控件点击事件] */

	/** 修改用户名 */
	public void resetUserName() {
		// Counts the chars of the untrimmed text, spaces included, so the limit is 10. For
		// example, an 11-letter name is refused here with no request sent. The empty case has
		// already been stopped by validation.
		if (String.valueOf(userNameText.getText()).length()<=10) {
			if (ConnectionNetWorkUtil.isConnectInternet(context)) {
				RequestParams params = new RequestParams();// 添加请求参数
				params.addBodyParameter("mm", mobile_encode);// 手机号
				params.addBodyParameter("username",
						String.valueOf(userNameText.getText()));// 用户名
				mHttpUtil.send(HttpRequest.HttpMethod.POST, "https://203.0.113.10:15520/Member/Safety/username",
						params, new RequestCallBack<String>() {

							@Override
							public void onSuccess(ResponseInfo<String> responseInfo) {
								CustomProgressDialog.stopProgressDialog();
								// An empty body only closes the dialog; the local user is left
								// unchanged.
								if (!StringUtils.isEmpty(responseInfo.result)) {
									Gson gson = new Gson();
									ResponseMessage responseMessage = gson.fromJson(
											responseInfo.result,
											ResponseMessage.class);
									if (responseMessage.getStatus() == 1) {
										utils.Toast("用户名修改成功", context);
										// The name is read from the field again when the reply
										// arrives, not captured when the request was sent.
										user.setUsername(String.valueOf(userNameText.getText()));
										userService.saveUser(user);
										// The broadcast is sent only after the local save, so a
										// receiver that reads the stored user sees the new name.
										Intent mIntent = new Intent(
												ConstUtil.SETTING);
										mIntent.putExtra("set", 6);
										sendBroadcast(mIntent);
										finish();
									} else {
										utils.Toast(responseMessage.getMsg(), context);
									}
		
								}
							}
		
							@Override
							public void onStart() {
								CustomProgressDialog.startProgressDialog(context);
							}
		
							@Override
							public void onFailure(HttpException error, String msg) {
								CustomProgressDialog.stopProgressDialog();
								utils.Toast("网络不给力", context);
							}
						});
			} else {
				// With no connection, nothing is sent and only a toast appears.
				utils.Toast("网络不给力", context);
			}
		}else{
			utils.Toast("昵称限制在0-10个字母、数字或中文", context);
		}
	}

	/** 验证通过 */
	@Override
	public void onValidationSucceeded() {
		resetUserName();
	}

	/** 验证失败，只提示第一条错误 */
	@Override
	public void onValidationFailed(List<ValidationError> errors) {
		// The loop breaks after the first element, so only one message is shown; an empty list
		// shows nothing.
		for (ValidationError error : errors) {
			String message = error.getCollatedErrorMessage(context);
			utils.Toast(message, context);
			break;
		}
	}
}
