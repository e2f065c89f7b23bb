/*
 * Opens CreditorInfoActivity for the tapped creditor row and passes that row's id from
 * activity.adapter as the "id" extra.
 */
package com.bellerix.yplan.activity.oldproduct;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class DingcunCreditorItemClickListener implements AdapterView.OnItemClickListener {


    final DingcunCreditorActivity activity;

    DingcunCreditorItemClickListener(DingcunCreditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Example: the first row under the header arrives as position 1 and reads item 0.
        Intent it = new Intent(activity, CreditorInfoActivity.class);
        // position includes the list header, hence the offset
        it.putExtra("id", activity.adapter.getItems().get(position - 1).getId());
        activity.startActivity(it);
    }
}
