/*
 * Handles touch on a floating button in MineFragment and decides between dragging it and tapping
 * it. ACTION_DOWN records the start point, the view's top and the time in shared fields of the
 * fragment. ACTION_MOVE turns the finger offset into clamped layout margins. ACTION_UP either
 * slides the button to the nearer screen side or, for a tap, opens a page chosen by the type in
 * fragment.bean's tan map. The snap listeners fix the final margin and set atLeftEdge, and that
 * flag decides how the next move is measured.
 */
package com.bellerix.yplan.fragment.mine;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import com.umeng.analytics.MobclickAgent;
import com.bellerix.yplan.activity.Information.ArticleDetailsActivity;
import com.bellerix.yplan.activity.discovery.OfficialAnnouncementDetailsActivity;
import com.bellerix.yplan.activity.web.HomeWebViewActivity;
import com.bellerix.yplan.activity.web.OtherWebviewActivity;
import com.bellerix.yplan.base.EventCodes;
import com.bellerix.yplan.utils.Utils;

class FloatingViewTouchListener implements View.OnTouchListener {
    final MineFragment fragment;

    FloatingViewTouchListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        RelativeLayout.LayoutParams layoutParams;
        // Raw coordinates are relative to the screen, so they stay stable while the view moves
        // under the finger.
        int xPosition = (int) motionEvent.getRawX();
        int yPosition = (int) motionEvent.getRawY();
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_UP:
                fragment.upX = xPosition;
                fragment.upY = yPosition;
                // A release counts as a drag if the finger moved more than 5 dp on either axis or
                // was held for 150 ms or more. At density 3 the limit is 15 px, so a 20 px move is
                // a drag even when released after 80 ms.
                if (Math.abs(fragment.upX - fragment.downX) > Utils.dip2px(fragment.mContext, 5) || Math.abs(fragment.upY - fragment.downY) > Utils.dip2px(fragment.mContext, 5) || System.currentTimeMillis() - fragment.downTime >= 150) {
                    TranslateAnimation animation;
                    Animation.AnimationListener listener;
                    // The button goes to the side its left edge is nearer. With a 1080 px screen
                    // and a 150 px button the split is at 465, so a left of 400 snaps left and a
                    // left of 500 snaps right.
                    if (view.getLeft() <= (fragment.utils.getScreenWidth(fragment.mContext) - view.getWidth()) / 2) {
                        // Translating by minus the current margin brings the view visually to x 0;
                        // SnapLeftAnimationListener then makes that margin real.
                        animation = new TranslateAnimation(0, -fragment.activityParams.leftMargin, 0, 0f);
                        animation.setInterpolator(new LinearInterpolator());
                        animation.setDuration(100);
                        listener = new SnapLeftAnimationListener(this, view);
                    } else {
                        // A delta of screen width minus button width minus the current margin
                        // brings the view to the right edge, for example 1080 − 150 − 400 = 530
                        // px.
                        animation = new TranslateAnimation(0, fragment.utils.getScreenWidth(fragment.mContext) - view.getWidth() - fragment.activityParams.leftMargin, 0, 0);
                        animation.setDuration(100);
                        listener = new SnapRightAnimationListener(this, view);
                    }
                    animation.setAnimationListener(listener);
                    view.startAnimation(animation);
                    // Returning here skips setLayoutParams below, because the snap listener sets
                    // the final margin when the slide ends.
                    return true;
                } else {
                    // Tap: log the click, then open the page for the type. A type other than "1"
                    // to "4" opens nothing but still runs the margin reset below.
                    MobclickAgent.onEvent(fragment.mContext, EventCodes.d4Fb);
                    switch (fragment.bean.getTanMap().getType()) {//弹窗1 跳转公告页 2 跳转文章 3 跳转网页 4 跳转webView
                        case "1":
                            fragment.startActivity(new Intent(fragment.mContext, OfficialAnnouncementDetailsActivity.class).putExtra("id", fragment.bean.getTanMap().getLink_id()));
                            break;
                        case "2":
                            fragment.startActivity(new Intent(fragment.mContext, ArticleDetailsActivity.class).putExtra("id", fragment.bean.getTanMap().getLink_id()));
                            break;
                        case "3":
                            HomeWebViewActivity.startPushPageWithTitle(fragment.mContext, fragment.bean.getTanMap().getSpare_ac_url(), "");
                            break;
                        case "4":
                            fragment.startActivity(new Intent(fragment.mContext, OtherWebviewActivity.class).putExtra("url", fragment.bean.getTanMap().getSpare_ac_url()).putExtra("title", ""));
                            break;
                    }
                    // Setting the margin back to the docked edge undoes any small drift from move
                    // events before this tap.
                    if (fragment.atLeftEdge) {
                        fragment.activityParams.leftMargin = 0;
                    } else {
                        fragment.activityParams.leftMargin = fragment.utils.getScreenWidth(fragment.mContext) - view.getWidth();
                    }
                    layoutParams = fragment.activityParams;
                }
                break;
            case MotionEvent.ACTION_DOWN:
                // The start point, the view's top and the time feed the ACTION_MOVE offsets and
                // the drag-or-tap test on ACTION_UP. Returning true makes the later events of the
                // gesture arrive here.
                fragment.downX = xPosition;
                fragment.downY = yPosition;
                fragment.downTop = view.getTop();
                fragment.downTime = System.currentTimeMillis();
                return true;
            case MotionEvent.ACTION_MOVE:
                layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
                // A left-docked button starts at margin 0, so the horizontal finger offset is used
                // directly as the margin, clamped between 0 and screen width minus button width.
                if (fragment.atLeftEdge) {
                    if (xPosition - fragment.downX > 0 && xPosition - fragment.downX <= fragment.utils.getScreenWidth(fragment.mContext) - fragment.mineActivityButton.getWidth()) {
                        layoutParams.leftMargin = xPosition - fragment.downX;
                    } else if (xPosition - fragment.downX <= fragment.utils.getScreenWidth(fragment.mContext) - fragment.mineActivityButton.getWidth()) {
                        layoutParams.leftMargin = 0;
                    } else {
                        layoutParams.leftMargin = fragment.utils.getScreenWidth(fragment.mContext) - fragment.mineActivityButton.getWidth();
                    }
                    // The top follows the vertical offset from the top at press time, clamped
                    // between 0 and screen height minus 114 dp. For example, a top of 700 and a
                    // 200 px drag down gives 900 when that is in range.
                    if (fragment.downTop + (yPosition - fragment.downY) <= 0 || fragment.downTop + (yPosition - fragment.downY) > fragment.utils.getScreenHeight(fragment.mContext) - Utils.dip2px(fragment.mContext, 114)) {
                        if (fragment.downTop + (yPosition - fragment.downY) <= 0) {
                            layoutParams.topMargin = 0;
                        } else {
                            layoutParams.topMargin = fragment.utils.getScreenHeight(fragment.mContext) - Utils.dip2px(fragment.mContext, 114);
                        }
                    } else {
                        layoutParams.topMargin = fragment.downTop + (yPosition - fragment.downY);
                    }
                } else {
                    // A right-docked button sits at screen width minus its width. Moving right
                    // keeps it there, moving left by d puts it d px further left, and going past
                    // the full travel clamps it to 0.
                    if (xPosition - fragment.downX > 0) {
                        layoutParams.leftMargin = fragment.utils.getScreenWidth(fragment.mContext) - view.getWidth();
                    } else if (xPosition - fragment.downX <= 0 && xPosition - fragment.downX > -(fragment.utils.getScreenWidth(fragment.mContext) - fragment.mineActivityButton.getWidth())) {
                        layoutParams.leftMargin = fragment.utils.getScreenWidth(fragment.mContext) - view.getWidth() + (xPosition - fragment.downX);
                    } else {
                        layoutParams.leftMargin = 0;
                    }
                    if (fragment.downTop + (yPosition - fragment.downY) <= 0 || fragment.downTop + (yPosition - fragment.downY) > fragment.utils.getScreenHeight(fragment.mContext) - Utils.dip2px(fragment.mContext, 114)) {
                        if (fragment.downTop + (yPosition - fragment.downY) <= 0) {
                            layoutParams.topMargin = 0;
                        } else {
                            layoutParams.topMargin = fragment.utils.getScreenHeight(fragment.mContext) - Utils.dip2px(fragment.mContext, 114);
                        }
                    } else {
                        layoutParams.topMargin = fragment.downTop + (yPosition - fragment.downY);
                    }
                }
                break;
            default:
                // Other actions, such as cancel, are consumed without changing the layout.
                return true;
        }
        // Reached only from a move or a tap, with the params chosen in that branch.
        view.setLayoutParams(layoutParams);
        return true;
    }
}
