/*
 * Binds UserMoenyRecored entries to rows built from the user_moeny_record_item layout. getView
 * inflates a row only when the list widget has none to recycle, and caches its views in a
 * ViewHolder stored as the row's tag. It then calls initViewVal, which writes the record's status
 * name, amounts and time. On every bind, initViewVal also hides the product-name section and
 * rewrites two row labels.
 */
package com.bellerix.yplan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bellerix.yplan.R;
import com.bellerix.yplan.model.UserMoenyRecored;

import java.util.ArrayList;
import java.util.List;

public class UserMoneyRecordAdapter extends BaseAdapter {
	
    /**
     * Empty by default, so the no-argument constructor gives an adapter with zero rows; a
     * constructor or setData may swap in another list, or null.
     */
    private List<UserMoenyRecored> data = new ArrayList<UserMoenyRecored>();
    private Context context;
    
    public UserMoneyRecordAdapter(){
    	super();
    }
    
    /**
     * Holds the given list by reference, without copying it.
     */
    public UserMoneyRecordAdapter(Context context, List<UserMoenyRecored> data ){
    	this.data = data;
    	this.context = context;
    }
 
    @Override
    public int getCount() {
        // Treats a null list as empty so the list widget shows no rows instead of calling getView.
        return data != null ? data.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return data != null ? data.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Position doubles as the id, so ids shift whenever records are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	ViewHolder viewHolder = null;
        if (convertView == null) {
            // Inflation and the findViewById lookups happen only for a fresh row, not for each
            // bind.
            convertView = LayoutInflater.from(context).inflate(R.layout.user_moeny_record_item, null);
            convertView = initialConvertView(convertView, viewHolder);
        } 
    	
        // The local passed to initialConvertView is not changed by that call, so the holder always
        // comes from the view's tag.
        if ( viewHolder == null ) {
        	viewHolder = (ViewHolder)convertView.getTag();
        }
        
        initViewVal(position,viewHolder);
        return convertView;
    }
    
    /**
     * Every field is set on each bind so no text from a recycled row survives. Fund and usable
     * fund get a yuan sign, so a fund of 50 and a usable fund of 950 show as ￥50 and ￥950.
     */
    public void initViewVal( int position,ViewHolder viewHolder ) {
    	viewHolder.moneyTitleText.setText(data.get(position).getStatusName());
        viewHolder.moneyFundText.setText("￥"+data.get(position).getFund());
        viewHolder.moneyDateText.setText(data.get(position).getTime());
        viewHolder.moenyUsableFundText.setText("￥"+data.get(position).getUsableFund());
        
        // Hidden on each bind, so rows of this adapter never show the product-name section of the
        // layout.
        viewHolder.product_name_layout.setVisibility(View.GONE);
        
        // The third and fourth labels are written in code, so they replace whatever text the
        // layout gives them.
        viewHolder.tv_thrid_title.setText("交易金额：");
        viewHolder.tv_forth_title.setText("可用余额：");
        
       
    }
    
    
    
    public View initialConvertView( View convertView, ViewHolder viewHolder) {
    	viewHolder = new ViewHolder();
    	viewHolder.moneyTitleText =(TextView)convertView.findViewById(R.id.tv_user_money_title);
    	viewHolder.moneyFundText = (TextView)convertView.findViewById(R.id.tv_user_money_fund);
    	viewHolder.moneyDateText =(TextView)convertView.findViewById(R.id.tv_user_money_date);
    	viewHolder.moenyUsableFundText=(TextView)convertView.findViewById(R.id.tv_user_money_usablefund);
    	
    	// Along with the four value fields, the holder keeps the product-name section and the
    	// label TextViews so that initViewVal can change them.
    	viewHolder.product_name_layout = (LinearLayout)convertView.findViewById(R.id.product_name_layout);
    	viewHolder.tv_first_title = (TextView)convertView.findViewById(R.id.tv_first_title);
    	viewHolder.tv_second_title =(TextView)convertView.findViewById(R.id.tv_second_title);
    	viewHolder.tv_thrid_title =(TextView)convertView.findViewById(R.id.tv_thrid_title);
    	viewHolder.tv_forth_title = (TextView)convertView.findViewById(R.id.tv_forth_title);
    	viewHolder.tv_fifth_title = (TextView)convertView.findViewById(R.id.tv_first_title);
    	
    	// Storing the holder as the tag lets a recycled row skip these lookups.
    	convertView.setTag(viewHolder);
    	return convertView;
    }
    
    public List<UserMoenyRecored> getData() {
        return data;
    }

    /**
     * Swaps in a new list without refreshing; the caller then calls notifyDataSetChanged.
     */
    public void setData(List<UserMoenyRecored> data) {
        this.data = data;
    }
    
    
    static class ViewHolder{
    	TextView moneyTitleText;
    	TextView moneyDateText;
    	TextView moneyFundText;
    	TextView moenyUsableFundText;
    	LinearLayout product_name_layout;
    	TextView tv_first_title;
    	TextView tv_second_title;
    	TextView tv_thrid_title;
    	TextView tv_forth_title;
    	TextView tv_fifth_title;
    }
}
