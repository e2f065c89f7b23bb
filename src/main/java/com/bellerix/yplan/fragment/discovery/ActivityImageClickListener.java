/*
 * Handles a tap on an activity image in the discovery fragment. It logs an analytics event, maps
 * the image's type string to an index, and opens the matching screen through the parent fragment.
 */
package com.bellerix.yplan.fragment.discovery;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.bellerix.yplan.activity.Information.ArticleDetailsActivity;
import com.bellerix.yplan.activity.discovery.OfficialAnnouncementDetailsActivity;
import com.bellerix.yplan.activity.web.HomeWebViewActivity;
import com.bellerix.yplan.activity.web.OtherWebviewActivity;
import com.bellerix.yplan.base.EventCodes;

/**
 * Opens an activity image's target by its type string. "1" opens the announcement detail and
 * "2" the article detail, both by id; "3" and "4" open web pages by url.
 */
class ActivityImageClickListener implements View.OnClickListener {
    /**
     * Owning fragment. It supplies the context, startActivity and getActivity used to open the
     * target.
     */
    final NewDiscoveryFragment parent;
    final String type;
    /**
     * Only types 1 and 2 read id, and only types 3 and 4 read url; the other field is carried but
     * not read.
     */
    final String id;
    final String url;

    ActivityImageClickListener(NewDiscoveryFragment parent, String type, String id, String url) {
        this.parent = parent;
        this.type = type;
        this.id = id;
        this.url = url;
    }

    @Override
    public void onClick(View view) {
        // The event is logged before the type is checked, so a tap on an image with an unknown
        // type is still counted even though nothing opens.
        MobclickAgent.onEvent(this.parent.context, EventCodes.d3Dqhdbk);
        Intent intent;
        String linkType = this.type;
        // Stays -1 for any type outside 1 to 4, which matches no case in the second switch. The
        // type must not be null, since a switch on a null string throws NullPointerException.
        int index = -1;
        switch(linkType) {
            case "1":
                index = 0;
                break;
            case "2":
                index = 1;
                break;
            case "3":
                index = 2;
                break;
            case "4":
                index = 3;
                break;
        }

        switch(index) {
            case 0:
                this.parent.startActivity((new Intent(this.parent.context, OfficialAnnouncementDetailsActivity.class)).putExtra("id", this.id));
                break;
            case 1:
                this.parent.startActivity((new Intent(this.parent.context, ArticleDetailsActivity.class)).putExtra("id", this.id));
                break;
            case 2:
                // Passes the host activity and an empty title to the helper, which decides how the
                // page is launched.
                HomeWebViewActivity.startPushPageWithTitle(this.parent.getActivity(), this.url, "");
                break;
            case 3:
                intent = new Intent(this.parent.context, OtherWebviewActivity.class);
                intent.putExtra("url", this.url);
                this.parent.startActivity(intent);
        }

    }
}
