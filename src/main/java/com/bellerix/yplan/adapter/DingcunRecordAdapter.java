/*
 * Feeds a ListView-style list of fixed-deposit records. getView inflates item_dingcun_record_old
 * only when no recycled view is supplied. initHolder caches the row's child views in a
 * DingcunViewHolder stored as the view's tag, and bindItem fills those views from the record at
 * the given position. The constructor keeps the caller's list object itself rather than a copy, so
 * getRecords returns that same list.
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

public class DingcunRecordAdapter extends BaseAdapter {

    /**
     * The empty list is replaced by the constructor argument, so this field is null if the caller
     * passes null; getCount and getItem check for that case.
     */
    private List<DingcunbaoRecordItemNewInfo> records = new ArrayList<>();
    private Context context;

    public DingcunRecordAdapter(Context context, List<DingcunbaoRecordItemNewInfo> records) {
        this.records = records;
        this.context = context;
    }

    // Always builds a new holder and stores it as the view's tag; the passed holder is not used
    public View initHolder(View convertView, DingcunViewHolder viewHolder) {
        viewHolder = new DingcunViewHolder();
        viewHolder.titleText = (TextView) convertView.findViewById(R.id.dingcun_item_title_text);
        viewHolder.typeText = (TextView) convertView.findViewById(R.id.dingcun_item_type_txt);
        viewHolder.copiesText = (TextView) convertView.findViewById(R.id.dingcun_item_copies_number);
        viewHolder.profitText = (TextView) convertView.findViewById(R.id.dingcun_item_profit_number);
        viewHolder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.dingcun_record_item_layout);
        viewHolder.daysLayout = (LinearLayout) convertView.findViewById(R.id.dingcun_item_days_layout);
        viewHolder.daysText = (TextView) convertView.findViewById(R.id.dingcun_item_days_number);
        convertView.setTag(viewHolder);
        return convertView;
    }

    public List<DingcunbaoRecordItemNewInfo> getRecords() {
        return records;
    }

    /**
     * Reads the record at position for every field, so position must lie within 0 to getCount()-1.
     * Type codes "1" to "4" each pick one fixed label.
     */
    public void bindItem(final int position, DingcunViewHolder viewHolder) {
        viewHolder.titleText.setText(records.get(position).getName());
        if ("1".equals(records.get(position).getType())) {
            viewHolder.typeText.setText("投资");
        } else if ("2".equals(records.get(position).getType())) {
            viewHolder.typeText.setText("到期");
        } else if ("3".equals(records.get(position).getType())) {
            viewHolder.typeText.setText("复投");
        } else if ("4".equals(records.get(position).getType())) {
            viewHolder.typeText.setText("定存计划转让");
        }
        // The amount gets a yuan sign in front, e.g. fund "500" shows "¥500".
        viewHolder.copiesText.setText("¥" + records.get(position).getFund());
        // profitText receives the record's buy time string.
        viewHolder.profitText.setText(records.get(position).getBuyTime());
        // The days row is hidden for every record, yet its text is still filled with the cycle
        // value.
        viewHolder.daysLayout.setVisibility(View.GONE);
        viewHolder.daysText.setText(records.get(position).getCycle());
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows.
        return records != null ? records.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return records != null ? records.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Only a freshly inflated row needs a holder; a recycled row already carries one in its
        // tag, which the bind step reads back.
        if (convertView == null) {
            convertView =
                    LayoutInflater.from(context).inflate(R.layout.item_dingcun_record_old,
                            null);
            // initHolder sets the tag itself, so its return value and the null argument make no
            // difference here.
            initHolder(convertView, null);
        }
        bindItem(position, (DingcunViewHolder) convertView.getTag());
        return convertView;
    }

    /**
     * Caches a row's child views so findViewById runs once per inflated row rather than on every
     * bind.
     */
    static class DingcunViewHolder {
        TextView titleText;
        TextView typeText;
        TextView copiesText;
        TextView profitText;
        RelativeLayout itemLayout;
        LinearLayout daysLayout;
        TextView daysText;
    }
}
