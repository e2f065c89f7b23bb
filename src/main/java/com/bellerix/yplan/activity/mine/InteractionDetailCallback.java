/*
 * Handles the reply to the updateInteraction request sent when an interaction message is tapped.
 * Both outcomes end the pull-to-refresh animation. On success the parsed UpdateInteractionBean is
 * stored on the activity, and its flag decides whether the article opens.
 */
package com.bellerix.yplan.activity.mine;

import android.content.Intent;

import com.bellerix.yplan.activity.Information.ArticleDetailsActivity;
import com.bellerix.yplan.model.UpdateInteractionBean;
import com.bellerix.yplan.utils.GsonUtils;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;

class InteractionDetailCallback
    implements HttpUtilsForYPlan.HttpJavaCallBack
{

    final InteractionListActivity activity;
    /**
     * Article to open on success, passed on as the "id" extra.
     */
    final String articleId;

    @Override
    public void onHandleFailure(String message)
    {
        activity.refreshLayout.finishRefresh();
    }

    @Override
    public void onHandleSuccess(String result)
    {
        activity.refreshLayout.finishRefresh();
        activity.updateInteractionBean = activity.gson.fromJson(new GsonUtils().getMsg(result), UpdateInteractionBean.class);
        // Istan 0 opens the article; any other value shows the bean's message as a toast and stays
        // on the list.
        if (activity.updateInteractionBean.getIstan() == 0)
        {
            Intent intent = new Intent(activity.context, ArticleDetailsActivity.class);
            intent.putExtra("id", articleId);
            activity.startActivity(intent);
            return;
        } else
        {
            activity.utils.Toast(activity.updateInteractionBean.getMessage(), activity.context);
            return;
        }
    }

    InteractionDetailCallback(InteractionListActivity activity, String articleId)
    {
        this.activity = activity;
        this.articleId = articleId;
    }
}
