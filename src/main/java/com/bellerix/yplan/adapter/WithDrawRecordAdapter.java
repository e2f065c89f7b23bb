/*
 * Renders WithDrawRecordItemInfo entries as rows of the withdraw_record_item_layout layout.
 * getView reuses a recycled row when one is offered and inflates one otherwise. Each new row gets
 * a ViewHolder with three TextViews, attached as its tag. initViewVal then writes the amount, fee
 * and time of the record at that position.
 */
package com.bellerix.yplan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bellerix.yplan.R;
import com.bellerix.yplan.model.WithDrawRecordItemInfo;

import java.util.ArrayList;
import java.util.List;

public class WithDrawRecordAdapter extends BaseAdapter {
	
    /**
     * An empty default list means the no-argument constructor gives zero rows.
     */
    private List<WithDrawRecordItemInfo> data = new ArrayList<WithDrawRecordItemInfo>();
    private Context context;
    
    public WithDrawRecordAdapter(){
    	super();
    }
    
    /**
     * Keeps the passed list itself, so changes the caller makes to it are seen here.
     */
    public WithDrawRecordAdapter(Context context, List<WithDrawRecordItemInfo> data ){
    	this.data = data;
    	this.context = context;
    }
 
    @Override
    public int getCount() {
        // Returns zero for a null list, so no rows are requested.
        return data != null ? data.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return data != null ? data.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The id equals the position and does not follow an entry when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	ViewHolder viewHolder = null;
        if (convertView == null) {
            // Inflated only for a row that has not been built before; recycled rows skip this and
            // the lookups.
            convertView = LayoutInflater.from(context).inflate(R.layout.withdraw_record_item_layout, null);
            convertView = initialConvertView(convertView, viewHolder);
        } 
    	
        // The holder built in initialConvertView does not reach this local, so it is always taken
        // from the tag.
        if ( viewHolder == null ) {
        	viewHolder = (ViewHolder)convertView.getTag();
        }
        
        initViewVal(position,viewHolder);
        return convertView;
    }
    
    public void initViewVal( int position,ViewHolder viewHolder ) {
    	// The title view shows the fund and the fund view shows the fee, both with a yuan sign, so
    	// a fund of 300 and a fee of 2 read ￥300 and ￥2.
    	viewHolder.withdraw_item_title_text.setText("￥"+data.get(position).getFund());
    	viewHolder.withdraw_item_fund_text.setText("￥"+data.get(position).getFee());
    	viewHolder.withdraw_item_time_text.setText(data.get(position).getTime());
        
    }
    
    
    public View initialConvertView( View convertView, ViewHolder viewHolder) {
    	viewHolder = new ViewHolder();
    	viewHolder.withdraw_item_title_text =(TextView)convertView.findViewById(R.id.withdraw_item_title_text);
    	viewHolder.withdraw_item_fund_text = (TextView)convertView.findViewById(R.id.withdraw_item_fund_text);
    	viewHolder.withdraw_item_time_text =(TextView)convertView.findViewById(R.id.withdraw_item_time_text);
    	
    	// The tag lets getView find this holder again when the row is recycled.
    	convertView.setTag(viewHolder);
    	return convertView;
    }
    
    public List<WithDrawRecordItemInfo> getData() {
        return data;
    }

    /**
     * Replaces the list without a refresh; call notifyDataSetChanged after it.
     */
    public void setData(List<WithDrawRecordItemInfo> data) {
        this.data = data;
    }
    
    
    static class ViewHolder{
    	TextView withdraw_item_title_text;
    	TextView withdraw_item_fund_text;
    	TextView withdraw_item_time_text;
    }
}
