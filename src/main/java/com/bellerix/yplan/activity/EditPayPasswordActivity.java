/*
 * Lets the user either set a transaction password for the first time or change an existing one,
 * depending on the "status" extra read in onCreate. When status is "0", the old-password row and
 * the forget link are hidden; any other value, including a missing extra, shows them. Confirm runs
 * resetPasswd, which checks the fields locally and then posts the encoded phone number with the
 * old and new passwords. A reply with status 1 opens the settings screen and closes this one. The
 * forget link posts only the phone number and shows whatever message comes back. Each request
 * shows the shared progress dialog from onStart until onSuccess or onFailure closes it.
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
import com.mobsandgeeks.saripaar.Validator;
import com.bellerix.yplan.activity.setting.SettingNewActivity;
import com.bellerix.yplan.R;
import com.bellerix.yplan.base.BaseActivity;
import com.bellerix.yplan.base.CustomProgressDialog;
import com.bellerix.yplan.model.ResponseMessage;
import com.bellerix.yplan.service.UserService;
import com.bellerix.yplan.service.impl.UserServiceImpl;
import com.bellerix.yplan.utils.ConnectionNetWorkUtil;
import com.bellerix.yplan.utils.Utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;

/**
 * 
 * 修改交易密码
 * 
 */
public class EditPayPasswordActivity extends BaseActivity {

	/** [START 绑定布局] */
	@ViewInject(R.id.iv_header_left)
	private RelativeLayout leftImageView;
	@ViewInject(R.id.iv_header_right)
	private ImageView rightImageView;
	@ViewInject(R.id.btn_confirm)
	private LinearLayout confirmBtn;
	@ViewInject(R.id.tv_header_title)
	private TextView headerText;
	@ViewInject(R.id.et_old_paypasswd)
	private EditText oldPayPasswdTextView;
	@ViewInject(R.id.et_new_paypasswd)
	private EditText newPayPasswdTextView;
	@ViewInject(R.id.edit_paypsd_oldpsd_layout)
	private RelativeLayout edit_paypsd_oldpsd_layout;
	@ViewInject(R.id.btn_forget_paypwd)
	private TextView btn_forget_paypwd;
	@ViewInject(R.id.edit_paypsd_control_btn)
	private TextView edit_paypsd_control_btn;
	private Context context;
	/**
	 * Tracks whether the new-password field shows plain text; it starts false, so the first tap on
	 * the control button switches the field to visible text and relabels the button.
	 */
	private boolean isShowPsd = false;
	/** [END 绑定布局] */

