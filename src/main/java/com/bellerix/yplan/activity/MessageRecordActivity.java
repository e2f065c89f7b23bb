/*
 * Shows the stored user's messages in a pull-to-refresh list, paged from the server by the encoded
 * phone number, a page counter and a type. The type is 1 for notices by default and 0 after the
 * message-record tab is chosen. Pull-down and tab switches reset the page to 1 and reload, while
 * pull-up requests the next page; each successful load replaces the adapter on page 1 or appends
 * to it otherwise, then advances the counter. A long press opens a confirm dialog whose OK button
 * posts a delete and reloads from page 1, and a tap opens the message text in the detail screen.
 * Leaving by the header button or back key broadcasts the settings action with set=7.
 */
package com.bellerix.yplan.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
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
import com.bellerix.yplan.adapter.UserMessageRecordAdapter;
import com.bellerix.yplan.base.BaseActivity;
import com.bellerix.yplan.base.CustomProgressDialog;
import com.bellerix.yplan.model.ResponseMessage;
import com.bellerix.yplan.model.User;
import com.bellerix.yplan.model.UserMessage;
import com.bellerix.yplan.service.impl.UserServiceImpl;
import com.bellerix.yplan.utils.ConnectionNetWorkUtil;
import com.bellerix.yplan.utils.ConstUtil;
import com.bellerix.yplan.utils.Utils;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public class MessageRecordActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	/**
	 * Null until page 1 loads; that page creates it, and later pages append to its list.
	 */
	private UserMessageRecordAdapter adapter;
	/** 消息数据 */
	private List<UserMessage> data;
	/** 删除提示对话框的布局 */
	private View DelMsgWindow;
	/** Dialog*/
	private Dialog mDialog;
	@ViewInject(R.id.message_listview)
	private PullToRefreshListView message_listview;//
	/**
	 * Page sent with the next request; starts at 1 and grows by one after each successful load.
	 */
	private int messagePage = 1;
	private HttpUtils httpUtils;
	private Gson gson;
	/**
	 * Type sent to the server: 1 until a tab changes it, then 0 for records or 1 for notices.
	 */
	private int type = 1;
	/**
	 * Read once in onCreate from the stored user and sent with both list and delete requests.
	 */
	private String mobile_encode;
	@ViewInject(R.id.message_listview_null)
	private ImageView message_listview_null;
	@ViewInject(R.id.message_msg_btn_title)
	private TextView message_msg_btn_title;
	@ViewInject(R.id.message_msg_line)
	private ImageView message_msg_line;
	@ViewInject(R.id.message_notice_btn_title)
	private TextView message_notice_btn_title;
	@ViewInject(R.id.message_notice_line)
	private ImageView message_notice_line;
	@ViewInject(R.id.message_msg_btn)
	private RelativeLayout experience_unexpire_btn; // 消息记录
	@ViewInject(R.id.message_notice_btn)
	private RelativeLayout experience_all_btn; // 消息通知
	private UserServiceImpl userService;
	private User user;

	private Utils utils;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.message_record_layout);
		ViewUtils.inject(this);
		utils = new Utils();
		// 开启加加载框
		CustomProgressDialog.startProgressDialog(this);
		httpUtils = new HttpUtils();
		userService = new UserServiceImpl(this);
		mobile_encode = userService.findUser().getUserphonenumber_edcode();
		gson = new Gson();
		message_listview.setOnItemClickListener(this);
		initData();
		setListener();
	}

	public void initData() {
		// 设置上拉加载，下拉刷新
		message_listview.setMode(PullToRefreshBase.Mode.BOTH);
		// The adapter is still null here, so the list stays empty until a load sets one.
		message_listview.setAdapter(adapter);
		// 延迟触发首次刷新
		new Handler().postDelayed(new Runnable() {
			public void run() {
				// Shows the refreshing state 500 ms after creation.
				message_listview.setRefreshing(true);
			}
		}, 500);
	}

	public void setListener() {
		// Pull-down resets to page 1; pull-up reuses the counter, which already points past the
		// last page loaded.
		message_listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// 下拉刷新时从第一页重新加载
				messagePage = 1;
				loadData();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				loadData();
			}
		});
		// Long presses are caught on the inner ListView; the row id becomes the index handed to
		// the delete dialog.
		message_listview.getRefreshableView().setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				initialVersionDialog((int) id);
				mDialog.show();
				return true;
			}
		});
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The row id is used as an index into the adapter's list, and only the message content is
		// passed on.
		UserMessage message = adapter.getData().get((int) id);
		Intent it = new Intent(this, MessageRecordInfoActivity.class);
		it.putExtra("content", message.getContent());
		startActivity(it);
	}

	public void loadData() {
		// When offline, this stops the spinner and the refresh state and shows a toast without
		// sending a request.
		if (!ConnectionNetWorkUtil.isConnectInternet(this)) {
			// 没有联网
			CustomProgressDialog.stopProgressDialog();
			message_listview.onRefreshComplete();
			utils.Toast("网络不给力", this);
			return;
		}
		// The encoded phone, page and type go in as path segments; for example, page 2 and type 0
		// end the URL with /page/2/type/0.
		String url = "https://203.0.113.10:15520/Member/Message/index/mm/" + mobile_encode + "/page/" + messagePage
				+ "/type/" + type;
		httpUtils.send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {

			@Override
			public void onStart() {
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {

				// 隐藏加载框
				if (StringUtils.isEmpty(responseInfo.result) || "null".equals(responseInfo.result)) {
					CustomProgressDialog.stopProgressDialog();
					message_listview.onRefreshComplete();
					return;
				}
				CustomProgressDialog.stopProgressDialog();
				message_listview.onRefreshComplete();
				String str = responseInfo.result;
				Gson gson = new Gson();
				// The body is parsed as a JSON array of UserMessage.
				data = gson.fromJson(str, new TypeToken<List<UserMessage>>() {
				}.getType());
				if (messagePage == 1) {
					adapter = new UserMessageRecordAdapter(MessageRecordActivity.this, data);
					message_listview.setAdapter(adapter);
				} else {
					adapter.getData().addAll(data);
				}
				// The empty-state image shows only when page 1 returns zero items; an empty later
				// page hides it.
				if (messagePage == 1 && data.size() == 0) {
					message_listview_null.setVisibility(View.VISIBLE);
				} else {
					message_listview_null.setVisibility(View.GONE);
				}
				adapter.notifyDataSetChanged();
				// Advanced only after a successful parse, so a failed or empty response asks for
				// the same page again.
				messagePage++;
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				message_listview.onRefreshComplete();
				CustomProgressDialog.stopProgressDialog();
				utils.Toast("网络不给力", MessageRecordActivity.this);
			}
		});
	}

	@OnClick({ R.id.iv_header_left, R.id.message_msg_btn, R.id.message_notice_btn })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_header_left:
			// Broadcasts the settings action with set=7 before closing; the back key does the
			// same.
			Intent mIntent = new Intent(ConstUtil.SETTING);
			mIntent.putExtra("set", 7);
			sendBroadcast(mIntent);
			finish();
			break;
		case R.id.message_msg_btn: // 消息记录
			// Highlights the selected tab with the gold colour and underline, and greys the other.
			message_msg_btn_title.setTextColor(Color.parseColor("#be9e76"));
			message_msg_line.setVisibility(View.VISIBLE);
			message_notice_btn_title.setTextColor(Color.parseColor("#959595"));
			message_notice_line.setVisibility(View.GONE);
			// Changing tabs sets the type and reloads from page 1, which replaces the adapter when
			// the response arrives.
			type = 0;
			resetData();
			break;
		case R.id.message_notice_btn: // 通知消息
			message_msg_btn_title.setTextColor(Color.parseColor("#959595"));
			message_msg_line.setVisibility(View.GONE);
			message_notice_btn_title.setTextColor(Color.parseColor("#be9e76"));
			message_notice_line.setVisibility(View.VISIBLE);
			type = 1;
			resetData();
			break;
		}
	}

	private void resetData() {
		messagePage = 1;
		loadData();
	}

	/**
	 * 初始化删除消息提示对话框
	 * 
	 * @param pos
	 *            删除的消息位置
	 */
	private void initialVersionDialog(final int pos) {
		// A new dialog is built on each long press, bound to that item's index.
		mDialog = new Dialog(this, R.style.customer_dialog);
		mDialog.setCanceledOnTouchOutside(false);
		// Reuses the version-update layout, relabelling its title and text for deletion.
		DelMsgWindow = LayoutInflater.from(this).inflate(R.layout.version_update_layout, null);
		((TextView) DelMsgWindow.findViewById(R.id.tv_title)).setText("删除提示");
		Button btn_clane = (Button) DelMsgWindow.findViewById(R.id.btn_versionupdate_clane);
		Button btn_sure = (Button) DelMsgWindow.findViewById(R.id.btn_versionupdate_sure);
		((TextView) DelMsgWindow.findViewById(R.id.tv_version_update_description)).setText("你确定删除该消息么？");
		btn_clane.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mDialog.dismiss();
			}
		});
		btn_sure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				delMessage(pos);
				mDialog.dismiss();
			}
		});
		mDialog.setContentView(DelMsgWindow);

		// 得到屏幕的宽度
		WindowManager windowManager = mDialog.getWindow().getWindowManager();
		Display d = windowManager.getDefaultDisplay(); // 为获取屏幕宽、高
		WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();
		DisplayMetrics dm = new DisplayMetrics();
		windowManager.getDefaultDisplay().getMetrics(dm);
		float density = dm.density;
		// Example: a 1080-pixel-wide display at density 3 gives 1080 - 90 = 990 pixels.
		lp.width = (int) (d.getWidth() - 30 * density); // 宽度为屏幕宽度减去30dp
		mDialog.getWindow().setAttributes(lp);
	}

	/**
	 * 删除消息
	 */
	public void delMessage(int pos) {
		if (!ConnectionNetWorkUtil.isConnectInternet(this)) {
			utils.Toast("网络不给力", this);
			return;
		}
		RequestParams params = new RequestParams();
		// Posts the encoded phone as mm and, as msg_id, the id of the message at the given index
		// in the adapter.
		params.addBodyParameter("mm", mobile_encode);
		params.addBodyParameter("msg_id", adapter.getData().get(pos).getId());
		httpUtils.send(HttpRequest.HttpMethod.POST, "https://203.0.113.10:15520/Member/Message/del", params, new RequestCallBack<String>() {

			@Override
			public void onStart() {
				CustomProgressDialog.startProgressDialog(MessageRecordActivity.this);
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				CustomProgressDialog.stopProgressDialog();
				// An empty body leaves the list as it is.
				if (StringUtils.isEmpty(responseInfo.result)) {
					return;
				}
				ResponseMessage responseMessage = gson.fromJson(responseInfo.result, ResponseMessage.class);
				// After a delete the list reloads from page 1, and the server's message is shown
				// as a toast.
				messagePage = 1;
				loadData();
				utils.Toast(responseMessage.getMsg(), MessageRecordActivity.this);
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				CustomProgressDialog.stopProgressDialog();
				utils.Toast("网络不给力", MessageRecordActivity.this);
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			Intent mIntent = new Intent(ConstUtil.SETTING);
			mIntent.putExtra("set", 7);
			sendBroadcast(mIntent);
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
