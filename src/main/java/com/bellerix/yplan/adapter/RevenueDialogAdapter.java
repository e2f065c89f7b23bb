/*
 * Binds a list of ScatterRecordInfo.TanListBean entries to rows that show a description and an
 * income amount. getView inflates item_revenuedialog only when there is no recycled view. It keeps
 * the looked-up TextViews in a RevenueViewHolder stored as the view's tag, so later binds of a
 * recycled row skip findViewById.
 */
package com.bellerix.yplan.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bellerix.yplan.R;
import com.bellerix.yplan.model.ScatterRecordInfo;

import java.util.List;

public class RevenueDialogAdapter extends BaseAdapter {

    private Context context;
    private List<ScatterRecordInfo.TanListBean> items;
    private LayoutInflater inflater;
    /**
     * Scratch holder that every getView call reassigns; it points at the row being bound only
     * during that call.
     */
    private RevenueViewHolder holder;

    public RevenueDialogAdapter(Context context,List<ScatterRecordInfo.TanListBean> items){
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.items=items;
    }


    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are requested and getView never indexes a null
        // list.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null here, and getItemId returns 0 for every position; rows are read straight
        // from items in getView.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView == null){
            holder = new RevenueViewHolder();
            convertView = inflater.inflate(R.layout.item_revenuedialog,null);
            holder.descView = (TextView)convertView.findViewById(R.id.desc);
            holder.incomeView = convertView.findViewById(R.id.txt_allrevenue);
            convertView.setTag(holder);
        }else{
            holder = (RevenueViewHolder)convertView.getTag();
        }
        holder.descView.setText(items.get(position).getIncome_desc());
        // Income is shown with 元 appended, so 12.5 becomes "12.5元".
        holder.incomeView.setText(items.get(position).getIncome() + "元");

        return convertView;
    }

    public class RevenueViewHolder{
        TextView descView;
        TextView incomeView;
    }
}
