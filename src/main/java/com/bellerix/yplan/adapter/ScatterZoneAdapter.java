package com.bellerix.yplan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bellerix.yplan.R;
import com.bellerix.yplan.model.ScatterInfo;

import java.util.List;

/**
 * Shows getNameStr of each zone in item_ruisl4 rows. A null list yields zero rows.
 */
public class ScatterZoneAdapter extends BaseAdapter{
    private LayoutInflater inflater;
    /**
     * Shared across rows and overwritten on each getView call.
     */
    private ScatterZoneViewHolder holder;
    private List<ScatterInfo.zonebean> zones;
    public ScatterZoneAdapter(Context context, List<ScatterInfo.zonebean> zones) {
        super();
        inflater = LayoutInflater.from(context);
        this.zones=zones;
    }

    @Override
    public int getCount() {
        if (zones == null) {
            return 0;
        } else {
            return zones.size();
        }
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position and 0 for every id, so read the zones list directly
        // instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int index, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_ruisl4, null);
            holder = new ScatterZoneViewHolder();
            holder.titleText = (TextView) convertView.findViewById(R.id.title1);
            convertView.setTag(holder);
        } else {
            holder = (ScatterZoneViewHolder) convertView.getTag();
        }
        holder.titleText.setText(zones.get(index).getNameStr());

        return convertView;
    }
    public class ScatterZoneViewHolder {
        TextView titleText;
    }
}
