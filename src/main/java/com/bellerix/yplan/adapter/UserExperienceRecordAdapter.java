/*
 * Feeds a list of UserExperienceRecord objects to an Android list widget, one row per record.
 * getCount and getItem read the shared data list. getView inflates the user_moeny_record_item
 * layout only when no recycled row is offered, and caches its four TextViews in a ViewHolder kept
 * as the row's tag. initViewVal then fills those TextViews from the record at that position.
 */
package com.bellerix.yplan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bellerix.yplan.R;
import com.bellerix.yplan.model.UserExperienceRecord;

import java.util.ArrayList;
import java.util.List;

public class UserExperienceRecordAdapter extends BaseAdapter {
	
    /**
     * Starts as an empty list, so an adapter built with the no-argument constructor reports zero
     * rows until setData supplies one.
     */
    private List<UserExperienceRecord> data = new ArrayList<UserExperienceRecord>();
    private Context context;
    
    public UserExperienceRecordAdapter(){
    	super();
    }
    
    /**
     * Keeps the caller's list itself rather than a copy, so the caller's later edits appear on the
     * next redraw.
     */
    public UserExperienceRecordAdapter(Context context, List<UserExperienceRecord> data ){
    	this.data = data;
    	this.context = context;
    }
 
    @Override
    public int getCount() {
        // A null list counts as zero rows, so the list widget never asks getView for a position
        // then.
        return data != null ? data.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return data != null ? data.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it does not stay with a record when the list is
        // reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.user_moeny_record_item, null);
            convertView = initialConvertView(convertView, viewHolder);
        } 
    	
        // initialConvertView assigns only its own parameter, so this local is still null here for
        // new and recycled rows alike, and the holder is always read back from the tag.
        if ( viewHolder == null ) {
        	viewHolder = (ViewHolder)convertView.getTag();
        }
        
        initViewVal(position,viewHolder);
        return convertView;
    }
    
    /**
     * Runs on every bind, because a recycled row still shows the texts of the record it last held.
     * The fund gets a yuan sign, so a fund of 200 reads ￥200.
     */
    public void initViewVal( int position,ViewHolder viewHolder ) {
    	viewHolder.moneyTitleText.setText("体验金：");
        viewHolder.moneyFundText.setText("￥"+data.get(position).getFund());
        viewHolder.moneyDateText.setText(data.get(position).getShow_time());
        viewHolder.moenyUsableFundText.setText(data.get(position).getShow_status());
    }
    
    
    
    public View initialConvertView( View convertView, ViewHolder viewHolder) {
    	viewHolder = new ViewHolder();
    	viewHolder.moneyTitleText =(TextView)convertView.findViewById(R.id.tv_user_money_title);
    	viewHolder.moneyFundText = (TextView)convertView.findViewById(R.id.tv_user_money_fund);
    	viewHolder.moneyDateText =(TextView)convertView.findViewById(R.id.tv_user_money_date);
    	viewHolder.moenyUsableFundText=(TextView)convertView.findViewById(R.id.tv_user_money_usablefund);
    	// The tag keeps the holder with the view, which is how getView finds it again when the row
    	// is recycled.
    	convertView.setTag(viewHolder);
    	return convertView;
    }
    
    public List<UserExperienceRecord> getData() {
        return data;
    }

    /**
     * Replaces the list reference only; the owner must call notifyDataSetChanged for the list
     * widget to redraw.
     */
    public void setData(List<UserExperienceRecord> data) {
        this.data = data;
    }
    
    
    static class ViewHolder{
    	TextView moneyTitleText;
    	TextView moneyDateText;
    	TextView moneyFundText;
    	TextView moenyUsableFundText;
    }
}
