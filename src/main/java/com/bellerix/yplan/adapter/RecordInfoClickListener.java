/*
 * Opens DingcunRecordInfoNewActivity for the record behind a tapped row, passing that record's
 * getId() as the "id" extra.
 */
package com.bellerix.yplan.adapter;

import android.content.Intent;
import android.view.View;

import com.bellerix.yplan.activity.oldproduct.DingcunRecordInfoNewActivity;

class RecordInfoClickListener implements View.OnClickListener{

    final DingcunPurchasedNewAdapater adapter;
    final int position;


    RecordInfoClickListener(DingcunPurchasedNewAdapater adapter, int position){
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, DingcunRecordInfoNewActivity.class);
        // The index is the position minus one, matching the offset the other listeners of this
        // adapter use; position 1 reads records.get(0).
        intent.putExtra("id", adapter.records.get(position - 1).getId());
        adapter.context.startActivity(intent);
    }
}
