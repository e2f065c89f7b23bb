/*
 * Feeds the xUtils message-list response to MessageRecordActivity through its handler. A non-empty
 * body posts 10001, stops the refresh animation, parses the body into messages and posts 0. An
 * error or a cancellation posts 10002.
 */
package com.bellerix.yplan.activity.mine;

import android.text.TextUtils;
import android.util.Log;


import java.util.List;

import org.xutils.common.Callback;

/**
 * 获取消息列表回调。
 */
class MessageListCallback implements Callback.CommonCallback<String> {
    final MessageRecordActivity activity;

    MessageListCallback(MessageRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        // An empty body or the literal "null" posts nothing and leaves the refresh animation
        // running.
        if (TextUtils.equals(result, "") || "null".equals(result)){

        }else {
            activity.handler.sendEmptyMessage(10001);
            activity.refreshLayout.finishRefresh();
            // The whole body is parsed here, not a message part from GsonUtils, using the type
            // from MessageListTypeToken.
            activity.messages = activity.gson.fromJson(result, new MessageListTypeToken(this).getType());
            activity.handler.sendEmptyMessage(0);

        }
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        activity.handler.sendEmptyMessage(10002);
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {
        //取消
        Log.e("失败",cex.toString() );

        activity.handler.sendEmptyMessage(10002);
    }

    @Override
    public void onFinished() {

    }

}
