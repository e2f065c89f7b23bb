package com.bellerix.yplan.activity.login;

import android.graphics.Color;

import com.google.gson.Gson;
import com.bellerix.yplan.model.UnLockLoginIsLockInfo;
import com.bellerix.yplan.utils.GsonUtils;
import com.bellerix.yplan.utils.Utils;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;

/**
 * Handles the lock-status reply sent after a gesture is set. A failure shows the error text as a
 * toast. A success parses the reply into the activity's unlockInfo, shows the success tip, and
 * posts message 10001 to the activity's handler after a delay of 800.
 */
class GestureSetCallback implements HttpUtilsForYPlan.HttpJavaCallBack {

    final GestureListener outer;

    GestureSetCallback(GestureListener listener) {
        this.outer = listener;
    }

    @Override
    public void onHandleFailure(String errorMsg) {
        new Utils().Toast(errorMsg, this.outer.activity.context);
    }

    @Override
    public void onHandleSuccess(String result) {
        Gson gson = new Gson();
        this.outer.activity.unlockInfo = gson.fromJson(new GsonUtils().getMsg(result), UnLockLoginIsLockInfo.class);
        this.outer.activity.tipText.setTextColor(Color.parseColor("#8F8F8F"));
        this.outer.activity.tipText.setText("手势密码设置成功");
        this.outer.activity.handlerHolder.sendEmptyMessageDelayed(10001, 800);
    }
}
