/*
 * Lets the user drag a floating button around the screen of a ProductFragment, tells a short tap
 * apart from a drag, and on a tap opens the page that the fragment's tanMap points to. ACTION_DOWN
 * stores the press point, the view's top and the time in the fragment. ACTION_MOVE turns the
 * finger's offset from that point into clamped layout margins. ACTION_UP either handles a tap and
 * puts the button back at its edge, or starts a 100 ms slide toward the nearer side. Because the
 * drag state lives in fragment fields, DOWN must come before MOVE and UP in each gesture.
 */
package com.bellerix.yplan.fragment.investment;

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

class DraggableTouchListener implements View.OnTouchListener {
        /**
         * Holds the inputs this listener reads (context, utils, atLeftEdge, tanMap, the button
         * params) and the per-gesture state it writes (downX, downY, downTop, downTime, upX, upY).
         */
        final ProductFragment fragment;

        DraggableTouchListener(ProductFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Raw coordinates are measured against the screen, so they stay stable while the view
            // moves under the finger. The int cast drops fractions.
            int rawX = (int) event.getRawX();
            int rawY = (int) event.getRawY();
            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                    // Release position goes into upX and upY. The press position is in
                    // downX and downY, set at ACTION_DOWN.
                    fragment.upX = rawX;
                    fragment.upY = rawY;
                    // 移动不超过5dp且按下不足150毫秒，视为点击
                    if (Math.abs(fragment.upX - fragment.downX) <= Utils.dip2px(fragment.context, 5)
                            && Math.abs(fragment.upY - fragment.downY) <= Utils.dip2px(fragment.context, 5)
                            && System.currentTimeMillis() - fragment.downTime < 150) {
                        // Only taps are logged; a drag ends without an analytics event.
                        MobclickAgent.onEvent(fragment.context, EventCodes.d2Fb);
                        // The tap target comes from the fragment's tanMap. Types 1 and 2 open a
                        // details page with link_id as "id", and types 3 and 4 open a web page
                        // with spare_ac_url. Any other type opens nothing, but the button is still
                        // reset below.
                        switch (fragment.tanMap.getType()) {
                            case "1"://资头公告
                                fragment.startActivity(new Intent(fragment.context, OfficialAnnouncementDetailsActivity.class).putExtra("id", fragment.tanMap.getLink_id()));
                                break;
                            case "2":
                                fragment.startActivity(new Intent(fragment.context, ArticleDetailsActivity.class).putExtra("id", fragment.tanMap.getLink_id()));
                                break;
                            case "3":
                                HomeWebViewActivity.startPushPageWithTitle(fragment.context, fragment.tanMap.getSpare_ac_url(), "");
                                break;
                            case "4":
                                fragment.startActivity(new Intent(fragment.context, OtherWebviewActivity.class).putExtra("url", fragment.tanMap.getSpare_ac_url()).putExtra("title", ""));
                                break;
                        }
                        //还原
                        if (fragment.atLeftEdge) {
                            // With atLeftEdge the button rests at the left edge, otherwise at the
                            // right edge. For example, a 1080 px screen and a 150 px button give
                            // leftMargin 930.
                            fragment.buttonLayoutParams.leftMargin = 0;

                        } else {
                            fragment.buttonLayoutParams.leftMargin = fragment.utils.getScreenWidth(fragment.context) - v.getWidth();
                        }

                        // Applying the params makes the reset take effect at once, with no
                        // animation.
                        v.setLayoutParams(fragment.buttonLayoutParams);
                        // Returning here keeps a tap from also starting the snap animation below.
                        return true;
                    }
                    //动画
                    if (v.getLeft() <= (fragment.utils.getScreenWidth(fragment.context) - v.getWidth()) / 2) {
                        // A TranslateAnimation moves only what is drawn, not the layout params, so
                        // the margin stays as it is unless the listener changes it.
                        TranslateAnimation animation = new TranslateAnimation(0, -fragment.buttonLayoutParams.leftMargin,
                                0, 0);
                        animation.setInterpolator(new LinearInterpolator());
                        animation.setDuration(100);
                        animation.setAnimationListener(new SnapLeftAnimationListener(this, v));
                        v.startAnimation(animation);
                    } else {
                        // Slides right by the gap to the right-edge margin. With 1080 px, 150 px
                        // and leftMargin 600, that is 930 − 600 = 330 px.
                        TranslateAnimation animation = new TranslateAnimation(0, fragment.utils.getScreenWidth(fragment.context) - v.getWidth() - fragment.buttonLayoutParams.leftMargin,
                                0, 0);
                        animation.setDuration(100);
                        animation.setAnimationListener(new SnapRightAnimationListener(this, v));
                        v.startAnimation(animation);
                    }
                    return true;
                case MotionEvent.ACTION_MOVE:
                    RelativeLayout.LayoutParams layoutPa = (RelativeLayout.LayoutParams) v.getLayoutParams();
                    if (fragment.atLeftEdge) {
                        // Resting at the left edge, leftMargin follows the finger's horizontal
                        // offset, clamped to 0..screen width minus button width. With 1080 and
                        // 150, an offset of 200 gives 200, 1000 gives 930 and −50 gives 0.
                        if ((rawX - fragment.downX) > 0 && ((rawX - fragment.downX) <= (fragment.utils.getScreenWidth(fragment.context) - fragment.productActivityButton.getWidth()))) {
                            layoutPa.leftMargin = (rawX - fragment.downX);
                        } else if ((rawX - fragment.downX) > (fragment.utils.getScreenWidth(fragment.context) - fragment.productActivityButton.getWidth())) {
                            layoutPa.leftMargin = fragment.utils.getScreenWidth(fragment.context) - fragment.productActivityButton.getWidth();
                        } else if ((rawX - fragment.downX) <= (fragment.utils.getScreenWidth(fragment.context) - fragment.productActivityButton.getWidth())) {
                            layoutPa.leftMargin = 0;
                        }
                        // The new top is the top at press time plus the vertical offset, kept
                        // between 0 and the screen height minus 114 dp. For example, 400 + (−500)
                        // = −100 is clamped to 0.
                        if (((fragment.downTop + (rawY - fragment.downY)) > 0) && (fragment.downTop + (rawY - fragment.downY)) <= fragment.utils.getScreenHeight(fragment.context) - Utils.dip2px(fragment.context, 114)) {
                            layoutPa.topMargin = (fragment.downTop + (rawY - fragment.downY));
                        } else if ((fragment.downTop + (rawY - fragment.downY)) <= 0) {
                            layoutPa.topMargin = 0;
                        } else {
                            layoutPa.topMargin = (fragment.utils.getScreenHeight(fragment.context) - Utils.dip2px(fragment.context, 114));
                        }
                    } else {
                        // Resting at the right edge, a move to the right keeps the button there,
                        // and a move left subtracts from the right-edge margin. With 1080 and 150,
                        // an offset of −300 gives 930 − 300 = 630; past −930 the margin stops at
                        // 0.
                        if ((rawX - fragment.downX) > 0) {
                            layoutPa.leftMargin = (fragment.utils.getScreenWidth(fragment.context) - v.getWidth());
                        } else if ((rawX - fragment.downX) <= 0 && (rawX - fragment.downX) > -((fragment.utils.getScreenWidth(fragment.context)) - fragment.productActivityButton.getWidth())) {
                            layoutPa.leftMargin = ((fragment.utils.getScreenWidth(fragment.context) - v.getWidth()) + (rawX - fragment.downX));
                        } else {
                            layoutPa.leftMargin = (0);
                        }
                        if (((fragment.downTop + (rawY - fragment.downY)) > 0) && (fragment.downTop + (rawY - fragment.downY)) <= fragment.utils.getScreenHeight(fragment.context) - Utils.dip2px(fragment.context, 114)) {
                            layoutPa.topMargin = (fragment.downTop + (rawY - fragment.downY));
                        } else if ((fragment.downTop + (rawY - fragment.downY)) <= 0) {
                            layoutPa.topMargin = 0;
                        } else {
                            layoutPa.topMargin = (fragment.utils.getScreenHeight(fragment.context) - Utils.dip2px(fragment.context, 114));
                        }
                    }
                    // Setting the params on each move triggers a new layout, so the button follows
                    // the finger.
                    v.setLayoutParams(layoutPa);
                    break;
                case MotionEvent.ACTION_DOWN:
                    fragment.downX = rawX;
                    fragment.downY = rawY;
                    // downTop is the base for the vertical margin during the move, and downTime
                    // starts the 150 ms tap window.
                    fragment.downTop = v.getTop();
                    fragment.downTime = (System.currentTimeMillis());
                    break;
            }
            // Every event is consumed, which keeps MOVE and UP coming to this listener after DOWN.
            return true;
        }
    }
