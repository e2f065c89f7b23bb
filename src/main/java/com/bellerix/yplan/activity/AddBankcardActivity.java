/*
 * Collects a new bank card for the current user. The user picks a bank, a province and a city in
 * child screens that report back through onActivityResult, types the card number twice, enters the
 * opening-branch name, and then confirms. Confirm runs a chain of checks, and the first one that
 * fails shows a toast and stops. Once all checks pass, the fields are posted to the server
 * asynchronously. The province must be chosen before the city, because the city picker is given
 * the province id stored from the province result. After the server accepts the card, the screen
 * closes, opening the recharge card chooser first unless "from" was "banklist".
 */
package com.bellerix.yplan.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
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
import com.bellerix.yplan.R;
import com.bellerix.yplan.activity.bankcard.CityActivity;
import com.bellerix.yplan.activity.bankcard.ProvinceActivity;
import com.bellerix.yplan.base.BaseActivity;
import com.bellerix.yplan.base.CustomProgressDialog;
import com.bellerix.yplan.model.ResponseMessage;
import com.bellerix.yplan.service.UserService;
import com.bellerix.yplan.service.impl.UserServiceImpl;
import com.bellerix.yplan.utils.ConnectionNetWorkUtil;
import com.bellerix.yplan.utils.Utils;

import org.apache.commons.lang.StringUtils;

public class AddBankcardActivity extends BaseActivity {

	/**
	 * All three pickers are started with this one request code, so onActivityResult tells their
	 * replies apart by result code instead: 1001 is the bank, 1002 the province and 1003 the city.
	 */
	public static final int REQUEST_CODE = 1000;
	public static final int BANK_RESULT_CODE = 1001;
	public static final int PR_RESULT_CODE = 1002;
	public static final int CITY_RESULT_CODE = 1003;
	
	@ViewInject(R.id.iv_header_left)
	private RelativeLayout iv_header_left;
	
	@ViewInject(R.id.addcard_bank_btn)
	private RelativeLayout addcard_bank_btn;
	
	@ViewInject(R.id.addcard_bank_text)
	private TextView addcard_bank_text;
	
	@ViewInject(R.id.addcard_num_edit)
	private EditText addcard_num_edit;
	
	@ViewInject(R.id.addcard_re_num_edit)
	private EditText addcard_re_num_edit;
	
	@ViewInject(R.id.addcard_province_btn)
	private RelativeLayout addcard_province_btn;
	
	@ViewInject(R.id.addcard_province_text)
	private TextView addcard_province_text;
	
	@ViewInject(R.id.addcard_city_btn)
	private RelativeLayout addcard_city_btn;
	
	@ViewInject(R.id.addcard_city_text)
	private TextView addcard_city_text;
	
	@ViewInject(R.id.addcard_bankname_edit)
	private EditText addcard_bankname_edit;
	
	/**
	 * These are filled from the input fields on each confirm press and read again inside the
	 * request callback.
	 */
	private String CardNumber;
	private String ReCardNumber;
	private String OpeningBankString;
	
	private String encode_mobile;
	
	private HttpUtils httpUtils;
	private Gson gson;
	private Utils utils;
	
	private UserService userService;
	
	/**
	 * Stays -1 until a PR_RESULT_CODE reply arrives, and the city button refuses to open while it
	 * is -1.
	 */
	private int provinceId = -1;	//初始状态
	
