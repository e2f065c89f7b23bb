/*
 * Reports a failed article like by toasting the error text, and skips the toast when that text is
 * empty.
 */
package com.bellerix.yplan.activity.Information;

import android.text.TextUtils;

import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;

class ArticleLikeCallback implements HttpUtilsForYPlan.HttpJavaCallBack {

    final ArticleDetailsActivity activity;

    ArticleLikeCallback(ArticleDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHandleFailure(String errorMessage) {
        if (!TextUtils.isEmpty(errorMessage)) {
            activity.utils.Toast(errorMessage, activity.context);
        }
    }

    /**
     * A success changes nothing on screen here.
     */
    @Override
    public void onHandleSuccess(String resultMessage) {
    }
}
