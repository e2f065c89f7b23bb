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
                Log.e("测试结果", activity.token);
                activity.progressDialog.dismissSafely(activity);
                activity.webView.setVisibility(View.VISIBLE);
                activity.netUnusableLayout.setVisibility(View.GONE);
                activity.pathList.clear();
                activity.nameList.clear();
                activity.title = "";
                activity.subtitle = "";
                try {
                    JSONObject jsonObject = new JSONObject(activity.token);
                    activity.title = jsonObject.getString("bbs");
                    activity.subtitle = jsonObject.getString("shop");
                    for (int i = 0; i < jsonObject.getJSONArray("report").length(); i++) {
                        activity.pathList.add(jsonObject.getJSONArray("report").getString(i));
                    }
                    for (int i = 0; i < jsonObject.getJSONArray("risk").length(); i++) {
                        activity.nameList.add(jsonObject.getJSONArray("risk").getString(i));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (activity.title.equals(activity.userService.getUserInfo().getDis_bbs())) {
                    activity.title = "0";
                }
                if (activity.subtitle.equals(activity.userService.getUserInfo().getDis_market())) {
                    activity.subtitle = "0";
                }
                // Join the entries not contained in the stored lists, comma-separated
                activity.shareUrl = "";
                for (int i = 0; i < activity.pathList.size(); i++) {
                    if (!activity.userService.getUserInfo().getDis_report().contains(activity.pathList.get(i))) {
                        activity.shareUrl += activity.pathList.get(i) + ",";
                    }
                }
                if (activity.shareUrl != "") {
                    activity.shareUrl = activity.shareUrl.substring(0, activity.shareUrl.length() - 1);
                }
                activity.shareTitle = "";
                for (int i = 0; i < activity.nameList.size(); i++) {
                    if (!activity.userService.getUserInfo().getDis_audit().contains(activity.nameList.get(i))) {
                        activity.shareTitle += activity.nameList.get(i) + ",";
                    }
                }
                if (activity.shareTitle != "") {
                    activity.shareTitle = activity.shareTitle.substring(0, activity.shareTitle.length() - 1);
                }
                try {
                    JSONObject jsonObject = new JSONObject(activity.token);
                    jsonObject.put("bbs", activity.title);
                    jsonObject.put("shop", activity.subtitle);
                    jsonObject.put("report", activity.shareUrl);
                    jsonObject.put("risk", activity.shareTitle);
                    activity.sessionToken = jsonObject.toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                activity.setupWebView();
                break;
            case 1:
                Utils utils = new Utils();
                utils.Toast(activity.unloadResultInfo.getMsg(), activity.context);

                activity.jsInterface.uploadImageAn(activity.unloadResultInfo.getImagesUrl());

                break;
        }
        super.handleMessage(message);
    }
}
