/*
 * Shows DingcunbaoRecordItemInfo entries as rows of dingcun_record_item_layout: product name, a
 * label picked from a type code, fund, and buy time. getView inflates a row only when no recycled
 * view is offered. initialConvertView caches the row's views in a ViewHolder tag, and initViewVal
 * maps the item onto them.
 */
package com.bellerix.yplan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bellerix.yplan.R;
import com.bellerix.yplan.model.DingcunbaoRecordItemInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 理财记录中的定存宝的记录集合
 */
public class DepositRecordAdapter extends BaseAdapter {

	private List<DingcunbaoRecordItemInfo> data = new ArrayList<DingcunbaoRecordItemInfo>();
	private Context context;

	/**
	 * Keeps the caller's list itself, not a copy, so later changes to that list show up when the
	 * rows are next drawn.
	 */
	public DepositRecordAdapter(Context context, List<DingcunbaoRecordItemInfo> data) {
		this.data = data;
		this.context = context;
	}

	@Override
	public int getCount() {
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
					R.layout.dingcun_record_item_layout, null);
			// The holder made inside initialConvertView stays local to it; this method's holder is
			// null until the tag is read below.
			initialConvertView(convertView, holder);
		}
		if (holder == null) {
			holder = (ViewHolder) convertView.getTag();
		}

		initViewVal(position, holder);
		return convertView;
	}

	public void initViewVal(int position, ViewHolder holder) {
		holder.dingcun_item_title_text.setText(data.get(position).getNames());//产品名称
		
		// Type codes map 1 to 已购, 2 to 到期, 3 to 复投 and 4 to 债权转让. Each is compared as a string
		// with the literal first, so a null type matches nothing rather than throwing. Any other
		// value sets no text, so a reused row keeps its previous label.
		if("1".equals(data.get(position).getType())){
			holder.dingcun_item_type_txt.setText("已购");
		}else if("2".equals(data.get(position).getType())){
			holder.dingcun_item_type_txt.setText("到期");
		}else if("3".equals(data.get(position).getType())){
			holder.dingcun_item_type_txt.setText("复投");
		}else if("4".equals(data.get(position).getType())){
			holder.dingcun_item_type_txt.setText("债权转让");
		}
		
		
		holder.dingcun_item_copies_number.setText(data.get(position).getFund());//购买的总额
		holder.dingcun_item_profit_number.setText(data.get(position).getBuy_time());//购买时间
	}

	/**
	 * Each findViewById runs once per inflated row; later binds read the views from this holder
	 * instead of searching the view tree again.
	 */
	public View initialConvertView(View convertView, ViewHolder holder) {
		holder = new ViewHolder();
		holder.dingcun_item_title_text = (TextView) convertView
				.findViewById(R.id.dingcun_item_title_text);
		holder.dingcun_item_type_txt = (TextView) convertView
				.findViewById(R.id.dingcun_item_type_txt);
		holder.dingcun_item_copies_number = (TextView) convertView
				.findViewById(R.id.dingcun_item_copies_number);
		holder.dingcun_item_profit_number = (TextView) convertView
				.findViewById(R.id.dingcun_item_profit_number);
		holder.dingcun_record_item_layout = (RelativeLayout)convertView.findViewById(R.id.dingcun_record_item_layout);
		
		
		convertView.setTag(holder);
		return convertView;
	}

	public List<DingcunbaoRecordItemInfo> getData() {
		return data;
	}

	public void setData(List<DingcunbaoRecordItemInfo> data) {
		this.data = data;
	}

	static class ViewHolder {
		TextView dingcun_item_title_text;
		TextView dingcun_item_type_txt;
		TextView dingcun_item_copies_number;
		TextView dingcun_item_profit_number;
		RelativeLayout dingcun_record_item_layout;
	}

	private PopupWindow window;
	private ViewGroup vPopupWindow;
}
