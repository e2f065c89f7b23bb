/*
 * Drives the market activity's UI from message codes: 10010 shows the progress dialog, 10011
 * dismisses it, and 10012 dismisses it and shows the network-unusable layout in place of the web
 * view. Code 0 parses callbackText and replaces bbs and shop with "0" when they match the user's
 * stored values. It keeps only the report and risk entries missing from the user's lists, stores
 * the rewritten JSON as interfaceTag, and sets up the web view. Code 1 shows the upload result
 * read from unloadResultInfo.
 */
package com.bellerix.yplan.activity.discovery;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.bellerix.yplan.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

class MarketHandler extends Handler {
    final DiscoveryMarketActivity activity;

    MarketHandler(DiscoveryMarketActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 10010:
                activity.progressDialog.showSafely(activity);
                break;
            case 10011:
                activity.progressDialog.dismissSafely(activity);
                break;
            case 10012:
                activity.progressDialog.dismissSafely(activity);
                activity.webView.setVisibility(View.GONE);
                activity.netUnusableLayout.setVisibility(View.VISIBLE);
                break;
            case 0:
                Log.e("测试结果", activity.callbackText);
                // Case 0 also undoes what 10012 sets: the dialog is dismissed, the web view shown
                // and the error layout hidden.
                activity.progressDialog.dismissSafely(activity);
                activity.webView.setVisibility(View.VISIBLE);
                activity.netUnusableLayout.setVisibility(View.GONE);
                activity.reportTargetItems.clear();
                activity.riskTargetItems.clear();
                // Reset so that a failed parse leaves "" rather than values from an earlier reply;
                // the equality checks below then compare "".
                activity.bbsValue = "";
                activity.shopValue = "";
                try {
                    JSONObject jsonObject = new JSONObject(activity.callbackText);
                    activity.bbsValue = jsonObject.getString("bbs");
                    activity.shopValue = jsonObject.getString("shop");
                    for (int i = 0; i < jsonObject.getJSONArray("report").length(); i++) {
                        activity.reportTargetItems.add(jsonObject.getJSONArray("report").getString(i));
                    }
                    for (int i = 0; i < jsonObject.getJSONArray("risk").length(); i++) {
                        activity.riskTargetItems.add(jsonObject.getJSONArray("risk").getString(i));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // A bbs or shop value equal to the user's stored one is replaced with "0"; any
                // other value passes through unchanged.
                if (activity.bbsValue.equals(activity.userService.getUserInfo().getDis_bbs())) {
                    activity.bbsValue = "0";
                }
                if (activity.shopValue.equals(activity.userService.getUserInfo().getDis_market())) {
                    activity.shopValue = "0";
                }
                // Join the entries not contained in the stored lists, comma-separated
                activity.reportTargetList = "";
                for (int i = 0; i < activity.reportTargetItems.size(); i++) {
                    // Example: risk-style filtering works the same way. Report items [x, y] with y
                    // in the stored report list build "x," here, trimmed to "x" below.
                    if (!activity.userService.getUserInfo().getDis_report().contains(activity.reportTargetItems.get(i))) {
                        activity.reportTargetList += activity.reportTargetItems.get(i) + ",";
                    }
                }
                // A reference comparison with the literal "": any append makes a new string, so
                // the trailing comma is removed. With no appends the field is still the literal
                // and is left as is.
                if (activity.reportTargetList != "") {
                    activity.reportTargetList = activity.reportTargetList.substring(0, activity.reportTargetList.length() - 1);
                }
                activity.riskTargetList = "";
                for (int i = 0; i < activity.riskTargetItems.size(); i++) {
                    if (!activity.userService.getUserInfo().getDis_audit().contains(activity.riskTargetItems.get(i))) {
                        activity.riskTargetList += activity.riskTargetItems.get(i) + ",";
                    }
                }
                if (activity.riskTargetList != "") {
                    activity.riskTargetList = activity.riskTargetList.substring(0, activity.riskTargetList.length() - 1);
                }
                // Starts again from the raw reply so other fields survive. Only bbs, shop, report
                // and risk are replaced, with report and risk now as comma-joined strings.
                try {
                    JSONObject jsonObject = new JSONObject(activity.callbackText);
                    jsonObject.put("bbs", activity.bbsValue);
                    jsonObject.put("shop", activity.shopValue);
                    jsonObject.put("report", activity.reportTargetList);
                    jsonObject.put("risk", activity.riskTargetList);
                    activity.interfaceTag = jsonObject.toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Called even if parsing failed; interfaceTag then keeps its earlier value.
                activity.setupWebView();
                break;
            // Code 1 is posted by MarketRequestCallback after it stores unloadResultInfo. It
            // toasts that result's message and passes its image URLs to jsInterface.uploadImageAn.
            case 1:
                Utils utils = new Utils();
                utils.Toast(activity.unloadResultInfo.getMsg(), activity.context);

                activity.jsInterface.uploadImageAn(activity.unloadResultInfo.getImagesUrl());

                break;
        }
        super.handleMessage(message);
    }
}
