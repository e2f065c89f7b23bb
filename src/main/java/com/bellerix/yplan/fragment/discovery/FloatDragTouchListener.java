/*
 * Drives a floating button that can be dragged, snaps to the nearer side edge, and opens a target
 * when tapped. A press stores its coordinates, the view's top and a timestamp in the fragment's
 * fields. Each move rebuilds the view's margins from the offset since that press, clamped to the
 * screen. The release either starts a 100 ms slide to the nearer edge or, for a short still press,
 * opens the tan map target. The fragment's atLeftEdge flag selects the move rules; the snap
 * animation listeners set it and write the final margin into iconLayoutParams.
 */
package com.bellerix.yplan.fragment.discovery;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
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

class FloatDragTouchListener implements View.OnTouchListener {
    /**
     * The fragment holds all drag state (press and release points, downTop, lastTimestamp,
     * atLeftEdge, iconLayoutParams), and the snap listeners reach it through this field.
     */
    final NewDiscoveryFragment fragment;

    FloatDragTouchListener(NewDiscoveryFragment discoveryFragment) {
        this.fragment = discoveryFragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {

        int rawX = (int) event.getRawX();
        int rawY = (int) event.getRawY();
        // Never changed, so every event is reported as consumed and this listener receives the
        // whole gesture.
        boolean handled = true;

        RelativeLayout.LayoutParams layoutParams;
        // Scratch values for the margin being set; nothing reads them after the switch.
        int distanceX = 0;
        int distanceY = 0;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 活动点击坐标
                this.fragment.downX = rawX;
                this.fragment.downY = rawY;
                // downTop is the view's top at press time. Vertical moves add the finger's Y
                // offset to it rather than following the raw Y.
                this.fragment.downTop = view.getTop();
                // The press time starts the 150 ms window that separates a tap from a drag on
                // release.
                this.fragment.lastTimestamp = System.currentTimeMillis();
                // Returns without touching the layout, so a press alone never moves the button.
                return handled;
            case MotionEvent.ACTION_MOVE:

                // The view's own params are edited in place and reapplied after the switch.
                layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
                // When docked left, the margin grows with a rightward offset. When docked right,
                // it shrinks from the right edge with a leftward offset.
                if (this.fragment.atLeftEdge) {
                    //如果在屏幕范围内移动，就跟着移动
                    if ((rawX - this.fragment.downX) > 0 && (rawX - this.fragment.downX) <= (this.fragment.utils.getScreenWidth(this.fragment.context) - this.fragment.floatingActivityButton.getWidth())) {
                        // Example: with a 1080 px screen, a 120 px button, downX 50 and rawX 350,
                        // the offset 300 lies within 1 to 960, so leftMargin becomes 300.
                        distanceX = this.fragment.downX;
                        layoutParams.leftMargin = rawX - distanceX;
                    } else if ((rawX - this.fragment.downX) <= (this.fragment.utils.getScreenWidth(this.fragment.context) - this.fragment.floatingActivityButton.getWidth())) {
                        // Reached only when the offset is zero or negative, which pins the button
                        // to the left edge.
                        layoutParams.leftMargin = 0;
                    } else {
                        distanceX = this.fragment.utils.getScreenWidth(this.fragment.context);
                        // An offset past screen width minus button width pins it to the right
                        // edge, 960 in the example above.
                        layoutParams.leftMargin = distanceX - this.fragment.floatingActivityButton.getWidth();
                    }
                    //垂直
                    if ((this.fragment.downTop + (rawY - this.fragment.downY)) > 0 && (this.fragment.downTop + (rawY - this.fragment.downY)) <= (this.fragment.utils.getScreenHeight(this.fragment.context) - Utils.dip2px(this.fragment.context, 114))) {
                        // The new top is downTop plus the vertical offset, kept between 1 and
                        // screen height minus 114 dp. At or below 0 it becomes 0, and above the
                        // limit it becomes the limit. Example: downTop 400, downY 600 and rawY 500
                        // give 300.
                        distanceY = this.fragment.downTop + (rawY - this.fragment.downY);
                        layoutParams.topMargin = distanceY;
                    } else if ((this.fragment.downTop + (rawY - this.fragment.downY)) <= 0) {
                        layoutParams.topMargin = 0;
                    } else {
                        layoutParams.topMargin = this.fragment.utils.getScreenHeight(this.fragment.context) - Utils.dip2px(this.fragment.context, 114);
                    }
                } else {
                    // Any rightward offset keeps the button at screen width minus view width, its
                    // right-docked place.
                    if ((rawX - this.fragment.downX) > 0) {
                        layoutParams.leftMargin = this.fragment.utils.getScreenWidth(this.fragment.context) - view.getWidth();
                    } else if (((rawX - this.fragment.downX)) <= 0 && (rawX - this.fragment.downX) > -(this.fragment.utils.getScreenWidth(this.fragment.context) - this.fragment.floatingActivityButton.getWidth())) {
                        // Example: a 1080 px screen, a 120 px view and offset -300 give 960 - 300
                        // = 660. An offset at or beyond -(screen width minus button width) falls
                        // to the else branch, which pins it at 0.
                        layoutParams.leftMargin = (this.fragment.utils.getScreenWidth(this.fragment.context) - view.getWidth()) + (rawX - this.fragment.downX);
                    } else {
                        layoutParams.leftMargin = 0;
                    }

                    //垂直
                    if ((this.fragment.downTop + (rawY - this.fragment.downY)) > 0 && (this.fragment.downTop + (rawY - this.fragment.downY)) <= (this.fragment.utils.getScreenHeight(this.fragment.context) - Utils.dip2px(this.fragment.context, 114))) {
                        // Same vertical clamp as in the left-docked branch.
                        layoutParams.topMargin = this.fragment.downTop + (rawY - this.fragment.downY);
                    } else if ((this.fragment.downTop + (rawY - this.fragment.downY)) <= 0) {
                        layoutParams.topMargin = 0;
                    } else {
                        layoutParams.topMargin = this.fragment.utils.getScreenHeight(this.fragment.context) - Utils.dip2px(this.fragment.context, 114);
                    }
                }

                break;
            case MotionEvent.ACTION_UP:
                // The release counts as a drag if it moved more than 5 dp in X or Y from the
                // press, or if the press lasted at least 150 ms. Only a short, nearly still press
                // is a tap. Example: moving 2 dp and lifting after 100 ms is a tap, while holding
                // still for 200 ms is a drag.
                this.fragment.upX = rawX;
                this.fragment.upY = rawY;
                //活动点击事件
                if (Math.abs(this.fragment.upX - this.fragment.downX) > Utils.dip2px(this.fragment.context, 5) || Math
                        .abs(this.fragment.upY - this.fragment.downY) > Utils.dip2px(this.fragment.context, 5) || System
                        .currentTimeMillis() - this.fragment.lastTimestamp >= 150L) {
                    //如果始末坐标的X差或者Y差（理论上移动误差5，实际按自身需求设定）的话，则产生滑动事件
                    TranslateAnimation animation;
                    //当左半屏时 吸附左边
                    if (view.getLeft() <= (this.fragment.utils.getScreenWidth(this.fragment.context) - view.getWidth()) / 2) {
                        // Snaps left when the view's left is at most half the free width, for
                        // example at most 480 for a 1080 px screen and a 120 px view. The slide
                        // moves back by iconLayoutParams' leftMargin.
                        animation = new TranslateAnimation(0, -this.fragment.iconLayoutParams.leftMargin, 0, 0);
                        animation.setInterpolator(new LinearInterpolator());
                        animation.setDuration(100);
                        // The listener writes the final margin and sets atLeftEdge once the 100 ms
                        // slide ends.
                        animation.setAnimationListener(new SnapLeftAnimationListener(this, view));
                    } else {
                        // The slide distance is screen width minus view width minus
                        // iconLayoutParams' leftMargin. No interpolator is set here, unlike the
                        // left slide.
                        animation = new TranslateAnimation(
                                0, this.fragment.utils.getScreenWidth(this.fragment.context) - view.getWidth() - this.fragment.iconLayoutParams.leftMargin, 0, 0);
                        animation.setDuration(100);
                        animation.setAnimationListener(new SnapRightAnimationListener(this, view));
                    }
                    view.startAnimation(animation);
                    // Returning here skips the reset and setLayoutParams below, leaving the final
                    // place to the animation listener.
                    return handled;
                } else {
                    // The tap logs the same analytics event as ActivityImageClickListener before
                    // anything opens.
                    MobclickAgent.onEvent(this.fragment.context, EventCodes.d3Dqhdbk);
                    // A click opens the tan map target by type, the same way
                    // ActivityImageClickListener does. Other types only log the event.
                    String tanType = this.fragment.discoveryInfo.getTanMap().getType();
                    // A type outside 1 to 4 leaves -1, so no screen opens. discoveryInfo and its
                    // tan map must already be set, since both are dereferenced above.
                    int index = -1;
                    switch(tanType) {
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
                            this.fragment.startActivity((new Intent(this.fragment.context, OfficialAnnouncementDetailsActivity.class)).putExtra("id", this.fragment.discoveryInfo.getTanMap().getLink_id()));
                            break;
                        case 1:
                            this.fragment.startActivity((new Intent(this.fragment.context, ArticleDetailsActivity.class)).putExtra("id", this.fragment.discoveryInfo.getTanMap().getLink_id()));
                            break;
                        case 2:
                            HomeWebViewActivity.startPushPageWithTitle(this.fragment.context, this.fragment.discoveryInfo.getTanMap().getSpare_ac_url(), "");
                            break;
                        case 3:
                            // Unlike ActivityImageClickListener, this launch also passes an empty
                            // title extra.
                            this.fragment.startActivity((new Intent(this.fragment.context, OtherWebviewActivity.class)).putExtra("url", this.fragment.discoveryInfo.getTanMap().getSpare_ac_url()).putExtra("title", ""));
                    }
                }

                // 按当前停靠的一边恢复位置
                if (this.fragment.atLeftEdge) {
                    // After a tap, the button returns to its docked margin, which is 0 on the
                    // left.
                    this.fragment.iconLayoutParams.leftMargin = 0;
                } else {
                    // On the right, the margin is screen width minus view width, for example 960
                    // for 1080 and 120.
                    this.fragment.iconLayoutParams.leftMargin = this.fragment.utils.getScreenWidth(this.fragment.context) - view.getWidth();
                }
                // The view is then given iconLayoutParams, whose leftMargin was just reset,
                // instead of the params edited during moves.
                layoutParams = this.fragment.iconLayoutParams;
                break;
            default:
                // Other actions, such as a cancel, return without changing the layout.
                return handled;
        }
        // Reached only after a move or a tap. Applying the params lays the view out with the
        // updated margins.
        view.setLayoutParams(layoutParams);
        return handled;
    }
}
