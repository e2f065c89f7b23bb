/*
 * Opens the page behind a tapped banner on ProductOneFragment. The page is chosen by the type
 * string of the banner item at the tapped position in dealInfos.
 */
package com.bellerix.yplan.fragment.investment;

import android.content.Intent;

import com.bellerix.yplan.activity.Information.ArticleDetailsActivity;
import com.bellerix.yplan.activity.discovery.OfficialAnnouncementDetailsActivity;
import com.bellerix.yplan.activity.web.HomeWebViewActivity;
import com.bellerix.yplan.activity.web.OtherWebviewActivity;

class ProductOneBannerClickListener implements com.youth.banner.listener.OnBannerListener {
        final ProductOneFragment fragment;

        ProductOneBannerClickListener(ProductOneFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void OnBannerClick(int position) {
            // position indexes the banner list directly, so it must match the list the banner was
            // built from. A type outside 1 to 4 does nothing.
            switch (fragment.dealInfos.getBannerList().get(position).getType()) {
                case "1"://资头公告
                    // Types 1 and 2 pass the item's link_id as "id" to a details activity.
                    fragment.startActivity(new Intent(fragment.context, OfficialAnnouncementDetailsActivity.class).putExtra("id", fragment.dealInfos.getBannerList().get(position).getLink_id()));
                    break;
                case "2":
                    fragment.startActivity(new Intent(fragment.context, ArticleDetailsActivity.class).putExtra("id", fragment.dealInfos.getBannerList().get(position).getLink_id()));
                    break;
                case "3":
                    // Type 3 passes the banner's url and title, and this call takes the host
                    // activity rather than the fragment's context.
                    HomeWebViewActivity.startPushPageWithTitle(fragment.getActivity(), fragment.dealInfos.getBannerList().get(position).getUrl(), fragment.dealInfos.getBannerList().get(position).getTitle());

                    break;
                case "4":
                    // Type 4 passes only the url, with no title extra.
                    fragment.startActivity(new Intent(fragment.context, OtherWebviewActivity.class).putExtra("url", fragment.dealInfos.getBannerList().get(position).getUrl()));
                    break;
            }
        }
    }
