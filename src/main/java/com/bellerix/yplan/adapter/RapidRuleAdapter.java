/*
 * Lists rule entries, each RuleListBean giving a title and a content line in an item_ruisl row. A
 * RuleViewHolder is created with each newly inflated row and kept as its tag, then read back when
 * the row is reused. getItem is always null and getItemId always 0, so the adapter exposes nothing
 * beyond the rows it draws.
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

public class RapidRuleAdapter extends BaseAdapter{
    private LayoutInflater inflater;
    /**
     * A scratch field overwritten on every getView call; it carries no per-row state between
     * calls.
     */
    private RuleViewHolder holder;
    private List<RapidinveInfo.RuleListBean> rules;
    public RapidRuleAdapter(Context context, List<RapidinveInfo.RuleListBean> rules) {
        super();
        inflater = LayoutInflater.from(context);
        this.rules=rules;
    }

    @Override
    public int getCount() {
        // A null list means zero rows, which also keeps getView from indexing it.
        if (rules == null) {
            return 0;
        } else {
            return rules.size();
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
        // Recycled rows skip inflation and findViewById and take their holder from the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_ruisl, null);
            holder = new RuleViewHolder();
            holder.titleText = (TextView) convertView.findViewById(R.id.title1);
            holder.contentText = (TextView) convertView.findViewById(R.id.content1);
            convertView.setTag(holder);
        } else {
            holder = (RuleViewHolder) convertView.getTag();
        }
        holder.titleText.setText(rules.get(index).getTitle());
        holder.contentText.setText(rules.get(index).getContent());

        return convertView;
    }
    public class RuleViewHolder {
        TextView titleText;
        TextView contentText;
    }
}