	/** [START 定义变量] */
	private String mobile_encode;// 加密后的手机号
	private HttpUtils mHttpUtil;// 网络连接
	private Utils utils;// 工具类
	private UserService userService;// 数据库连接操作类Service
	/**
	 * Only the value "0" is tested; null or any other string is treated as a password that already
	 * exists.
	 */
	private String status;// 是否设置过交易密码
	private Validator validator;
	/** [END 定义变量] */

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout is set before ViewUtils.inject so that the @ViewInject fields resolve against
		// its views.
		setContentView(R.layout.edit_paypassword_activity);
		context = this;
		ViewUtils.inject(this);// 此语句将会使XUtils加入到当前activity的注入机制中
		utils = new Utils();
		mHttpUtil = new HttpUtils();
		/** [START 初始化] */
		headerText.setText("交易密码");
		rightImageView.setVisibility(View.GONE);
		userService = new UserServiceImpl(context);
		// findUser must return a stored user, since its result is dereferenced directly; every
		// request from this screen sends this value as "mm".
		mobile_encode = userService.findUser().getUserphonenumber_edcode();
		status = getIntent().getStringExtra("status");
		// The literal comes first, so a null status falls to the else branch instead of throwing.
		if ("0".equals(status)) {// 未设置交易密码
			edit_paypsd_oldpsd_layout.setVisibility(View.GONE);
			oldPayPasswdTextView.setVisibility(View.GONE);
			btn_forget_paypwd.setVisibility(View.GONE);
			newPayPasswdTextView.setHint("请输入交易密码");
		} else {// 已设置交易密码
			edit_paypsd_oldpsd_layout.setVisibility(View.VISIBLE);
			oldPayPasswdTextView.setVisibility(View.VISIBLE);
			btn_forget_paypwd.setVisibility(View.VISIBLE);
			newPayPasswdTextView.setHint("请输入新密码");
		}
		/** [END 初始化] */
	}

	/** [START 控件点击事件] */
	@OnClick({ R.id.iv_header_left, R.id.btn_confirm,
			R.id.edit_paypsd_control_btn, R.id.btn_forget_paypwd })
	public void viewOnCilik(View view) {
		// One handler serves all four views registered in @OnClick; an id not listed in the switch
		// does nothing.
		switch (view.getId()) {
		case R.id.iv_header_left:
			finish();
			break;
		case R.id.btn_confirm:
			resetPasswd();
			break;
		case R.id.edit_paypsd_control_btn:
			// Only the new-password field is toggled; the old-password field keeps its own input
			// type. Setting the type replaces the whole flag set, so TYPE_CLASS_TEXT must be
			// repeated each time.
			if (isShowPsd) {
				newPayPasswdTextView
						.setInputType(InputType.TYPE_CLASS_TEXT
								| InputType.TYPE_TEXT_VARIATION_PASSWORD);
				isShowPsd = false;
				edit_paypsd_control_btn.setText("显示密码");
			} else {
				newPayPasswdTextView
						.setInputType(InputType.TYPE_CLASS_TEXT
								| InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
				isShowPsd = true;
				edit_paypsd_control_btn.setText("隐藏密码");
			}
			break;
		case R.id.btn_forget_paypwd:
			forgetPasswd();
			break;
		}

	}

	/** [END 控件点击事件] */

	/** 忘记密码 */
	public void forgetPasswd() {
		if (ConnectionNetWorkUtil.isConnectInternet(context)) {
			RequestParams params = new RequestParams();// 添加请求参数
			params.addBodyParameter("mm", mobile_encode);// 手机号
			// Sends only the encoded phone number. The server's msg is shown whatever its status,
			// and nothing on this screen changes.
			mHttpUtil.send(HttpRequest.HttpMethod.POST, "https://203.0.113.10:15520/Member/Safety/forget",
					params, new RequestCallBack<String>() {

						@Override
						public void onSuccess(ResponseInfo<String> responseInfo) {
							CustomProgressDialog.stopProgressDialog();
							// An empty body only closes the dialog and shows no message.
							if (StringUtils.isEmpty(responseInfo.result)) {
							} else {
								Gson gson = new Gson();
								ResponseMessage responseMessage = gson.fromJson(
										responseInfo.result,
										ResponseMessage.class);
								utils.Toast(responseMessage.getMsg(), context);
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
			utils.Toast("网络不给力", context);
		}
	}

	/** 设置或修改交易密码 */
	public void resetPasswd() {
		// Both branches share the same pattern check, network check and request; they differ only
		// in which fields must be filled first.
		if ("0".equals(status)) {// 未设置交易密码
			// Emptiness is tested on the trimmed text, but the pattern and the request use the
			// untrimmed text. So " abc123" passes this check and is then refused by the pattern.
			if (!"".equals(newPayPasswdTextView.getText().toString().trim())) {
				// Allows 6 to 20 ASCII letters or digits, and the lookaheads reject input made
				// only of digits or only of letters. For example, "abc123" matches, "123456" and
				// "abcdef" fail, and "abc12" is too short.
				String str = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,20}$";
				Pattern p = Pattern.compile(str);
				Matcher m = p.matcher(newPayPasswdTextView.getText().toString());
				if (m.matches()) {
					if (ConnectionNetWorkUtil.isConnectInternet(context)) {
						RequestParams params = new RequestParams();// 添加请求参数
						params.addBodyParameter("mm", mobile_encode);// 手机号
						params.addBodyParameter("old_password", String
								.valueOf(oldPayPasswdTextView.getText()));// 原密码
						params.addBodyParameter("new_password", String
								.valueOf(newPayPasswdTextView.getText()));// 新密码
						mHttpUtil.send(HttpRequest.HttpMethod.POST,
								"https://203.0.113.10:15520/Member/Safety/pay_password", params,
								new RequestCallBack<String>() {

									@Override
									public void onSuccess(
											ResponseInfo<String> responseInfo) {
										CustomProgressDialog
												.stopProgressDialog();
										if (StringUtils
												.isEmpty(responseInfo.result)) {
										} else {
											Gson gson = new Gson();
											ResponseMessage responseMessage = gson
													.fromJson(
															responseInfo.result,
															ResponseMessage.class);
											// Only status 1 counts as success. The settings screen
											// is opened again and this one is finished; any other
											// status shows the server's msg and keeps the form.
											if (responseMessage.getStatus() == 1) {
												utils.Toast("交易密码设置成功", context);
												openActivity(SettingNewActivity.class,
														null);
												finish();
											} else {
												utils.Toast(
														responseMessage.getMsg(),
														context);
											}

										}

									}

									@Override
									public void onStart() {
										CustomProgressDialog
												.startProgressDialog(context);
									}

									@Override
									public void onFailure(HttpException error,
											String msg) {
										CustomProgressDialog
												.stopProgressDialog();
										utils.Toast("网络不给力", context);
									}
								});
					} else {
						utils.Toast("网络不给力", context);
					}
				} else {
					utils.Toast("密码格式不正确", this);
				}
			} else {
				utils.Toast("请输入交易密码", this);
			}
		} else {// 已设置交易密码
			// Checks run in the order old password, new password, format, then network, and only
			// the first one that fails is reported.
			if (!"".equals(oldPayPasswdTextView.getText().toString().trim())) {// 判断原密码是否已填写
				if (!"".equals(newPayPasswdTextView.getText().toString().trim())) {// 判断新密码是否已填
					String new_str = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,20}$";
					Pattern new_p = Pattern.compile(new_str);
					Matcher new_m = new_p.matcher(newPayPasswdTextView.getText()
							.toString());
					// Same rule as the first-time branch, applied only to the new password; the
					// old password's format is not checked here.
					if (new_m.matches()) {
						if (ConnectionNetWorkUtil.isConnectInternet(context)) {
							RequestParams params = new RequestParams();// 添加请求参数
							params.addBodyParameter("mm", mobile_encode);// 手机号
							params.addBodyParameter("old_password",
									String.valueOf(oldPayPasswdTextView
											.getText()));// 原密码
							params.addBodyParameter("new_password",
									String.valueOf(newPayPasswdTextView
											.getText()));// 新密码
							mHttpUtil.send(HttpRequest.HttpMethod.POST,
									"https://203.0.113.10:15520/Member/Safety/pay_password", params,
									new RequestCallBack<String>() {

										@Override
										public void onSuccess(
												ResponseInfo<String> responseInfo) {
											CustomProgressDialog
													.stopProgressDialog();
											// Same handling as the first-time branch: an empty
											// body silently closes the dialog, and status 1
											// returns to settings.
											if (!StringUtils
													.isEmpty(responseInfo.result)) {
												Gson gson = new Gson();
												ResponseMessage responseMessage = gson
														.fromJson(
																responseInfo.result,
																ResponseMessage.class);
												if (responseMessage.getStatus() == 1) {
													utils.Toast("交易密码设置成功",
															context);
													openActivity(SettingNewActivity.class,
															null);
													finish();
												} else {
													utils.Toast(
															responseMessage
																	.getMsg(),
															context);
												}

											}
										}

										@Override
										public void onStart() {
											CustomProgressDialog
													.startProgressDialog(context);
										}

										@Override
										public void onFailure(
												HttpException error, String msg) {
											CustomProgressDialog
													.stopProgressDialog();
											utils.Toast("网络不给力", context);
										}
									});
						} else {
							utils.Toast("网络不给力", context);
						}
					} else {
						utils.Toast("新密码格式不正确", this);
					}
				} else {
					utils.Toast("请输入新交易密码", this);
				}
			} else {
				utils.Toast("请输入原交易密码", this);
			}
		}

	}
}
