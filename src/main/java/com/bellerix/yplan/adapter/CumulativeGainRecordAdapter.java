/*
 * Backs a list view with one row per CumulativeGainRecordInfo: name, amount after a ￥ sign, and
 * time, in three text views of a yesterday_income_item_layout row. Each row view gets a ViewHolder
 * tag on first inflation, and recycled views are reused through that tag. initViewVal copies the
 * values for the current position into the held text views.
 */
package com.bellerix.yplan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bellerix.yplan.R;
import com.bellerix.yplan.model.CumulativeGainRecordInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 理财记录中，派发记录的集合
 */
public class CumulativeGainRecordAdapter extends BaseAdapter {

	private List<CumulativeGainRecordInfo> data = new ArrayList<CumulativeGainRecordInfo>();
	private Context context;

	public CumulativeGainRecordAdapter(){}
	
	public CumulativeGainRecordAdapter(Context context, List<CumulativeGainRecordInfo> data) {
		this.data = data;
		this.context = context;
	}

	@Override
	public int getCount() {
		// Null data is treated as an empty list, which keeps getView and initViewVal, neither of
		// which checks for null, from being called.
		return data != null ? data.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return data != null ? data.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		// Ids are just positions, so they change when items are added or removed before a row.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.yesterday_income_item_layout, null);
			// The return value and the holder assigned inside are both dropped; getView gets the
			// holder back from the tag on the following lines.
			initialConvertView(convertView, holder);
		}
		if (holder == null) {
			holder = (ViewHolder) convertView.getTag();
		}

		initViewVal(position, holder);
		return convertView;
	}

	public void initViewVal(int position, CumulativeGainRecordAdapter.ViewHolder holder) {
		holder.yesterdayicome_item_title_text.setText(data.get(position).getName());
		// A fund of 35.6 shows as ￥35.6, since the sign is simply joined to what getFund returns.
		holder.yesterdayicome_item_fund_text.setText("￥"+data.get(position).getFund());
		holder.yesterdayicome_item_time_text.setText(data.get(position).getTime());
	}

	public View initialConvertView(View convertView, CumulativeGainRecordAdapter.ViewHolder holder) {
		holder = new ViewHolder();
		holder.yesterdayicome_item_title_text= (TextView) convertView.findViewById(R.id.yesterdayicome_item_title_text);
		holder.yesterdayicome_item_fund_text= (TextView) convertView.findViewById(R.id.yesterdayicome_item_fund_text);
		holder.yesterdayicome_item_time_text= (TextView) convertView.findViewById(R.id.yesterdayicome_item_time_text);
		convertView.setTag(holder);
		return convertView;
	}

	public List<CumulativeGainRecordInfo> getData() {
		return data;
	}

	public void setData(List<CumulativeGainRecordInfo> data) {
		this.data = data;
	}

	static class ViewHolder {
		TextView yesterdayicome_item_title_text;
		TextView yesterdayicome_item_fund_text;
		TextView yesterdayicome_item_time_text;
	}

}
