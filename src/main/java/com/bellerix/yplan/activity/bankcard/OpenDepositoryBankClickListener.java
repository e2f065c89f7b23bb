/*
 * Returns the tapped bank from OpenDepositoryBankNameActivity to its caller. It puts the entry's
 * name, code, logo, max and day into the activity's intent, sets result code 1001 and finishes.
 */
package com.bellerix.yplan.activity.bankcard;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class OpenDepositoryBankClickListener implements AdapterView.OnItemClickListener {
    final OpenDepositoryBankNameActivity activity;

    OpenDepositoryBankClickListener(OpenDepositoryBankNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = activity.getIntent();
        // position indexes getBank_list() directly, so the list rows must be in the same order as
        // that list.
        intent.putExtra("bankName", activity.bankMapInfo.getBank_list().get(position).getName());
        intent.putExtra("bankCode", activity.bankMapInfo.getBank_list().get(position).getCode());
        intent.putExtra("bankLogo", activity.bankMapInfo.getBank_list().get(position).getIcon());
        intent.putExtra("bankMax", activity.bankMapInfo.getBank_list().get(position).getMax());
        intent.putExtra("bankDay", activity.bankMapInfo.getBank_list().get(position).getDay());
        activity.setResult(1001, intent);
        activity.finish();
    }
}
