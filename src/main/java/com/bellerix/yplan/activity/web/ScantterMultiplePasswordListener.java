package com.bellerix.yplan.activity.web;

import com.bellerix.yplan.widget.dialog.PasswordPopup;

class ScantterMultipleSelectListener implements PasswordPopup.PasswordListener{
    final ScantterMultipleActivity scantterMultipleActivity;

    ScantterMultipleSelectListener(ScantterMultipleActivity scantterMultipleActivity){
        this.scantterMultipleActivity = scantterMultipleActivity;
    }

    @Override
    public void onPasswordComplete(String psd) {
        // The entry is stored before message 1 is sent, so the handler sees it when it processes
        // 1. The dialog is dismissed afterward.
        scantterMultipleActivity.transferAmount = psd;
        scantterMultipleActivity.handlerHolder.sendEmptyMessage(1);
        scantterMultipleActivity.sortDialog.dismiss();
    }
}
