/*
 * Lets the user view and change the bank card bound to their account. onCreate reads the stored
 * user's phone number and fetches the current card with a GET request. The JSON reply is parsed,
 * and a Handler message then fills the labels and hints. Bank, province and city are chosen in
 * separate picker activities, whose results come back through onActivityResult. Confirm sends the
 * labels and the typed or previously loaded values in a POST, and on success returns to the
 * settings screen.
 */
package com.bellerix.yplan.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.bellerix.yplan.activity.bankcard.CityActivity;
import com.bellerix.yplan.activity.bankcard.ProvinceActivity;
import com.bellerix.yplan.activity.setting.SettingNewActivity;
import com.bellerix.yplan.R;
import com.bellerix.yplan.base.BaseActivity;
import com.bellerix.yplan.base.CustomProgressDialog;
import com.bellerix.yplan.model.ResponseMessage;
import com.bellerix.yplan.model.UserBankCardInfo;
import com.bellerix.yplan.service.UserService;
import com.bellerix.yplan.service.impl.UserServiceImpl;
import com.bellerix.yplan.utils.ConnectionNetWorkUtil;
import com.bellerix.yplan.utils.Utils;

import org.apache.commons.lang.StringUtils;

/**
 * The Activity-scoped fields carry state between the fetch callback, the handler, the pickers and
 * the submit step, all on one screen instance.
 */
public class EditBankActivity extends BaseActivity {
	private Context context;
	@ViewInject(R.id.iv_header_left)
	private ImageView leftImageView;
	@ViewInject(R.id.iv_header_right)
	private ImageView rightImageView;
	@ViewInject(R.id.tv_header_title)
	private TextView headerText;
	@ViewInject(R.id.btn_confirm)
	private LinearLayout confirmBtn;
	@ViewInject(R.id.btn_bank_name)
	private LinearLayout bankNameBtn;
	@ViewInject(R.id.btn_bank_province)
	private LinearLayout bankProvinceBtn;
	@ViewInject(R.id.btn_bank_city)
	private LinearLayout bankCityBtn;
	@ViewInject(R.id.et_opening_bank)
	private EditText openingBank;
	@ViewInject(R.id.et_bank_card_number)
	private EditText bankCardNumber;
	
	@ViewInject(R.id.tv_bank_name)
	private TextView bankNameText;
	@ViewInject(R.id.tv_bank_province)
	private TextView bankProvinceText;
	@ViewInject(R.id.tv_bank_city)
	private TextView bankCityText;
	
	private String mobile;
    private Utils utils;
    private HttpUtils mHttpUtil;
    private UserService userService;
    private UserBankCardInfo userBankCardInfo;
    private Handler handler;
    /**
     * -1 means no province has been picked in this session; a province loaded from the server does
     * not set it, so the city picker stays blocked until ProvinceActivity returns.
     */
    private int provinceId = -1;
    
    /**
     * These start as the server's values and are replaced only by non-empty typed input in
     * resetBank, so submitting with empty fields resends the loaded card number and branch.
     */
    private String CardNumber;
    private String OpeningBankString;
    
    /**
     * 请求码
     */
    public static final int REQUEST_CODE = 1000;
    
    /**
     * 银行  返回码
     */
    public static final int BANK_RESULT_CODE = 1001;
    
    /**
     * 省份  返回码
     */
    public static final int PR_RESULT_CODE = 1002;
    
