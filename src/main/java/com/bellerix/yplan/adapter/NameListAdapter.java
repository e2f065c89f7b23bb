/*
 * Shows a list of plain strings in ListView rows built from the bank-name layout. Rows are
 * inflated only when no recycled view is given, initHolder stores the name and logo views in a
 * tag, and bindHolder writes the string for the position and hides the logo.
 */
package com.bellerix.yplan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellerix.yplan.R;

import java.util.ArrayList;
import java.util.List;

public class NameListAdapter extends BaseAdapter {
    private Context context;
    /**
     * Replaced by the constructor argument; getBankNames returns this same list, so callers can
     * read entries by the positions the ListView reports.
     */
    private List<String> bankNames = new ArrayList<>();

    public NameListAdapter(Context context, List<String> bankNames) {
        this.bankNames = bankNames;
        this.context = context;
    }

    public List<String> getBankNames() {
        return bankNames;
    }

    @Override
    public int getCount() {
        if (bankNames != null) {
            return bankNames.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        if (bankNames != null) {
            return bankNames.get(position);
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
        bindHolder(position, (ViewHolder) convertView.getTag());
        return convertView;
    }

    public View initHolder(View convertView, ViewHolder holder) {
        holder = new ViewHolder();
        holder.nameView = (TextView) convertView.findViewById(R.id.addbank_bank_name);
        holder.logoView = (ImageView) convertView.findViewById(R.id.addbank_bank_logo);
        convertView.setTag(holder);
        return convertView;
    }

    public void bindHolder(int position, ViewHolder holder) {
        holder.nameView.setText(bankNames.get(position));
        // The shared layout has a logo slot; GONE hides it and removes its space, so text-only
        // rows leave no empty gap.
        holder.logoView.setVisibility(View.GONE);
    }

    static class ViewHolder {
        TextView nameView;
        ImageView logoView;
    }
}
