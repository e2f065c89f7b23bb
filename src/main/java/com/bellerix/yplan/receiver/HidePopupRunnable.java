/*
 * Hides the shared popup window when run; NewMessageReceiver posts it on the main thread five
 * seconds after it shows a popup.
 */
package com.bellerix.yplan.receiver;

import com.bellerix.yplan.utils.WindowUtils;

class HidePopupRunnable implements Runnable {
    final NewMessageReceiver receiver;
    HidePopupRunnable(NewMessageReceiver receiver) {
        this.receiver=receiver;
    }

    @Override
    public void run() {
        WindowUtils.hidePopupWindow();
    }
} //5秒后隐藏窗口
