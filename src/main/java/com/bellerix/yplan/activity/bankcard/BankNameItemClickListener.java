/*
 * Returns the tapped bank to the caller of BankNameActivity. It puts the name and icon URL into
 * the activity's own intent as "bankName" and "bankIconUrl", sets result code 1001 and finishes.
 */
package com.bellerix.yplan.activity.bankcard;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class BankNameItemClickListener implements AdapterView.OnItemClickListener {
    final BankNameActivity activity;

    BankNameItemClickListener(BankNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = activity.getIntent();
        // position indexes getBankList() directly, so the list rows must be in the same order as
        // that list.
        intent.putExtra("bankName",activity.addBankInfo.getBankList().get(position).getName());
        intent.putExtra("bankIconUrl",activity.addBankInfo.getBankList().get(position).getIcon());
        activity.setResult(1001,intent);
        activity.finish();
    }
}
