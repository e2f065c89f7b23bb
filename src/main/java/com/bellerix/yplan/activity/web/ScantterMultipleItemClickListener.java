/*
 * Handles a tap in the popup list. It tells the page which index was chosen through a javascript:
 * URL, marks only that item checked by first resetting every item to "0", then closes the popup.
 */
package com.bellerix.yplan.activity.web;

import android.view.View;
import android.widget.AdapterView;

class ScantterMultipleItemClickListener implements AdapterView.OnItemClickListener {
    final ScantterMultipleActivity scantterMultipleActivity;

    ScantterMultipleItemClickListener(ScantterMultipleActivity scantterMultipleActivity){
        this.scantterMultipleActivity = scantterMultipleActivity;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, View view, int position, long id) {
        // The position is sent as a quoted string; for example, tapping the third row runs
        // select("2").
        scantterMultipleActivity.webView.loadUrl("javascript:select(\"" + position + "\")");
        for (int i = 0; i < scantterMultipleActivity.popupItems.size(); i++) {
            scantterMultipleActivity.popupItems.get(i).setCheck("0");
        }
        scantterMultipleActivity.popupItems.get(position).setCheck("1");
        scantterMultipleActivity.popupWindow.dismiss();
    }
}
