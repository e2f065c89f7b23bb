/*
 * Backs a list of bank choices. getView inflates a row only when no recycled view is given,
 * initHolder caches its name and logo views in the row's tag, and bindView fills them from the
 * item at that position. A null list shows as empty.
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
import com.bellerix.yplan.model.OpenDepositoryBankItemInfo;

import java.util.List;

public class BankNameAdapter extends BaseAdapter {
    private List<OpenDepositoryBankItemInfo> data;
    private Context context;

    public BankNameAdapter(Context context, List<OpenDepositoryBankItemInfo> data) {
        this.data = data;
        this.context = context;
    }

    /**
     * Builds a fresh holder and stores it as the view's tag, ignoring the holder argument; getView
     * relies on this tag being set before it reads it back.
     */
    public View initHolder(View convertView, BankViewHolder holder) {
        BankViewHolder viewHolder = new BankViewHolder();
        viewHolder.nameView = (TextView) convertView.findViewById(R.id.addbank_bank_name);
        viewHolder.logoView = (ImageView) convertView.findViewById(R.id.addbank_bank_logo);
        convertView.setTag(viewHolder);
        return convertView;
    }


    public void bindView(int position, BankViewHolder holder) {
        holder.nameView.setText(data.get(position).getName());
        // Loads the icon reference asynchronously through Glide into the logo view, caching both
        // original and transformed images on disk.
        com.bumptech.glide.Glide.with(context)
                .load(data.get(position).getIcon())
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                .into(holder.logoView);
    }

    @Override
    public int getCount() {
        if (data != null) {
            return data.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        if (data != null) {
            return data.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Position doubles as the id, so ids stay stable only while the list order is unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_bank_name, null);
            convertView = initHolder(convertView, null);
        }
        BankViewHolder holder = (BankViewHolder) convertView.getTag();
        bindView(position, holder);

        return convertView;
    }

    static class BankViewHolder {
        TextView nameView;
        ImageView logoView;
    }

}
