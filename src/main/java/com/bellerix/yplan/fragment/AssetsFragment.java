/*
 * Shows the user's asset summary, loaded from a server, and sends taps on its rows to detail
 * screens. On each resume it builds a new HttpUtils, reads the encoded mobile number of the stored
 * user and GETs the home endpoint; the JSON becomes assetsInfo, and message 0 tells the handler to
 * fill the text views. Recharge and withdraw taps first POST a check. A status of 1 moves on:
 * message 2 fetches recharge details and then message 1 opens RechargeActivity, while message 4
 * opens WithDrawActivity. A status of 0 sends the user to settings through message 3. httpUtils,
 * gson and encode_mobile are set only in onResume, so loads and the recharge and withdraw taps
 * depend on onResume having run first.
 */
package com.bellerix.yplan.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.bellerix.yplan.R;
import com.bellerix.yplan.activity.AssetAllocationActivity;
import com.bellerix.yplan.activity.CumulativeGainRecordActivity;
import com.bellerix.yplan.activity.FrozenFundActivity;
import com.bellerix.yplan.activity.FundRecordActivity;
import com.bellerix.yplan.activity.MessageRecordActivity;
import com.bellerix.yplan.activity.MyExperienceGoldActivity;
import com.bellerix.yplan.activity.RechargeActivity;
import com.bellerix.yplan.activity.setting.SettingNewActivity;
import com.bellerix.yplan.activity.TotalAssetsActivity;
import com.bellerix.yplan.activity.WithDrawActivity;
import com.bellerix.yplan.activity.YesterdayIncomeActivity;
import com.bellerix.yplan.base.CustomProgressDialog;
import com.bellerix.yplan.model.AssetsInfo;
import com.bellerix.yplan.model.RechargeInfo;
import com.bellerix.yplan.model.ResponseMessage;
import com.bellerix.yplan.service.impl.UserServiceImpl;
import com.bellerix.yplan.utils.CheckUtil;
import com.bellerix.yplan.utils.ConnectionNetWorkUtil;
import com.bellerix.yplan.utils.Utils;

import org.apache.commons.lang.StringUtils;

public class AssetsFragment extends Fragment implements View.OnClickListener {

	private View mainView;
	private Context context;
	private Utils utils;
	/**
	 * Network callbacks post codes 0 to 4 here, and each code maps to one UI action in
	 * handleMessage.
	 */
	private Handler handler;
	private HttpUtils httpUtils;
	private UserServiceImpl userService;
    /**
     * The encoded phone number of the stored user. It is sent as the mm body parameter in POSTs
     * and appended to the path in GETs, and is refreshed in onResume.
     */
    private String encode_mobile;
    private Gson gson;
    /**
     * The last parsed home response. It stays null until the first load succeeds, and the
     * yesterday-income and profit taps check for that.
     */
    private AssetsInfo assetsInfo;
    /**
     * Set by gotoRecharge just before it sends message 1; case 1 reads it to build the recharge
     * intent.
     */
    private RechargeInfo rechargeInfo;
	
	/**
	 * 标题栏
	 */
	@ViewInject(R.id.assets_layout_message_btn)
	private RelativeLayout assets_layout_message_btn;
	/**
	 * Badge container for the unread count, hidden when the count is "0".
	 */
	@ViewInject(R.id.message_num_point)
	private RelativeLayout message_num_point;
	@ViewInject(R.id.assets_layout_message_img)
	private ImageView assets_layout_message_img;
	/**
	 * Shows counts from 1 to 9 as digits; 10 or more is shown as a dot string.
	 */
	@ViewInject(R.id.message_num_txt)
	private TextView message_num_txt;
	
