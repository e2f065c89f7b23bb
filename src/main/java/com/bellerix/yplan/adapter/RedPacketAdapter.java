/*
 * Binds a user's red packets to ListView rows, showing each packet's rate as a percentage and its
 * day count. Rows are inflated once and their two TextViews cached in a tag holder by
 * initialConvertView. initViewVal fills them for each position.
 */
package com.bellerix.yplan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bellerix.yplan.R;
import com.bellerix.yplan.model.UserRedpackets;

import java.util.ArrayList;
import java.util.List;

public class RedPacketAdapter extends BaseAdapter {
	private Context context;
	private List<UserRedpackets> data = new ArrayList<UserRedpackets>();

	/**
	 * Leaves context null, and row inflation needs one, so this adapter must be built with a
	 * context to show rows.
	 */
	public RedPacketAdapter() {

	}

	public RedPacketAdapter(Context context, List<UserRedpackets> data) {
		this.data = data;
		this.context = context;
	}

	@Override
	public int getCount() {
		// A null list counts as empty.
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
		// Read back from the tag below, since initialConvertView keeps the holder it creates only
		// there.
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.redpacket_item, null);
			initialConvertView(convertView, holder);
		}
		if (null == holder) {
			holder = (ViewHolder) convertView.getTag();
		}
		initViewVal(position, holder);
		return convertView;
	}

	public void initViewVal(int position, ViewHolder holder) {
		// The value gets a percent sign appended: value "8" shows as "8%".
		holder.tv_redpackage_apr.setText(data.get(position).getValue()+"%");
		holder.tv_redpackage_days.setText(data.get(position).getDays());
	}

	public View initialConvertView(View convertView, ViewHolder holder) {

		holder = new ViewHolder();
		
		holder.tv_redpackage_apr = (TextView) convertView.findViewById(R.id.tv_redpackage_apr);
		holder.tv_redpackage_days = (TextView) convertView.findViewById(R.id.tv_redpackage_days);

		convertView.setTag(holder);
		return convertView;
	}

	static class ViewHolder {

		/**
		 * 值(apr)
		 */
		TextView tv_redpackage_apr;
		/**
		 * 天数
		 */
		TextView tv_redpackage_days;
		
	}

	public List<UserRedpackets> getData() {
		return data;
	}

	public void setData(List<UserRedpackets> data) {
		this.data = data;
	}
}
