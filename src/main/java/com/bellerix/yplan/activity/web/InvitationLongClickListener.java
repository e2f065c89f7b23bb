/*
 * Consumes every long press on any view it is set on by returning true, so that view's default
 * long-press handling never runs.
 */
package com.bellerix.yplan.activity.web;

import android.view.View;

class InvitationLongClickListener implements View.OnLongClickListener {
    final InvitationWebViewActivity activity;

    InvitationLongClickListener(InvitationWebViewActivity invitationWebViewActivity) {
        activity = invitationWebViewActivity;
    }

    @Override
    public boolean onLongClick(View view) {
        return true;
    }
}