	/**
	 * 资产概况
	 */
	@ViewInject(R.id.assets_total_num_btn)
	private LinearLayout assets_total_num_btn;
	@ViewInject(R.id.assets_total_fund_txt)
	private TextView assets_total_fund_txt;
	@ViewInject(R.id.assets_yesterdayincome_btn)
	private RelativeLayout assets_yesterdayincome_btn;
	@ViewInject(R.id.assets_yesterday_profit_money)
	private TextView assets_yesterday_profit_money;
	@ViewInject(R.id.assets_profit_btn)
	private RelativeLayout assets_profit_btn;
	@ViewInject(R.id.assets_total_profit_money)
	private TextView assets_total_profit_money;
	@ViewInject(R.id.assets_recharge_btn)
	private RelativeLayout assets_recharge_btn;
	
	
	/**
	 * 总投资额
	 */
	@ViewInject(R.id.total_investment_btn)
	private RelativeLayout total_investment_btn;
	@ViewInject(R.id.total_investment_txt)
	private TextView total_investment_txt;
	
	/**
	 * 可用余额
	 */
	@ViewInject(R.id.count_balance_txt)
	private TextView count_balance_txt;
	
	/**
	 * 冻结金额
	 */
	@ViewInject(R.id.freezing_amount_txt)
	private TextView freezing_amount_txt;
	
	/**
	 * 可用体验金
	 */
	@ViewInject(R.id.count_experience_txt)
	private TextView count_experience_txt;
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		mainView = inflater
				.inflate(R.layout.assets_layout, container, false);

		context = getActivity();
		
		// Binds the @ViewInject fields and the @OnClick method to views inside mainView. This must
		// come after inflation and before the handler uses any of these fields.
		ViewUtils.inject(this, mainView);

		CheckUtil.check();
		utils = new Utils();

