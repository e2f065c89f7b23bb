/*
 * Handles one page of the record list: every outcome stops the pull indicator, and only a parsed
 * body changes the adapter and advances page, which RecordRefreshListener also uses.
 */
package com.bellerix.yplan.activity.oldproduct;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.bellerix.yplan.adapter.DingcunRecordAdapter;
import com.bellerix.yplan.model.DingcunbaoRecordNewInfo;
import com.bellerix.yplan.utils.Utils;

import org.xutils.common.Callback;

/**
 * Record-list answer of the 定期随心存 record screen: page 1 replaces the list, later pages append;
 * the empty picture shows when there is no record at all.
 */
class RecordRequestCallback implements Callback.CommonCallback<String> {
    final DingcunbaoFreeRecordNewActivity activity;

    RecordRequestCallback(DingcunbaoFreeRecordNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        // Called first so the indicator stops even when the method returns early below.
        activity.recordListView.onRefreshComplete();
        if (TextUtils.equals(result, "") || "null".equals(result)) {
            // An empty or "null" body leaves the rows and page unchanged, so the next pull asks
            // for the same page again.
            return;
        }
        activity.recordInfo = activity.gson.fromJson(result, DingcunbaoRecordNewInfo.class);
        // A missing adapter forces a fresh one even when page is past 1.
        if (activity.page == 1 || activity.recordAdapter == null) {
            activity.recordAdapter = new DingcunRecordAdapter(activity, activity.recordInfo.getDataList());
            activity.recordListView.setAdapter(activity.recordAdapter);
        } else {
            activity.recordAdapter.getRecords().addAll(activity.recordInfo.getDataList());
        }
        // Tested on the whole merged list, so an empty later page does not show the empty picture
        // once earlier rows exist.
        activity.emptyRecordView.setVisibility(activity.recordAdapter.getRecords().size() == 0 ? View.VISIBLE : View.GONE);
        activity.recordAdapter.notifyDataSetChanged();
        // Advanced only on this path; for example, after page 1 loads, a pull-up asks for page 2.
        activity.page++;
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        activity.recordListView.onRefreshComplete();
        new Utils().Toast("网络连接失败", activity);
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {
        Log.e("失败", cex.toString());
        // Cancelling only stops the indicator, with no toast, unlike onError.
        activity.recordListView.onRefreshComplete();
    }

    @Override
    public void onFinished() {
    }
}
