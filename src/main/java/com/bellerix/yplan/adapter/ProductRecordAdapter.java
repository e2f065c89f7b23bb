/*
 * Lists a user's product transactions in a ListView. Each row gets the product name, amount, date,
 * status and expected revenue beside four fixed labels. Rows are inflated once, their nine
 * TextViews cached in a tag holder by initialConvertView, and filled per position by initViewVal.
 * The labels are written on every bind, so every row shows the same captions.
 */
package com.bellerix.yplan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bellerix.yplan.R;
import com.bellerix.yplan.model.Product;

import java.util.ArrayList;
import java.util.List;

public class ProductRecordAdapter extends BaseAdapter{
	
	/**交易记录**/
	private Context context;
	private List<Product> data = new ArrayList<Product>();
	
	/**
	 * Leaves context null and data empty; getView inflates through the context, so rows need an
	 * adapter built with the two-argument constructor.
	 */
	public ProductRecordAdapter() {
		
	}

	public ProductRecordAdapter(Context context,List<Product> data){
		this.data = data;
		this.context = context;
	}
	
	@Override
	public int getCount() {
		// A null list yields zero rows, so initViewVal is never reached with it.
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
		// The holder built in initialConvertView reaches this method only through the view's tag,
		// which is why it is fetched below even right after inflating.
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.user_moeny_record_item, null);
			initialConvertView(convertView, holder);
		}
		if (null == holder) {
			holder = (ViewHolder) convertView.getTag();
		}
		initViewVal(position, holder);
		return convertView;
	}
	
	public void initViewVal(int position, ViewHolder holder) {
		holder.tv_productname_title.setText(data.get(position).getProductName());
		// The holder names don't match their content here: moneyTitleText gets the buy amount as
		// "￥" plus the value, moneyFundText the creation date and moneyDateText the display
		// status.
		holder.moneyTitleText.setText("￥"+data.get(position).getBuyFund());
		holder.moneyFundText.setText(data.get(position).getCreated());
		holder.moneyDateText.setText(data.get(position).getShow_status());
		// Expected revenue gets the same "￥" prefix, e.g. 12.5 shows as "￥12.5".
		holder.moenyUsableFundText.setText("￥"+data.get(position).getRevenueTotal());
		
		
		
		// These captions pair with the four values above in order: amount, expected revenue, date
		// and transfer status.
		holder.tv_second_title.setText("交易金额：");
		holder.tv_thrid_title.setText("预期收益：");
		holder.tv_forth_title.setText("交易日期：");
		holder.tv_fifth_title.setText("转让状态：");
		
	}
	
	public View initialConvertView(View convertView, ViewHolder holder) {
		holder = new ViewHolder();
		
		holder.tv_productname_title = (TextView) convertView.findViewById(R.id.tv_productname_title);
		holder.moneyTitleText = (TextView) convertView.findViewById(R.id.tv_user_money_title);
		holder.moneyFundText = (TextView) convertView.findViewById(R.id.tv_user_money_fund);
		holder.moneyDateText = (TextView) convertView.findViewById(R.id.tv_user_money_date);
		holder.moenyUsableFundText = (TextView) convertView.findViewById(R.id.tv_user_money_usablefund);
		
		holder.tv_second_title = (TextView) convertView.findViewById(R.id.tv_second_title);
		holder.tv_thrid_title = (TextView) convertView.findViewById(R.id.tv_thrid_title);
		holder.tv_forth_title = (TextView) convertView.findViewById(R.id.tv_forth_title);
		holder.tv_fifth_title = (TextView) convertView.findViewById(R.id.tv_fifth_title);
		
		
		convertView.setTag(holder);
		return convertView;
	}

	static class ViewHolder {
		
		TextView tv_productname_title;
		
		/**title**/
		TextView moneyTitleText;
		/**fund**/
		TextView moneyFundText;
		/**date**/
		TextView moneyDateText;
		/**usablefund**/
		TextView moenyUsableFundText;
		
		TextView tv_second_title;
		TextView tv_thrid_title;
		TextView tv_forth_title;
		TextView tv_fifth_title;
	}

	public List<Product> getData() {
		return data;
	}

	/**
	 * Replaces the list reference only; call notifyDataSetChanged afterwards to refresh rows.
	 */
	public void setData(List<Product> data) {
		this.data = data;
	}
	
	

	
}
