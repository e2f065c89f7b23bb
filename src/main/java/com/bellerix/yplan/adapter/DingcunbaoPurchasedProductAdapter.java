/*
 * Lists DingcunbaoPurchaseProductItemRecordInfo products as rows of
 * dingcun_purchased_product_item_layout and opens DingcunRecordInfoActivity when a row is tapped.
 * getView inflates or reuses a row, and initialConvertView caches ten views in a ViewHolder tag.
 * initViewVal fills names, days, amounts and dates, switches two icons on string flags, and picks
 * the profit label and value from the status. It also installs the tap listener.
 */
package com.bellerix.yplan.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bellerix.yplan.R;
import com.bellerix.yplan.activity.DingcunRecordInfoActivity;
import com.bellerix.yplan.model.DingcunbaoPurchaseProductItemRecordInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 定存宝 已购产品
 */
public class DingcunbaoPurchasedProductAdapter extends BaseAdapter {

	private List<DingcunbaoPurchaseProductItemRecordInfo> data = new ArrayList<DingcunbaoPurchaseProductItemRecordInfo>();
	private Context context;

	public DingcunbaoPurchasedProductAdapter(Context context,
			List<DingcunbaoPurchaseProductItemRecordInfo> data) {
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
					R.layout.dingcun_purchased_product_item_layout, null);
			// Passing holder does not set it here; the row's tag, written by initialConvertView,
			// is where getView gets it.
			initialConvertView(convertView, holder);
		}
		if (holder == null) {
			holder = (ViewHolder) convertView.getTag();
		}

		initViewVal(position, holder);
		return convertView;
	}

	/**
	 * position is final because the click listener created below captures it.
	 */
	public void initViewVal(final int position, ViewHolder holder) {
		holder.dingcun_item_title_text.setText(data.get(position)
				.getProductName());

		holder.dingcun_item_residuedays_txt.setText(data.get(position)
				.getSurplusDays());
		
		// transCount 1 shows zr_icon and 0 hides it; any other value, null included, leaves the
		// visibility the reused row already had. isMode drives the recast icon the same way.
		if("1".equals(data.get(position).getTransCount())){
			holder.zr_icon.setVisibility(View.VISIBLE);
		}else if("0".equals(data.get(position).getTransCount())){
			holder.zr_icon.setVisibility(View.GONE);
		}
		if ("1".equals(data.get(position).getIsMode())) {
			holder.dingcun_item_recast_icon.setVisibility(View.VISIBLE);
		} else if ("0".equals(data.get(position).getIsMode())) {
			holder.dingcun_item_recast_icon.setVisibility(View.GONE);
		}

		holder.dingcun_item_copies_number.setText(data.get(position)
				.getBuyFund());
		holder.dingcun_item_start_time_text.setText("购买时间："+data.get(position)
				.getBuyTime());
		holder.dingcun_item_end_time_text.setText("到期时间："+data.get(position)
				.getExpireTime());

		// Status 1 or 3 shows 到期收益 with interestFund; every other status, null included, shows
		// 预期收益 with predictIncome, so status 2 gives the predicted income.
		if ("1".equals(data.get(position).getStatus())
				|| "3".equals(data.get(position).getStatus())) {

			holder.dingcun_item_profit_title.setText("到期收益");

			holder.dingcun_item_profit_number.setText(data.get(position)
					.getInterestFund());

		} else {
			holder.dingcun_item_profit_title.setText("预期收益");
			holder.dingcun_item_profit_number.setText(data.get(position)
					.getPredictIncome());
		}
		
		// A new listener is set on every bind, replacing the one a recycled row had, so a tap
		// always uses the position last bound to that row. It reads data at tap time, so a list
		// swapped in by setData in between is the one used.
		holder.dingcun_record_item_layout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				Intent intent=new Intent(context,DingcunRecordInfoActivity.class);
				// The record id goes as extra id and the transCount flag as extra trans, the same
				// value that drove zr_icon.
				intent.putExtra("id", data.get(position).getId());
				intent.putExtra("trans", data.get(position).getTransCount());
				context.startActivity(intent);
			}
		});
	}

	public View initialConvertView(View convertView, ViewHolder holder) {
		holder = new ViewHolder();
		holder.dingcun_item_title_text = (TextView) convertView
				.findViewById(R.id.dingcun_item_title_text);
		// This field is filled from residuedays_txt, and the two icons from recast_icon and
		// zr_icon, ids that differ from the field names.
		holder.dingcun_item_residuedays_txt = (TextView) convertView
				.findViewById(R.id.residuedays_txt);
		holder.dingcun_item_recast_icon = (ImageView) convertView
				.findViewById(R.id.recast_icon);
		holder.dingcun_item_copies_number = (TextView) convertView
				.findViewById(R.id.dingcun_item_copies_number);
		holder.zr_icon = (ImageView) convertView
				.findViewById(R.id.zr_icon);
		holder.dingcun_item_profit_number = (TextView) convertView
				.findViewById(R.id.dingcun_item_profit_number);
		holder.dingcun_item_profit_title = (TextView) convertView
				.findViewById(R.id.dingcun_item_profit_title);
		holder.dingcun_item_start_time_text = (TextView) convertView
				.findViewById(R.id.dingcun_item_start_time_text);
		holder.dingcun_item_end_time_text = (TextView) convertView
				.findViewById(R.id.dingcun_item_end_time_text);

		holder.dingcun_record_item_layout = (RelativeLayout) convertView
				.findViewById(R.id.dingcun_record_item_layout);

		convertView.setTag(holder);
		return convertView;
	}

	public List<DingcunbaoPurchaseProductItemRecordInfo> getData() {
		return data;
	}

	public void setData(List<DingcunbaoPurchaseProductItemRecordInfo> data) {
		this.data = data;
	}

	static class ViewHolder {
		TextView dingcun_item_title_text;
		TextView dingcun_item_residuedays_txt;
		ImageView dingcun_item_recast_icon;
		ImageView zr_icon;
		TextView dingcun_item_copies_number;
		TextView dingcun_item_profit_number;
		TextView dingcun_item_profit_title;
		TextView dingcun_item_start_time_text;
		TextView dingcun_item_end_time_text;
		RelativeLayout dingcun_record_item_layout;

	}

}
