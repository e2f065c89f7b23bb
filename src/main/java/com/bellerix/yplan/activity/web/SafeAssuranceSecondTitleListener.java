/*
 * Receives title updates from the JavaScript interface and posts a
 * SafeAssuranceSecondTitleUpdateTask with the text to the activity's handler, so the view change
 * runs on that handler's thread.
 */
package com.bellerix.yplan.activity.web;

import com.bellerix.yplan.utils.webinterface.SafeAssuranceWebJavaScriptInterface;

class SafeAssuranceSecondTitleListener implements SafeAssuranceWebJavaScriptInterface.OnUpdateTitleListener {
    final SafeAssuranceSecondWebActivity safeAssuranceSecondActivity;

    SafeAssuranceSecondTitleListener(SafeAssuranceSecondWebActivity safeAssuranceSecondActivity){
        this.safeAssuranceSecondActivity = safeAssuranceSecondActivity;
    }

    @Override
    public void update(String text, int visible) {
        // Only the text is passed on; the visible argument is dropped here.
        safeAssuranceSecondActivity.handler.post(new SafeAssuranceSecondTitleUpdateTask(this, text));
    }
}
