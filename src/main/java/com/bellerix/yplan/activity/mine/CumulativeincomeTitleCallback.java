/*
 * Turns a successful title-page reply into an InlineDialog on CumulativeincomeActivity's root
 * layout, using the bean's jsyTitle and jsysm strings. A failure is ignored and shows nothing.
 */
package com.bellerix.yplan.activity.mine;

import com.bellerix.yplan.model.IncomeTitlePageBean;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;
import com.bellerix.yplan.widget.dialog.InlineDialog;

class CumulativeincomeTitleCallback implements HttpUtilsForYPlan.HttpJavaCallBack {
    final CumulativeincomeActivity activity;

    CumulativeincomeTitleCallback(CumulativeincomeActivity cumulativeincomeActivity) {
        this.activity = cumulativeincomeActivity;
    }

    @Override
    public void onHandleFailure(String message) {
    }

    @Override
    public void onHandleSuccess(String result) {
        IncomeTitlePageBean incomeTitlePageBean = this.activity.gson.fromJson(this.activity.gsonUtils.getMsg(result), IncomeTitlePageBean.class);
        // A reply whose msg part parses to null shows no dialog.
        if (incomeTitlePageBean == null) {
            return;
        }
        // The dialog is built and not kept. Its constructor gets the root layout and context along
        // with both strings.
        new InlineDialog(this.activity.rootLayout, this.activity.context, incomeTitlePageBean.getJsyTitle(), incomeTitlePageBean.getJsysm());
    }
}
