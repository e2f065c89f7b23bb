/*
 * Lists income records in a ListView, one row per TotalIncome with type, interest, time and usable
 * balance. Rows are inflated once with their four TextViews cached in a tag holder by
 * initialConvertView. initViewVal fills them per position, adding a "￥" prefix to both amounts.
 */
package com.bellerix.yplan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bellerix.yplan.R;
import com.bellerix.yplan.model.TotalIncome;

import java.util.ArrayList;
import java.util.List;

public class TotalIncomeRecordAdapter extends BaseAdapter{
	
	/**收益记录**/
	private Context context;
	private List<TotalIncome> data = new ArrayList<TotalIncome>();
	
	/**
	 * Leaves context null; LayoutInflater needs it in getView, so rows appear only with the
	 * two-argument constructor.
	 */
	public TotalIncomeRecordAdapter() {
		
	}

	public TotalIncomeRecordAdapter(Context context,List<TotalIncome> data){
		this.data = data;
		this.context = context;
	}
	
	@Override
	public int getCount() {
		// A null list gives zero rows, so initViewVal never indexes into it.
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
		// The holder lives only in the view's tag after initialConvertView, so it is always
		// fetched from there before binding.
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.user_total_record_item, null);
			initialConvertView(convertView, holder);
		}
		if (null == holder) {
			holder = (ViewHolder) convertView.getTag();
		}
		initViewVal(position, holder);
		return convertView;
	}
	
	public void initViewVal(int position, ViewHolder holder) {
		
		holder.moneyTitleText.setText(data.get(position).getType());
		// Interest shows with a "￥" prefix, e.g. 3.2 becomes "￥3.2".
		holder.moneyFundText.setText("￥"+data.get(position).getInterest());
		holder.moneyDateText.setText(data.get(position).getTime());
		// The usable balance is formatted the same way as the interest.
		holder.moenyUsableFundText.setText("￥"+data.get(position).getUsableFund());
		
	}
	
	public View initialConvertView(View convertView, ViewHolder holder) {
		holder = new ViewHolder();
		
		holder.moneyTitleText = (TextView) convertView.findViewById(R.id.tv_user_money_title);
		holder.moneyFundText = (TextView) convertView.findViewById(R.id.tv_user_money_fund);
		holder.moneyDateText = (TextView) convertView.findViewById(R.id.tv_user_money_date);
		holder.moenyUsableFundText = (TextView) convertView.findViewById(R.id.tv_user_money_usablefund);

		convertView.setTag(holder);
		return convertView;
	}

	static class ViewHolder {
		
		TextView moneyTitleText;
		
		TextView moneyFundText;
		
		TextView moneyDateText;
		
		TextView moenyUsableFundText;
	}

	public List<TotalIncome> getData() {
		return data;
	}

	/**
	 * Replaces the list reference only; notifyDataSetChanged is needed to redraw.
	 */
	public void setData(List<TotalIncome> data) {
		this.data = data;
	}
	
	

	
}
