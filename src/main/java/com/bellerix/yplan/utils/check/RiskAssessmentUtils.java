/*
 * Sends the risk-assessment request, with the verify code and the given evaluating type, through
 * the loading-dialog variant and passes the result straight to the caller's callback. The user
 * service is built on the first call and kept in a static field, so later calls reuse it even with
 * a different context.
 */
package com.bellerix.yplan.utils.check;

import android.content.Context;

import com.bellerix.yplan.base.ApiPaths;
import com.bellerix.yplan.base.ObjectKeys;
import com.bellerix.yplan.service.UserInfoService;
import com.bellerix.yplan.service.user.UserInfoServiceImpl;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;

import java.util.HashMap;

public class RiskAssessmentUtils{
    private static UserInfoService realmService;

    public static void check(Context mContext, String status, HttpUtilsForYPlan.HttpJavaCallBack httpJavaCallBack){
        if (realmService == null) realmService = new UserInfoServiceImpl(mContext);
        HashMap<String, Object> requestParams = new HashMap<>();
        requestParams.put("mm", realmService.getVerifyCode());
        requestParams.put("m_evaluating_type",status);
        HttpUtilsForYPlan httpUtilsForYPlan = new HttpUtilsForYPlan(mContext);
        //发送请求
        httpUtilsForYPlan.sendJava(ObjectKeys.disperseObjectKey, ApiPaths.getRiskAssessment,
                requestParams,httpJavaCallBack);
    }
}
