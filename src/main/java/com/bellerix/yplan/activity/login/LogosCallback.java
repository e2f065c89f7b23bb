/*
 * Parses the logo configuration reply and starts twelve downloads: four index logos, four
 * tab-bar-off icons and four tab-bar-on icons. Each is saved under a fixed name with the image
 * type given by the server. DownloadProgressCallback counts the completions and records the logo
 * version once all twelve succeed. A failed request does nothing, so the stored logos and version
 * stay as they were.
 */
package com.bellerix.yplan.activity.login;

import com.bellerix.yplan.model.LogosBean;
import com.bellerix.yplan.utils.GsonUtils;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;

class LogosCallback implements HttpUtilsForYPlan.HttpJavaCallBack {

    final SplashActivity activity;

    LogosCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHandleFailure(String errorMsg) {

    }

    @Override
    public void onHandleSuccess(String result) {
        // The reply must list at least four entries in each group. Indices 0 to 3 are read
        // directly, so a shorter list throws IndexOutOfBoundsException after the earlier downloads
        // have already started.
        activity.logosInfo = activity.gson.fromJson(new GsonUtils().getMsg(result), LogosBean.class);
        // Each local name pairs the group with a 1-based position; for example
        // getIndexLogos().get(0) is saved as indexLogos_1.
        activity.downloadFile(activity.logosInfo.getIndexLogos().get(0).getImage(), "indexLogos_1", activity.logosInfo.getIndexLogos().get(0).getImg_type());
        activity.downloadFile(activity.logosInfo.getIndexLogos().get(1).getImage(), "indexLogos_2", activity.logosInfo.getIndexLogos().get(1).getImg_type());
        activity.downloadFile(activity.logosInfo.getIndexLogos().get(2).getImage(), "indexLogos_3", activity.logosInfo.getIndexLogos().get(2).getImg_type());
        activity.downloadFile(activity.logosInfo.getIndexLogos().get(3).getImage(), "indexLogos_4", activity.logosInfo.getIndexLogos().get(3).getImg_type());
        activity.downloadFile(activity.logosInfo.getTabBarOff().get(0).getImage(), "tabBarOff_1", activity.logosInfo.getTabBarOff().get(0).getImg_type());
        activity.downloadFile(activity.logosInfo.getTabBarOff().get(1).getImage(), "tabBarOff_2", activity.logosInfo.getTabBarOff().get(1).getImg_type());
        activity.downloadFile(activity.logosInfo.getTabBarOff().get(2).getImage(), "tabBarOff_3", activity.logosInfo.getTabBarOff().get(2).getImg_type());
        activity.downloadFile(activity.logosInfo.getTabBarOff().get(3).getImage(), "tabBarOff_4", activity.logosInfo.getTabBarOff().get(3).getImg_type());
        activity.downloadFile(activity.logosInfo.getTabBarOn().get(0).getImage(), "tabBarOn_1", activity.logosInfo.getTabBarOn().get(0).getImg_type());
        activity.downloadFile(activity.logosInfo.getTabBarOn().get(1).getImage(), "tabBarOn_2", activity.logosInfo.getTabBarOn().get(1).getImg_type());
        activity.downloadFile(activity.logosInfo.getTabBarOn().get(2).getImage(), "tabBarOn_3", activity.logosInfo.getTabBarOn().get(2).getImg_type());
        activity.downloadFile(activity.logosInfo.getTabBarOn().get(3).getImage(), "tabBarOn_4", activity.logosInfo.getTabBarOn().get(3).getImg_type());
    }
}
