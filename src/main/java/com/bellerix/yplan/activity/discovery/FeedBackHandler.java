/*
 * Drives DiscoveryFeedBackActivity's UI from messages: 10010 shows the loading dialog, 10011 hides
 * it, and 10012 hides it and swaps the WebView for the no-network layout. Message 0 turns the JSON
 * in callbackText into interfaceTag and then calls initWebView. Message 1 reports an image upload
 * result to the user and to the page script. Every message is also passed on to the base Handler.
 */
package com.bellerix.yplan.activity.discovery;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.bellerix.yplan.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 意见反馈页消息处理器
 */
class FeedBackHandler extends Handler {
    final DiscoveryFeedBackActivity activity;

    FeedBackHandler(DiscoveryFeedBackActivity act) {
        activity = act;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 10010:// 开始加载
                activity.loadingDialog.showSafely(activity);
                break;
            case 10011:// 加载完成
                activity.loadingDialog.dismissSafely(activity);
                break;
            case 10012:// 加载失败
                activity.loadingDialog.dismissSafely(activity);
                activity.feedBackWebView.setVisibility(View.GONE);
                activity.netUnuseableLayout.setVisibility(View.VISIBLE);
                break;
            // Rebuilds the JSON in callbackText into interfaceTag, removing entries the user info
            // already holds. Then it loads the WebView.
            case 0:
                activity.loadingDialog.dismissSafely(activity);
                activity.feedBackWebView.setVisibility(View.VISIBLE);
                activity.netUnuseableLayout.setVisibility(View.GONE);
                // 清空集合
                activity.reportTargetItems.clear();
                activity.riskTargetItems.clear();
                try {
                    // Expects "bbs" and "shop" strings and "report" and "risk" arrays. A missing
                    // key or bad JSON hides the WebView, shows the no-network layout and breaks
                    // out, so interfaceTag is not rebuilt and initWebView is not called.
                    JSONObject jo = new JSONObject(activity.callbackText);
                    activity.bbsValue = jo.getString("bbs");
                    activity.shopValue = jo.getString("shop");
                    for (int i = 0; i < jo.getJSONArray("report").length(); i++) {
                        activity.reportTargetItems.add(jo.getJSONArray("report").getString(i));
                    }
                    for (int i = 0; i < jo.getJSONArray("risk").length(); i++) {
                        activity.riskTargetItems.add(jo.getJSONArray("risk").getString(i));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    activity.feedBackWebView.setVisibility(View.GONE);
                    activity.netUnuseableLayout.setVisibility(View.VISIBLE);
                    break;
                }
                // 去掉用户信息中已有的项
                if (activity.bbsValue.equals(activity.userSession.getUserInfo().getDis_bbs())) {
                    activity.bbsValue = "0";
                }
                if (activity.shopValue.equals(activity.userSession.getUserInfo().getDis_market())) {
                    activity.shopValue = "0";
                }
                activity.reportTargetList = "";
                // Keeps only the report items that getDis_report().contains does not find, joined
                // by commas, and then cuts the trailing comma. For example, items a, b, c with b
                // already held give "a,c", and if every item is held the list stays empty. Risk
                // items are filtered the same way against getDis_audit.
                for (int i = 0; i < activity.reportTargetItems.size(); i++) {
                    if (!activity.userSession.getUserInfo().getDis_report()
                            .contains(activity.reportTargetItems.get(i))) {
                        activity.reportTargetList = activity.reportTargetList + activity.reportTargetItems.get(i) + ",";
                    }
                }
                if (!activity.reportTargetList.equals("")) {
                    activity.reportTargetList = activity.reportTargetList.substring(0, activity.reportTargetList.length() - 1);
                }
                activity.riskTargetList = "";
                for (int i = 0; i < activity.riskTargetItems.size(); i++) {
                    if (!activity.userSession.getUserInfo().getDis_audit()
                            .contains(activity.riskTargetItems.get(i))) {
                        activity.riskTargetList = activity.riskTargetList + activity.riskTargetItems.get(i) + ",";
                    }
                }
                if (!activity.riskTargetList.equals("")) {
                    activity.riskTargetList = activity.riskTargetList.substring(0, activity.riskTargetList.length() - 1);
                }
                // 重新生成json
                try {
                    // Parses callbackText again and overwrites the four keys, so report and risk
                    // become comma-separated strings instead of arrays. If this step fails,
                    // interfaceTag keeps its earlier value, yet initWebView still runs.
                    JSONObject jo = new JSONObject(activity.callbackText);
                    jo.put("bbs", activity.bbsValue);
                    jo.put("shop", activity.shopValue);
                    jo.put("report", activity.reportTargetList);
                    jo.put("risk", activity.riskTargetList);
                    activity.interfaceTag = jo.toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                activity.initWebView();
                break;
            case 1:// 图片上传结果
                // Shows the upload message as a toast, then passes the uploaded image URLs to the
                // page through the JavaScript interface; UploadCallback sets unloadResultInfo
                // before sending this message.
                new Utils().Toast(activity.unloadResultInfo.getMsg(), activity.context);
                // 回调js方法告诉前端结果
                activity.jsInterface.uploadImageAn(activity.unloadResultInfo.getImagesUrl());
                break;

        }
        super.handleMessage(msg);
    }
}