    /**
     * 城市  返回码
     */
    public static final int CITY_RESULT_CODE = 1003;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.edit_bank_activity);
		context = this;
		ViewUtils.inject(this);
		
		utils = new Utils();
		mHttpUtil = new HttpUtils();
		// An expiry of 0 keeps the HTTP utility from answering repeated GETs out of its cache, so
		// each fetch reflects the current server data.
		mHttpUtil.configCurrentHttpCacheExpiry(0);
		
		headerText.setText("绑定银行卡");
        rightImageView.setVisibility(View.GONE);
        
        userService = new UserServiceImpl(context);
		// The phone number identifies the user both in the fetch URL path and as the "mobile"
		// field of the update POST.
		mobile = userService.findUser().getUserphonenumber();
		
		//获取银行卡信息
		getBankData();
		   
		// getBankData is called before this assignment, and its success callback posts to handler,
		// so it relies on the reply arriving after onCreate has finished.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// Message 0 is the only one handled; it is sent once userBankCardInfo has been
				// parsed, so that field is non-null here.
				switch (msg.what) {
				case 0:
					String name = "选择银行";
					String province = "开户省份";
					String city = "开户城市";
					// A null or whitespace-only bank name leaves the default prompt label in
					// place; province and city below follow the same rule.
					if(userBankCardInfo.getBankName() != null && !"".equals(userBankCardInfo.getBankName().trim())){
						name = userBankCardInfo.getBankName();
					}
					
					bankNameText.setText(name);
					
					CardNumber = userBankCardInfo.getBankCardNumber();
					OpeningBankString = userBankCardInfo.getOpeningBank();
					
					String Number = "";
					
					if(CardNumber != null){
						// Numbers shorter than 10 characters are shown as they are; longer ones
						// keep the first and last four characters, e.g. "1234567890123456" gives
						// substring(4,12) = "56789012" and becomes "1234****3456".
						if(CardNumber.length()<10){
							Number = CardNumber;
						}else{
							String replaceString = CardNumber.substring(4, CardNumber.length()-4);
							Number = CardNumber.replace(replaceString, "****");
						}
					}
					
					// The masked number goes into the hint, not the text, so the field stays empty
					// unless the user types a new number.
					if(CardNumber == null){
						bankCardNumber.setHint("银行卡号");
					}else{
						bankCardNumber.setHint(Number);
					}
					
					if(userBankCardInfo.getBankProvince() != null && !"".equals(userBankCardInfo.getBankProvince().trim())){
						province = userBankCardInfo.getBankProvince();
					}
					bankProvinceText.setText(province); 
					
					if(userBankCardInfo.getBankCity() != null && !"".equals(userBankCardInfo.getBankCity().trim())){
						city = userBankCardInfo.getBankCity();
					}
					bankCityText.setText(city);
					
					// The stored branch is likewise shown only as a hint, which keeps
					// OpeningBankString as the value to submit when nothing is typed.
					if(OpeningBankString != null && !"".equals(OpeningBankString.trim())){
						openingBank.setHint(OpeningBankString);
					}else{
						openingBank.setHint("开户支行");
					}
					
					break;
				}
			}
		};
	}
	
	/**
	 * 获取银行卡信息
	 */
	private void getBankData() {
		// The phone number is appended as the last path segment of the URL.
		String url = "https://203.0.113.10:15520/Member/Safety/getBankData/mobile/"+mobile;
		// With no connection the request is skipped and only a toast is shown, so the labels keep
		// their layout defaults.
		if(ConnectionNetWorkUtil.isConnectInternet(context)){
			mHttpUtil.configCurrentHttpCacheExpiry(0);
			mHttpUtil.send(HttpRequest.HttpMethod.GET,url, new RequestCallBack<String>() {
				                @Override
								public void onSuccess(ResponseInfo<String> responseInfo) {
									// An empty body or the literal text "null" means there is
									// nothing to show, and no message is posted.
									if(!StringUtils.isEmpty(responseInfo.result)&&!"null".equals(responseInfo.result)){
										Gson gson=new Gson();
										userBankCardInfo=gson.fromJson(responseInfo.result, UserBankCardInfo.class);
							  		    handler.sendEmptyMessage(0);
									}
								}

								@Override
								public void onStart() {
								}

								@Override
								public void onFailure(HttpException error, String msg) {
									utils.Toast("网络不给力", context);
								}
							});
		}else{
			utils.Toast("网络不给力", context);
		}
	 }
	
	@OnClick({ R.id.iv_header_left,R.id.btn_confirm,R.id.btn_bank_name,R.id.btn_bank_province,R.id.btn_bank_city})
	public void viewOnCilik(View v) {
		switch (v.getId()) {
		case R.id.iv_header_left:
			this.finish();
			break;
		case R.id.btn_bank_name: //点击选择银行名称
			Intent bankIntent = new Intent(this, BankNameActivity.class);
			startActivityForResult(bankIntent, REQUEST_CODE);
			break;
		case R.id.btn_bank_province://点击省份
			Intent provinceIntent = new Intent(this, ProvinceActivity.class);
			startActivityForResult(provinceIntent, REQUEST_CODE);
			break;
		case R.id.btn_bank_city: //点击城市
			// The city list depends on the chosen province's id, which is passed to CityActivity
			// as the "provinceId" extra.
			if(provinceId==-1){
				utils.Toast("请先选择开户省份",context );
				return ;
			}
			Intent cityIntent = new Intent(this, CityActivity.class);
			cityIntent.putExtra("provinceId", provinceId);
			startActivityForResult(cityIntent, REQUEST_CODE);
			break;
		case R.id.btn_confirm:
			resetBank();
			break;
		}
	}
	
	/**
	 * 重置银行卡信息
	 */
	public void resetBank(){
		
		// Typed values override the loaded ones; empty fields leave the server's values in place.
		if(!"".equals(bankCardNumber.getText().toString())){
			CardNumber = bankCardNumber.getText().toString();
		}
		if(!"".equals(openingBank.getText().toString())){
			OpeningBankString = openingBank.getText().toString();
		}
        
        // Only a number of at least 10 characters is sent; a null or shorter value shows a format
        // error toast, and nothing is requested.
        if(CardNumber != null && CardNumber.length()>=10){
        	if(ConnectionNetWorkUtil.isConnectInternet(context)){
        		RequestParams params=new RequestParams();
    			params.addBodyParameter("mobile",mobile);
    	    	// Bank name, province and city are read from the label texts, so whatever a label
    	    	// shows (picked, loaded or default) is what is submitted.
    	    	params.addBodyParameter("bank_name", String.valueOf(bankNameText.getText()));
    	    	params.addBodyParameter("opening_bank",OpeningBankString);
    	    	params.addBodyParameter("bank_card_number", CardNumber);
    	    	params.addBodyParameter("bank_province", String.valueOf(bankProvinceText.getText()));
    	    	params.addBodyParameter("bank_city", String.valueOf(bankCityText.getText()));
 
    	    	mHttpUtil.send(HttpRequest.HttpMethod.POST,"https://203.0.113.10:15520/Member/Safety/bank", params, new RequestCallBack<String>() {

    				@Override
    				public void onSuccess(ResponseInfo<String> responseInfo) {
    					// The dialog opened in onStart is closed on both success and failure
    					// before the reply is handled.
    					CustomProgressDialog.stopProgressDialog();
    					if(!StringUtils.isEmpty(responseInfo.result)){
    						Gson gson=new Gson();
    						ResponseMessage responseMessage = gson.fromJson(responseInfo.result, ResponseMessage.class);
    						// Status 1 means the update was accepted; any other status shows the
    						// server's own msg text.
    						if(responseMessage.getStatus()==1){
    							utils.Toast("修改成功", context);
    							openActivity(SettingNewActivity.class, null);
    							EditBankActivity.this.finish();
    						}else{
    							utils.Toast(responseMessage.getMsg(),context);
    						}
    					}
    				}

    				@Override
    				public void onStart() {
    					// onStart shows the progress dialog while the POST is running.
    					CustomProgressDialog.startProgressDialog(context);
    				}

    				@Override
    				public void onFailure(HttpException error, String msg) {
    					CustomProgressDialog.stopProgressDialog();
    					utils.Toast("网络不给力", context);
    				}
    			});
        	}else{
        		utils.Toast("网络不给力", context);
        	}
        }else{
        	utils.Toast("您输入的银行卡号格式错误", context);
        }
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// All three pickers are started with the same REQUEST_CODE, so the resultCode set by each
		// picker tells which label to update; other result codes, such as a cancel, change
		// nothing.
		switch (requestCode) {
		case REQUEST_CODE:
			switch(resultCode){
			case BANK_RESULT_CODE:  //选择银行
				bankNameText.setText(data.getExtras().getString("bankName"));
				break;
			case PR_RESULT_CODE://设置省份
				// The picker returns the id as a long; it is narrowed to int to match provinceId
				// and the extra later passed to CityActivity.
				provinceId = (int)data.getExtras().getLong("provinceId");
				bankProvinceText.setText(data.getExtras().getString("provinceName"));
				break;
			case CITY_RESULT_CODE://设置城市
				bankCityText.setText(data.getExtras().getString("cityName"));
				break;
			}
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

}
