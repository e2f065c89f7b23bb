/*
 * Shows DingcunCreditorItem entries in a ListView, one row per item with amount, update date, end
 * date, borrower name and repayment type. getView inflates a row and caches its five TextViews in
 * a tagged ViewHolder on first use, then refills them on every call; setItems swaps the whole list
 * and redraws.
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
import com.bellerix.yplan.model.DingcunCreditorItem;

import java.util.List;

public class DingcunCreditorAdapter extends BaseAdapter {

    /**
     * Shared scratch field reassigned on every getView call; it holds only the holder of the row
     * being bound at that moment.
     */
    private ViewHolder holder;
    private Context context;
    private LayoutInflater inflater;
    private List<DingcunCreditorItem> items;

    public DingcunCreditorAdapter(Context context, List<DingcunCreditorItem> items) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.items = items;
    }

    public List<DingcunCreditorItem> getItems() {
        return items;
    }

    /**
     * Replaces the list reference and calls notifyDataSetChanged so the ListView re-queries
     * getCount and rebinds visible rows.
     */
    public void setItems(List<DingcunCreditorItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        // A null view means no recycled row, so the layout is inflated and its views looked up
        // once; recycled rows reuse the tagged holder.
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.item_scatter_multiply_choice_new, null);
            holder.date = (TextView) view.findViewById(R.id.item_creditor_date);//时间
            holder.money = (TextView) view.findViewById(R.id.item_creditor_money);//金额
            holder.endDate = (TextView) view.findViewById(R.id.item_creditor_End_date);//债权结束时间
            holder.title = (TextView) view.findViewById(R.id.twetmessage_tweet_item_title);//姓名
            holder.repayType = (TextView) view.findViewById(R.id.repayment_methods);//还款类型
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // The amount gets a ¥ prefix, so money "1000" displays as "¥1000".
        holder.money.setText("¥" + items.get(i).getMoney());
        holder.date.setText(items.get(i).getUpdated());
        holder.endDate.setText(items.get(i).getEnd_time());
        holder.title.setText("借款人:" + items.get(i).getRealName());
        holder.repayType.setText(items.get(i).getRepay_type());
        return view;
    }

    public class ViewHolder {
        TextView date;
        TextView money;
        TextView repayType;
        TextView endDate;
        TextView title;
    }
}
