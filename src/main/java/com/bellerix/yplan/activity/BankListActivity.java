/*
 * Lists the user's bank cards and lets a card be sent to the edit endpoint or deleted. initData
 * clears the list, GETs the cards for the encoded phone number, replaces data with the parsed list
 * and posts message 0, which rebuilds one row per card with its index as the view id. A tap posts
 * that card's id to the editBank endpoint. A long press enters delete mode and posts message 1,
 * which shows a confirm overlay on that row only. A successful edit or delete calls initData
 * again, and onResume reloads as well.
 */
package com.bellerix.yplan.activity;

import android.content.Intent;
import android.graphics.Color;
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
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.bellerix.yplan.R;
import com.bellerix.yplan.base.BaseActivity;
import com.bellerix.yplan.base.CustomProgressDialog;
import com.bellerix.yplan.model.BankCardInfoItem;
import com.bellerix.yplan.model.ResponseMessage;
import com.bellerix.yplan.model.User;
import com.bellerix.yplan.service.impl.UserServiceImpl;
import com.bellerix.yplan.utils.ConnectionNetWorkUtil;
import com.bellerix.yplan.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 银行卡列表
 */
public class BankListActivity extends BaseActivity {
	@ViewInject(R.id.bank_list_layout)
	private LinearLayout bank_list_layout;
	private TextView banklist_item_title, banklist_item_code, banklist_item_remarks;
	@ViewInject(R.id.banklist_addcard_layout)
	private RelativeLayout banklist_addcard_layout;
	private ImageView banklist_item_img;
	private UserServiceImpl userService;
	private User user;
	private String mobile_encode;
	private Gson gson;
	private HttpUtils httpUtils;
	private Handler handler;
	/**
	 * Cards in display order: child i of bank_list_layout shows data.get(i). initData replaces the
	 * whole list on each load.
	 */
	private List<BankCardInfoItem> data = new ArrayList<BankCardInfoItem>();
	private Utils utils;

