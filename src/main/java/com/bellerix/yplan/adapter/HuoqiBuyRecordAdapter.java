/*
 * Shows purchase records in a ListView, one HuoqiNewBuyInfo per row. getView inflates
 * scatterd_record_item_layout only for new rows, and initHolder stores the row's three text views
 * in a BuyViewHolder as its tag. bindHolder then writes the mobile, amount and time of the record
 * at that index. The list is held by reference and may be null, which getCount treats as empty.
 */
package com.bellerix.yplan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bellerix.yplan.R;
import com.bellerix.yplan.model.HuoqiNewBuyInfo;

import java.util.List;

/**
 *活期记录的适配器
 * */

public class HuoqiBuyRecordAdapter extends BaseAdapter {

    private List<HuoqiNewBuyInfo> items;
    private Context context;

    public HuoqiBuyRecordAdapter(Context context,List<HuoqiNewBuyInfo> items) {
        super();
       this.context=context;
        this.items=items;
    }

    /**
     * The holder argument is overwritten at once; getView reads the new holder back from the tag.
     */
    public View initHolder(View convertView, BuyViewHolder holder) {
        holder=new BuyViewHolder();
        holder.phoneText=(TextView) convertView.findViewById(R.id.scatterd_record_item_phone);
        holder.timeText=(TextView) convertView.findViewById(R.id.scatterd_record_item_time);
        holder.moneyText=(TextView) convertView.findViewById(R.id.scatterd_record_item_money);


        convertView.setTag(holder);
        return convertView;
    }
    public List<HuoqiNewBuyInfo> getItems() {
        return items;
    }
    public void bindHolder(int position, BuyViewHolder holder) {
        //绑定数据
        holder.phoneText.setText(items.get(position).getMobile());
        // Amounts get a yuan prefix: a fund of 1000 is shown as ¥1000.
        holder.moneyText.setText("¥"+items.get(position).getFund());
        holder.timeText.setText(items.get(position).getTime());
    }

    @Override
    public int getCount() {
        // Zero rows for a null list keeps getView and bindHolder from indexing it.
        if(items!=null){
            return items.size();
        }else{
            return 0;
        }
    }

    @Override
    public Object getItem(int index) {
        // Null list gives null; an out-of-range index still throws from List.get.
        if(items!=null){
            return items.get(index);
        }else{
            return null;
        }

    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int index, View convertView, ViewGroup parent) {
        BuyViewHolder holder = null;


        // Only rows with nothing to recycle are inflated and given a holder; reused rows keep the
        // holder in their tag.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.scatterd_record_item_layout, null);
            convertView = initHolder(convertView, holder);
        }
        holder = (BuyViewHolder)convertView.getTag();

        bindHolder(index, holder);
        return convertView;
    }



    static class BuyViewHolder {
        TextView phoneText;
        TextView timeText;
        TextView moneyText;
    }
}
