/*
 * Closes the feedback activity when it receives an intent whose action equals ConstUtil.FEEDBACK.
 * Intents with any other action are ignored, and the activity stays open.
 */
package com.bellerix.yplan.activity.discovery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bellerix.yplan.utils.ConstUtil;

class FeedBackFinishReceiver extends BroadcastReceiver {
    final FeedBackActivity activity;
    FeedBackFinishReceiver(FeedBackActivity activity) {
        this.activity = activity;
    }

    public void onReceive(Context context, Intent intent) {
        if(intent.getAction().equals(ConstUtil.FEEDBACK)) {
            this.activity.finish();
        }
        
    }
}
