/*
 * Handles one page of reminder messages for RemindMessageListActivity. A success ends the refresh,
 * replaces the list on page 1 or appends on later pages, then marks load-more complete or ended. A
 * failure ends the refresh and, past page 1, steps page back and marks load-more failed. No toast
 * is shown on failure.
 */
package com.bellerix.yplan.activity.mine;

import com.bellerix.yplan.model.RemindMessageListBean;
import com.bellerix.yplan.utils.GsonUtils;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;

class RemindMessageListCallback implements HttpUtilsForYPlan.HttpJavaCallBack {
    final RemindMessageListActivity activity;

    RemindMessageListCallback(RemindMessageListActivity remindMessageListActivity) {
        this.activity = remindMessageListActivity;
    }

    @Override
    public void onHandleFailure(String message) {
        this.activity.refreshLayout.finishRefresh();
        // Page 1 is never decremented, so a failed first load leaves page at 1.
        if (this.activity.page > 1) {
            this.activity.page--;
            this.activity.adapter.loadMoreFail();
        }
    }

    @Override
    public void onHandleSuccess(String result) {
        this.activity.refreshLayout.finishRefresh();
        this.activity.listBean = this.activity.gson.fromJson(new GsonUtils().getMsg(result), RemindMessageListBean.class);
        // A null or empty page ends load-more; on page 1 the rows already shown are cleared.
        if (this.activity.listBean == null || this.activity.listBean.getList().size() <= 0) {
            if (this.activity.page == 1) {
                this.activity.adapter.setNewData(null);
            }
            this.activity.adapter.loadMoreEnd();
            return;
        }
        if (this.activity.page == 1) {
            this.activity.adapter.setNewData(this.activity.listBean.getList());
        } else {
            this.activity.adapter.addData(this.activity.listBean.getList());
        }
        // loadMoreComplete lets the adapter ask for the next page again, while loadMoreEnd above
        // stops further requests.
        this.activity.adapter.loadMoreComplete();
    }
}
