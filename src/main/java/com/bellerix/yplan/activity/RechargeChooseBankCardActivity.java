/*
 * Lists the user's bank cards from the server and returns the tapped card to the screen that
 * opened this one. Each time the activity resumes, initData clears the list and sends a GET
 * request keyed by the encoded mobile number. On success the JSON array replaces data, and message
 * 0 tells the handler to rebuild the card rows on the main thread. The "from" extra picks the
 * mode: "recharge" returns result 2001 with bank_id, and "withdraw" hides the add button and
 * returns 3001 with bank_id, bank_name and bank_num.
 */
package com.bellerix.yplan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.mobsandgeeks.saripaar.Validator;
import com.bellerix.yplan.R;
import com.bellerix.yplan.base.BaseActivity;
import com.bellerix.yplan.base.CustomProgressDialog;
import com.bellerix.yplan.model.BankCardInfoItem;
import com.bellerix.yplan.model.RechargeInfo;
import com.bellerix.yplan.service.UserService;
import com.bellerix.yplan.service.impl.UserServiceImpl;
import com.bellerix.yplan.utils.ConnectionNetWorkUtil;
import com.bellerix.yplan.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.zip.Inflater;

import org.apache.commons.lang.StringUtils;

public class RechargeChooseBankCardActivity extends BaseActivity {