	/**
	 * Index of the row whose delete overlay is open, -1 before any long press.
	 */
	private int curtain = -1;
	/**
	 * While true, taps on rows do nothing; it is set by a long press and cleared by cancel or a
	 * successful delete.
	 */
	private boolean isDelete = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bank_list_layout);
		ViewUtils.inject(this);
		utils = new Utils();
		handler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 0:
					// 初始化银行卡列表的view
					bank_list_layout.removeAllViews();
					for (int i = 0; i < data.size(); i++) {
						LinearLayout view = (LinearLayout) LayoutInflater.from(BankListActivity.this).inflate(R.layout.bank_list_item_layout, null);
						banklist_item_title = (TextView) view.findViewById(R.id.banklist_item_title);
						banklist_item_title.setText(data.get(i).getBank_name());
						banklist_item_code = (TextView) view.findViewById(R.id.banklist_item_code);
						banklist_item_code.setText(data.get(i).getCard_no());
						banklist_item_img = (ImageView) view.findViewById(R.id.banklist_item_img);
						banklist_item_remarks = (TextView) view.findViewById(R.id.banklist_item_remarks);
						// A card with no real name is labeled unverified in the default text
						// color; otherwise the name is shown in grey.
						if (data.get(i).getReal_name() == null) {
							banklist_item_remarks.setText("未认证");
						} else {
							banklist_item_remarks.setText(data.get(i).getReal_name());
							banklist_item_remarks.setTextColor(Color.parseColor("#959595"));
						}

						// The image is shown only when the card's type is the string "1".
						if ("1".equals(data.get(i).getType())) {
							banklist_item_img.setVisibility(View.VISIBLE);
						} else {
							banklist_item_img.setVisibility(View.GONE);
						}
						
						// The index as id lets both listeners find this card in data and this row
						// in bank_list_layout.
						view.setId(i);
						view.setOnLongClickListener(new View.OnLongClickListener() {
							
							@Override
							public boolean onLongClick(View v) {
								// Delete mode is set before returning false; because the long
								// press is not consumed, the tap that follows still reaches
								// onClick, which then does nothing since isDelete is already true.
								isDelete =true;
								curtain = v.getId();
								handler.sendEmptyMessage(1);
								return false;
							}
						});
						view.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								if (!isDelete) {

									if (ConnectionNetWorkUtil.isConnectInternet(BankListActivity.this)) {
										RequestParams params = new RequestParams();
										params.addBodyParameter("mm", mobile_encode);
										// The id of the tapped card, found through the row's view
										// id.
										params.addBodyParameter("bank_id", data.get(v.getId()).getId());
										System.out.println("bank_id：    " + data.get(v.getId()).getId());
										httpUtils.send(HttpRequest.HttpMethod.POST, "https://203.0.113.10:15520/Member/Safety/editBank", params, new RequestCallBack<String>() {

											@Override
											public void onStart() {
												CustomProgressDialog.startProgressDialog(BankListActivity.this);
											}

											@Override
											public void onFailure(HttpException error, String msg) {
												CustomProgressDialog.stopProgressDialog();
												utils.Toast("网络不给力", BankListActivity.this);
											}

											@Override
											public void onSuccess(ResponseInfo<String> responseInfo) {
												CustomProgressDialog.stopProgressDialog();
												if (!StringUtils.isEmpty(responseInfo.result)) {
													Gson gson = new Gson();
													ResponseMessage responseMessage = gson.fromJson(responseInfo.result, ResponseMessage.class);
													// Status 1 means success and reloads the list; any
													// other status only shows the server's message.
													if (responseMessage.getStatus() == 1) {
														utils.Toast(responseMessage.getMsg(), BankListActivity.this);
														initData();
													} else {
														utils.Toast(responseMessage.getMsg(), BankListActivity.this);
													}
												}
											}
										});
									} else {
										utils.Toast("网络不给力", BankListActivity.this);
									}
								}
							}
						});
						bank_list_layout.addView(view);
					}
					break;
				case 1:
					// Hides the overlay on every other row so only one row shows delete controls;
					// e.g. long-pressing row 2 after row 0 hides row 0's overlay.
					for (int i = 0; i < data.size(); i++) {
						if (i != curtain) {
							bank_list_layout.getChildAt(i).findViewById(R.id.banklist_item_curtain_layout).setVisibility(View.GONE);
						}
					}

					final LinearLayout layout = (LinearLayout) bank_list_layout.getChildAt(curtain);
					layout.findViewById(R.id.banklist_item_curtain_layout).setVisibility(View.VISIBLE);
					layout.findViewById(R.id.delete_bank_btn).setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							if (ConnectionNetWorkUtil.isConnectInternet(BankListActivity.this)) {
								RequestParams params = new RequestParams();
								params.addBodyParameter("mm", mobile_encode);
								// curtain is read when the button is tapped, so it names the row
								// whose overlay is open.
								params.addBodyParameter("bank_id", data.get(curtain).getId());
								httpUtils.send(HttpRequest.HttpMethod.POST, "https://203.0.113.10:15520/Member/Safety/delBank", params, new RequestCallBack<String>() {

									@Override
									public void onStart() {
										CustomProgressDialog.startProgressDialog(BankListActivity.this);
									}

									@Override
									public void onFailure(HttpException error, String msg) {
										CustomProgressDialog.stopProgressDialog();
										utils.Toast("网络不给力", BankListActivity.this);
									}

									@Override
									public void onSuccess(ResponseInfo<String> responseInfo) {
										CustomProgressDialog.stopProgressDialog();
										if (!StringUtils.isEmpty(responseInfo.result)) {
											Gson gson = new Gson();
											ResponseMessage responseMessage = gson.fromJson(responseInfo.result, ResponseMessage.class);
											if (responseMessage.getStatus() == 1) {
												utils.Toast(responseMessage.getMsg(), BankListActivity.this);
												// Delete mode ends only on success; on failure the
												// overlay stays open and taps on rows stay blocked.
												isDelete = false;
												initData();
											} else {
												utils.Toast(responseMessage.getMsg(), BankListActivity.this);
											}
										}
									}
								});
							} else {
								utils.Toast("网络不给力", BankListActivity.this);
							}
						}
					});
					layout.findViewById(R.id.cancel_delete_bank_btn).setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							// Cancel leaves delete mode and hides the overlay without contacting
							// the server.
							isDelete = false;
							layout.findViewById(R.id.banklist_item_curtain_layout).setVisibility(View.GONE);
						}
					});
					break;
				}

				super.handleMessage(msg);
			}
		};
		httpUtils = new HttpUtils();
		gson = new Gson();
		userService = new UserServiceImpl(this);
		user = userService.findUser();
		mobile_encode = user.getUserphonenumber_edcode();
		initData();

	}

	private void initData() {
		// 初始化列表内的数据
		data.clear();
		bank_list_layout.removeAllViews();
		if (ConnectionNetWorkUtil.isConnectInternet(BankListActivity.this)) {
			// A zero cache expiry makes each load fetch the current card list instead of a cached
			// response.
			httpUtils.configCurrentHttpCacheExpiry(0);
			httpUtils.send(HttpRequest.HttpMethod.GET, "https://203.0.113.10:15520/Member/Safety/bank/mm/" + mobile_encode, new RequestCallBack<String>() {

				@Override
				public void onSuccess(ResponseInfo<String> responseInfo) {
					CustomProgressDialog.stopProgressDialog();
					// An empty body or the literal text null sends no message, so the list stays
					// empty.
					if (!StringUtils.isEmpty(responseInfo.result) && !"null".equals(responseInfo.result)) {
						String result = responseInfo.result;
						data = gson.fromJson(result, new TypeToken<List<BankCardInfoItem>>() {
						}.getType());
						handler.sendEmptyMessage(0);
					}
				}

				@Override
				public void onStart() {
					CustomProgressDialog.startProgressDialog(BankListActivity.this);
				}

				@Override
				public void onFailure(HttpException error, String msg) {
					CustomProgressDialog.stopProgressDialog();
					utils.Toast("网络不给力", BankListActivity.this);
				}

			});
		} else {
			// Offline, only a toast is shown; no dialog was started because the request's onStart
			// never runs.
			utils.Toast("网络不给力", this);
		}
	}

	@OnClick({ R.id.iv_header_left, R.id.banklist_addcard_layout })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_header_left:
			this.finish();
			break;
		case R.id.banklist_addcard_layout:
			Intent intent = new Intent(BankListActivity.this, AddBankcardActivity.class);
			// Tags the launch with from=banklist for the add-card screen.
			intent.putExtra("from", "banklist");
			startActivity(intent);
			break;

		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		// Reloads each time the screen comes back to the foreground, so changes made on other
		// screens, such as a newly added card, are fetched.
		initData();
		super.onResume();
	}
}
