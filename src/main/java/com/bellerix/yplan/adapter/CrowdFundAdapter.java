/*
 * Feeds a list view with one row per EquityRaiseBean, showing project name, amount after a ￥ sign,
 * trade date after a 购买日期: label, and status name. getView inflates a row only when the list
 * offers no recycled view. initialConvertView finds the four text views once and keeps them in a
 * ViewHolder set as the row's tag. initViewVal then writes the item's values into them.
 */
package com.bellerix.yplan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bellerix.yplan.R;
import com.bellerix.yplan.model.EquityRaiseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 理财记录中的众筹的记录的集合
 */
public class CrowdFundAdapter extends BaseAdapter {

	private List<EquityRaiseBean> data = new ArrayList<EquityRaiseBean>();
	private Context context;

	/**
	 * Leaves context unset; getView inflates rows from context, which only the two-argument
	 * constructor supplies.
	 */
	public CrowdFundAdapter(){}
	
	public CrowdFundAdapter(Context context, List<EquityRaiseBean> data) {
		this.data = data;
		this.context = context;
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows, so the list never asks for a position that initViewVal
		// would read from a null list.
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
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.crowd_fund_record_item_layout, null);
			// Java passes the holder by value, so the holder built inside initialConvertView
			// reaches this method only through the view tag read below.
			initialConvertView(convertView, holder);
		}
		if (holder == null) {
			holder = (ViewHolder) convertView.getTag();
		}

		initViewVal(position, holder);
		return convertView;
	}

	public void initViewVal(int position, CrowdFundAdapter.ViewHolder holder) {
		holder.crowdfund_item_title_text.setText(data.get(position).getProjectName());
		// The ￥ is joined to whatever getTradeMoney returns, so a trade money of 2000 shows as
		// ￥2000.
		holder.fcrowdfund_item_fund_text.setText("￥"+data.get(position).getTradeMoney());
		holder.crowdfund_item_time_text.setText("购买日期:"+data.get(position).getTradeDate());
		holder.crowdfund_item_status_text.setText(data.get(position).getStatusName());
		
	}

	public View initialConvertView(View convertView, CrowdFundAdapter.ViewHolder holder) {
		holder = new ViewHolder();
		holder.crowdfund_item_title_text= (TextView) convertView.findViewById(R.id.crowdfund_item_title_text);
		holder.fcrowdfund_item_fund_text= (TextView) convertView.findViewById(R.id.fcrowdfund_item_fund_text);
		holder.crowdfund_item_time_text= (TextView) convertView.findViewById(R.id.crowdfund_item_time_text);
		holder.crowdfund_item_status_text= (TextView) convertView.findViewById(R.id.crowdfund_item_status_text);
		convertView.setTag(holder);
		return convertView;
	}

	public List<EquityRaiseBean> getData() {
		return data;
	}

	public void setData(List<EquityRaiseBean> data) {
		this.data = data;
	}

	static class ViewHolder {
		
		TextView crowdfund_item_title_text;
		TextView fcrowdfund_item_fund_text;
		TextView crowdfund_item_time_text;
		TextView crowdfund_item_status_text;
		
	}

}
