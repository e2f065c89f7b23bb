/*
 * Shows a list of WenjinbaoItemInfo entries, one row each, built from the
 * wenjinbao_record_item_layout layout. getView inflates and wires a row only when there is none to
 * recycle, keeping its four TextViews in a ViewHolder attached as the tag. It then passes that
 * holder to initViewVal, which writes the product name, rate, copies and close date for the
 * position.
 */
package com.bellerix.yplan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bellerix.yplan.R;
import com.bellerix.yplan.model.WenjinbaoItemInfo;

import java.util.ArrayList;
import java.util.List;

public class WenJinBaoAdapter extends BaseAdapter {
	
    /**
     * Empty until a constructor or setData replaces it, so the no-argument constructor yields zero
     * rows.
     */
    private List<WenjinbaoItemInfo> data = new ArrayList<WenjinbaoItemInfo>();
    private Context context;
    
    public WenJinBaoAdapter(){
    	super();
    }
    
    /**
     * Stores the caller's list directly, so the adapter and its owner share one list.
     */
    public WenJinBaoAdapter(Context context, List<WenjinbaoItemInfo> data ){
    	this.data = data;
    	this.context = context;
    }
 
    @Override
    public int getCount() {
        // A null list gives zero rows, which keeps getView from being called.
        return data != null ? data.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return data != null ? data.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Returns the position as the id, so an id belongs to a slot rather than to an item.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	ViewHolder viewHolder = null;
        if (convertView == null) {
            // A row is inflated only when the widget offers no recycled view.
            convertView = LayoutInflater.from(context).inflate(R.layout.wenjinbao_record_item_layout, null);
            convertView = initialConvertView(convertView, viewHolder);
        } 
    	
        // initialConvertView sets only its own parameter, so the holder is fetched from the tag
        // here in every case.
        if ( viewHolder == null ) {
        	viewHolder = (ViewHolder)convertView.getTag();
        }
        
        initViewVal(position,viewHolder);
        return convertView;
    }
    
    /**
     * All four fields are rewritten on every bind, since recycled rows keep their old texts. The
     * rate gets a percent sign, so an APR of 6.5 reads 6.5%.
     */
    public void initViewVal( int position,ViewHolder viewHolder ) {
    	viewHolder.wenjin_item_title_text.setText(data.get(position).getProductName());
    	viewHolder.wenjinbao_item_lv_txt.setText(data.get(position).getApr()+"%");
    	viewHolder.wenjibao_item_fund_txt.setText(data.get(position).getCopies());
    	viewHolder.wenjinbao_item_closed_time_txt.setText(data.get(position).getCloseDate());
        
    }
    
    
    public View initialConvertView( View convertView, ViewHolder viewHolder) {
    	viewHolder = new ViewHolder();
    	viewHolder.wenjin_item_title_text =(TextView)convertView.findViewById(R.id.wenjin_item_title_text);
    	viewHolder.wenjinbao_item_lv_txt = (TextView)convertView.findViewById(R.id.wenjinbao_item_lv_txt);
    	viewHolder.wenjibao_item_fund_txt =(TextView)convertView.findViewById(R.id.wenjibao_item_fund_txt);
    	viewHolder.wenjinbao_item_closed_time_txt=(TextView)convertView.findViewById(R.id.wenjinbao_item_closed_time_txt);
    	
    	// The holder rides on the view as its tag, so recycled rows need no more lookups.
    	convertView.setTag(viewHolder);
    	return convertView;
    }
    
    public List<WenjinbaoItemInfo> getData() {
        return data;
    }

    /**
     * Only swaps the reference; the list widget redraws once the caller calls
     * notifyDataSetChanged.
     */
    public void setData(List<WenjinbaoItemInfo> data) {
        this.data = data;
    }
    
    
    static class ViewHolder{
    	TextView wenjin_item_title_text;
    	TextView wenjinbao_item_lv_txt;
    	TextView wenjibao_item_fund_txt;
    	TextView wenjinbao_item_closed_time_txt;
    }
}
