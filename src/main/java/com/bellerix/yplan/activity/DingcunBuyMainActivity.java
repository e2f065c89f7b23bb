/*
 * Lists the user's deposit products as swipeable ViewPager pages and opens a purchase screen for
 * the one shown. onCreate reads the red_id, red_type and red_value extras and creates a
 * main-thread Handler. It then calls initData, which GETs the product list. The success callback
 * parses the list into data and posts message 0, and the Handler then inflates one page per
 * product and sets up the first page. onPageSelected updates the title, balance, tab highlight and
 * current. onClick reads current to choose which productId goes to DingcunBaoBuyActivity, along
 * with the three extras unchanged.
 */
package com.bellerix.yplan.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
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
import com.bellerix.yplan.R;
import com.bellerix.yplan.activity.web.HelpCenterActivity;
import com.bellerix.yplan.adapter.DingcunbaoMainBuyAdapter;
import com.bellerix.yplan.base.BaseActivity;
import com.bellerix.yplan.base.CustomProgressDialog;
import com.bellerix.yplan.model.DingcunbaoMainBuyInfo;
import com.bellerix.yplan.service.impl.UserServiceImpl;
import com.bellerix.yplan.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class DingcunBuyMainActivity extends BaseActivity implements
		ViewPager.OnPageChangeListener, android.view.View.OnClickListener {

	@ViewInject(R.id.dingcunbao_main_buy_balance)
	private TextView dingcunbao_main_buy_balance;
	@ViewInject(R.id.dingcun_main_buy_btn)
	private RelativeLayout dingcun_main_buy_btn;

	@ViewInject(R.id.tv_header_title)
	private TextView headerText;
	@ViewInject(R.id.iv_header_left)
	private RelativeLayout iv_header_left;
	@ViewInject(R.id.iv_header_right)
	private RelativeLayout iv_header_right;

	@ViewInject(R.id.three_month_text)
	private TextView three_month_text;
	@ViewInject(R.id.six_month_text)
	private TextView six_month_text;
	@ViewInject(R.id.twelve_month_text)
	private TextView twelve_month_text;

	@ViewInject(R.id.dingcun_buy_title)
	private TextView dingcun_buy_title;

	@ViewInject(R.id.three_month_point)
	private ImageView three_month_point;
	@ViewInject(R.id.six_month_point)
	private ImageView six_month_point;
	@ViewInject(R.id.twelve_month_point)
	private ImageView twelve_month_point;

	@ViewInject(R.id.nine_month_text)
	private TextView nine_month_text;
	@ViewInject(R.id.nine_month_point)
	private ImageView nine_month_point;

	private HttpUtils httpUtils;
	private Gson gson;
	private UserServiceImpl userService;
	private String mobile_encode;
	/**
	 * Raw body of the last product response, kept after parsing.
	 */
	private String result;
	private List<DingcunbaoMainBuyInfo> data = new ArrayList<DingcunbaoMainBuyInfo>();
	private Handler handler;
	private List<View> mListviews;
	private LayoutInflater inflater;

	private ViewPager test_viewpager;
	/**
	 * Index of the page on screen; onClick uses it to pick the product to buy.
	 */
	private int current = 0;

	private int red_id;
	private String red_type;
	private String red_value;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dingcun_buy_main_layout);
		ViewUtils.inject(this);

		// red_id is -1 when the caller gave none. All three values are only passed on to the buy
		// screen.
		red_id = getIntent().getIntExtra("red_id", -1);
		red_type = getIntent().getStringExtra("red_type");
		red_value = getIntent().getStringExtra("red_value");

		// The Handler is built in onCreate, so handleMessage runs on the UI thread, where the
		// pager and views can be touched after the network callback.
		handler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 0:
					// A null or empty list is swapped for an empty one and no pager is built. With
					// current at 0 and size 0, the buy button then does nothing.
					if (data == null || data.isEmpty()) {
						data = new ArrayList<DingcunbaoMainBuyInfo>();
						break;
					}
					// One inflated item view per product; the adapter receives the views and data
					// as parallel lists by index.
					mListviews = new ArrayList<View>();
					for (int i = 0; i < data.size(); i++) {
						mListviews
								.add(inflater.inflate(
										R.layout.dingcun_buy_item_layout, null));
					}
					test_viewpager = (ViewPager) findViewById(R.id.test_viewpager);
					test_viewpager.setAdapter(new DingcunbaoMainBuyAdapter(
							DingcunBuyMainActivity.this, mListviews, data));
					test_viewpager.setCurrentItem(0);
					test_viewpager.setOnPageChangeListener(DingcunBuyMainActivity.this);

					// The first page's highlight, title and balance are set here by hand, in the
					// same way onPageSelected handles position 0.
					dingcun_buy_title.setText(data.get(0).getName());
					three_month_text.setTextColor(Color
							.parseColor("#be9e76"));
					three_month_point.setBackgroundResource(R.drawable.gold_point);
					dingcunbao_main_buy_balance.setText(data.get(0).getSurplus());
					break;
				}
				super.handleMessage(msg);
			}

		};

		userService = new UserServiceImpl(this);
		mobile_encode = userService.findUser().getUserphonenumber_edcode();
		httpUtils = new HttpUtils();
		gson = new Gson();

		headerText.setText("定存宝");

		// The inflater has to exist before message 0 arrives. It is set before initData sends the
		// request, whose reply comes later.
		inflater = LayoutInflater.from(this);
		initData();
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		// All three tabs are greyed first, so only the tab of the selected page ends up gold.
		three_month_text.setTextColor(Color.parseColor("#959595"));
		six_month_text.setTextColor(Color.parseColor("#959595"));
		twelve_month_text.setTextColor(Color.parseColor("#959595"));
		three_month_point.setBackgroundResource(R.drawable.grey_point);
		six_month_point.setBackgroundResource(R.drawable.grey_point);
		twelve_month_point.setBackgroundResource(R.drawable.grey_point);
		switch (position) {
		case 0:
			current = 0;
			dingcun_buy_title.setText(data.get(0).getName());
			three_month_text.setTextColor(Color.parseColor("#be9e76"));
			three_month_point.setBackgroundResource(R.drawable.gold_point);
			dingcunbao_main_buy_balance.setText(data.get(0).getSurplus());
			break;

		case 1:
			current = 1;
			dingcun_buy_title.setText(data.get(1).getName());
			six_month_text.setTextColor(Color.parseColor("#be9e76"));
			six_month_point.setBackgroundResource(R.drawable.gold_point);
			dingcunbao_main_buy_balance.setText(data.get(1).getSurplus());
			break;

		case 2:
			current = 2;
			dingcun_buy_title.setText(data.get(2).getName());
			twelve_month_text.setTextColor(Color.parseColor("#be9e76"));
			twelve_month_point.setBackgroundResource(R.drawable.gold_point);
			dingcunbao_main_buy_balance.setText(data.get(2).getSurplus());
			break;

		// Positions past 2 update only the title, balance and current. For example, at position 3
		// all three tabs stay grey and the title comes from data.get(3).
		default:
			current = position;
			dingcun_buy_title.setText(data.get(position).getName());
			dingcunbao_main_buy_balance.setText(data.get(position).getSurplus());
			break;

		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	@OnClick({ R.id.iv_header_left, R.id.iv_header_right,
			R.id.dingcun_main_buy_btn })
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.iv_header_left:
			finish();
			break;
		case R.id.iv_header_right:
			Intent help_intent = new Intent(DingcunBuyMainActivity.this,
					HelpCenterActivity.class);
			// The help screen receives "from" set to "deposit" as its only extra.
			help_intent.putExtra("from", "deposit");
			startActivity(help_intent);

			break;
		case R.id.dingcun_main_buy_btn:
			// Before the list loads, or when current is outside the list, the tap is ignored. For
			// example, with an empty list, 0 >= 0 and nothing starts.
			if (data == null || current >= data.size()) {
				break;
			}

			Intent intent = new Intent(DingcunBuyMainActivity.this,
					DingcunBaoBuyActivity.class);
			// The selected product's id and the received red_id, red_type and red_value are
			// forwarded unchanged.
			intent.putExtra("productId", data.get(current).getProdcutId());
			intent.putExtra("red_id", red_id);
			intent.putExtra("red_type", red_type);
			intent.putExtra("red_value", red_value);
			startActivity(intent);
			break;

		}

	}

	private void initData() {
		// An expiry of 0 stops xUtils from serving a cached copy, so the product list and balances
		// come fresh from the server.
		httpUtils.configCurrentHttpCacheExpiry(0);
		httpUtils
				.send(HttpRequest.HttpMethod.GET,
						"https://203.0.113.10:15520/Member/Deposit/index/mm/"
								+ mobile_encode, new RequestCallBack<String>() {

							@Override
							public void onFailure(HttpException error, String msg) {
								CustomProgressDialog.stopProgressDialog();
								new Utils().Toast("网络不给力",
										DingcunBuyMainActivity.this
												.getApplicationContext());
							}

							// The progress dialog opens when the request starts and closes in
							// onFailure or onSuccess.
							@Override
							public void onStart() {
								CustomProgressDialog
										.startProgressDialog(DingcunBuyMainActivity.this);
							}

							@Override
							public void onSuccess(ResponseInfo<String> responseInfo) {
								try {

									CustomProgressDialog.stopProgressDialog();
									result = responseInfo.result;
									// Gson returns null for an empty body; the Handler turns that
									// into an empty list.
									data = gson
											.fromJson(
													result,
													new TypeToken<List<DingcunbaoMainBuyInfo>>() {
													}.getType());
									// The view setup is passed to the Handler as message 0 instead
									// of being done directly in this callback.
									handler.sendEmptyMessage(0);
								} catch (IllegalArgumentException e) {
									// Only IllegalArgumentException is caught here; in that case
									// message 0 is not sent and no pages are built.
									e.printStackTrace();
								}
							}
						});
	}

}
