/*
 * Hides one of two marker views on the disclosure page when a DISCOVERY broadcast arrives; its int
 * extra "covery" says which one.
 */
package com.bellerix.yplan.activity.discovery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.bellerix.yplan.utils.ConstUtil;

/**
 * 信息披露页广播接收器
 */
class DisclosureReceiver extends BroadcastReceiver {
    final DiscoveryDisclosureActivity activity;

    DisclosureReceiver(DiscoveryDisclosureActivity act) {
        activity = act;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (TextUtils.equals(intent.getAction(), ConstUtil.DISCOVERY)) {
            // A missing extra reads as 0 and changes nothing; 4 hides operatePoint, 5 hides
            // assetAuditPoint, and any other value is ignored.
            int flag = intent.getIntExtra("covery", 0);
            if (flag == 4) {
                activity.operatePoint.setVisibility(View.GONE);
            }
            if (flag == 5) {
                activity.assetAuditPoint.setVisibility(View.GONE);
            }
        }
    }
}
