/*
 * Fills a popup list with one row per item, each showing a name and a check icon when the item is
 * a PopupWindowBean. A bean whose check value is "1" gets orange text and the selected icon; any
 * other value gets grey text and the unselected icon. Rows are reused whenever the list hands back
 * a view.
 */
package com.bellerix.yplan.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellerix.yplan.R;
import com.bellerix.yplan.model.basebean.PopupWindowBean;

import java.util.List;

public class PopupWindowAdapter extends BaseAdapter {
    private List items;
    private Context context;
    private int selectedIndex = 0;

    public PopupWindowAdapter(List items, Context context) {
        this.items = items;
        this.context = context;
    }


    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the element, so callers must index the list themselves.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            // The row is inflated only when no recycled view is given; every bean row resets both
            // color and icon, so recycled state does not leak.
            view = LayoutInflater.from(context).inflate(R.layout.item_popup_list, null);
        }
        TextView name = view.findViewById(R.id.name);
        ImageView iv = view.findViewById(R.id.iv);
        // Items that are not PopupWindowBean keep whatever text and icon a recycled row last
        // showed.
        if (items.get(position) instanceof PopupWindowBean) {
            name.setText(((PopupWindowBean)items.get(position)).getName());
            if ("1".equals(((PopupWindowBean) items.get(position)).getCheck())) {
                name.setTextColor(Color.parseColor("#ff7700"));
                iv.setBackgroundResource(R.mipmap.ic_agreement_selected);
            } else {
                name.setTextColor(Color.parseColor("#666666"));
                iv.setBackgroundResource(R.mipmap.ic_agreement_unselected);
            }
        }
        return view;
    }
}
