/*
 * Lists zone names, one zoneListbean per item_ruisl2 row showing getName. New rows get a
 * ZoneViewHolder stored as their tag, and reused rows read it back. getItem always returns null
 * and getItemId always returns 0, so callers get no data back through the adapter.
 */
package com.bellerix.yplan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bellerix.yplan.R;
import com.bellerix.yplan.model.RapidinveInfo;

import java.util.List;

public class RapidZoneAdapter extends BaseAdapter{
    private LayoutInflater inflater;
    /**
     * Reassigned on every getView call, so it only points at the holder of the row currently being
     * bound.
     */
    private ZoneViewHolder holder;
    private List<RapidinveInfo.zoneListbean> zones;
    public RapidZoneAdapter(Context context, List<RapidinveInfo.zoneListbean> zones) {
        super();
        inflater = LayoutInflater.from(context);
        this.zones=zones;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so getView never runs against it.
        if (zones == null) {
            return 0;
        } else {
            return zones.size();
        }
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int index, View convertView, ViewGroup parent) {
        // Inflation and the view lookup happen once per new row; reused rows only have their title
        // rewritten.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_ruisl2, null);
            holder = new ZoneViewHolder();
            holder.titleText = (TextView) convertView.findViewById(R.id.title1);
            convertView.setTag(holder);
        } else {
            holder = (ZoneViewHolder) convertView.getTag();
        }
        holder.titleText.setText(zones.get(index).getName());

        return convertView;
    }
    public class ZoneViewHolder {
        TextView titleText;
    }
}
