/*
 * Lists DayLoanRecordItemInfo entries as rows of huoqi_record_item_layout, each showing buy time,
 * names and fund text with no added prefix. getView reuses a recycled row when one is offered, or
 * else inflates one and lets initialConvertView attach a ViewHolder as its tag. The holder is then
 * always read back from the tag before initViewVal fills it.
 */
package com.bellerix.yplan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bellerix.yplan.R;
import com.bellerix.yplan.model.DayLoanRecordItemInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 理财记录中，活期的记录集合
 */
public class DayLoanRecordAdapter extends BaseAdapter {

	private List<DayLoanRecordItemInfo> data = new ArrayList<DayLoanRecordItemInfo>();
	private Context context;

	public DayLoanRecordAdapter(){}
	
	public DayLoanRecordAdapter(Context context, List<DayLoanRecordItemInfo> data) {
		this.data = data;
		this.context = context;
	}

	@Override
	public int getCount() {
		return data != null ? data.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Returns null only when the whole list is null; a position outside the list still throws
		// from List.get.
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
					R.layout.huoqi_record_item_layout, null);
			initialConvertView(convertView, holder);
		}
		if (holder == null) {
			holder = (ViewHolder) convertView.getTag();
		}

		// Every bind rewrites all three text views, so a recycled row keeps nothing from the item
		// it showed before.
		initViewVal(position, holder);
		return convertView;
	}

	public void initViewVal(int position, ViewHolder holder) {
		holder.huoqi_item_time_text.setText(data.get(position).getBuy_time());
		holder.huoqi_item_title_text.setText(data.get(position).getNames());
		holder.huoqi_item_money_text.setText(data.get(position).getFund());
	}

	public View initialConvertView(View convertView, ViewHolder holder) {
		holder = new ViewHolder();
		holder.huoqi_item_time_text = (TextView) convertView
				.findViewById(R.id.huoqi_item_time_text);
		holder.huoqi_item_title_text = (TextView) convertView
				.findViewById(R.id.huoqi_item_title_text);
		holder.huoqi_item_money_text = (TextView) convertView
				.findViewById(R.id.huoqi_item_money_text);
		convertView.setTag(holder);
		return convertView;
	}

	public List<DayLoanRecordItemInfo> getData() {
		return data;
	}

	public void setData(List<DayLoanRecordItemInfo> data) {
		// Replaces the list reference without notifying the list view; rows change once the
		// adapter is asked to redraw, for example after notifyDataSetChanged.
		this.data = data;
	}

	static class ViewHolder {
		TextView huoqi_item_time_text;
		TextView huoqi_item_title_text;
		TextView huoqi_item_money_text;
	}

}
