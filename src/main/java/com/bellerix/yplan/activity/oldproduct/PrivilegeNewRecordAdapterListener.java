/*
 * Handles the three tab taps raised by HuoqiRecordNewAdapter for PrivilegeNewRecordeActivity. Each
 * handler colors its own label with text_color4 and the other two with text_color2. It then sets
 * activity.status to its tab number, resets page to 1 and calls requestRecords. Switching tabs
 * therefore always restarts from the first page.
 */
package com.bellerix.yplan.activity.oldproduct;

import com.bellerix.yplan.R;
import com.bellerix.yplan.adapter.HuoqiRecordNewAdapter;

class PrivilegeNewRecordAdapterListener implements HuoqiRecordNewAdapter.RecordActionListener {


    final PrivilegeNewRecordeActivity activity;

    PrivilegeNewRecordAdapterListener(PrivilegeNewRecordeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTab3Clicked() {
        activity.buyingTextView.setTextColor(activity.getApplicationContext().getResources().getColor(R.color.text_color2));
        activity.processingTextView.setTextColor(activity.getApplicationContext().getResources().getColor(R.color.text_color4));
        activity.redeemedTextView.setTextColor(activity.getApplicationContext().getResources().getColor(R.color.text_color2));
        // Tab 3 pairs processingTextView with status 3. Status and page are assigned before
        // requestRecords is called.
        activity.status = 3;
        activity.page = 1;
        activity.requestRecords();
    }

    @Override
    public void onTab2Clicked() {
        activity.buyingTextView.setTextColor(activity.getApplicationContext().getResources().getColor(R.color.text_color2));
        activity.processingTextView.setTextColor(activity.getApplicationContext().getResources().getColor(R.color.text_color2));
        activity.redeemedTextView.setTextColor(activity.getApplicationContext().getResources().getColor(R.color.text_color4));
        // Tab 2 pairs redeemedTextView with status 2.
        activity.status = 2;
        activity.page = 1;
        activity.requestRecords();
    }


    @Override
    public void onTab1Clicked() {
        activity.buyingTextView.setTextColor(activity.getApplicationContext().getResources().getColor(R.color.text_color4));
        activity.processingTextView.setTextColor(activity.getApplicationContext().getResources().getColor(R.color.text_color2));
        activity.redeemedTextView.setTextColor(activity.getApplicationContext().getResources().getColor(R.color.text_color2));
        // Tab 1 pairs buyingTextView with status 1.
        activity.status = 1;
        activity.page = 1;
        activity.requestRecords();
    }
}
