package com.bellerix.yplan.activity.Information;

import android.text.TextUtils;

import com.bellerix.yplan.R;
import com.bellerix.yplan.model.ArticleDeatilsBean;
import com.bellerix.yplan.utils.GsonUtils;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;

/**
 * Fills the article page from the details response. Any failure switches to the error view.
 */
class ArticleDetailsCallback implements HttpUtilsForYPlan.HttpJavaCallBack {

    final ArticleDetailsActivity activity;

    ArticleDetailsCallback(ArticleDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHandleFailure(String errorMessage) {
        activity.utils.Toast(errorMessage, activity.context);
        activity.showErrorView();
    }

    @Override
    public void onHandleSuccess(String resultMessage) {
        // The content view is shown before the response is parsed.
        activity.showContentView();
        activity.articleDetails = activity.gson.fromJson(new GsonUtils().getMsg(resultMessage), ArticleDeatilsBean.class);
        activity.progressDialog.dismissSafely(activity);
        activity.articleHeader.setDataForPublic(activity.articleDetails);
        activity.updateZan(activity.articleDetails.getWordMap().getZan());
        activity.updateBottomZan(activity.articleDetails.getWordMap().getZan());
        // Keeps the comment header visible even when there are no comments.
        activity.commentAdapter.setHeaderAndEmpty(true);
        // the like buttons stay clickable only while the article can still be liked
        if (TextUtils.equals(activity.articleDetails.getCanZan(), "1")) {
            activity.likeView.setClickable(true);
            activity.likeView.setImageResource(R.mipmap.ic_good_null);
        } else {
            activity.likeView.setClickable(false);
            activity.likeView.setImageResource(R.mipmap.ic_good_orange);
        }
        // The bottom like button copies the top one's state, so it must be set after the block
        // above.
        activity.bottomLikeView.setClickable(activity.likeView.isClickable());
        activity.bottomLikeView.setImageResource(activity.likeView.isClickable() ? R.mipmap.ic_good_null : R.mipmap.ic_good_orange);
    }
}
