/*
 * Shows the summary screen of the current-deposit product and routes the user to buying or to the
 * record lists. onCreate injects the views and reads the stored user's encoded phone number. It
 * then calls initData, whose GET callback parses the JSON into huoqibaoMainBuyInfo and posts
 * message 0 to the handler. The handler fills the labels and sets the buy button from the status.
 * huoqibaoMainBuyInfo is the state shared by the callback, the handler and onClick. The buy button
 * stays inert until that field is loaded with status "1" or "2".
 */
package com.bellerix.yplan.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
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
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.bellerix.yplan.R;
import com.bellerix.yplan.activity.web.HelpCenterActivity;
import com.bellerix.yplan.base.BaseActivity;
import com.bellerix.yplan.base.CustomProgressDialog;
import com.bellerix.yplan.model.HuoqibaoMainBuyInfo;
import com.bellerix.yplan.service.impl.UserServiceImpl;
import com.bellerix.yplan.utils.GifView;
import com.bellerix.yplan.utils.Utils;

/** 活期宝投资
 * 
 *
 */
public class HuoqiBuyMainActivity extends BaseActivity implements View.OnClickListener{
	@ViewInject(R.id.iv_header_left)private RelativeLayout iv_header_left;
    @ViewInject(R.id.iv_header_right)private RelativeLayout iv_header_right;
    @ViewInject(R.id.dingcun_buy_title)private TextView dingcun_buy_title ;
    @ViewInject(R.id.vip_apr_txt)private TextView vip_apr_txt ;
    @ViewInject(R.id.huoqi_wanfenshouyi_text)private TextView huoqi_wanfenshouyi_text ;
    @ViewInject(R.id.huoqi_lilv_text)private TextView huoqi_lilv_text ;
    @ViewInject(R.id.huoqi_buy_current_record_btn)private RelativeLayout huoqi_buy_current_record_btn ;
    @ViewInject(R.id.huoqi_buy_old_record_btn)private RelativeLayout huoqi_buy_old_record_btn ;
    @ViewInject(R.id.dingcun_buy_current_txt)private TextView dingcun_buy_current_txt ;
    /**
     * Plays the R.raw.wave animation, which onCreate sets before loading any data.
     */
    @ViewInject(R.id.gif)private GifView gifView ;
    @ViewInject(R.id.huoqi_main_buy_text)private TextView huoqi_main_buy_text;
    @ViewInject(R.id.huoqi_main_buy_btn)private RelativeLayout huoqi_main_buy_btn;
	/**
	 * The encoded phone number of the stored user, appended to the GET path; it must be set before
	 * initData runs.
	 */
	private String mobile_encode;
	private HttpUtils httpUtils;
	private UserServiceImpl userService ;
	
	private Gson gson;
	private String result;
	/**
	 * Stays null until the GET succeeds; the buy button checks this before acting.
	 */
	private HuoqibaoMainBuyInfo huoqibaoMainBuyInfo ;
	private Handler handler;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		//设置布局文件
		setContentView(R.layout.huoqi_buy_main_layout);
		
		ViewUtils.inject(this);
		// Message 0 is sent only from the GET success callback, after huoqibaoMainBuyInfo has been
		// assigned, so the getters here see loaded data.
		handler = new Handler(){
			public void handleMessage(android.os.Message msg) {
				switch (msg.what) {
				case 0:
					//访问成功
					huoqi_wanfenshouyi_text.setText("万份收益："+huoqibaoMainBuyInfo.getEarnings());
					huoqi_lilv_text.setText(huoqibaoMainBuyInfo.getInterest_rate());
					dingcun_buy_title.setText(huoqibaoMainBuyInfo.getName());
					dingcun_buy_current_txt.setText(huoqibaoMainBuyInfo.getStatusName());
					vip_apr_txt.setText("VIP加息"+huoqibaoMainBuyInfo.getVipApr()+"%");
					// Comparing as "2".equals(status) gives false rather than throwing when the
					// status is null; any status other than 1, 2 or 3 keeps the label text from
					// the layout.
					if ("2".equals(huoqibaoMainBuyInfo.getStatus())) {
						huoqi_main_buy_text.setText("立即预投");
					}else if ("1".equals(huoqibaoMainBuyInfo.getStatus())) {
						huoqi_main_buy_text.setText("立即投资");
					}else if ("3".equals(huoqibaoMainBuyInfo.getStatus())) {
						// Status "3" also greys the button, matching onClick, which ignores clicks
						// in this state.
						huoqi_main_buy_text.setText("等待投资");
						huoqi_main_buy_text.setTextColor(Color.parseColor("#ffffff"));
						huoqi_main_buy_btn.setBackgroundResource(R.drawable.grey_btn);
					}
					break;

				default:
					break;
				}
				super.handleMessage(msg);
			};
		};
		
