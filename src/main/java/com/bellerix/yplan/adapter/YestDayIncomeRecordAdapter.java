/*
 * Lists YestDayIncome entries in rows of the user_total_record_item layout, whose four TextViews
 * use the same ids as the money record rows. getView inflates a row only when none is recycled and
 * caches its TextViews in a ViewHolder set as the tag. initViewVal then writes the type, interest,
 * time and usable fund of the entry at that position.
 */
package com.bellerix.yplan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bellerix.yplan.R;
import com.bellerix.yplan.model.YestDayIncome;

import java.util.ArrayList;
import java.util.List;

public class YestDayIncomeRecordAdapter extends BaseAdapter {
	
    /**
     * Empty by default, so an adapter built without arguments reports zero rows.
     */
    private List<YestDayIncome> data = new ArrayList<YestDayIncome>();
    private Context context;
    
    public YestDayIncomeRecordAdapter(){
    	super();
    }
    
    /**
     * Uses the caller's list by reference instead of a copy.
     */
    public YestDayIncomeRecordAdapter(Context context, List<YestDayIncome> data ){
    	this.data = data;
    	this.context = context;
    }
 
    @Override
    public int getCount() {
        // A null list is shown as an empty one.
        return data != null ? data.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return data != null ? data.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Position is the id, so ids do not stay with entries when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	ViewHolder viewHolder = null;
        if (convertView == null) {
            // Only rows that the widget cannot recycle are inflated and looked up.
            convertView = LayoutInflater.from(context).inflate(R.layout.user_total_record_item, null);
            convertView = initialConvertView(convertView, viewHolder);
        } 
    	
        // The holder is always read from the tag, because initialConvertView cannot set this
        // local.
        if ( viewHolder == null ) {
        	viewHolder = (ViewHolder)convertView.getTag();
        }
        
        initViewVal(position,viewHolder);
        return convertView;
    }
    
    /**
     * Rewrites all four fields on each bind so recycled rows lose their old values. Interest and
     * usable fund get a yuan sign, so interest of 3 and a usable fund of 1000 show as ￥3 and
     * ￥1000.
     */
    public void initViewVal( int position,ViewHolder viewHolder ) {
    	viewHolder.moneyTitleText.setText(data.get(position).getType());
        viewHolder.moneyFundText.setText("￥"+data.get(position).getInterest());
        viewHolder.moneyDateText.setText(data.get(position).getTime());
        viewHolder.moenyUsableFundText.setText("￥"+data.get(position).getUsableFund());
    }
    
    
    public View initialConvertView( View convertView, ViewHolder viewHolder) {
    	viewHolder = new ViewHolder();
    	viewHolder.moneyTitleText =(TextView)convertView.findViewById(R.id.tv_user_money_title);
    	viewHolder.moneyFundText = (TextView)convertView.findViewById(R.id.tv_user_money_fund);
    	viewHolder.moneyDateText =(TextView)convertView.findViewById(R.id.tv_user_money_date);
    	viewHolder.moenyUsableFundText=(TextView)convertView.findViewById(R.id.tv_user_money_usablefund);
    	
    	// With the holder stored as the tag, a recycled row needs no new lookups.
    	convertView.setTag(viewHolder);
    	return convertView;
    }
    
    public List<YestDayIncome> getData() {
        return data;
    }

    /**
     * Swaps the list only; the owner calls notifyDataSetChanged to redraw.
     */
    public void setData(List<YestDayIncome> data) {
        this.data = data;
    }
    
    
    static class ViewHolder{
    	TextView moneyTitleText;
    	TextView moneyDateText;
    	TextView moneyFundText;
    	TextView moenyUsableFundText;
    }
}
