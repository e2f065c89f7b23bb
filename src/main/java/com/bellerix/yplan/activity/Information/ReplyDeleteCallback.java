package com.bellerix.yplan.activity.Information;

import android.text.TextUtils;

import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;

/**
 * After a reply is deleted, reloads the comments and closes the loading dialog that
 * requestDeleteReply opened. Failure shows the message, when it is not empty, and closes it too.
 */
class ReplyDeleteCallback implements HttpUtilsForYPlan.HttpJavaCallBack {

    final ArticleDetailsActivity activity;

    ReplyDeleteCallback(ArticleDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHandleFailure(String errorMessage) {
        if (!TextUtils.isEmpty(errorMessage)) {
            activity.utils.Toast(errorMessage, activity.context);
        }
        activity.progressDialog.dismissSafely(activity);
    }

    @Override
    public void onHandleSuccess(String resultMessage) {
        activity.refreshComments();
        activity.progressDialog.dismissSafely(activity);
    }
}
