/*
 * Handles a tap on the large home popup. It logs the d1Hdtc analytics event, opens the destination
 * picked by the big popup's type, then removes the popup layout from the fragment's main layout.
 */
package com.bellerix.yplan.fragment.home;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.umeng.analytics.MobclickAgent;
import com.bellerix.yplan.activity.Information.ArticleDetailsActivity;
import com.bellerix.yplan.activity.discovery.OfficialAnnouncementDetailsActivity;
import com.bellerix.yplan.activity.web.HomeWebViewActivity;
import com.bellerix.yplan.activity.web.OtherWebviewActivity;
import com.bellerix.yplan.base.EventCodes;

class BigPopupClickListener implements View.OnClickListener {
    final HomenewFragment fragment;
    /**
     * The popup view that is taken out of mainLayout after the tap.
     */
    final LinearLayout layout;

    BigPopupClickListener(HomenewFragment fragment, LinearLayout layout) {
        this.fragment = fragment;
        this.layout = layout;
    }

    @Override
    public void onClick(View view) {
        MobclickAgent.onEvent(fragment.context, EventCodes.d1Hdtc);
        // Types "1" and "2" open announcement or article details by link_id. Types "3" and "4"
        // open spare_ac_url in one of two web views with an empty title. Any other type opens
        // nothing.
        switch (fragment.homeInfo.getBigTanMap().getType()) {
            case "1":
                Intent mProductListIntent = new Intent(fragment.context, OfficialAnnouncementDetailsActivity.class).putExtra("id", fragment.homeInfo.getBigTanMap().getLink_id());
                fragment.startActivity(mProductListIntent);
                break;
            case "2":
                Intent mApplicationIntent = new Intent(fragment.context, ArticleDetailsActivity.class).putExtra("id", fragment.homeInfo.getBigTanMap().getLink_id());
                fragment.startActivity(mApplicationIntent);
                break;
            case "3":
                HomeWebViewActivity.startPushPageWithTitle(fragment.getActivity(), fragment.homeInfo.getBigTanMap().getSpare_ac_url(), "");
                break;
            case "4":
                Intent mInterespent = new Intent(fragment.context, OtherWebviewActivity.class).putExtra("url", fragment.homeInfo.getBigTanMap().getSpare_ac_url()).putExtra("title", "");
                fragment.startActivity(mInterespent);
                break;
        }
        // Runs after the switch whatever the type is, so the popup is dismissed even when no
        // screen was opened.
        fragment.mainLayout.removeView(layout);
    }
}
