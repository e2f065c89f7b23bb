/*
 * When the password popup closes, CancelPasswordJsRunnable is queued on the WebView. tradePassword
 * is cleared at once, before that runnable runs.
 */
package com.bellerix.yplan.activity.bankcard;

import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
    final BankCenterNewActivity activity;

    PopupDismissListener(BankCenterNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        //取消密码
        activity.webView.post(new CancelPasswordJsRunnable(this));
        activity.tradePassword = "";
    }
}
