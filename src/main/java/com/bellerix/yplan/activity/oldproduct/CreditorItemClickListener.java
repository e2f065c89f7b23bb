/*
 * Opens the detail screen for a tapped row of the Xinshou creditor list, passing the item's id as
 * the "id" extra.
 */
package com.bellerix.yplan.activity.oldproduct;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class CreditorItemClickListener implements AdapterView.OnItemClickListener {
    final XinshouCreditorActivity activity;

    CreditorItemClickListener(XinshouCreditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, CreditorInfoActivity.class);
        // The list position is shifted down by one before indexing the adapter items, so position
        // 1 maps to item 0.
        intent.putExtra("id", activity.adapter.getItems().get(position - 1).getId());
        activity.startActivity(intent);
    }
}
