/*
 * Feeds a ListView with one row per DingcunbaoRecordItemNewInfo from the list given to the
 * constructor. getView inflates item_dingcun_record_old only when no recycled row is passed in.
 * initHolder then caches the row's child views in a RecordViewHolder stored as the row's tag, and
 * bindHolder fills those views from the record at the row's index. The list is kept by reference,
 * so later changes to it appear on the next bind. getCount treats a null list as empty.
 */
package com.bellerix.yplan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bellerix.yplan.R;
import com.bellerix.yplan.model.DingcunbaoRecordItemNewInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 定存记录的适配器
 */

public class DingcunCycleRecordAdapter extends BaseAdapter {

    /**
     * The constructor replaces this initial empty list with whatever it receives, including null.
     */
    private List<DingcunbaoRecordItemNewInfo> items = new ArrayList<>();
    private Context context;

    public DingcunCycleRecordAdapter(Context context, List<DingcunbaoRecordItemNewInfo> items) {
        super();
        this.items = items;
        this.context = context;
    }

    /**
     * The holder argument is not read. A new holder is built here and can only be reached through
     * convertView's tag, which getView reads back. recordLayout is looked up but bindHolder never
     * uses it.
     */
    public View initHolder(View convertView, RecordViewHolder holder) {
        holder = new RecordViewHolder();
        holder.titleText = (TextView) convertView.findViewById(R.id.dingcun_item_title_text);
        holder.typeText = (TextView) convertView.findViewById(R.id.dingcun_item_type_txt);
        holder.copiesText = (TextView) convertView.findViewById(R.id.dingcun_item_copies_number);
        holder.profitText = (TextView) convertView.findViewById(R.id.dingcun_item_profit_number);
        holder.recordLayout = (RelativeLayout) convertView.findViewById(R.id.dingcun_record_item_layout);
        holder.daysLayout = (LinearLayout) convertView.findViewById(R.id.dingcun_item_days_layout);
        holder.daysText = (TextView) convertView.findViewById(R.id.dingcun_item_days_number);
        convertView.setTag(holder);
        return convertView;
    }

    public List<DingcunbaoRecordItemNewInfo> getItems() {
        return items;
    }

    public void bindHolder(int position, RecordViewHolder holder) {
        //绑定数据

        holder.titleText.setText(items.get(position).getName());
        // Type codes map to labels: 1 invest, 2 maturity, 3 reinvest, 4 plan transfer. Any other
        // code, or null, leaves typeText unchanged.
        if ("1".equals(items.get(position).getType())) {
            holder.typeText.setText("投资");
        } else if ("2".equals(items.get(position).getType())) {
            holder.typeText.setText("到期");
        } else if ("3".equals(items.get(position).getType())) {
            holder.typeText.setText("复投");
        } else if ("4".equals(items.get(position).getType())) {
            holder.typeText.setText("定存计划转让");
        }
        // The amount gets a yuan prefix, so a fund of 500.00 shows as ¥500.00. profitText is given
        // the value from getBuyTime.
        holder.copiesText.setText("¥" + items.get(position).getFund());
        holder.profitText.setText(items.get(position).getBuyTime());
        // The days row is set visible on every bind, whatever state a recycled row was in.
        holder.daysLayout.setVisibility(View.VISIBLE);
        holder.daysText.setText(items.get(position).getCycle());
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so the ListView never calls getView and bindHolder never
        // indexes a null list.
        if (items != null) {
            return items.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int index) {
        // A null list gives null instead of throwing, but an index out of range still throws from
        // List.get.
        if (items != null) {
            return items.get(index);
        } else {
            return null;
        }

    }

    @Override
    public long getItemId(int position) {
        // The row id is simply its position, so ids are not stable if the list is reordered.
        return position;
    }

    @Override
    public View getView(int index, View convertView, ViewGroup parent) {
        RecordViewHolder holder = null;

        // The row is inflated only when there is nothing to recycle. Passing a null parent means
        // the layout root's own layout params are not applied.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.item_dingcun_record_old, null);
            convertView = initHolder(convertView, holder);
        }
        // Both new and recycled rows take their holder from the tag, which initHolder set when the
        // row was first inflated.
        holder = (RecordViewHolder) convertView.getTag();

        bindHolder(index, holder);
        return convertView;
    }

    static class RecordViewHolder {
        TextView titleText;
        TextView typeText;
        TextView copiesText;
        TextView profitText;
        LinearLayout daysLayout;
        TextView daysText;
        RelativeLayout recordLayout;
    }
}
