/*
 * Logs each banner tap on ProductThreeFragment and opens the page chosen by the type of the banner
 * at that position in listInfo's banner list.
 */
package com.bellerix.yplan.fragment.investment;

import android.content.Intent;

import com.umeng.analytics.MobclickAgent;
import com.bellerix.yplan.activity.Information.ArticleDetailsActivity;
import com.bellerix.yplan.activity.discovery.OfficialAnnouncementDetailsActivity;
import com.bellerix.yplan.activity.web.HomeWebViewActivity;
import com.bellerix.yplan.activity.web.OtherWebviewActivity;
import com.bellerix.yplan.base.EventCodes;

class ProductThreeBannerClickListener implements com.youth.banner.listener.OnBannerListener {
        final ProductThreeFragment fragment;

        ProductThreeBannerClickListener(ProductThreeFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void OnBannerClick(int position) {
            // The event is sent before the switch, so taps on banners of an unknown type are
            // logged too.
            MobclickAgent.onEvent(fragment.context, EventCodes.d2ZrBanner);
            // Only types 1 to 4 lead anywhere, and position must be a valid index into
            // getBannerLists().
            switch (fragment.listInfo.getBannerLists().get(position).getType()) {
                case "1"://资头公告
                    // Types 1 and 2 send link_id as "id" to a details activity.
                    fragment.startActivity(new Intent(fragment.context, OfficialAnnouncementDetailsActivity.class).putExtra("id", fragment.listInfo.getBannerLists().get(position).getLink_id()));
                    break;
                case "2":
                    fragment.startActivity(new Intent(fragment.context, ArticleDetailsActivity.class).putExtra("id", fragment.listInfo.getBannerLists().get(position).getLink_id()));
                    break;
                case "3":
                    // Type 3 passes the url and title through the host activity.
                    HomeWebViewActivity.startPushPageWithTitle(fragment.getActivity(), fragment.listInfo.getBannerLists().get(position).getUrl(), fragment.listInfo.getBannerLists().get(position).getTitle());
                    break;
                case "4":
                    // Type 4 passes both the url and the title as extras to the web activity.
                    fragment.startActivity(new Intent(fragment.context, OtherWebviewActivity.class).putExtra("url", fragment.listInfo.getBannerLists().get(position).getUrl()).putExtra("title", fragment.listInfo.getBannerLists().get(position).getTitle()));
                    break;
            }
        }
    }
