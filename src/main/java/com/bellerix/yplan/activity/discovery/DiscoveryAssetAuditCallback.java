package com.bellerix.yplan.activity.discovery;

import android.text.TextUtils;
import android.util.Log;

import org.xutils.common.Callback;

/**
 * xUtils callback for the asset audit page data. Every outcome posts to the activity's handler.
 * Errors and cancellations both send 10012.
 */
class DiscoveryAssetAuditCallback implements Callback.CommonCallback<String> {
  final DiscoveryAssetAuditActivity activity;

  DiscoveryAssetAuditCallback(DiscoveryAssetAuditActivity activity) {
    this.activity = activity;
  }

  public void onError(Throwable error, boolean isOnCallback) {
    this.activity.handler.sendEmptyMessage(10012);
  }

  public void onCancelled(Callback.CancelledException exception) {
    Log.e("失败", exception.toString());
    this.activity.handler.sendEmptyMessage(10012);
  }

  public void onFinished() {
  }

  public void onSuccess(String result) {
    Log.e("成功", result);
    this.activity.handler.sendEmptyMessage(10011);
    // 10011 is always sent first. callbackText changes, and message 0 follows, only when
    // callbackText is non-empty and the body is not the literal "null".
    if (!TextUtils.equals(this.activity.callbackText, "") && !"null".equals(result)) {
      this.activity.callbackText = result;
      this.activity.handler.sendEmptyMessage(0);
    }
  }
}