		userService = new UserServiceImpl(this);
		// findUser() is dereferenced directly, so this screen needs a stored user.
		mobile_encode = userService.findUser().getUserphonenumber_edcode();
		httpUtils = new HttpUtils();
		gson = new Gson();
		gifView.setMovieResource(R.raw.wave);
		// Runs after httpUtils, gson and mobile_encode are created, because initData uses all
		// three.
		initData();// 初始化数据
		Listener() ;//监听
		
	}
	
	/**
	 * 
	 *加载标题数据
	 */
	private void initData() {
		// 必要的设置
		httpUtils.configCurrentHttpCacheExpiry(0);
		// With the cache expiry set to 0 just above, every opening of the screen fetches fresh
		// data; the path ends with the encoded phone number.
		httpUtils.send(HttpRequest.HttpMethod.GET,"https://203.0.113.10:15520/Member/Dayloan/index/mm/"+mobile_encode,new RequestCallBack<String>() {
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						try {
							//关闭dialog
							CustomProgressDialog.stopProgressDialog();
							result = responseInfo.result;
							// Only IllegalArgumentException is caught here; when it is thrown,
							// message 0 is not sent and the labels keep their layout text.
							huoqibaoMainBuyInfo = gson.fromJson(result, HuoqibaoMainBuyInfo.class);
							handler.sendEmptyMessage(0);
						} catch (IllegalArgumentException e) {
							e.printStackTrace();
						}
					}
					@Override
					public void onStart() {
						//启动dialog
						CustomProgressDialog.startProgressDialog(HuoqiBuyMainActivity.this);
					}
					@Override
					public void onFailure(HttpException error, String msg) {
						//关闭dialog
						CustomProgressDialog.stopProgressDialog();
						// On failure huoqibaoMainBuyInfo stays null, so the buy button keeps
						// ignoring clicks.
						new Utils().Toast("网络不给力", getApplicationContext());
					}
				});
	}
	
	/**
	 * 事件监听
	 */
	private void Listener(){
		/*左上返回按钮的实现*/
		iv_header_left.setOnClickListener(this);
	}


	/**
	 * ViewUtils.inject in onCreate binds these five ids to this method.
	 */
	@OnClick({R.id.iv_header_left,R.id.iv_header_right,R.id.huoqi_main_buy_btn,
		R.id.huoqi_buy_current_record_btn,R.id.huoqi_buy_old_record_btn})
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_header_left:
			this.finish();
			break;
		case R.id.iv_header_right:
			//帮助中心
			Intent help_intent = new Intent(this,HelpCenterActivity.class);
			// Tells the help center screen which product it was opened from.
			help_intent.putExtra("from", "dayloan");
			startActivity(help_intent);
			break;
		// Example: data not loaded or status "3" returns at once; status "1" or "2" opens
		// HuoqibaoBuyActivity with the product id and status.
		case R.id.huoqi_main_buy_btn:
			//数据未加载时不响应
			if (huoqibaoMainBuyInfo == null || (!"2".equals(huoqibaoMainBuyInfo.getStatus())&&!"1".equals(huoqibaoMainBuyInfo.getStatus()))) {
				return;
			}
			Intent intent = new Intent(this, HuoqibaoBuyActivity.class);
			intent.putExtra("productId", huoqibaoMainBuyInfo.getProductId());
			intent.putExtra("status", huoqibaoMainBuyInfo.getStatus());
			startActivity(intent);
			break;
			//当前记录
		case R.id.huoqi_buy_current_record_btn:
			// Opened through BaseActivity.openActivity with no extras.
			openActivity(HuoqiCurrentRecordActivity.class, null);
			break;
			
			//往期记录
		case R.id.huoqi_buy_old_record_btn:
			openActivity(HuoqiPastRecordActivity.class, null);
			break;
			
		default:
			break;
		}
	}
}
