/*
 * Lets the user drag the floating activity button around the home screen and treats a short, still
 * touch as a tap. ACTION_DOWN stores the start point, top and time in fields of the fragment.
 * ACTION_MOVE clamps new margins inside the screen, and the horizontal rule depends on which edge
 * atLeftEdge says the button is docked to. ACTION_UP either docks the button to the nearer edge
 * through DockLeftAnimationListener or DockRightAnimationListener, or opens the small popup's
 * destination. The move and tap paths end by applying the chosen layout params to the view.
 */
package com.bellerix.yplan.fragment.home;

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

class FloatViewTouchListener implements View.OnTouchListener {
    final HomenewFragment fragment;

    FloatViewTouchListener(HomenewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        RelativeLayout.LayoutParams layoutParams;
        // Raw coordinates are relative to the screen, so the offsets stay correct while the view
        // moves under the finger.
        int rx = (int) event.getRawX();
        int ry = (int) event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                fragment.downX = rx;
                fragment.downY = ry;
                // The top at touch start is the base for the vertical position; each move adds the
                // finger's vertical travel to it.
                fragment.downTop = view.getTop();
                // The press time is kept so ACTION_UP can tell a quick tap from a long press.
                fragment.lastClickTime = System.currentTimeMillis();
                // Returning true claims the gesture, so the following MOVE and UP events reach
                // this listener.
                return true;
            case MotionEvent.ACTION_MOVE:
                layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
                // atLeftEdge true means the view is docked at the left edge, so the horizontal
                // offset is the drag distance itself.
                if (fragment.atLeftEdge) {
                    // Rightward travel up to screen width minus button width becomes the margin
                    // directly. With screen 1080 and button 160 the limit is 920: travel 300 gives
                    // margin 300, and travel 1000 falls to the last branch and clamps to 920.
                    if (rx - fragment.downX > 0 && rx - fragment.downX <= fragment.utils.getScreenWidth(fragment.context) - fragment.activityBtn.getWidth()) {
                        layoutParams.leftMargin = rx - fragment.downX;
                    } else if (rx - fragment.downX <= fragment.utils.getScreenWidth(fragment.context) - fragment.activityBtn.getWidth()) {
                        // Reached for zero or leftward travel, which cannot move a left-docked
                        // button further left.
                        layoutParams.leftMargin = 0;
                    } else {
                        layoutParams.leftMargin = fragment.utils.getScreenWidth(fragment.context) - fragment.activityBtn.getWidth();
                    }

                    // The top margin is downTop plus the vertical travel, kept between 0 and
                    // screen height minus 114 dp: downTop 400 and travel 200 give 600 when the
                    // limit is 1500.
                    if (fragment.downTop + ry - fragment.downY > 0 && fragment.downTop + ry - fragment.downY <= fragment.utils.getScreenHeight(fragment.context) - Utils.dip2px(fragment.context, 114)) {
                        layoutParams.topMargin = fragment.downTop + ry - fragment.downY;
                    } else if (fragment.downTop + ry - fragment.downY <= 0) {
                        layoutParams.topMargin = 0;
                    } else {
                        layoutParams.topMargin = fragment.utils.getScreenHeight(fragment.context) - Utils.dip2px(fragment.context, 114);
                    }
                } else {
                    // From the right edge, any rightward travel keeps the button flush right, at
                    // screen width minus view width.
                    if (rx - fragment.downX > 0) {
                        layoutParams.leftMargin = fragment.utils.getScreenWidth(fragment.context) - view.getWidth();
                    } else if (rx - fragment.downX <= 0 && rx - fragment.downX > -(fragment.utils.getScreenWidth(fragment.context) - fragment.activityBtn.getWidth())) {
                        // Leftward travel is subtracted from the right-docked position: screen
                        // 1080, view 160 and travel -300 give 920 - 300 = 620. Travel of -920 or
                        // beyond clamps to 0.
                        layoutParams.leftMargin = (fragment.utils.getScreenWidth(fragment.context) - view.getWidth()) + rx - fragment.downX;
                    } else {
                        layoutParams.leftMargin = 0;
                    }

                    // Uses the same vertical clamp as the left-docked branch, so docking side
                    // never changes how the top margin is limited.
                    if (fragment.downTop + ry - fragment.downY > 0 && fragment.downTop + ry - fragment.downY <= fragment.utils.getScreenHeight(fragment.context) - Utils.dip2px(fragment.context, 114)) {
                        layoutParams.topMargin = fragment.downTop + ry - fragment.downY;
                    } else if (fragment.downTop + ry - fragment.downY <= 0) {
                        layoutParams.topMargin = 0;
                    } else {
                        layoutParams.topMargin = fragment.utils.getScreenHeight(fragment.context) - Utils.dip2px(fragment.context, 114);
                    }
                }
                // Breaking here leads to setLayoutParams at the end, which moves the view to the
                // clamped margins.
                break;
            case MotionEvent.ACTION_UP:
                fragment.upX = rx;
                fragment.upY = ry;
                // A move of more than 5 dp on either axis, or a hold of 150 ms or longer, counts
                // as a drag. The view then docks left when its left edge is at or before the
                // middle of its range: (1080 - 160) / 2 = 460.
                if (Math.abs(fragment.upX - fragment.downX) > Utils.dip2px(fragment.context, 5) || Math.abs(fragment.upY - fragment.downY) > Utils.dip2px(fragment.context, 5) || (System.currentTimeMillis() - fragment.lastClickTime) >= 150) {
                    //拖动或长按后自动贴边
                    if (view.getLeft() <= (fragment.utils.getScreenWidth(fragment.context) - view.getWidth()) / 2) {
                        // 左侧的平移动画
                        TranslateAnimation translateAnimation = new TranslateAnimation(0, -fragment.activityBtnParams.leftMargin, 0, 0);
                        // The slide shifts the view left by its current leftMargin, so it ends at
                        // x 0. The margin itself changes only when the animation ends.
                        translateAnimation.setInterpolator(new LinearInterpolator());
                        translateAnimation.setDuration(100);
                        // This listener commits margin 0 and sets atLeftEdge once the 100 ms
                        // slide ends.
                        translateAnimation.setAnimationListener(new DockLeftAnimationListener(this, view));
                        view.startAnimation(translateAnimation);
                    } else {
                        // 右侧的平移动画
                        TranslateAnimation translateAnimation = new TranslateAnimation(0, fragment.utils.getScreenWidth(fragment.context) - view.getWidth() - fragment.activityBtnParams.leftMargin, 0, 0);
                        // The right slide covers the gap from the current margin to screen width
                        // minus view width. DockRightAnimationListener writes that margin when the
                        // slide ends.
                        translateAnimation.setDuration(100);
                        translateAnimation.setAnimationListener(new DockRightAnimationListener(this, view));
                        view.startAnimation(translateAnimation);
                    }
                    // Returning here skips setLayoutParams, so the view keeps its dragged margins
                    // until a dock listener writes the final one.
                    return true;
                }

                // Reached only for a tap. It logs d1Fb and opens the small popup's destination by
                // type, using the same four types as the big popup; any other type opens nothing.
                MobclickAgent.onEvent(fragment.context, EventCodes.d1Fb);
                switch (fragment.homeInfo.getTanMap().getType()) {
                    case "1":
                        Intent mProductListIntent = new Intent(fragment.context, OfficialAnnouncementDetailsActivity.class).putExtra("id", fragment.homeInfo.getTanMap().getLink_id());
                        fragment.startActivity(mProductListIntent);
                        break;
                    case "2":
                        Intent mApplicationIntent = new Intent(fragment.context, ArticleDetailsActivity.class).putExtra("id", fragment.homeInfo.getTanMap().getLink_id());
                        fragment.startActivity(mApplicationIntent);
                        break;
                    case "3":
                        HomeWebViewActivity.startPushPageWithTitle(fragment.getActivity(), fragment.homeInfo.getTanMap().getSpare_ac_url(), "");
                        break;
                    case "4":
                        Intent mInterespent = new Intent(fragment.context, OtherWebviewActivity.class).putExtra("url", fragment.homeInfo.getTanMap().getSpare_ac_url()).putExtra("title", "");
                        fragment.startActivity(mInterespent);
                        break;
                }

                // After a tap the button goes back to its docked edge, because moves during the
                // tap may have shifted it by up to 5 dp.
                if (fragment.atLeftEdge) {
                    fragment.activityBtnParams.leftMargin = 0;
                } else {
                    fragment.activityBtnParams.leftMargin = fragment.utils.getScreenWidth(fragment.context) - view.getWidth();
                }
                // activityBtnParams is also the object the dock listeners write, so taps and
                // docking keep one shared set of params.
                layoutParams = fragment.activityBtnParams;
                break;
            default:
                // Other actions, such as ACTION_CANCEL, leave the layout untouched.
                return true;
        }
        view.setLayoutParams(layoutParams);
        return true;
    }
}