		handler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				// Codes: 0 fills the summary, 1 opens recharge, 2 fetches recharge details, 3
				// opens settings, 4 opens withdraw.
				switch (msg.what) {
				case 0:
					
					// Case 0 runs only after loadData has stored a non-null assetsInfo. The server
					// strings are shown as they arrive, with no formatting.
					assets_total_fund_txt.setText(assetsInfo.getTotalFund());
					assets_yesterday_profit_money.setText(assetsInfo.getYesterdayIncome());
					assets_total_profit_money.setText(assetsInfo.getAllIncome());
					count_balance_txt.setText(assetsInfo.getUsableFund());
					count_experience_txt.setText(assetsInfo.getAbleMoney());
					total_investment_txt.setText(assetsInfo.getAllInvest());
					freezing_amount_txt.setText(assetsInfo.getFreezeFund());
					
					// The unread count arrives as a string. "0" hides the badge; for example "7"
					// shows 7, and "12" fails the < 10 test and shows the dots.
					if("0".equals(assetsInfo.getMsg())){
						message_num_point.setVisibility(View.GONE);
					}else{
						message_num_point.setVisibility(View.VISIBLE);
						if(Integer.parseInt(assetsInfo.getMsg())<10){
							message_num_txt.setText(assetsInfo.getMsg());
						}else{
							message_num_txt.setText("···");
						}
					}
					
					break;
				case 1:
					// Copies the bank id, order, bank name, card number and both check flags from
					// rechargeInfo into extras for RechargeActivity.
					Intent intent2 = new Intent(context,RechargeActivity.class);
					intent2.putExtra("bank_id", rechargeInfo.getBankId());
					intent2.putExtra("order", rechargeInfo.getOrder());
					intent2.putExtra("bank_name", rechargeInfo.getBankName());
					intent2.putExtra("cardNo", rechargeInfo.getCardNo());
					intent2.putExtra("ischeck", rechargeInfo.getIs_check());
					intent2.putExtra("isrecharge", rechargeInfo.getIs_recharge());
					startActivity(intent2);
					break;
				case 2: 
					// Reached when the pay-password check returns status 1. The recharge details
					// must be fetched before the recharge screen can open.
					gotoRecharge();
					break;
				case 3:
					// Reached when either check returns status 0. The server's own message is
					// shown as a toast next to this screen change.
					Intent security = new Intent(context,SettingNewActivity.class);
					startActivity(security);
					break; 
				case 4:
					
					startActivity(new Intent(context,WithDrawActivity.class));
					
					break;
				}
				super.handleMessage(msg);
			}
		};
		return mainView;
	}

	/**
	 * Taps reach onClick through this annotation after ViewUtils.inject; the class never registers
	 * itself as a listener by any other means.
	 */
	@OnClick({ R.id.assets_layout_message_btn, R.id.assets_total_num_btn,
		R.id.assets_yesterdayincome_btn, R.id.assets_profit_btn,
		R.id.assets_recharge_btn, R.id.assets_withdraw_btn,
		R.id.total_investment_btn, R.id.count_balance_btn,
		R.id.freezing_amount_btn, R.id.count_experience_btn})
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.assets_layout_message_btn:
			context.startActivity(new Intent(context,MessageRecordActivity.class));
			break;
		case R.id.assets_total_num_btn:
			context.startActivity(new Intent(context,TotalAssetsActivity.class));
			break;
		case R.id.assets_yesterdayincome_btn:
			// Opens the income detail unless a loaded value is exactly "0.00". With no data yet
			// (assetsInfo null) the screen still opens.
			if(assetsInfo == null || !"0.00".equals(assetsInfo.getYesterdayIncome())){
				context.startActivity(new Intent(context,YesterdayIncomeActivity.class));
			}
			break;
		case R.id.assets_profit_btn:
			// Same rule as the yesterday-income row, applied to the total income value.
			if(assetsInfo == null || !"0.00".equals(assetsInfo.getAllIncome())){
				context.startActivity(new Intent(context,CumulativeGainRecordActivity.class));
			}
			break;
		case R.id.assets_recharge_btn:
            //检查是否网络正常
			if (ConnectionNetWorkUtil.isConnectInternet(context)) {
				// Posts the encoded mobile to the pay-password check. The reply's status chooses
				// between recharge (2) and settings (3).
				RequestParams param = new RequestParams();
				param.addBodyParameter("mm", encode_mobile);
				httpUtils.send(HttpRequest.HttpMethod.POST,
						"https://203.0.113.10:15520/Member/Common/checkPayPaypassword", param,
						new RequestCallBack<String>() {

							@Override
							public void onStart() {
								CustomProgressDialog.startProgressDialog(context);
							};


							@Override
							public void onSuccess(ResponseInfo<String> responseInfo) {
								CustomProgressDialog.stopProgressDialog();
								//检测是否已设置支付密码
								if (!StringUtils.isEmpty(responseInfo.result)) {
									Gson gson = new Gson();
									ResponseMessage msg = gson.fromJson(
											responseInfo.result, ResponseMessage.class);
									if (msg.getStatus() == 1) {
										handler.sendEmptyMessage(2);
									} else if (msg.getStatus() == 0) {
										handler.sendEmptyMessage(3);
										utils.Toast(msg.getMsg(), context);
									}
								}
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
			break;
		case R.id.assets_withdraw_btn:
			//检查是否网络正常
			if (ConnectionNetWorkUtil.isConnectInternet(context)) {
				// Posts the encoded mobile to the info check. Status 1 opens withdraw (4), and
				// status 0 opens settings (3) with the server's message.
				RequestParams param = new RequestParams();
				param.addBodyParameter("mm", encode_mobile);
				httpUtils.send(HttpRequest.HttpMethod.POST,
						"https://203.0.113.10:15520/Member/Common/checkInfo", param,
						new RequestCallBack<String>() {

							@Override
							public void onStart() {
								CustomProgressDialog.startProgressDialog(context);
							};


							@Override
							public void onSuccess(ResponseInfo<String> responseInfo) {
								CustomProgressDialog.stopProgressDialog();
								// As with recharge, an empty body or any other status ends
								// silently after the dialog closes.
								if (!StringUtils.isEmpty(responseInfo.result)) {
									Gson gson = new Gson();
									ResponseMessage msg = gson.fromJson(
											responseInfo.result, ResponseMessage.class);
									if (msg.getStatus() == 1) {
										handler.sendEmptyMessage(4);
									} else if (msg.getStatus() == 0) {
										handler.sendEmptyMessage(3);
										utils.Toast(msg.getMsg(), context);
									}
								}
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
			break;
		case R.id.total_investment_btn:
			context.startActivity(new Intent(context,AssetAllocationActivity.class));
			break;
		case R.id.count_balance_btn:
			context.startActivity(new Intent(context,FundRecordActivity.class));
			break;
		case R.id.freezing_amount_btn:
			context.startActivity(new Intent(context,FrozenFundActivity.class));
			break;
		case R.id.count_experience_btn:
			context.startActivity(new Intent(context,MyExperienceGoldActivity.class));
			break;
		}
	}
	
	/**
	 * Fetches the user's recharge details by a GET with the encoded mobile in the path. A usable
	 * body is parsed into rechargeInfo, and message 1 then opens the recharge screen.
	 */
	private void gotoRecharge() {
		//检查是否网络正常
		if (ConnectionNetWorkUtil.isConnectInternet(context)) {
			// Sets the cache expiry to zero so this GET is not answered from HttpUtils' response
			// cache and always reaches the server.
			httpUtils.configCurrentHttpCacheExpiry(0);
			httpUtils.send(HttpRequest.HttpMethod.GET,
					"https://203.0.113.10:15520/Member/Baoyi/recharge/mm/"
							+ encode_mobile, new RequestCallBack<String>() {

						@Override
						public void onStart() {
							CustomProgressDialog.startProgressDialog(context);
						};

						@Override
						public void onSuccess(ResponseInfo<String> responseInfo) {
							CustomProgressDialog.stopProgressDialog();
							// The server may reply with the literal text "null". That reply and an
							// empty body both leave rechargeInfo untouched, and no screen opens.
							if (!StringUtils.isEmpty(responseInfo.result)
									&& !"null".equals(responseInfo.result)) {
								String json = responseInfo.result;
								rechargeInfo = gson.fromJson(json,
										RechargeInfo.class);
								handler.sendEmptyMessage(1);
							}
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
		
	};
	
	
	/**
	 * Refreshes the summary from the home endpoint. It is called from onResume, and on success
	 * message 0 redraws every figure.
	 */
	public void loadData(){
		//检查网络是否正常
		if (ConnectionNetWorkUtil.isConnectInternet(context)) {
			// Zero expiry here makes each resume fetch fresh figures instead of a cached reply.
			httpUtils.configCurrentHttpCacheExpiry(0);
			httpUtils.send(HttpRequest.HttpMethod.GET,
					"https://203.0.113.10:15520/Member/Home/index/mm/"
							+ encode_mobile, new RequestCallBack<String>() {

						@Override
						public void onStart() {
							CustomProgressDialog.startProgressDialog(context);
						};

						@Override
						public void onSuccess(ResponseInfo<String> responseInfo) {
							CustomProgressDialog.stopProgressDialog();
							// An empty or "null" body keeps the previous assetsInfo, so the screen
							// still shows the earlier figures.
							if (!StringUtils.isEmpty(responseInfo.result)
									&& !"null".equals(responseInfo.result)) {
								String json = responseInfo.result;
								assetsInfo = gson.fromJson(json,
										AssetsInfo.class);
								handler.sendEmptyMessage(0);
							}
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

	@Override
	public void onResume() {
		// The client, user lookup and Gson are rebuilt on every resume, so coming back from
		// recharge, withdraw or detail screens reloads the data.
		httpUtils = new HttpUtils();
		userService = new UserServiceImpl(context);
		// The mm value used by all requests comes from the stored user record.
		encode_mobile = userService.findUser().getUserphonenumber_edcode();
		gson = new Gson();
		loadData();
		super.onResume();
	}

}
