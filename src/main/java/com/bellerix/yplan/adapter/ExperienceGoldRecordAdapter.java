/*
 * Binds ExperienceGoldRecordItemInfo entries to rows of experiencegold_record_item_layout, showing
 * fund flow, fund and record time as given. getView inflates a row only when the list has none to
 * recycle. initialConvertView stores the three text views in a ViewHolder tag, and initViewVal
 * fills them for the position.
 */
package com.bellerix.yplan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bellerix.yplan.R;
import com.bellerix.yplan.model.ExperienceGoldRecordItemInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 理财记录中的体验金的集合
 */
public class ExperienceGoldRecordAdapter extends BaseAdapter {

	private List<ExperienceGoldRecordItemInfo> data = new ArrayList<ExperienceGoldRecordItemInfo>();
	private Context context;

	public ExperienceGoldRecordAdapter(Context context, List<ExperienceGoldRecordItemInfo> data) {
		this.data = data;
		this.context = context;
	}

	@Override
	public int getCount() {
		// A null list reports zero rows, so no row is requested from it.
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
					R.layout.experiencegold_record_item_layout, null);
			// Its holder argument is null and its result is ignored; the holder reaches getView
			// only through setTag and the getTag call below.
			initialConvertView(convertView, holder);
		}
		if (holder == null) {
			holder = (ViewHolder) convertView.getTag();
		}

		initViewVal(position, holder);
		return convertView;
	}

	/**
	 * Text is set as returned with no prefix or formatting, and all three views are rewritten, so
	 * nothing carries over from a recycled row.
	 */
	public void initViewVal(int position, ViewHolder holder) {
		holder.expr_item_title_text.setText(data.get(position).getFundflow());
		holder.expr_item_copies_number.setText(data.get(position).getFund());
		holder.expr_item_profit_number.setText(data.get(position).getRecord_time());
	}

	public View initialConvertView(View convertView, ViewHolder holder) {
		holder = new ViewHolder();
		holder.expr_item_title_text = (TextView) convertView
				.findViewById(R.id.expr_item_title_text);
		holder.expr_item_copies_number = (TextView) convertView
				.findViewById(R.id.expr_item_copies_number);
		holder.expr_item_profit_number = (TextView) convertView
				.findViewById(R.id.expr_item_profit_number);
		convertView.setTag(holder);
		return convertView;
	}

	public List<ExperienceGoldRecordItemInfo> getData() {
		return data;
	}

	/**
	 * Swaps in a new list reference; getCount and the binds use it from the next time the list
	 * view queries the adapter.
	 */
	public void setData(List<ExperienceGoldRecordItemInfo> data) {
		this.data = data;
	}

	static class ViewHolder {
		TextView expr_item_title_text;
		TextView expr_item_copies_number;
		TextView expr_item_profit_number;
	}

	private PopupWindow window;
	private ViewGroup vPopupWindow;

}
