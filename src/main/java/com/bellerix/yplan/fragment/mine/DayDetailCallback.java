/*
 * Turns the day-detail response into fragment.dayInfo and reports the outcome to
 * NCalendarFragment's handler: 10002 on failure and 100 after a parse that yields an object.
 */
package com.bellerix.yplan.fragment.mine;

import com.bellerix.yplan.model.ExpirydetailsDayInfo;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;

class DayDetailCallback implements HttpUtilsForYPlan.HttpJavaCallBack
{
    final NCalendarFragment fragment;

    DayDetailCallback(NCalendarFragment fragment)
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

        // Gson returns null for empty input, and in that case no message is sent at all.
        if (fragment.dayInfo != null)
        {
            fragment.handlerHolder.sendEmptyMessage(100);
        }
    }
}
