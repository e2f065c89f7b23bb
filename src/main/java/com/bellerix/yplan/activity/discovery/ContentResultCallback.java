/*
 * xUtils callback for the content screen's upload request, which reports back to the activity only
 * by posting to its messageHandler.
 */
package com.bellerix.yplan.activity.discovery;

import android.util.Log;

import com.bellerix.yplan.model.ApplyUnloadResultInfo;

import org.xutils.common.Callback;

/**
 * Errors and cancellations both send LOAD_ERROR (10012). Only success parses the body.
 */
class ContentResultCallback implements Callback.CommonCallback<String> {
  final DiscoveryContentActivity activity;

  ContentResultCallback(DiscoveryContentActivity activity) {
    this.activity = activity;
  }

  public void onError(Throwable error, boolean isOnCallback) {
    this.activity.messageHandler.sendEmptyMessage(DiscoveryContentActivity.LOAD_ERROR);
  }

  public void onCancelled(Callback.CancelledException exception) {
    Log.e("失败", exception.toString());
    this.activity.messageHandler.sendEmptyMessage(DiscoveryContentActivity.LOAD_ERROR);
  }

  /**
   * Nothing runs on completion, because each outcome sends its own messages.
   */
  public void onFinished() {
  }

  public void onSuccess(String result) {
    // Dismissal is queued before parsing, so the loading dialog closes even if fromJson throws.
    this.activity.messageHandler.sendEmptyMessage(DiscoveryContentActivity.cancel_LOADING);
    // The parsed result is stored before message 1 is sent, because the handler reads
    // applyUnloadResult when that message arrives.
    this.activity.applyUnloadResult = this.activity.gson.fromJson(result, ApplyUnloadResultInfo.class);
    this.activity.messageHandler.sendEmptyMessage(1);
  }
}
