/*
 * Binds YesterdayIncomeInfo entries to rows of the yesterday_income_item_layout layout. getView
 * builds a row only when there is none to recycle, storing a ViewHolder with three TextViews as
 * its tag. It then hands that holder to initViewVal, which writes the entry's name, fund and time.
 */
package com.bellerix.yplan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bellerix.yplan.R;
import com.bellerix.yplan.model.YesterdayIncomeInfo;

import java.util.ArrayList;
import java.util.List;

public class YesterdayIncomeAdapter extends BaseAdapter {
	
    /**
     * Starts empty, so the no-argument constructor gives zero rows until setData runs.
     */
    private List<YesterdayIncomeInfo> data = new ArrayList<YesterdayIncomeInfo>();
    private Context context;
    
    public YesterdayIncomeAdapter(){
    	super();
    }
    
    /**
     * Keeps the caller's list itself, so both sides see the same entries.
     */
    public YesterdayIncomeAdapter(Context context, List<YesterdayIncomeInfo> data ){
    	this.data = data;
    	this.context = context;
    }
 
    @Override
    public int getCount() {
        // A null list yields zero rows and no getView calls.
        return data != null ? data.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return data != null ? data.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The id is the row's position, not a value taken from the entry.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	ViewHolder viewHolder = null;
        if (convertView == null) {
            // Inflation and the view lookups happen once per row view, not once per bind.
            convertView = LayoutInflater.from(context).inflate(R.layout.yesterday_income_item_layout, null);
            convertView = initialConvertView(convertView, viewHolder);
        } 
    	
        // initialConvertView sets only its own copy of the reference, so the holder comes from the
        // tag here.
        if ( viewHolder == null ) {
        	viewHolder = (ViewHolder)convertView.getTag();
        }
        
        initViewVal(position,viewHolder);
        return convertView;
    }
    
    /**
     * Each bind overwrites all three texts so nothing shows through from a recycled row. The fund
     * gets a yuan sign, so a fund of 12 reads ￥12.
     */
    public void initViewVal( int position,ViewHolder viewHolder ) {
    	viewHolder.yesterdayicome_item_title_text.setText(data.get(position).getName());
    	viewHolder.yesterdayicome_item_fund_text.setText("￥"+data.get(position).getFund());
    	viewHolder.yesterdayicome_item_time_text.setText(data.get(position).getTime());
        
    }
    
    
    public View initialConvertView( View convertView, ViewHolder viewHolder) {
    	viewHolder = new ViewHolder();
    	viewHolder.yesterdayicome_item_title_text =(TextView)convertView.findViewById(R.id.yesterdayicome_item_title_text);
    	viewHolder.yesterdayicome_item_fund_text = (TextView)convertView.findViewById(R.id.yesterdayicome_item_fund_text);
    	viewHolder.yesterdayicome_item_time_text =(TextView)convertView.findViewById(R.id.yesterdayicome_item_time_text);
    	
    	// The holder is kept as the tag so a recycled row is bound without new lookups.
    	convertView.setTag(viewHolder);
    	return convertView;
    }
    
    public List<YesterdayIncomeInfo> getData() {
        return data;
    }

    /**
     * Replaces the list reference; notifyDataSetChanged must follow for the change to show.
     */
    public void setData(List<YesterdayIncomeInfo> data) {
        this.data = data;
    }
    
    
    static class ViewHolder{
    	TextView yesterdayicome_item_title_text;
    	TextView yesterdayicome_item_fund_text;
    	TextView yesterdayicome_item_time_text;
    }
}
