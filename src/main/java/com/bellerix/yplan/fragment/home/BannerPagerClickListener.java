/*
 * Routes a banner tap to a screen chosen by the tapped banner's type string. It first records an
 * analytics event, then reads the banner entry from the fragment's homeInfo each time it is
 * needed. Types 1 and 2 open detail screens keyed by the banner's link id, type 3 opens the in-app
 * web page with its URL and title, and anything else opens an external web view.
 */
package com.bellerix.yplan.fragment.home;

import android.content.Intent;

import com.umeng.analytics.MobclickAgent;
import com.bellerix.yplan.activity.Information.ArticleDetailsActivity;
import com.bellerix.yplan.activity.discovery.OfficialAnnouncementDetailsActivity;
import com.bellerix.yplan.activity.web.HomeWebViewActivity;
import com.bellerix.yplan.activity.web.OtherWebviewActivity;
import com.bellerix.yplan.base.EventCodes;

/** Banner 点击跳转 */
class BannerPagerClickListener implements com.youth.banner.listener.OnBannerListener {

    final HomenewFragment fragment;

    BannerPagerClickListener(HomenewFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * position indexes homeInfo's banner list and must be within its range. A null type throws in
     * the switch.
     */
    @Override
    public void OnBannerClick(int position) {
        HomenewFragment f = fragment;
        MobclickAgent.onEvent(f.context, EventCodes.d1Banner);
        // The banner list is read at tap time, so it reflects whatever homeInfo the fragment holds
        // then. If the list was replaced since the banner was drawn, position may point at a
        // different entry or fall out of range.
        String type = f.homeInfo.getBanner().get(position).getType();
        switch (type) {
            case "1":
                f.startActivity(new Intent(f.context, OfficialAnnouncementDetailsActivity.class).putExtra("id", f.homeInfo.getBanner().get(position).getLink_id())); // 1.系统公告详情界面
                break;
            case "2":
                f.startActivity(new Intent(f.context, ArticleDetailsActivity.class).putExtra("id", f.homeInfo.getBanner().get(position).getLink_id())); // 2.资讯详情
                break;
            case "3": // 3.h5活动页
                HomeWebViewActivity.startPushPageWithTitle(this.fragment.getActivity(), f.homeInfo.getBanner().get(position).getUrl(), f.homeInfo.getBanner().get(position).getTitle());
                break;
            // Case "4" has no body and falls through to default, so "4" and any unlisted type such
            // as "9" get the same external-link handling, with the extras "url" and "title".
            case "4": // 4及其他类型：外链
            default:
                f.startActivity(new Intent(f.context, OtherWebviewActivity.class).putExtra("url", f.homeInfo.getBanner().get(position).getUrl()).putExtra("title", f.homeInfo.getBanner().get(position).getTitle()));
                break;
        }
    }
}
