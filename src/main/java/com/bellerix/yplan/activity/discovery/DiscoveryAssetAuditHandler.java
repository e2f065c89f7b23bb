/*
 * Turns message codes into screen changes on DiscoveryAssetAuditActivity. 10010 shows the loading
 * dialog and 10011 hides it. 10012 hides it and shows the no-network layout in place of the web
 * view. Message 0 parses callbackText, compares its values with the user info from
 * userInfoService, and writes the filtered result to interfaceTag before calling initWebView.
 * Message 1 shows resultInfo's message as a toast and passes its image URLs to the page script
 * through jsInterface.
 */
package com.bellerix.yplan.activity.discovery;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.bellerix.yplan.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

class DiscoveryAssetAuditHandler extends Handler {
    /**
     * All state lives on this activity; the handler only reads and writes its fields.
     */
    final DiscoveryAssetAuditActivity activity;

    DiscoveryAssetAuditHandler(DiscoveryAssetAuditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 10010:
                this.activity.loadingDialog.showSafely(this.activity);
                break;
            case 10011:
                this.activity.loadingDialog.dismissSafely(this.activity);
                break;
            // The web view stays hidden until a later message 0 makes it visible again.
            case 10012:
                this.activity.loadingDialog.dismissSafely(this.activity);
                this.activity.webView.setVisibility(View.GONE);
                this.activity.netUnuseableLayout.setVisibility(View.VISIBLE);
                break;
            // Case 0 rebuilds interfaceTag from callbackText, dropping entries already in the
            // record, and then sets up the browser.
            case 0:
                this.activity.loadingDialog.dismissSafely(this.activity);
                this.activity.webView.setVisibility(View.VISIBLE);
                this.activity.netUnuseableLayout.setVisibility(View.GONE);
                // Clearing first stops a repeated message 0 from adding to the items of the
                // earlier text.
                this.activity.reportTargetItems.clear();
                this.activity.riskTargetItems.clear();
                // On bad JSON or a missing key, the catch only logs. The lists keep what was added
                // so far, and bbsValue and shopValue keep their earlier values.
                try {
                    JSONObject jsonObject = new JSONObject(this.activity.callbackText);
                    this.activity.bbsValue = jsonObject.getString("bbs");
                    this.activity.shopValue = jsonObject.getString("shop");
                    for (int i = 0; i < jsonObject.getJSONArray("report").length(); i++) {
                        this.activity.reportTargetItems.add(jsonObject.getJSONArray("report").getString(i));
                    }
                    for (int i = 0; i < jsonObject.getJSONArray("risk").length(); i++) {
                        this.activity.riskTargetItems.add(jsonObject.getJSONArray("risk").getString(i));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // A value equal to the one stored for the user is sent as "0". For example, bbs
                // "5" against getDis_bbs() "5" becomes "0", while "6" stays "6".
                if (this.activity.bbsValue.equals(this.activity.userInfoService.getUserInfo().getDis_bbs())) {
                    //最新消息
                    this.activity.bbsValue = "0";
                }
                if (this.activity.shopValue.equals(this.activity.userInfoService.getUserInfo().getDis_market())) {
                    //市场动态
                    this.activity.shopValue = "0";
                }
                this.activity.reportTargetList = "";
                // Keeps report items that getDis_report() does not contain. For example, items [x,
                // y, z] with only y contained build "x,z," before trimming.
                for (int i = 0; i < this.activity.reportTargetItems.size(); i++) {
                    if (!this.activity.userInfoService.getUserInfo().getDis_report().contains(this.activity.reportTargetItems.get(i))) {
                        this.activity.reportTargetList = this.activity.reportTargetList + this.activity.reportTargetItems.get(i) + ",";
                    }
                }
                // Removes the last comma only when something was appended. With no items kept, the
                // list stays "".
                if (this.activity.reportTargetList != "") {
                    this.activity.reportTargetList = this.activity.reportTargetList.substring(0, this.activity.reportTargetList.length() - 1);
                }
                this.activity.riskTargetList = "";
                // Risk items are filtered the same way, against getDis_audit().
                for (int i = 0; i < this.activity.riskTargetItems.size(); i++) {
                    if (!this.activity.userInfoService.getUserInfo().getDis_audit().contains(this.activity.riskTargetItems.get(i))) {
                        this.activity.riskTargetList = this.activity.riskTargetList + this.activity.riskTargetItems.get(i) + ",";
                    }
                }
                if (this.activity.riskTargetList != "") {
                    this.activity.riskTargetList = this.activity.riskTargetList.substring(0, this.activity.riskTargetList.length() - 1);
                }
                // Reparses callbackText and overwrites the four keys, so report and risk go out as
                // comma strings instead of arrays.
                try {
                    JSONObject jsonObject = new JSONObject(this.activity.callbackText);
                    jsonObject.put("bbs", this.activity.bbsValue);
                    jsonObject.put("shop", this.activity.shopValue);
                    jsonObject.put("report", this.activity.reportTargetList);
                    jsonObject.put("risk", this.activity.riskTargetList);
                    // Every other key of callbackText passes through unchanged into interfaceTag.
                    this.activity.interfaceTag = jsonObject.toString();
                } catch (JSONException e) {
                    // If this fails, interfaceTag keeps its previous value, and initWebView below
                    // still runs with it.
                    e.printStackTrace();
                }
                //设置浏览器
                this.activity.initWebView();
                break;
            // Message 1 expects resultInfo to be set before it is sent. The toast uses
            // activity.context rather than the activity.
            case 1:
                Utils mUtils = new Utils();
                mUtils.Toast(this.activity.resultInfo.getMsg(), this.activity.context);
                //调用JavaScript方法
                this.activity.jsInterface.uploadImageAn(this.activity.resultInfo.getImagesUrl());
                break;
        }
        // Every message, whether its code is known or not, also reaches the base Handler.
        super.handleMessage(msg);
    }
}
