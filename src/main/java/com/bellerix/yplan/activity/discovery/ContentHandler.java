/*
 * Turns messages posted to DiscoveryContentActivity's handler into UI changes and activity state,
 * on the looper the handler is bound to. Message 0 needs callbackText to already hold the server
 * JSON, and it builds interfaceTag from that JSON before calling initWebView, so the web view
 * loads only after the tag is built. Message 1 needs applyUnloadResult to be set before the
 * message is sent.
 */
package com.bellerix.yplan.activity.discovery;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.bellerix.yplan.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Message 0 rebuilds interfaceTag from callbackText. 1 shows the upload result. 10010–10012 drive
 * the loading dialog and the offline layout.
 */
class ContentHandler extends Handler {
  final DiscoveryContentActivity activity;

  ContentHandler(DiscoveryContentActivity activity) {
    this.activity = activity;
  }

  public void handleMessage(Message msg) {
    switch(msg.what) {
      case 0:
        this.activity.loadingDialog.dismissSafely(this.activity);
        this.activity.webView.setVisibility(View.VISIBLE);
        this.activity.netUnusableLayout.setVisibility(View.GONE);
        // Both lists are cleared first, so that a repeated message 0 does not append to the
        // previous response's items.
        this.activity.reportTargetItems.clear();
        this.activity.riskTargetItems.clear();

        int index;
        try {
          JSONObject data = new JSONObject(this.activity.callbackText);
          // getString and getJSONArray throw when a key is missing, which skips the rest of this
          // try block. bbsValue and shopValue then keep their earlier values.
          this.activity.bbsValue = data.getString("bbs");
          this.activity.shopValue = data.getString("shop");

          for(index = 0; index < data.getJSONArray("report").length(); ++index) {
            this.activity.reportTargetItems.add(data.getJSONArray("report").getString(index));
          }

          for(index = 0; index < data.getJSONArray("risk").length(); ++index) {
            this.activity.riskTargetItems.add(data.getJSONArray("risk").getString(index));
          }
        } catch (JSONException e) {
          e.printStackTrace();
        }

        // Values already present in the user's settings are reset to "0" or left out of the lists
        if (this.activity.bbsValue.equals(this.activity.userService.getUserInfo().getDis_bbs())) {
          this.activity.bbsValue = "0";
        }

        if (this.activity.shopValue.equals(this.activity.userService.getUserInfo().getDis_market())) {
          this.activity.shopValue = "0";
        }

        this.activity.reportTargetList = "";

        // Example: report ["a","b","c"] with getDis_report() containing "b" builds "a,c,", which
        // the trim below turns into "a,c".
        for(index = 0; index < this.activity.reportTargetItems.size(); ++index) {
          if (!this.activity.userService.getUserInfo().getDis_report().contains(this.activity.reportTargetItems.get(index))) {
            this.activity.reportTargetList = this.activity.reportTargetList + this.activity.reportTargetItems.get(index) + ",";
          }
        }

        // This compares references, not contents. It holds only while no item was appended,
        // because concatenation creates a new string, so the trailing comma is trimmed only when
        // the list has at least one entry.
        if (this.activity.reportTargetList != "") {
          this.activity.reportTargetList = this.activity.reportTargetList.substring(0, this.activity.reportTargetList.length() - 1);
        }

        this.activity.riskTargetList = "";

        for(index = 0; index < this.activity.riskTargetItems.size(); ++index) {
          if (!this.activity.userService.getUserInfo().getDis_audit().contains(this.activity.riskTargetItems.get(index))) {
            this.activity.riskTargetList = this.activity.riskTargetList + this.activity.riskTargetItems.get(index) + ",";
          }
        }

        // This is the same reference check as for the report list: the trailing comma is removed
        // only when some risk item was kept.
        if (this.activity.riskTargetList != "") {
          this.activity.riskTargetList = this.activity.riskTargetList.substring(0, this.activity.riskTargetList.length() - 1);
        }

        try {
          // The original response is parsed again so that other keys pass through unchanged. Only
          // the four keys are overwritten, and report and risk become comma-joined strings rather
          // than arrays.
          JSONObject result = new JSONObject(this.activity.callbackText);
          result.put("bbs", this.activity.bbsValue);
          result.put("shop", this.activity.shopValue);
          result.put("report", this.activity.reportTargetList);
          result.put("risk", this.activity.riskTargetList);
          this.activity.interfaceTag = result.toString();
        } catch (JSONException e) {
          e.printStackTrace();
        }

        // Runs even after a parse error, using whatever interfaceTag held.
        this.activity.initWebView();
        break;
      default:
        // The nested switch handles every non-zero code, and codes it does not list are ignored.
        switch(msg.what) {
          case 1:
            (new Utils()).Toast(this.activity.applyUnloadResult.getMsg(), this.activity.context);
            // The image URLs from the stored upload result are passed to jsInterface.uploadImageAn
            // after the toast.
            this.activity.jsInterface.uploadImageAn(this.activity.applyUnloadResult.getImagesUrl());
            break;
          case DiscoveryContentActivity.SHOW_LOADING:
            this.activity.loadingDialog.showSafely(this.activity);
            break;
          case DiscoveryContentActivity.cancel_LOADING:
            this.activity.loadingDialog.dismissSafely(this.activity);
            break;
          case DiscoveryContentActivity.LOAD_ERROR:
            // This swaps the web view for the offline layout.
            this.activity.loadingDialog.dismissSafely(this.activity);
            this.activity.webView.setVisibility(View.GONE);
            this.activity.netUnusableLayout.setVisibility(View.VISIBLE);
            break;
          default:
            break;
        }
    }

    super.handleMessage(msg);
  }
}
