/*
 * Handles the server reply for an article's details on ArticleDetailsActivity. A success parses
 * the reply into articleBean, then fills the header, the like counts and both like buttons. A
 * failure shows the error and the empty state. CommentRefreshCallback later reads articleBean, so
 * it relies on this success having run first.
 */
package com.bellerix.yplan.activity.Information;

import android.text.TextUtils;

import com.bellerix.yplan.R;
import com.bellerix.yplan.model.ArticleDeatilsBean;
import com.bellerix.yplan.utils.GsonUtils;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;

class ArticleDetailsCallback implements HttpUtilsForYPlan.HttpJavaCallBack {

    final ArticleDetailsActivity activity;

    ArticleDetailsCallback(ArticleDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHandleFailure(String errorMessage) {
        activity.utils.Toast(errorMessage, activity.context);
        activity.showEmptyState();
    }

    @Override
    public void onHandleSuccess(String resultMessage) {
        activity.hideEmptyState();
        // articleBean is set before the lines below read its word map and its canZan flag.
        activity.articleBean = activity.gson.fromJson(new GsonUtils().getMsg(resultMessage), ArticleDeatilsBean.class);
        activity.progressDialog.dismissSafely(activity);
        activity.headView.setDataForPublic(activity.articleBean);
        activity.updateGoodCount(activity.articleBean.getWordMap().getZan());
        activity.updateNoCommentGood(activity.articleBean.getWordMap().getZan());
        activity.commentAdapter.setHeaderAndEmpty(true);
        // the like buttons stay clickable only while the article can still be liked
        if (TextUtils.equals(activity.articleBean.getCanZan(), "1")) {
            activity.goodAnimation.setClickable(true);
            activity.goodAnimation.setImageResource(R.mipmap.ic_good_null);
        } else {
            activity.goodAnimation.setClickable(false);
            activity.goodAnimation.setImageResource(R.mipmap.ic_good_orange);
        }
        // The second like button copies the first one's clickability and icon, so these two lines
        // must stay after the branch that sets the first button.
        activity.noCommentGoodAnimation.setClickable(activity.goodAnimation.isClickable());
        activity.noCommentGoodAnimation.setImageResource(activity.goodAnimation.isClickable() ? R.mipmap.ic_good_null : R.mipmap.ic_good_orange);
    }
}
