/*
 * On failure, saving a changed evaluation type toasts the server message and keeps the screen
 * open. On success, it toasts a success text and finishes the activity.
 */
package com.bellerix.yplan.activity.mine;

import com.bellerix.yplan.utils.Utils;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;

/**
 * 保存评测类型修改回调。
 */
class ModifySaveCallback implements HttpUtilsForYPlan.HttpJavaCallBack {

    final ModifyEvaluationTypeActivity activity;

    ModifySaveCallback(ModifyEvaluationTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHandleFailure(String message) {
        new Utils().Toast(message,activity);
    }

    @Override
    public void onHandleSuccess(String result) {

        new Utils().Toast("修改成功",activity);
        activity.finish();
    }
}
