/*
 * Opens DingcunFreeRecordInfoNewActivity for one purchased record and passes the record's id as
 * the "id" extra.
 */
package com.bellerix.yplan.adapter;

import android.content.Intent;
import android.view.View;

import com.bellerix.yplan.activity.oldproduct.DingcunFreeRecordInfoNewActivity;

class OpenRecordClickListener implements View.OnClickListener {
    final DingcunPurchasedFreeNewAdapter adapter;
    final int position;

    OpenRecordClickListener(DingcunPurchasedFreeNewAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, DingcunFreeRecordInfoNewActivity.class);
        // Positions include one leading row, so position 1 maps to records.get(0). Position must
        // be at least 1.
        intent.putExtra("id", adapter.records.get(position - 1).getId());
        adapter.context.startActivity(intent);
    }
}
