/*
 * Receives title updates from the JavaScript interface and posts a SafeAssuranceWebTitleUpdateTask
 * carrying both the text and the visible flag to the activity's handlerHolder, so the views change
 * on that handler's thread.
 */
package com.bellerix.yplan.activity.web;

import com.bellerix.yplan.utils.webinterface.SafeAssuranceWebJavaScriptInterface;

class SafeAssuranceWebTitleListener implements SafeAssuranceWebJavaScriptInterface.OnUpdateTitleListener {
    final SafeAssuranceWebActivity safeAssuranceWebActivity;

    SafeAssuranceWebTitleListener(SafeAssuranceWebActivity safeAssuranceWebActivity){
        this.safeAssuranceWebActivity = safeAssuranceWebActivity;
    }

    @Override
    public void update(final String text, final int visible) {
        safeAssuranceWebActivity.handlerHolder.post(new SafeAssuranceWebTitleUpdateTask(this, text, visible));
    }
}