	@ViewInject(R.id.iv_header_left)
	private RelativeLayout iv_header_left;
	private Inflater inflater;
	private HttpUtils mHttpUtil;
	private Gson gson;
	private UserService userService;
	private Handler handler;
	private Validator validator;
	private RechargeInfo rechargeInfo;
	/**
	 * Replaced as a whole by the parsed list in onSuccess rather than appended to, and cleared at
	 * the start of every initData.
	 */
	private List<BankCardInfoItem> data = new ArrayList<BankCardInfoItem>();
	@ViewInject(R.id.recharge_choose_bankcard_linearlayout)
	private LinearLayout recharge_choose_bankcard_linearlayout;
	/**
	 * These row views are reassigned for every inflated row, so after a rebuild they refer only to
	 * the last row's widgets.
	 */
	private TextView recharge_choose_item_txt;
	private TextView recharge_choose_item_num_txt;
	private ImageView recharge_choose_item_img;
	private ImageView recharge_choose_bankcard_item_line;
	private String encode_mobile;
	@ViewInject(R.id.recharge_add_btn)
	private RelativeLayout recharge_add_btn;
	private String from;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.recharge_choose_bankcard_activity);
		ViewUtils.inject(this);
		// Only "recharge" and "withdraw" are acted on; any other value, including null, leaves the
		// add button visible and makes row clicks do nothing.
		from = getIntent().getStringExtra("from");
		if ("withdraw".equals(from)) {
			recharge_add_btn.setVisibility(View.GONE);
		}
		// Created in onCreate, so it runs on the main thread's looper and the network callback can
		// hand the row rebuild to the UI thread.
		handler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {

				case 0:
					// Old rows are dropped first so that reloading on each resume does not stack
					// duplicate cards.
					recharge_choose_bankcard_linearlayout.removeAllViews();
					for (int i = 0; i < data.size(); i++) {
						RelativeLayout view = (RelativeLayout) LayoutInflater
								.from(RechargeChooseBankCardActivity.this)
								.inflate(R.layout.recharge_choose_backcard_item_layout,
										null);
						recharge_choose_item_txt = (TextView) view
								.findViewById(R.id.recharge_choose_item_txt);
						recharge_choose_item_txt.setText(data.get(i)
								.getBank_name());
						recharge_choose_item_num_txt = (TextView) view
								.findViewById(R.id.recharge_choose_item_num_txt);
						// The mask is a fixed prefix and card_no is shown as returned, e.g.
						// card_no "1234" displays as "**** **** **** **** 1234".
						recharge_choose_item_num_txt.setText("**** **** **** **** "+data.get(i)
								.getCard_no());
						recharge_choose_item_img = (ImageView) view
								.findViewById(R.id.recharge_choose_item_img);
						recharge_choose_bankcard_item_line=(ImageView) view
								.findViewById(R.id.recharge_choose_bankcard_item_line);
						// In withdraw mode the divider under the final row is hidden; in recharge
						// mode every row keeps it.
						if("withdraw".equals(from)&&i==data.size()-1){
							recharge_choose_bankcard_item_line.setVisibility(View.GONE);
						}
						// Type "1" shows the row's marker image; any other type, including null,
						// hides it because "1".equals(null) is false.
						if ("1".equals(data.get(i).getType())) {
							recharge_choose_item_img.setVisibility(View.VISIBLE);
						}else{
							recharge_choose_item_img.setVisibility(View.GONE);
							
						}
						// The card id must parse as an int; it becomes the row's view id, which
						// the click listener reads back through v.getId() to identify the card.
						view.setId(Integer.parseInt(data.get(i).getId()));
						view.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								if("recharge".equals(from)){
									// The incoming intent is reused as the result, so its original
									// extras such as "from" go back along with bank_id.
									Intent intent = getIntent();
									intent.putExtra("bank_id", v.getId());
									setResult(2001,intent);
									finish();
								}else if("withdraw".equals(from)){
									Intent intent = getIntent();
									intent.putExtra("bank_id", v.getId());
									// Finds the card whose parsed id equals the clicked view id;
									// if several cards share an id, the last match's name and
									// number are the ones returned.
									for (int i = 0; i < data.size(); i++) {
										if(Integer.parseInt(data.get(i).getId())==v.getId()){
											intent.putExtra("bank_name", data.get(i).getBank_name());
											intent.putExtra("bank_num", data.get(i).getCard_no());
										}
									}
									setResult(3001,intent);
									finish();
								}
								
							}
						});
						recharge_choose_bankcard_linearlayout.addView(view);
					}

					break;

				default:
					break;
				}
				super.handleMessage(msg);
			}

		};
		userService = new UserServiceImpl(RechargeChooseBankCardActivity.this);
		encode_mobile = userService.findUser().getUserphonenumber_edcode();
		mHttpUtil = new HttpUtils();
		gson = new Gson();
	}

	/**
	 * Loads the user's bank cards: GET Member/Safety/bank/mm/{mm}
	 */
	private void initData() {
		data.clear();
		if (ConnectionNetWorkUtil
				.isConnectInternet(RechargeChooseBankCardActivity.this)) {
			// An expiry of 0 makes every resume fetch fresh data instead of a cached response.
			mHttpUtil.configCurrentHttpCacheExpiry(0);
			mHttpUtil
					.send(HttpRequest.HttpMethod.GET,
							"https://203.0.113.10:15520/Member/Safety/bank/mm/"+encode_mobile,
									new RequestCallBack<String>() {

										@Override
										public void onSuccess(
												ResponseInfo<String> responseInfo) {
											CustomProgressDialog
													.stopProgressDialog();
											// An empty body or the literal text "null" sends no
											// message, so the rows already on screen stay even
											// though data has been cleared.
											if (!StringUtils
													.isEmpty(responseInfo.result)&&!"null".equals(responseInfo.result)) {
												String result = responseInfo.result;
												data=gson.fromJson(
														result,
														new TypeToken<List<BankCardInfoItem>>() {
														}.getType());
												handler.sendEmptyMessage(0);
											}
										}

										@Override
										public void onStart() {
											CustomProgressDialog
													.startProgressDialog(RechargeChooseBankCardActivity.this);
										}

										@Override
										public void onFailure(
												HttpException error, String msg) {
											CustomProgressDialog
													.stopProgressDialog();
											// On failure the dialog closes and a toast appears;
											// the rows already in the layout stay as they were.
											new Utils().Toast("网络不给力",
													getApplicationContext());
										}
									});
		} else {
			// With no connection no request is made and the progress dialog is never started, so
			// only the toast appears.
			new Utils().Toast(
					"网络不给力",
					RechargeChooseBankCardActivity.this
							.getApplicationContext());
		}
	}

	@OnClick({ R.id.iv_header_left,R.id.recharge_add_btn })
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.iv_header_left:
			finish();
			break;
		case R.id.recharge_add_btn:
			// Finishing first removes this chooser before the add-card screen opens; when the
			// chooser is opened again, onResume reloads the list.
			finish();
			Intent intent=new Intent(this, AddBankcardActivity.class);
			intent.putExtra("from","bankchoose");
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		// Loading here rather than in onCreate refreshes the cards each time the screen comes back
		// to the foreground.
		initData();
		super.onResume();
	}
}
