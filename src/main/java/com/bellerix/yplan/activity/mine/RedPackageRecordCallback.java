package com.bellerix.yplan.activity.mine;

import com.bellerix.yplan.model.RedPackInfos;
import com.bellerix.yplan.utils.GsonUtils;
import com.bellerix.yplan.utils.Utils;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;

class RedPackageRecordCallback implements HttpUtilsForYPlan.HttpJavaCallBack {

    final RedPackageRecordActivity redPackageRecordActivity;

    RedPackageRecordCallback(RedPackageRecordActivity redPackageRecordActivity) {
        this.redPackageRecordActivity = redPackageRecordActivity;
    }

    @Override
    public void onHandleFailure(String message) {
        // On failure, the refresh is finished, the raw result text is shown to the user as a toast
        // and, past page 1, the page index is stepped back and the load-more state is ended.
        redPackageRecordActivity.refreshLayout.finishRefresh();
        if (redPackageRecordActivity.pageIndex != 1) {
            redPackageRecordActivity.pageIndex--;
            redPackageRecordActivity.adapter.loadMoreFail();
        }
        new Utils().Toast(message, redPackageRecordActivity.context);
    }

    @Override
    public void onHandleSuccess(String result) {
        // The list is stored on the activity before message 10001 is sent, because the handler of
        // that message reads it.
        redPackageRecordActivity.redPackets = redPackageRecordActivity.gson.fromJson(new GsonUtils()
                .getMsg(result), RedPackInfos.class).getList();
        redPackageRecordActivity.handlerHolder.sendEmptyMessage(10001);
    }
}
