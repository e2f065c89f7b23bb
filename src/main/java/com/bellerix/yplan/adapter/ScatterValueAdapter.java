/*
 * Lists ScatterRecordInfo.ValueListBean entries as name/value rows using
 * item_scatter_record_info_list. Recycled views are reused, but both TextViews are looked up again
 * on every getView call.
 */
package com.bellerix.yplan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bellerix.yplan.R;
import com.bellerix.yplan.model.ScatterRecordInfo;

import java.util.ArrayList;
import java.util.List;

public class ScatterValueAdapter extends BaseAdapter {

    /**
     * The empty-list initializer is replaced by the constructor argument, which may be null; the
     * null checks in getCount and getItem cover that case.
     */
    private List<ScatterRecordInfo.ValueListBean> items = new ArrayList<>();
    private Context context;
    public ScatterValueAdapter(Context context, List<ScatterRecordInfo.ValueListBean> items){
        this.items=items;
        this.context=context;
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
        // The position doubles as the id, so an id stays with an item only while the list order is
        // unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            // Inflated with a null root, so the layout_ attributes on the root element are not
            // applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_scatter_record_info_list, null);
        }

        TextView nameText = (TextView) convertView.findViewById(R.id.name);
        TextView contentText = (TextView) convertView.findViewById(R.id.content);


        nameText.setText(items.get(position).getValue_desc());
        contentText.setText(items.get(position).getValue());



        return convertView;
    }
}
