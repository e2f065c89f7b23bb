/*
 * Shows one row per tradable item in a list and runs a two-step purchase when a row's button is
 * tapped. A tap on an available row first posts the encoded mobile value to an ID-check endpoint.
 * On status 1 it opens a confirmation popup; otherwise it shows the server message and opens the
 * settings screen. Confirming posts the item id to a transfer endpoint and, on status 1, removes
 * that row from the shared list and redraws. Each request shows a progress dialog from onStart
 * until success or failure, and taps made while offline only show a toast.
 */
package com.bellerix.yplan.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.bellerix.yplan.R;
import com.bellerix.yplan.activity.setting.SettingNewActivity;
import com.bellerix.yplan.base.CustomProgressDialog;
import com.bellerix.yplan.model.ResponseMessage;
import com.bellerix.yplan.model.ZqzrBuyListItemInfo;
import com.bellerix.yplan.utils.ConnectionNetWorkUtil;
import com.bellerix.yplan.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class ZhaiquanzhuanrangBuyListAdapter extends BaseAdapter {
	/**
	 * Holds the caller's list by reference, so the row removal in buy also changes the list the
	 * caller passed in.
	 */
	private List<ZqzrBuyListItemInfo> data = new ArrayList<ZqzrBuyListItemInfo>();
	private Context context;
	/**
	 * The popup fields are reassigned on every showPopWindow call, and the button listeners read
	 * toast_window when clicked, so they dismiss the most recently shown popup.
	 */
	private PopupWindow toast_window;
	private ViewGroup toast_vPopupWindow;
	private Button toast_confirmation_button;
	private Button toast_cancel_button;
	private TextView toast_name;
	/**
	 * Anchor view the confirmation popup is shown over.
	 */
	private View main_view;
	private HttpUtils httpUtils;
	/**
	 * Sent as the "mm" body parameter in both the ID check and the transfer request.
	 */
	private String mobile_encode;
	private Utils utils;
	
	/**
	 * Sets only data, to an empty list; context, httpUtils and utils stay null.
	 */
	public ZhaiquanzhuanrangBuyListAdapter(){
		//empty
	}
	public ZhaiquanzhuanrangBuyListAdapter(Context context,List<ZqzrBuyListItemInfo> data,String mobile_encode,View main_view){
		this.data = data;
		this.context = context;
		this.main_view = main_view;
		this.httpUtils = new HttpUtils();
		this.mobile_encode = mobile_encode;
		this.utils = new Utils();
	}
	
	@Override
	public int getCount() {
		// A null list is treated as empty, giving zero rows.
		return data != null?data.size():0;
	}

	@Override
	public Object getItem(int position) {
		return data != null?data.get(position):null;
	}
	
	@Override
	public long getItemId(int position) {
		// Returns the row position, not the item's own id.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		boolean need_init_holder = true;
		
		// Only a fresh view is inflated. initialConvertView stores the holder as the view's tag,
		// because Java passes the holder reference by value and its assignment inside that method
		// never reaches this local variable.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.zqzr_list_buy_item_layout, null);
			initialConvertView(convertView,holder);
		}
		
		// need_init_holder is always true, so fresh and recycled views both get their holder from
		// the tag.
		if(need_init_holder){holder = (ViewHolder) convertView.getTag();}
		initViewVal(position,holder);
		return convertView;
	}
	
	/**
	 * Rebinds every field and the click listener on each call, since a recycled row still carries
	 * the previous item's values.
	 */
	public void initViewVal(final int position, ViewHolder holder){
		holder.zqzr_item_title_text.setText(data.get(position).getName());
		holder.zqzr_buy_item_lilv_txt.setText(data.get(position).getNewApr());
		holder.zqzr_buy_item_copies_number.setText(data.get(position).getBuyFund());
		holder.zqzr_buy_item_profit_number.setText(data.get(position).getPredictIncome());
		holder.zqzr_item_start_time_text.setText("购买日期："+data.get(position).getBuyTime());
		holder.zqzr_item_end_time_text.setText("到期时间："+data.get(position).getExpireTime());
		
		// Availability "1" gives the active button style and label, and "0" gives the grey
		// finished style.
		if("1".equals(data.get(position).getAvailable())){
			holder.zqzr_item_buy_layout.setBackgroundResource(R.drawable.bt_bg_selector);
			holder.zqzr_item_buy_txt.setText("立即购买");
		}else if("0".equals(data.get(position).getAvailable())){
			holder.zqzr_item_buy_layout.setBackgroundResource(R.drawable.grey_btn);
			holder.zqzr_item_buy_txt.setText("交易完成");
		}
		// Stores the item id as the button's view id so the listener can read it back with
		// v.getId() and send it as account_id. For example, id "42" becomes setId(42) and later
		// "42". A non-numeric id makes Integer.parseInt throw NumberFormatException.
		holder.zqzr_item_buy_layout.setId(Integer.parseInt(data.get(position).getId()));
		holder.zqzr_item_buy_layout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(final View v) {
				// Availability is read again at click time, so a tap on a grey row does nothing.
				if("1".equals(data.get(position).getAvailable())){
					if(ConnectionNetWorkUtil.isConnectInternet(context)){
						  RequestParams params = new RequestParams();
						  params.addBodyParameter("mm", mobile_encode);
						  httpUtils.send(HttpRequest.HttpMethod.POST, "https://203.0.113.10:15520/Member/Common/checkIdCard", params, new RequestCallBack<String>(){
							  @Override
							  public void onSuccess(ResponseInfo<String> responseInfo) {
								  // The dialog is stopped before parsing. An empty response body
								  // ends here with no popup and no message.
								  CustomProgressDialog.stopProgressDialog();
								  if(!StringUtils.isEmpty(responseInfo.result)){
									  Gson gson = new Gson();
									  ResponseMessage responseMessage = gson.fromJson(responseInfo.result,ResponseMessage.class);
									  // Status 1 means the check passed and the purchase can be
									  // confirmed. Any other status shows the server message and
									  // sends the user to settings.
									  if(responseMessage.getStatus() == 1){
										  showPopWindow(String.valueOf(v.getId()),position,data.get(position).getName());
									  }else{
										  utils.Toast(responseMessage.getMsg(), context);
										  Intent intent = new Intent(context,SettingNewActivity.class);
										  context.startActivity(intent);
									  }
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
					 }else{
						 utils.Toast("网络不给力", context);
					 }
				}
			}
		});
	}

	
	/**
	 * Inflates a new popup on every call, filling the screen and focusable, with the item name
	 * placed into the confirmation text.
	 */
	private void showPopWindow(final String id,final int position,String product_name) {
		LayoutInflater layoutInfalter = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		toast_vPopupWindow = (ViewGroup) layoutInfalter.inflate(R.layout.zqzr_toast_layout, null, true);
		toast_window = new PopupWindow(toast_vPopupWindow, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,true);
		toast_window.setBackgroundDrawable(new BitmapDrawable());
		// Centered horizontally over main_view and offset 30 pixels down.
		toast_window.showAtLocation(main_view, Gravity.CENTER_HORIZONTAL, 0, 30);
		toast_confirmation_button = (Button) toast_vPopupWindow.findViewById(R.id.toast_confirm_button);
		toast_cancel_button = (Button) toast_vPopupWindow.findViewById(R.id.toast_cancel_button);
		toast_name = (TextView) toast_vPopupWindow.findViewById(R.id.zqzr_toast_text);
		toast_name.setText("确认购买"+product_name+"?");
		
		toast_confirmation_button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// buy only queues the request, so the popup is dismissed right away and the
				// progress dialog follows.
				buy(id,position);
				toast_window.dismiss();
			}
		});
		
		toast_cancel_button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				toast_window.dismiss();
			}
		});
	}

	/**
	 * Posts the encoded mobile value and the account id as a transfer. The position comes from the
	 * row binding that created the popup.
	 */
	private void buy(String id,final int position) {//transfer
		if (ConnectionNetWorkUtil.isConnectInternet(context)) {
			RequestParams params = new RequestParams();
			params.addBodyParameter("mm", mobile_encode);
			params.addBodyParameter("account_id", id);
			httpUtils.send(HttpRequest.HttpMethod.POST, "https://203.0.113.10:15520/Member/Deposit/transfer", params,
					new RequestCallBack<String>() {
						@Override
						public void onSuccess(ResponseInfo<String> responseInfo) {
							CustomProgressDialog.stopProgressDialog();
							if (!StringUtils.isEmpty(responseInfo.result)) {
								Gson gson = new Gson();
								ResponseMessage responseMessage = gson.fromJson(responseInfo.result, ResponseMessage.class);
								if (responseMessage.getStatus() == 1) {
									// The row is removed by the position captured at bind time,
									// and notifyDataSetChanged then rebinds the remaining rows.
									data.remove(position);
									notifyDataSetChanged();
									utils.Toast(responseMessage.getMsg(), context);
								} else {
									utils.Toast(responseMessage.getMsg(), context);
								}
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
	
	
	/**
	 * Looks up each child view once and attaches the holder as a tag, so later getView calls skip
	 * findViewById.
	 */
	public View initialConvertView(View convertView, ViewHolder holder) {
		holder = new ViewHolder();
		holder.zqzr_item_title_text = (TextView) convertView.findViewById(R.id.zqzr_item_title_text);
		holder.zqzr_buy_item_lilv_txt = (TextView) convertView.findViewById(R.id.zqzr_buy_item_lilv_txt);
		holder.zqzr_buy_item_copies_number = (TextView) convertView.findViewById(R.id.zqzr_buy_item_copies_number);
		holder.zqzr_buy_item_profit_number = (TextView) convertView.findViewById(R.id.zqzr_buy_item_profit_number);
		holder.zqzr_item_start_time_text = (TextView) convertView.findViewById(R.id.zqzr_item_start_time_text);
		holder.zqzr_item_end_time_text = (TextView) convertView.findViewById(R.id.zqzr_item_end_time_text);
		holder.zqzr_item_buy_layout = (RelativeLayout) convertView.findViewById(R.id.zqzr_item_buy_layout);
		holder.zqzr_item_buy_txt = (TextView) convertView.findViewById(R.id.zqzr_item_buy_txt);
		convertView.setTag(holder);
		return convertView;
	}
	
	/**
	 * Caches a row's child views, and the parent class reads it back through the row's tag.
	 */
	static class ViewHolder {
		TextView  zqzr_item_title_text;                //标题
		TextView  zqzr_buy_item_lilv_txt;        //利率
		TextView  zqzr_buy_item_copies_number;        //份数
		TextView  zqzr_buy_item_profit_number;        //收益
		TextView  zqzr_item_start_time_text;          //开始时间
		TextView  zqzr_item_end_time_text;            //结束时间
		TextView  zqzr_item_buy_txt;
		RelativeLayout zqzr_item_buy_layout;
	}
	
	public List<ZqzrBuyListItemInfo> getData() {
		return data;
	}

	/**
	 * Only replaces the reference. The caller has to call notifyDataSetChanged for the list to
	 * redraw.
	 */
	public void setData(List<ZqzrBuyListItemInfo> data) {
		this.data = data;
	}
}
