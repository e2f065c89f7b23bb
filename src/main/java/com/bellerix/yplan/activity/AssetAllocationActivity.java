/*
 * Shows the signed-in user's investment allocation as a list of product rows, and each row opens
 * that product's record screen. onCreate injects the views, builds a Handler, reads the stored
 * user's encoded phone number and calls initData, which GETs the allocation for that number. On
 * success the JSON is parsed into assetAllocationInfo and message 0 is posted. The handler then
 * fills the parallel titlelist and valuelist and inflates one row per entry into
 * assetallocation_layout. The progress dialog opened in onCreate is closed on success, on failure
 * and when there is no connection.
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
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.bellerix.yplan.R;
import com.bellerix.yplan.base.BaseActivity;
import com.bellerix.yplan.base.CustomProgressDialog;
import com.bellerix.yplan.model.AssetAllocationInfo;
import com.bellerix.yplan.model.User;
import com.bellerix.yplan.service.impl.UserServiceImpl;
import com.bellerix.yplan.utils.ConnectionNetWorkUtil;
import com.bellerix.yplan.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.zip.Inflater;

import org.apache.commons.lang.StringUtils;

/**
 * 投资详情
 */
public class AssetAllocationActivity extends BaseActivity implements View.OnClickListener {
	@ViewInject(R.id.assetallocation_layout)
	private LinearLayout assetallocation_layout;
	@ViewInject(R.id.assetallocation_mainlayout)
	private RelativeLayout assetallocation_mainlayout;
	private TextView assetallocation_title_txt, assetallocation_value_txt;
	private ImageView assetallocation_item_img;
	private UserServiceImpl userService;
	private User user;
	private String phone_encode;
	private Gson gson;
	private HttpUtils httpUtils;
	private Handler handler;
	@ViewInject(R.id.iv_header_left)
	private RelativeLayout iv_header_left;
	private Inflater inflater;
	/**
	 * Parallel lists: titlelist.get(i) labels valuelist.get(i), and the same i becomes the row's
	 * view id so a click can be mapped back to its title.
	 */
	private List<String> titlelist = new ArrayList<String>();
	private List<String> valuelist = new ArrayList<String>();
	private AssetAllocationInfo assetAllocationInfo;
	private Utils utils;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.assetallocation_layout);
		ViewUtils.inject(this);
		utils = new Utils();
		// Opened before any request; every branch of initData closes it, including the offline
		// branch, which never sends a request.
		CustomProgressDialog.startProgressDialog(this);
		iv_header_left.setOnClickListener(this);
		// Message 0 is posted only after assetAllocationInfo has been parsed, so the handler reads
		// that field without a null check.
		handler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 0:
					// Five fixed entries in display order, each product title paired with its
					// amount from the parsed response.
					titlelist.add("活期宝");
					valuelist.add(assetAllocationInfo.getInvestDayloan());
					titlelist.add("定存宝");
					valuelist.add(assetAllocationInfo.getInvestDeposit());
					titlelist.add("基金投资");
					valuelist.add(assetAllocationInfo.getInvestWjb());
					titlelist.add("私人定制");
					valuelist.add(assetAllocationInfo.getInvestSelf());
					titlelist.add("股权投资");
					valuelist.add(assetAllocationInfo.getInvestJumu());
					for (int i = 0; i < titlelist.size(); i++) {
						LayoutInflater inflater = LayoutInflater.from(AssetAllocationActivity.this);
						View view = inflater.inflate(R.layout.assetallocation_item_layout, null);

						// Only the first row hides its separator line.
						if (i == 0) {
							RelativeLayout line = (RelativeLayout) view.findViewById(R.id.assetallocation_line);
							line.setVisibility(View.GONE);
						}

						assetallocation_title_txt = (TextView) view.findViewById(R.id.assetallocation_title_txt);
						assetallocation_title_txt.setText(titlelist.get(i));

						assetallocation_value_txt = (TextView) view.findViewById(R.id.assetallocation_value_txt);
						// The literal value "none" hides the amount text, so the row shows only
						// its title and icon.
						if ("none".equals(valuelist.get(i))) {
							assetallocation_value_txt.setVisibility(View.GONE);
						} else {
							assetallocation_value_txt.setText(valuelist.get(i));
						}
						assetallocation_item_img = (ImageView) view.findViewById(R.id.assetallocation_item_img);
						
						// The icon is chosen by title text; a title with no match keeps whatever
						// image the item layout defines.
						if ("活期宝".equals(titlelist.get(i))) {
							assetallocation_item_img.setBackgroundResource(R.drawable.huoqibao_img);
						} else if ("定存宝".equals(titlelist.get(i))) {
							assetallocation_item_img.setBackgroundResource(R.drawable.dingcunbao_img);
						}  else if ("债权转让".equals(titlelist.get(i))) {
							assetallocation_item_img.setBackgroundResource(R.drawable.zqzr_img);
						}  else if ("基金投资".equals(titlelist.get(i))) {
							assetallocation_item_img.setBackgroundResource(R.drawable.jijin_img);
						}  else if ("私人定制".equals(titlelist.get(i)))  {
							assetallocation_item_img.setBackgroundResource(R.drawable.sirendingzhi_img);
						} else if ("股权投资".equals(titlelist.get(i))) {
							assetallocation_item_img.setBackgroundResource(R.drawable.guquan_img);
						}
						
						// The row index is stored as the view id so the click listener can look up
						// the title; e.g. the third row gets id 2, which is 基金投资 and opens
						// WenjinbaoRecordActivity.
						view.setId(i);
						view.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								if ("活期宝".equals(titlelist.get(v.getId()))) {
									startActivity(new Intent(AssetAllocationActivity.this,HuoqibaoRecordActivity.class));
								} else if ("定存宝".equals(titlelist.get(v.getId()))) {
									startActivity(new Intent(AssetAllocationActivity.this,DingcunbaoPurchasedProductActivity.class));
								}  else if ("债权转让".equals(titlelist.get(v.getId()))) {
									startActivity(new Intent(AssetAllocationActivity.this,ZhaiquanzhuanrangRecordActivity.class));
								}  else if ("基金投资".equals(titlelist.get(v.getId()))) {
									startActivity(new Intent(AssetAllocationActivity.this,WenjinbaoRecordActivity.class));
								} else if ("私人定制".equals(titlelist.get(v.getId()))) {
									startActivity(new Intent(AssetAllocationActivity.this,PrivateCustomRecordActivity.class));
								} else if ("股权投资".equals(titlelist.get(v.getId()))) {
									startActivity(new Intent(AssetAllocationActivity.this,CrowdfundRecordActivity.class));
								}
							}
						});
						assetallocation_layout.addView(view);
					}
					break;
				}

				super.handleMessage(msg);
			}

		};
		// These are created before initData runs because its callbacks use gson and post to
		// handler.
		httpUtils = new HttpUtils();
		gson = new Gson();
		userService = new UserServiceImpl(this);
		user = userService.findUser();
		// The encoded phone number is appended to the allocation URL path to select this user's
		// data.
		phone_encode = user.getUserphonenumber_edcode();
		initData();

	}

	private void initData() {
		if (ConnectionNetWorkUtil.isConnectInternet(AssetAllocationActivity.this)) {
			// A cache expiry of zero keeps xUtils from answering this GET from its response cache,
			// so each visit fetches current amounts.
			httpUtils.configCurrentHttpCacheExpiry(0);
			System.out.println("url:    https://203.0.113.10:15520/Member/Home/allocation/mm/" + phone_encode);
			httpUtils.send(HttpRequest.HttpMethod.GET, "https://203.0.113.10:15520/Member/Home/allocation/mm/" + phone_encode, new RequestCallBack<String>() {

				@Override
				public void onSuccess(ResponseInfo<String> responseInfo) {
					CustomProgressDialog.stopProgressDialog();
					// An empty body or the literal text null counts as no data: the dialog closes
					// but no message is sent, so no rows are added.
					if (!StringUtils.isEmpty(responseInfo.result) && !"null".equals(responseInfo.result)) {
						String result = responseInfo.result;
						System.out.println("result:    " + result);
						assetAllocationInfo = gson.fromJson(result, AssetAllocationInfo.class);
						handler.sendEmptyMessage(0);
					}
				}

				@Override
				public void onStart() {

				}

				@Override
				public void onFailure(HttpException error, String msg) {
					CustomProgressDialog.stopProgressDialog();
					utils.Toast("网络不给力", AssetAllocationActivity.this);
				}

			});
		} else {
			CustomProgressDialog.stopProgressDialog();
			utils.Toast("网络不给力", this);
		}
	}

	@Override
	public void onClick(View v) {
		// Only the header back button is registered with this listener; it closes the screen.
		switch (v.getId()) {
		case R.id.iv_header_left:
			this.finish();

			break;

		default:
			break;
		}
	}
}
