/*
 * Shows a popup with the content of each newly received chat message, unless the chat screen has
 * set the "meiqia" flag, and hides it five seconds later. The hide handler and the pending
 * runnable are static, so all receiver instances share one countdown, and a newer message restarts
 * it.
 */
package com.bellerix.yplan.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.meiqia.core.MQMessageManager;
import com.meiqia.core.bean.MQMessage;
import com.bellerix.yplan.utils.SharedPreferencesUtil;
import com.bellerix.yplan.utils.WindowUtils;

public class NewMessageReceiver extends BroadcastReceiver {

    /**
     * Bound to the main looper so the delayed hide runs on the UI thread.
     */
    private static final Handler sHideHandler = new Handler(Looper.getMainLooper());
    private static Runnable sPendingHide;

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            String action = intent.getAction();
            if ("new_msg_received_action".equals(action)) {
                String messageId = intent.getStringExtra("msgId");
                MQMessage meiqiaMessage = MQMessageManager.getInstance(context).getMQMessage(messageId);
                // The flag defaults to false when it was never written, so popups appear until
                // MQChatActivity has been created.
                if(!SharedPreferencesUtil.getValueByKey(context, "meiqia",false)){
                    // 接收到新消息
                    if(WindowUtils.isShown){
                        // Hiding first keeps a single popup on screen when messages arrive in
                        // quick succession.
                        WindowUtils.hidePopupWindow();
                    }
                    WindowUtils.showPopupWindow(context,meiqiaMessage.getContent());

                    //五秒后隐藏窗口
                    if (sPendingHide != null) {
                        // Cancelling the earlier hide stops it from closing the new popup early:
                        // messages at 0 s and 3 s leave the second popup up until 8 s.
                        sHideHandler.removeCallbacks(sPendingHide);
                    }
                    sPendingHide = new HidePopupRunnable(this);
                    sHideHandler.postDelayed(sPendingHide, 5000);

                }

            }
        } catch (Exception e) {
            // Any exception is only logged, so a failed broadcast shows no popup and does not
            // escape onReceive.
            e.printStackTrace();
        }

    }
}
