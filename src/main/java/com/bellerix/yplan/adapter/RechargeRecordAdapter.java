/*
 * Shows recharge records in a ListView, one row per RechargeRecordItemInfo with the amount and
 * date. Rows are inflated once and their views cached in a tag holder by initialConvertView.
 * initViewVal fills that holder per position and toggles a top spacer and a divider that only the
 * first row shows.
 */
package com.bellerix.yplan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bellerix.yplan.R;
import com.bellerix.yplan.model.RechargeRecordItemInfo;

import java.util.ArrayList;
import java.util.List;

public class RechargeRecordAdapter extends BaseAdapter{
	
	/**充值记录**/
	private Context context;
	private List<RechargeRecordItemInfo> data = new ArrayList<RechargeRecordItemInfo>();
	
	/**
	 * Leaves context null; inflating a row needs it, so a list built this way cannot produce rows.
	 */
	public RechargeRecordAdapter() {
		
	}

	public RechargeRecordAdapter(Context context,List<RechargeRecordItemInfo> data){
		this.data = data;
		this.context = context;
	}
	
	@Override
	public int getCount() {
		// A null list gives a count of 0, so the ListView asks for no rows.
		return data != null ? data.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return data != null ? data.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Stays null after inflating because initialConvertView stores its holder only in the tag;
		// the tag read below is how every row gets its holder.
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.recharge_record_item_layout, null);
			initialConvertView(convertView, holder);
		}
		if (null == holder) {
			holder = (ViewHolder) convertView.getTag();
		}
		initViewVal(position, holder);
		return convertView;
	}
	
	public void initViewVal(int position, ViewHolder holder) {
		// Row 0 makes the top spacer and divider line visible; every other row hides them.
		if(position == 0){
			holder.recharge_item_null_layout.setVisibility(View.VISIBLE);
			holder.rechargerecord_item_line.setVisibility(View.VISIBLE);
		} else {
			holder.recharge_item_null_layout.setVisibility(View.GONE);
			holder.rechargerecord_item_line.setVisibility(View.GONE);
		}
		// The amount gets a "￥" prefix: fund "50" shows as "￥50".
		holder.rechargerecord_item_fund_text.setText("￥"+data.get(position).getFund());
		// The time string follows the fixed "日期:" label unchanged.
		holder.rechargerecord_item_time_text.setText("日期:"+data.get(position).getTime());
	}
	
	public View initialConvertView(View convertView, ViewHolder holder) {
		holder = new ViewHolder();
		holder.rechargerecord_item_fund_text = (TextView) convertView.findViewById(R.id.rechargerecord_item_fund_text);
		holder.rechargerecord_item_time_text = (TextView) convertView.findViewById(R.id.rechargerecord_item_time_text);
		// The spacer and divider found here are the views shown only for row 0 in initViewVal.
		holder.recharge_item_null_layout = (RelativeLayout) convertView.findViewById(R.id.recharge_item_null_layout);
		holder.rechargerecord_item_line = (ImageView) convertView.findViewById(R.id.rechargerecord_item_line);
		
		convertView.setTag(holder);
		return convertView;
	}

	static class ViewHolder {
		/**fund**/
		TextView rechargerecord_item_fund_text;
		/**time**/
		TextView rechargerecord_item_time_text;
		/**relayout**/
		RelativeLayout recharge_item_null_layout;
		/**line**/
		ImageView rechargerecord_item_line;
	}

	public List<RechargeRecordItemInfo> getData() {
		return data;
	}

	/**
	 * Swaps the list reference only; the owner triggers the redraw with notifyDataSetChanged.
	 */
	public void setData(List<RechargeRecordItemInfo> data) {
		this.data = data;
	}
	
	

	
}
