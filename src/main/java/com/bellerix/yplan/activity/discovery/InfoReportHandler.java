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
                activity.imageList.clear();
                activity.fileList.clear();
                try {
                    JSONObject jsonObject = new JSONObject(activity.cachedText);
                    activity.cookie = jsonObject.getString("bbs");
                    activity.memberId = jsonObject.getString("shop");
                    for (int i = 0; i < jsonObject.getJSONArray("report").length(); i++) {
                        activity.imageList.add(jsonObject.getJSONArray("report").getString(i));
                    }
                    for (int i = 0; i < jsonObject.getJSONArray("risk").length(); i++) {
                        activity.fileList.add(jsonObject.getJSONArray("risk").getString(i));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (activity.cookie.equals(activity.userSession.getUserInfo().getDis_bbs())) {
                    activity.cookie = "0";
                }
                if (activity.memberId.equals(activity.userSession.getUserInfo().getDis_market())) {
                    activity.memberId = "0";
                }
                // Join the entries not contained in the stored lists, comma-separated
                activity.pageName = "";
                for (int i = 0; i < activity.imageList.size(); i++) {
                    if (!activity.userSession.getUserInfo().getDis_report().contains(activity.imageList.get(i))) {
                        activity.pageName += activity.imageList.get(i) + ",";
                    }
                }
                if (activity.pageName != "") {
                    activity.pageName = activity.pageName.substring(0, activity.pageName.length() - 1);
                }
                activity.url = "";
                for (int i = 0; i < activity.fileList.size(); i++) {
                    if (!activity.userSession.getUserInfo().getDis_audit().contains(activity.fileList.get(i))) {
                        activity.url += activity.fileList.get(i) + ",";
                    }
                }

                if (activity.url != "") {
                    activity.url = activity.url.substring(0, activity.url.length() - 1);
                }
                try {
                    JSONObject jsonObject = new JSONObject(activity.cachedText);
                    jsonObject.put("bbs", activity.cookie);
                    jsonObject.put("shop", activity.memberId);
                    jsonObject.put("report", activity.pageName);
                    jsonObject.put("risk", activity.url);
                    activity.token = jsonObject.toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                activity.loadWebPage();
                break;
        }
        super.handleMessage(message);
    }
}
