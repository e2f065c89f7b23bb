/*
 * Supplies ListView rows for a list of AddBankItemInfo entries, showing each entry's name as text
 * and loading its icon into an image with Glide. getView inflates a row only when no recycled view
 * is given, initHolder caches the row's two views in a tag, and bindHolder fills them for a
 * position.
 */
package com.bellerix.yplan.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bellerix.yplan.R;
import com.bellerix.yplan.model.AddBankItemInfo;

import java.util.List;

/**
 * List adapter for bank rows with a name and an icon. It uses the same row layout as
 * NameListAdapter but shows the logo.
 */
public class AddBankAdapter extends BaseAdapter {
    private Context context;
    /**
     * Glide requests in bindHolder are tied to this activity rather than to the plain context
     * field.
     */
    private Activity activity;
    /**
     * A null list makes getCount return 0 and getItem return null, so the adapter can exist before
     * data arrives.
     */
    private List<AddBankItemInfo> banks;

    public AddBankAdapter(Context context, List<AddBankItemInfo> banks, Activity activity) {
        this.banks = banks;
        this.context = context;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        if (banks != null) {
            return banks.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        if (banks != null) {
            return banks.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_bank_name, null);
            convertView = initHolder(convertView, null);
        }
        // Runs for both new and recycled rows, so a reused view is rewritten with the current
        // position's name and icon.
        bindHolder(position, (ViewHolder) convertView.getTag());
        return convertView;
    }

    /**
     * Creates a new ViewHolder whatever holder is passed in and stores it as the view's tag, which
     * is where getView later reads it back.
     */
    public View initHolder(View convertView, ViewHolder holder) {
        holder = new ViewHolder();
        holder.nameView = (TextView) convertView.findViewById(R.id.addbank_bank_name);
        holder.logoView = (ImageView) convertView.findViewById(R.id.addbank_bank_logo);
        convertView.setTag(holder);
        return convertView;
    }

    public void bindHolder(int position, ViewHolder holder) {
        holder.nameView.setText(banks.get(position).getName());
        // DiskCacheStrategy.ALL lets icons that were loaded before be served from Glide's disk
        // cache when rows scroll back into view.
        Glide.with(activity).load(banks.get(position).getIcon()).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.logoView);
    }

    static class ViewHolder {
        TextView nameView;
        ImageView logoView;
    }
}
