/*
 * Reports the result of a string request made for OpenBankDepositoryActivity through that
 * activity's handler and fields. A cancel or an error posts 10002, completion posts 10001, and
 * success parses the body with the activity's Gson into bankMapInfo and then posts 0.
 */
package com.bellerix.yplan.activity.bankcard;

import android.util.Log;

import com.bellerix.yplan.model.OpenDepositoryBankMapInfo;

import org.xutils.common.Callback;

class OpenBankDepositoryCallback implements Callback.CommonCallback<String> {
    final OpenBankDepositoryActivity activity;

    OpenBankDepositoryCallback(OpenBankDepositoryActivity openBankDepositoryActivity) {
        activity = openBankDepositoryActivity;
    }

    /**
     * 取消
     */
    @Override
    public void onCancelled(Callback.CancelledException cex) {
        Log.e("失败", cex.toString());
        // The same code as onError, so a cancelled request gives the same closing and toast
        // handling.
        activity.handler.sendEmptyMessage(10002);
        //关闭加载窗口
    }

    /**
     * 失败
     */
    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        activity.handler.sendEmptyMessage(10002);
        //关闭加载窗口
    }

    /**
     * 完成
     */
    @Override
    public void onFinished() {
        // Sent after success or failure alike; on success 10001 is also sent earlier, and a second
        // dismiss is just repeated.
        activity.handler.sendEmptyMessage(10001);
        //关闭加载窗口
    }

    /**
     * 成功
     */
    @Override
    public void onSuccess(String result) {
        //成功处理
        try {
            activity.handler.sendEmptyMessage(10001);  //隐藏弹窗
            // If the parse throws IllegalArgumentException, message 0 is not posted and
            // bankMapInfo keeps its previous value.
            activity.bankMapInfo = activity.gson.fromJson(result, OpenDepositoryBankMapInfo.class);
            activity.handler.sendEmptyMessage(0);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }
}
