/*
 * Loads the evaluation type list: the message part is parsed into activity.model, which
 * bindTypeData then reads, so the assignment must come first. Failure only shows a toast.
 */
package com.bellerix.yplan.activity.mine;

import com.bellerix.yplan.model.ModifyEvaluationTypeModel;
import com.bellerix.yplan.utils.GsonUtils;
import com.bellerix.yplan.utils.Utils;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;

/**
 * 类型列表请求回调。
 */
class ModifyTypesCallback implements HttpUtilsForYPlan.HttpJavaCallBack {

    final ModifyEvaluationTypeActivity activity;

    ModifyTypesCallback(ModifyEvaluationTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHandleFailure(String message) {

        new Utils().Toast(message,activity);
    }

    @Override
    public void onHandleSuccess(String result) {
        activity.model = activity.gson.fromJson(new GsonUtils().getMsg(result), ModifyEvaluationTypeModel.class);
        activity.bindTypeData();
    }
}
