/*
 * Feeds a ListView with fund-flow records, one inflated row per FundRecordItemInfo. getView
 * inflates a row only when no recycled view is offered. initialConvertView looks up the four
 * TextViews once and stores them in the view's tag, and getView reads that tag back and passes it
 * to initViewVal to fill the texts. The list is held by reference, so setData swaps it and the
 * owner must call notifyDataSetChanged for the ListView to redraw.
 */
package com.bellerix.yplan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bellerix.yplan.R;
import com.bellerix.yplan.model.FundRecordItemInfo;

import java.util.ArrayList;
import java.util.List;

public class FundRecordAdapter extends BaseAdapter{
	
	/**资金流向记录**/
	private Context context;
	private List<FundRecordItemInfo> data = new ArrayList<FundRecordItemInfo>();
	
	public FundRecordAdapter(Context context,List<FundRecordItemInfo> data){
		this.data = data;
		this.context = context;
	}
	
	@Override
	public int getCount() {
		// A null list counts as empty, so the ListView asks for no rows and getView never reads
		// from it.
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
		// initialConvertView builds its own holder and never hands it back, so this one stays null
		// and the holder is always read back from the view's tag below, for new and recycled rows
		// alike.
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.fundrecord_item_layout, null);
			initialConvertView(convertView, holder);
		}
		if (null == holder) {
			holder = (ViewHolder) convertView.getTag();
		}
		initViewVal(position, holder);
		return convertView;
	}
	
	public void initViewVal(int position, ViewHolder holder) {
		holder.fundrecord_item_title_text.setText(data.get(position).getFundflow());
		holder.fundrecord_item_time_text.setText(data.get(position).getRecord_time());
		holder.fundrecord_item_balance_text.setText("资金余额："+data.get(position).getBalance());
		// Types "0" and "2" show the amount as money going out: type "2" with fund "100" shows
		// "-100", while type "1" or any other value shows "100" unsigned.
		if("0".equals(data.get(position).getType()) || "2".equals(data.get(position).getType())){//提现和投资(0,提现  1,充值  2。投资)
			holder.fundrecord_item_money_text.setText("-"+data.get(position).getFund());
		}else{
			holder.fundrecord_item_money_text.setText(data.get(position).getFund());
		}
	}
	
	/**
	 * Must run once per inflated row before initViewVal, because the tag it sets is the only place
	 * the holder is kept.
	 */
	public View initialConvertView(View convertView, ViewHolder holder) {
		holder = new ViewHolder();
		holder.fundrecord_item_title_text = (TextView) convertView.findViewById(R.id.fundrecord_item_title_text);
		holder.fundrecord_item_time_text = (TextView) convertView.findViewById(R.id.fundrecord_item_time_text);
		holder.fundrecord_item_balance_text = (TextView) convertView.findViewById(R.id.fundrecord_item_balance_text);
		holder.fundrecord_item_money_text = (TextView) convertView.findViewById(R.id.fundrecord_item_money_text);
		convertView.setTag(holder);
		return convertView;
	}

	static class ViewHolder {
		/**title**/
		TextView fundrecord_item_title_text;
		/**time**/
		TextView fundrecord_item_time_text;
		/**balance**/
		TextView fundrecord_item_balance_text;
		/**money**/
		TextView fundrecord_item_money_text;
	}

	public List<FundRecordItemInfo> getData() {
		return data;
	}

	/**
	 * Replaces the list reference without redrawing, and null is allowed because getCount treats
	 * it as empty.
	 */
	public void setData(List<FundRecordItemInfo> data) {
		this.data = data;
	}
	
	

	
}