	/**
	 * Read from the "from" extra and used only to decide where to go after a successful save.
	 */
	private String from;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.addbankcard);
		ViewUtils.inject(this);
		
		utils = new Utils();
		from = getIntent().getStringExtra("from");
		
		userService = new UserServiceImpl(this);
		// Read once at creation from the stored user and sent as the "mm" body parameter with
		// every card request.
		encode_mobile = userService.findUser().getUserphonenumber_edcode();
		
		httpUtils = new HttpUtils();
		gson = new Gson();
	}
	
	@OnClick({R.id.iv_header_left, R.id.addcard_bank_btn, R.id.addcard_province_btn,
		R.id.addcard_city_btn, R.id.addcard_confirm_btn
	})
	public void viewOnCilik(View v) {
		switch (v.getId()) {
		case R.id.iv_header_left:
			finish();
			break;
		case R.id.addcard_bank_btn:
			Intent intent = new Intent(this,BankNameActivity.class);
			startActivityForResult(intent, REQUEST_CODE);
			break;
		case R.id.addcard_province_btn:
			Intent intent2 = new Intent(this, ProvinceActivity.class);
			startActivityForResult(intent2, REQUEST_CODE);
			break;
		case R.id.addcard_city_btn:
			
			// Without a province the city picker would get no province id to work from, so a toast
			// is shown and the switch exits here.
			if(provinceId == -1) {
				utils.Toast("请先选择开户省份", this);
				break;
			}
			Intent intent3 = new Intent(this, CityActivity.class);
			intent3.putExtra("provinceId", provinceId);
			startActivityForResult(intent3, REQUEST_CODE);
			
			break;
		case R.id.addcard_confirm_btn:
			addCard();
			break;
		}
	}
	
	private void addCard() {
		CardNumber = addcard_num_edit.getText().toString();
		OpeningBankString = addcard_bankname_edit.getText().toString().trim();
		ReCardNumber = addcard_re_num_edit.getText().toString().trim();
		
		// Checks run top to bottom and only the first failure is reported. The bank, province and
		// city count as unset while their labels still show the layout's placeholder prompt text.
		if("请选择银行".equals(String.valueOf(addcard_bank_text.getText().toString().trim()))) {
			utils.Toast("请您选择银行", AddBankcardActivity.this);
		} else if("".equals(CardNumber)) {
			utils.Toast("请输入银行卡号", AddBankcardActivity.this);
		} else if(CardNumber.length() < 10) {
			utils.Toast("您输入的银行卡号格式错误", AddBankcardActivity.this);
		} else if(!ReCardNumber.equals(CardNumber)){
			utils.Toast("您输入的两次银行卡号不一致", AddBankcardActivity.this);
		} else if("请选择开户省份".equals(addcard_province_text.getText().toString().trim())) {
			utils.Toast("请您选择开户省份", AddBankcardActivity.this);
		} else if("请选择开户城市".equals(addcard_city_text.getText().toString().trim())) {
			utils.Toast("请您选择开户城市", AddBankcardActivity.this);
		} else if("".equals(OpeningBankString)) {
			utils.Toast("请您输入开户行名称", AddBankcardActivity.this);
		} else if(CardNumber.length() < 10){
			utils.Toast("您输入的银行卡号格式错误", AddBankcardActivity.this);
		} else if(CardNumber.equals(ReCardNumber)) {
			// Without a connection no request is built, and the user sees the same network toast
			// as a failed request.
			if(ConnectionNetWorkUtil.isConnectInternet(this)) {
				RequestParams params = new RequestParams();
				params.addBodyParameter("mm", encode_mobile);
				params.addBodyParameter("card_no", CardNumber);
				params.addBodyParameter("re_card_no", ReCardNumber);
				// The bank, province and city values are taken from the label texts that
				// onActivityResult filled in, not from ids.
				params.addBodyParameter("bank_name", String.valueOf(addcard_bank_text.getText()));
				params.addBodyParameter("bank_opening", OpeningBankString);
				params.addBodyParameter("bank_province", String.valueOf(addcard_province_text.getText()));
				params.addBodyParameter("bank_city", String.valueOf(addcard_city_text.getText()));
				
				// The progress dialog opened in onStart is closed in both onSuccess and onFailure,
				// so it is dismissed whichever way the request ends.
				httpUtils.send(HttpRequest.HttpMethod.POST, "https://203.0.113.47:15520/Member/Safety/bank/", params, new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						CustomProgressDialog.stopProgressDialog();
						// With an empty response body the dialog closes but the screen stays open
						// and no message is shown.
						if(!StringUtils.isEmpty(responseInfo.result)){
							Gson gson = new Gson();
							ResponseMessage responseMessage = gson.fromJson(responseInfo.result, ResponseMessage.class);
							// Status 1 means the card was saved. Any other status shows the
							// server's message and leaves the form filled so the user can correct
							// it.
							if(responseMessage.getStatus() == 1){
								// With "banklist" the screen only closes, returning to its caller.
								// With "bankchoose", any other value or no value,
								// RechargeChooseBankCardActivity is opened before closing.
								if("banklist".equals(from)){
									utils.Toast(responseMessage.getMsg(), AddBankcardActivity.this);
									finish();
								} else if("bankchoose".equals(from)) {
									utils.Toast(responseMessage.getMsg(), AddBankcardActivity.this);
									openActivity(RechargeChooseBankCardActivity.class, null);
									finish();
								} else {
									utils.Toast(responseMessage.getMsg(), AddBankcardActivity.this);
									openActivity(RechargeChooseBankCardActivity.class, null);
									finish();
								}
							} else {
								utils.Toast(responseMessage.getMsg(), AddBankcardActivity.this);
							}
						}
					}
					
					@Override
					public void onStart() {
						CustomProgressDialog.startProgressDialog(AddBankcardActivity.this);
					}
					
					@Override
					public void onFailure(HttpException error, String msg) {
						CustomProgressDialog.stopProgressDialog();
						utils.Toast("网络不给力", AddBankcardActivity.this);
					}
				});
			} else {
				utils.Toast("网络不给力", AddBankcardActivity.this);
			}
			
		} else{
			utils.Toast("您输入的两次银行卡号不一致", AddBankcardActivity.this);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results carrying any other request code are left to the base class untouched.
		if(requestCode ==  REQUEST_CODE){
			switch(resultCode){
			case BANK_RESULT_CODE:
				addcard_bank_text.setText(data.getExtras().getString("bankName"));
				// Recolors the label so a chosen value no longer looks like the placeholder.
				addcard_bank_text.setTextColor(Color.parseColor("#3f5266"));
				break;
			case PR_RESULT_CODE:
				// The picker sends the id as a long; it is narrowed to int to fit provinceId,
				// which is later passed to CityActivity.
				provinceId =(int) data.getExtras().getLong("provinceId");
				addcard_province_text.setText(data.getExtras().getString("provinceName"));
				addcard_province_text.setTextColor(Color.parseColor("#3f5266"));
				break;
			case CITY_RESULT_CODE:
				addcard_city_text.setText(data.getExtras().getString("cityName"));
				addcard_city_text.setTextColor(Color.parseColor("#3f5266"));
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
