/*
 * Logs an analytics event, then opens the feedback page for a logged-in user or the login screen
 * otherwise.
 */
package com.bellerix.yplan.fragment.discovery;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.bellerix.yplan.activity.discovery.DiscoveryFeedBackActivity;
import com.bellerix.yplan.activity.login.LoginActivity;
import com.bellerix.yplan.base.EventCodes;

class FeedbackClickListener implements View.OnClickListener {
    final NewDiscoveryFragment parent;

    FeedbackClickListener(NewDiscoveryFragment fragment) {
        this.parent = fragment;
    }

    @Override
    public void onClick(View view) {
        MobclickAgent.onEvent(this.parent.context, EventCodes.d3Yjfk);
        Intent intent = new Intent(this.parent.context, DiscoveryFeedBackActivity.class);
        // A non-empty verify code counts as logged in. TextUtils.isEmpty already returns true for
        // null, so a null code takes the login branch.
        if (!TextUtils.isEmpty(this.parent.userService.getVerifyCode()) && this.parent.userService.getVerifyCode() != null) {
            // The verify code is appended as the last path segment of the feedback page URL passed
            // in the "url" extra.
            intent.putExtra("url", "https://www.app-host.example/appwebc/index.php/App/Qa/comment/mm//mm/" + this.parent.userService.getVerifyCode());
            this.parent.context.startActivity(intent);
        } else {
            // The login screen opens with no extras, and this listener does not open the feedback
            // page afterwards.
            this.parent.startActivity(new Intent(this.parent.context, LoginActivity.class));
        }
    }
}
