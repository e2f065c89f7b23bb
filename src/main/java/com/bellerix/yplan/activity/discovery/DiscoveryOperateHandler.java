/*
 * Drives DiscoveryOperateActivity from its message queue. 10010 shows the progress dialog and
 * 10011 hides it. 10012 hides it and shows the no-network layout in place of the web view. Message
 * 0 parses callbackText, compares its values with the user info from userService, and writes the
 * filtered result to interfaceTag before calling setupWebView. Message 1 shows unloadResultInfo's
 * message as a toast and passes its image URLs to the page script through jsInterface.
 */
package com.bellerix.yplan.activity.discovery;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.bellerix.yplan.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

class DiscoveryOperateHandler extends Handler {

    /**
     * All state lives on this activity; the handler keeps none of its own.
     */
    final DiscoveryOperateActivity activity;

    DiscoveryOperateHandler(DiscoveryOperateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 10010:
                this.activity.progressDialog.showSafely(this.activity);
                break;
            case 10011:
                this.activity.progressDialog.dismissSafely(this.activity);
                break;
            // The web view stays hidden until a later message 0 shows it again.
            case 10012:
                this.activity.progressDialog.dismissSafely(this.activity);
                this.activity.webView.setVisibility(View.GONE);
                this.activity.netUnusableLayout.setVisibility(View.VISIBLE);
                break;
            // Case 0 turns callbackText into interfaceTag, dropping entries the record already
            // holds, and then sets up the browser.
            case 0:
                this.activity.progressDialog.dismissSafely(this.activity);
                this.activity.webView.setVisibility(View.VISIBLE);
                this.activity.netUnusableLayout.setVisibility(View.GONE);
                // Clearing first stops a repeated message 0 from adding to the items of the
                // earlier text.
                this.activity.reportTargetItems.clear();
                this.activity.riskTargetItems.clear();
                // On a missing key or bad JSON, the lists keep whatever was added, and bbsValue
                // and shopValue keep their previous values.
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
                // A bbs value equal to the user's stored getDis_bbs() is replaced by "0". For
                // example, "3" against stored "3" gives "0", while "4" against "3" stays "4".
                if (this.activity.bbsValue.equals(this.activity.userService.getUserInfo().getDis_bbs())) {
                    //最新消息
                    this.activity.bbsValue = "0";
                }
                // The same rule applies to shop, against getDis_market().
                if (this.activity.shopValue.equals(this.activity.userService.getUserInfo().getDis_market())) {
                    //市场动态
                    this.activity.shopValue = "0";
                }
                this.activity.reportTargetList = "";
                // Example: reportTargetItems [a, b] with b in getDis_report() builds "a,", and the
                // comma is trimmed below.
                for (int i = 0; i < this.activity.reportTargetItems.size(); i++) {
                    if (!this.activity.userService.getUserInfo().getDis_report().contains(this.activity.reportTargetItems.get(i))) {
                        this.activity.reportTargetList = this.activity.reportTargetList + this.activity.reportTargetItems.get(i) + ",";
                    }
                }

                // Removes the last comma only when an item was appended. With nothing kept, the
                // list stays "".
                if (this.activity.reportTargetList != "") {
                    this.activity.reportTargetList = this.activity.reportTargetList.substring(0, this.activity.reportTargetList.length() - 1);
                }
                this.activity.riskTargetList = "";
                // Risk items are filtered against getDis_audit() the same way as report items.
                for (int i = 0; i < this.activity.riskTargetItems.size(); i++) {
                    if (!this.activity.userService.getUserInfo().getDis_audit().contains(this.activity.riskTargetItems.get(i))) {
                        this.activity.riskTargetList = this.activity.riskTargetList + this.activity.riskTargetItems.get(i) + ",";
                    }
                }
                if (this.activity.riskTargetList != "") {
                    this.activity.riskTargetList = this.activity.riskTargetList.substring(0, this.activity.riskTargetList.length() - 1);
                }
                // Reparses callbackText and overwrites the four keys, so report and risk become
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
                    // If this fails, interfaceTag keeps its previous value, and setupWebView still
                    // runs with it.
                    e.printStackTrace();
                }
                //设置浏览器
                this.activity.setupWebView();
                break;
            // Message 1 expects unloadResultInfo to be set before it is sent. The toast uses
            // activity.context rather than the activity.
            case 1:
                Utils utils = new Utils();
                utils.Toast(this.activity.unloadResultInfo.getMsg(), this.activity.context);
                //调用JavaScript方法
                this.activity.jsInterface.uploadImageAn(this.activity.unloadResultInfo.getImagesUrl());
                break;
        }
        // Every message, whether its code is known or not, also reaches the base Handler.
        super.handleMessage(msg);
    }
}
