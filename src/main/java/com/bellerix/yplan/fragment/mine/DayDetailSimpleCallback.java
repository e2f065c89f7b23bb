/*
 * Handles the day-detail response for NCalendarFragment like DayDetailCallback, posting 10002 on
 * failure and 100 on success.
 */
package com.bellerix.yplan.fragment.mine;

import com.bellerix.yplan.model.ExpirydetailsDayInfo;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;

class DayDetailSimpleCallback implements HttpUtilsForYPlan.HttpJavaCallBack
{
    final NCalendarFragment fragment;

    DayDetailSimpleCallback(NCalendarFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onHandleFailure(String message)
    {
        fragment.handlerHolder.sendEmptyMessage(10002);
    }

    @Override
    public void onHandleSuccess(String responseBean)
    {
        fragment.dayInfo = fragment.gson.fromJson(fragment.gsonUtils.getMsg(responseBean), ExpirydetailsDayInfo.class);
        // Posts 100 even when the parse gave null, so the handler for 100 must accept a null
        // dayInfo.
        fragment.handlerHolder.sendEmptyMessage(100);
    }
}
