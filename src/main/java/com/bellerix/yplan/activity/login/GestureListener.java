/*
 * Drives the two-draw gesture setup in CreateGesturePasswordActivity. The activity's firstDraw
 * flag says which draw is expected, and gesturePassword holds the first valid pattern between
 * calls. A matching second draw is saved to preferences. The activity then either finishes, when
 * opened from settings, or sends the verify code, posts ActionEvent 7 and reports the lock over
 * HTTP, with the reply handled by GestureSetCallback.
 */
package com.bellerix.yplan.activity.login;

import android.graphics.Color;

import com.bellerix.yplan.R;
import com.bellerix.yplan.base.ApiPaths;
import com.bellerix.yplan.base.ObjectKeys;
import com.bellerix.yplan.event.ActionEvent;
import com.bellerix.yplan.utils.SharedPreferencesUtil;
import com.bellerix.yplan.widget.GestureDrawline;

import java.util.HashMap;

class GestureListener implements GestureDrawline.GestureDrawListener {

    final CreateGesturePasswordActivity activity;

    GestureListener(CreateGesturePasswordActivity activity){
        this.activity = activity;
    }

    @Override
    public void onUnlockSuccess() {

    }

    @Override
    public void onPatternTouched(String pattern) {
        // Invalid pattern: on the second draw, a pattern that also differs from the first resets
        // setup to the first draw. In every other invalid case the expected draw stays the same
        // and the line clears at once.
        if (!activity.isValidPassword(pattern)) {
            if ((!this.activity.firstDraw) && (!pattern.equals(this.activity.gesturePassword))) {
                this.activity.firstDraw = true;
                this.activity.tipText.setText("与首次图案不一致，请重新绘制");
                this.activity.tipText.setTextColor(Color.parseColor("#ff7700"));
                // A delay of 300, rather than the 0 used on the other paths, leaves the wrong
                // pattern on screen briefly before it is cleared.
                activity.gestureView.clearDrawLine(300L);
            } else {
                this.activity.tipText.setText("至少连接4个点，请重试");
                this.activity.tipText.setTextColor(Color.parseColor("#ff7700"));
                this.activity.gestureView.clearDrawLine(0L);
            }
        } else if (this.activity.firstDraw) {
            // First valid draw: keep it and expect the confirmation draw next.
            this.activity.gesturePassword = pattern;
            this.activity.gestureView.clearDrawLine(0L);
            this.activity.firstDraw = false;
            this.activity.tipText.setText("请再次绘制手势密码");
            this.activity.tipText.setTextColor(Color.parseColor("#8F8F8F"));
        } else if (pattern.equals(this.activity.gesturePassword)) {
            SharedPreferencesUtil.writeValueByKey(this.activity.context, this.activity.getString(R.string.gesturePsw), pattern);
            SharedPreferencesUtil.writeValueByKey(this.activity.context, "isFirstLogin", true);
            // Putting the literal first means a null from takes the else branch instead of
            // throwing.
            if ("setting".equals(this.activity.from)) {
                this.activity.tipText.setText("手势密码设置成功");
                this.activity.tipText.setTextColor(Color.parseColor("#8F8F8F"));
                this.activity.finish();
            } else {
                this.activity.sendVerifyCode();
                org.greenrobot.eventbus.EventBus.getDefault().post(new ActionEvent(7));
                HashMap<String, Object> params = new HashMap();
                params.put("mm", this.activity.userInfo.getUserphonenumber_edcode());
                params.put("pwdToken", activity.userService.getUserInfo().getPwd_token());
                this.activity.httpUtils.sendJavaNoLoading(ObjectKeys.nonmajorKey, ApiPaths.isLock, params, new GestureSetCallback(this));
            }
            this.activity.firstDraw = false;
        } else {
            // A valid second draw that differs sends setup back to the first draw; the next valid
            // draw replaces the stored pattern.
            this.activity.firstDraw = true;
            this.activity.tipText.setText("与首次图案不一致，请重新绘制");
            this.activity.tipText.setTextColor(Color.parseColor("#ff7700"));
            this.activity.gestureView.clearDrawLine(300L);
        }
    }

    @Override
    public void onWrongAttempt() {

    }
}
