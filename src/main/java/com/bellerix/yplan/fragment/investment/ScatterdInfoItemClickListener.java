/*
 * Opens a web page for the block entry tapped in the scatter info fragment.
 */
package com.bellerix.yplan.fragment.investment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.bellerix.yplan.activity.web.CommWebviewActivity;

class ScatterdInfoItemClickListener implements AdapterView.OnItemClickListener {
    final ScatterdInfoFragment fragment;

    ScatterdInfoItemClickListener(ScatterdInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes getBlock() directly, so list rows must match block entries one to one;
        // the entry's name becomes the page title and its URL the page to load.
        fragment.startActivity(new Intent(fragment.context, CommWebviewActivity.class)
                .putExtra("title", fragment.scatterInfo.getBlock().get(position).getNameStr())
                .putExtra("url", fragment.scatterInfo.getBlock().get(position).getUrlStr()));
    }
}
