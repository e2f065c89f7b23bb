/*
 * Routes a banner tap according to the type of the tapped entry in the fragment's current
 * prefectureInfo banner list. Types "1" and "2" open the announcement and article detail screens
 * by link id. Types "3" and "4" open two different web views with the entry's url and title. Any
 * other type does nothing.
 */
package com.bellerix.yplan.fragment.investment;

import android.content.Intent;

import com.umeng.analytics.MobclickAgent;
import com.bellerix.yplan.activity.Information.ArticleDetailsActivity;
import com.bellerix.yplan.activity.discovery.OfficialAnnouncementDetailsActivity;
import com.bellerix.yplan.activity.web.HomeWebViewActivity;
import com.bellerix.yplan.activity.web.OtherWebviewActivity;
import com.bellerix.yplan.base.EventCodes;

class ProductTwoBannerClickListener implements com.youth.banner.listener.OnBannerListener {
    final ProductTwoFragment fragment;

    ProductTwoBannerClickListener(ProductTwoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void OnBannerClick(int position) {
        MobclickAgent.onEvent(fragment.context, EventCodes.d2SbBanner);
        // position indexes getBannerList() directly, so the banner must show its entries in that
        // list's order; each branch reads the same entry again.
        switch (fragment.prefectureInfo.getBannerList().get(position).getType()) {
            case "1":
                //官方公告

                fragment.startActivity(new Intent(fragment.context, OfficialAnnouncementDetailsActivity.class).putExtra("id", fragment.prefectureInfo.getBannerList().get(position).getLink_id()));
                break;
            case "2":
                //新闻
                fragment.startActivity(new Intent(fragment.context, ArticleDetailsActivity.class).putExtra("id", fragment.prefectureInfo.getBannerList().get(position).getLink_id()));
                break;
            case "3":
                // Type "3" goes through the web view's own static starter with the activity, not
                // through a plain Intent.
                HomeWebViewActivity.startPushPageWithTitle(fragment.getActivity(), fragment.prefectureInfo.getBannerList().get(position).getUrl(), fragment.prefectureInfo.getBannerList().get(position).getTitle());
                break;
            case "4":
                fragment.startActivity(new Intent(fragment.context, OtherWebviewActivity.class)
                        .putExtra("url", fragment.prefectureInfo.getBannerList().get(position).getUrl())
                        .putExtra("title", fragment.prefectureInfo.getBannerList().get(position).getTitle()));
                break;
        }
    }
}
