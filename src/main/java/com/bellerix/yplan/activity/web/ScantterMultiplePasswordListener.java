/*
 * Receives the finished password from the popup, stores it on the activity, sends message 1 to the
 * activity's handler, and closes the popup.
 */
package com.bellerix.yplan.activity.web;

import com.bellerix.yplan.widget.dialog.PasswordPopup;

class ScantterMultiplePasswordListener implements PasswordPopup.PasswordListener{
    final ScantterMultipleActivity scantterMultipleActivity;

    ScantterMultiplePasswordListener(ScantterMultipleActivity scantterMultipleActivity){
        this.scantterMultipleActivity = scantterMultipleActivity;
    }

    @Override
    public void onPasswordComplete(String psd) {
        // The field is written before message 1 is sent, so the handler can read it when it
        // handles that message.
        scantterMultipleActivity.transferPassword = psd;
        scantterMultipleActivity.handlerHolder.sendEmptyMessage(1);
        scantterMultipleActivity.passwordPopup.dismiss();
    }
}
