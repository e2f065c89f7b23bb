/*
 * Handles the server's reply to the red-packet use request. onSuccess, onError and onCancelled
 * each first dismiss the progress dialog opened in RedPacketCheckedListener. owner.owner.owner
 * walks back through the confirm listener to the RedPacketClickListener, which holds the adapter
 * and the row holder.
 */
package com.bellerix.yplan.adapter;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.bellerix.yplan.model.ResponseMessage;

import org.xutils.common.Callback;

class UseRedPacketCallback implements Callback.CommonCallback<String> {
    final RedPacketCheckedListener owner;

    UseRedPacketCallback(RedPacketCheckedListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String result) {

        owner.owner.owner.adapter.progressDialog.dismissSafely(((Activity) owner.owner.owner.adapter.context));
        // An empty body ends here with no toast and no change to the list.
        if (TextUtils.equals(result, "")) {
            return;
        }
        Gson gson = new Gson();
        ResponseMessage response = gson.fromJson(result, ResponseMessage.class);
        // Status 1 shows the server message and removes the row at the holder's current layout
        // position. Any other status only shows the message.
        if (response.getStatus() == 1) {
            owner.owner.owner.adapter.utils.Toast(response.getMsg(), owner.owner.owner.adapter.context);
            //使用成功，删除当前item
            owner.owner.owner.adapter.remove(owner.owner.owner.holder.getLayoutPosition());
        } else {
            owner.owner.owner.adapter.utils.Toast(response.getMsg(), owner.owner.owner.adapter.context);
        }
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {

        owner.owner.owner.adapter.progressDialog.dismissSafely(((Activity) owner.owner.owner.adapter.context));
        // Network errors and cancellation both show the same connection-failure toast and leave
        // the list unchanged.
        owner.owner.owner.adapter.utils.Toast("网络连接失败", owner.owner.owner.adapter.context);
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {
        owner.owner.owner.adapter.progressDialog.dismissSafely(((Activity) owner.owner.owner.adapter.context));
        owner.owner.owner.adapter.utils.Toast("网络连接失败", owner.owner.owner.adapter.context);
    }

    @Override
    public void onFinished() {

    }
}
