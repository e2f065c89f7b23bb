/*
 * Fills read-only record rows, each showing one item's name, fund, interest fund, buy time and
 * transfer time. getView inflates a row only when no recycled view is given, caches its text views
 * in a ViewHolder stored as the view's tag, and then initViewVal writes the item's values into
 * them. There are no click handlers or network calls.
 */
package com.bellerix.yplan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bellerix.yplan.R;
import com.bellerix.yplan.model.ZhaiquanzhuanrangRecordItemInfo;

import java.util.ArrayList;
import java.util.List;

public class ZhaiquanzhuanrangRecordAdapter extends BaseAdapter {
	/**
	 * Kept by reference, so later changes the caller makes to this list show up after a redraw.
	 */
	private List<ZhaiquanzhuanrangRecordItemInfo> data = new ArrayList<ZhaiquanzhuanrangRecordItemInfo>();
	private Context context;
	
	/**
	 * Leaves context null, while data keeps its empty list and getCount returns zero.
	 */
	public ZhaiquanzhuanrangRecordAdapter(){
		//empty
	}
	public ZhaiquanzhuanrangRecordAdapter(Context context,List<ZhaiquanzhuanrangRecordItemInfo> data){
		this.data = data;
		this.context = context;
	}
	
	@Override
	public int getCount() {
		// A null list gives zero rows instead of an exception.
		return data != null?data.size():0;
	}

	@Override
	public Object getItem(int position) {
		return data != null?data.get(position):null;
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		boolean need_init_holder = true;
		
		// The holder built inside initialConvertView reaches this method only through the view's
		// tag, which is why it is read back from the tag below.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.zqzr_record_item_layout, null);
			initialConvertView(convertView,holder);
		}
		
		if(need_init_holder){holder = (ViewHolder) convertView.getTag();}
		initViewVal(position,holder);
		return convertView;
	}
	
	/**
	 * Sets all five values on each call, so a recycled row never shows the previous item's data.
	 */
	public void initViewVal(int position, ViewHolder holder){
		holder.zqzr_item_title_text.setText(data.get(position).getName());
		holder.zqzr_item_copies_number.setText(data.get(position).getFund());
		holder.zqzr_item_profit_number.setText(data.get(position).getInterestFund());
		holder.zqzr_item_start_time_text.setText(data.get(position).getBuy_time());
		holder.zqzr_item_end_time_text.setText(data.get(position).getTransferTime());
	}

	
	public View initialConvertView(View convertView, ViewHolder holder) {
		holder = new ViewHolder();
		holder.zqzr_item_title_text = (TextView) convertView.findViewById(R.id.zqzr_item_title_text);
		holder.zqzr_item_copies_number = (TextView) convertView.findViewById(R.id.zqzr_item_copies_number);
		// The two title views are cached here but never written by initViewVal, so they keep the
		// text from the layout.
		holder.zqzr_item_copies_title = (TextView) convertView.findViewById(R.id.zqzr_item_copies_title);
		holder.zqzr_item_profit_number = (TextView) convertView.findViewById(R.id.zqzr_item_profit_number);
		holder.zqzr_item_profit_title = (TextView) convertView.findViewById(R.id.zqzr_item_profit_title);
		holder.zqzr_item_start_time_text = (TextView) convertView.findViewById(R.id.zqzr_item_start_time_text);
		holder.zqzr_item_end_time_text = (TextView) convertView.findViewById(R.id.zqzr_item_end_time_text);
		convertView.setTag(holder);
		return convertView;
	}
	
	static class ViewHolder {
		TextView  zqzr_item_title_text;                //标题
		TextView  zqzr_item_copies_number;        //份数
		TextView  zqzr_item_copies_title; 
		TextView  zqzr_item_profit_number;        //收益
		TextView  zqzr_item_profit_title; 
		TextView  zqzr_item_start_time_text;          //开始时间
		TextView  zqzr_item_end_time_text;            //结束时间
	}
	
	public List<ZhaiquanzhuanrangRecordItemInfo> getData() {
		return data;
	}

	public void setData(List<ZhaiquanzhuanrangRecordItemInfo> data) {
		// Swaps the list without notifying. A notifyDataSetChanged call is needed before the rows
		// change.
		this.data = data;
	}
}
