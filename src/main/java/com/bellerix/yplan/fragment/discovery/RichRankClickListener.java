/*
 * Logs an analytics event, then opens the rich rank screen for a logged-in user or the login
 * screen otherwise.
 */
package com.bellerix.yplan.fragment.discovery;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.bellerix.yplan.activity.login.LoginActivity;
import com.bellerix.yplan.activity.web.RichRankActivity;
import com.bellerix.yplan.base.EventCodes;

class RichRankClickListener implements View.OnClickListener {
        final NewDiscoveryFragment parent;

        RichRankClickListener(NewDiscoveryFragment fragment) {
        this.parent = fragment;
        }

        @Override
        public void onClick(View view) {
        MobclickAgent.onEvent(this.parent.context, EventCodes.d3Ydthbgd);
        // An empty or null verify code means not logged in, since TextUtils.isEmpty covers both.
        if (TextUtils.isEmpty(parent.userService.getVerifyCode())) {
            Intent intent = new Intent(parent.getActivity(), LoginActivity.class);
            // The isWebGoToLogin flag is handed to the login screen; LoginActivity decides what it
            // changes there.
            intent.putExtra("isWebGoToLogin", true);
            parent.startActivity(intent);
        } else {
            parent.startActivity(new Intent(parent.getActivity(), RichRankActivity.class));
        }


        }
    }
