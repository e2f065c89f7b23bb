/*
 * Lists DingcunCreditorInfo.DescListBean entries as title and description pairs in a ListView.
 * Unlike the holder-based adapters, getView looks up both TextViews on every call, whether the row
 * was just inflated or recycled.
 */
package com.bellerix.yplan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bellerix.yplan.R;
import com.bellerix.yplan.model.DingcunCreditorInfo;

import java.util.ArrayList;
import java.util.List;

public class DingcunCreditorRecordAdapter extends BaseAdapter {
    private Context context;
    /**
     * The empty list is replaced by the constructor argument, so a null argument leaves the field
     * null and getCount returns 0.
     */
    private List<DingcunCreditorInfo.DescListBean> items = new ArrayList<>();

    public DingcunCreditorRecordAdapter(Context context, List<DingcunCreditorInfo.DescListBean> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        if (items != null) {
            return items.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        if (items != null) {
            return items.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflation happens only without a recycled view; the text is set on every call so reused
        // rows show the new position's data.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_creditor_record_info_list, null);
        }
        TextView nameView = (TextView) convertView.findViewById(R.id.name);
        TextView contentView = (TextView) convertView.findViewById(R.id.content);
        nameView.setText(items.get(position).getTitle());
        contentView.setText(items.get(position).getDesc());
        return convertView;
    }
}
