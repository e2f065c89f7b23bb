/*
 * Drives the report activity's UI from message codes: 10000 shows the loading dialog, 10001
 * dismisses it, and 10002 dismisses it and swaps the web view for the network-unusable layout.
 * Code 0 parses the JSON in callbackText and replaces bbs and shop with "0" when they equal the
 * user's stored values. It then keeps only the report and risk entries missing from the user's
 * stored lists, writes these back into a copy of the JSON as interfaceTag, and loads the page.
 */
package com.bellerix.yplan.activity.discovery;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

class InfoReportHandler extends Handler {
    final DiscoveryInfoReportActivity activity;

    InfoReportHandler(DiscoveryInfoReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 10000:
                activity.loadingDialog.showSafely(activity);
                break;
            case 10001:
                activity.loadingDialog.dismissSafely(activity);
                break;
            case 10002:
                activity.loadingDialog.dismissSafely(activity);
                activity.infoReportWebView.setVisibility(View.GONE);
                activity.netUnuseableLayout.setVisibility(View.VISIBLE);
                break;
            case 0:
                // Cleared first so a repeated reply replaces the previous entries instead of
                // appending to them.
                activity.reportTargetItems.clear();
                activity.riskTargetItems.clear();
                // If parsing fails partway, the stack trace is printed and the code below runs
                // with whatever values were assigned before the failure.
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
                // A bbs or shop value equal to the one stored on the user's info becomes "0"; any
                // other value is sent unchanged.
                if (activity.bbsValue.equals(activity.userSession.getUserInfo().getDis_bbs())) {
                    activity.bbsValue = "0";
                }
                if (activity.shopValue.equals(activity.userSession.getUserInfo().getDis_market())) {
                    activity.shopValue = "0";
                }
                // Join the entries not contained in the stored lists, comma-separated
                activity.reportTargetList = "";
                for (int i = 0; i < activity.reportTargetItems.size(); i++) {
                    // Example: report items [a, b, c] with a already in the stored report list
                    // give "b,c," here, which is trimmed to "b,c" below.
                    if (!activity.userSession.getUserInfo().getDis_report().contains(activity.reportTargetItems.get(i))) {
                        activity.reportTargetList += activity.reportTargetItems.get(i) + ",";
                    }
                }
                // This compares references against the literal "". After at least one append the
                // string is a new object, so the trailing comma is cut. When nothing was appended,
                // the field still refers to the literal and stays empty.
                if (activity.reportTargetList != "") {
                    activity.reportTargetList = activity.reportTargetList.substring(0, activity.reportTargetList.length() - 1);
                }
                activity.riskTargetList = "";
                for (int i = 0; i < activity.riskTargetItems.size(); i++) {
                    if (!activity.userSession.getUserInfo().getDis_audit().contains(activity.riskTargetItems.get(i))) {
                        activity.riskTargetList += activity.riskTargetItems.get(i) + ",";
                    }
                }

                if (activity.riskTargetList != "") {
                    activity.riskTargetList = activity.riskTargetList.substring(0, activity.riskTargetList.length() - 1);
                }
                // Reparsed from callbackText so every other field of the reply is kept. Only bbs,
                // shop, report and risk are overwritten, and report and risk become comma-joined
                // strings instead of arrays.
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
                // Runs even when either try block failed; interfaceTag then holds its value from
                // an earlier run, or whatever was last assigned to it.
                activity.loadWebPage();
                break;
        }
        super.handleMessage(message);
    }
}
