/*
 * Opens XinshouRecordInfoNewActivity for the record at the stored adapter position, starting it
 * from the adapter's context with the record id as the "id" extra.
 */
package com.bellerix.yplan.adapter;

import android.content.Intent;
import android.view.View;

import com.bellerix.yplan.activity.oldproduct.XinshouRecordInfoNewActivity;

class XinshouRecordClickListener implements View.OnClickListener {
    final XinshouPurchasedNewAdapater adapter;
    final int position;

    XinshouRecordClickListener(XinshouPurchasedNewAdapater adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, XinshouRecordInfoNewActivity.class);
        // The record is read at position - 1 when tapped, so position must be at least 1 and
        // within the list's current size.
        intent.putExtra("id", adapter.records.get(position - 1).getId());
        adapter.context.startActivity(intent);
    }
}
