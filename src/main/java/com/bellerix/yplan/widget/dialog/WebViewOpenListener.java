/*
 * Click listener for RefundDialog's image that opens the dialog's linkUrl through
 * HomeWebViewActivity.startPushPage, then dismisses the dialog.
 */
package com.bellerix.yplan.widget.dialog;

import android.view.View;

import com.bellerix.yplan.activity.web.HomeWebViewActivity;

class WebViewOpenListener implements View.OnClickListener {

    final RefundDialog dialog;

    WebViewOpenListener(final RefundDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        HomeWebViewActivity.startPushPage(dialog.context, dialog.linkUrl);
        dialog.dismiss();
    }
}
