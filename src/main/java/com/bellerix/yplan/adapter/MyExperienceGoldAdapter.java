/*
 * Binds a user's experience-fund entries to ListView rows. Each row shows type, a status label,
 * start and end dates, a day count and the amount, with fixed text before each value. Rows are
 * inflated once and their views cached in a tag holder by initialConvertView, which initViewVal
 * then fills for each position. Only the first row shows the leading spacer layout.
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
import com.bellerix.yplan.model.MyExperienceGoldItemInfo;

import java.util.ArrayList;
import java.util.List;

public class MyExperienceGoldAdapter extends BaseAdapter{
	
	/**我的体验金Adapter**/
	private Context context;
	private List<MyExperienceGoldItemInfo> data = new ArrayList<MyExperienceGoldItemInfo>();
	private PopupWindow window;
	private ViewGroup vPopupWindow;
	
	public MyExperienceGoldAdapter(Context context,List<MyExperienceGoldItemInfo> data){
		this.data = data;
		this.context = context;
	}
	
	@Override
	public int getCount() {
		// A null list is treated as empty, so no row is bound.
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
		// initialConvertView keeps the holder it creates only in the view's tag, so this stays
		// null and is always read back from the tag, whether the row is new or recycled.
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.my_experience_item_layout, null);
			initialConvertView(convertView, holder);
		}
		if (null == holder) {
			holder = (ViewHolder) convertView.getTag();
		}
		initViewVal(position, holder);
		return convertView;
	}
	
	public void initViewVal(int position, ViewHolder holder) {
		
		// Row 0 makes the leading spacer layout visible; every other row hides it.
		if(position == 0){
			holder.my_experience_item_first_null_layout.setVisibility(View.VISIBLE);
		}else{
			holder.my_experience_item_first_null_layout.setVisibility(View.GONE);
		}
		
		holder.experience_item_title_text.setText(data.get(position).getType());
		// Status "0" and "1" map to their labels; any other value leaves the status text as it was
		// last set on this view.
		if("0".equals(data.get(position).getStatus())){
			holder.experience_item_status_text.setText("未到期");
		}else if("1".equals(data.get(position).getStatus())){
			holder.experience_item_status_text.setText("已到期");
		}
		//体验金状态（0,未到期  1,已到期）
		holder.experience_item_start_time_text.setText("初始日期："+data.get(position).getStartData());
		
		// The end date follows the fixed label, e.g. close date "2020-01-31" is shown as
		// "有效期至：2020-01-31".
		holder.experience_item_end_time_text.setText("有效期至："+data.get(position).getCloseData());
		
		// The day count sits between two fixed parts: days 7 gives "有效期7天".
		holder.experience_item_days_text.setText("有效期"+data.get(position).getDays()+"天");
		
		// The amount is appended as is, with no sign or currency symbol added.
		holder.experience_item_content_text.setText("获得体验金："+data.get(position).getFund());
	}
	
	public View initialConvertView(View convertView, ViewHolder holder) {
		holder = new ViewHolder();
		holder.experience_item_title_text = (TextView) convertView.findViewById(R.id.experience_item_title_text);
		holder.experience_item_status_text = (TextView) convertView.findViewById(R.id.experience_item_status_text);
		holder.experience_item_start_time_text = (TextView) convertView.findViewById(R.id.experience_item_start_time_text);//初始日期
		holder.experience_item_end_time_text = (TextView) convertView.findViewById(R.id.experience_item_end_time_text);//有效期至
		holder.experience_item_content_text = (TextView) convertView.findViewById(R.id.experience_item_content_text);//获得体验金
		holder.experience_item_days_text = (TextView) convertView.findViewById(R.id.experience_item_days_text);//有效期天数
		
		// This spacer is the view that initViewVal shows for row 0 and hides for all others, so it
		// must be looked up here for that toggle to work.
		holder.my_experience_item_first_null_layout = (RelativeLayout) convertView.findViewById(R.id.my_experience_item_first_null_layout);
		
		
		convertView.setTag(holder);
		return convertView;
	}

	static class ViewHolder {
		/**title**/
		TextView experience_item_title_text;
		/**closeding status**/
		TextView experience_item_status_text;
		/**start_time_text**/
		TextView experience_item_start_time_text;
		/**end_time_text**/
		TextView experience_item_end_time_text;
		/**content_text**/
		TextView experience_item_content_text;
		/*
		 * 有效期天数
		 */
		TextView experience_item_days_text;
		/**
		 * relayout
		 */
		RelativeLayout my_experience_item_first_null_layout;
		
	}

	public List<MyExperienceGoldItemInfo> getData() {
		return data;
	}

	/**
	 * Swaps the list reference only; the ListView redraws after notifyDataSetChanged.
	 */
	public void setData(List<MyExperienceGoldItemInfo> data) {
		this.data = data;
	}
	
	

	
}
