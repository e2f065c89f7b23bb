/*
 * Handles results from the gesture lock view for UnlockGesturePasswordActivity. A correct pattern
 * finishes the local unlock and then sends the isLock request, whose reply goes to
 * GestureUnlockLoginCallback. A wrong pattern uses up one of the activity's remaining attempts.
 * The activity's maxErrorCount is shared state, and reaching zero always leads to
 * onTooManyFailures.
 */
package com.bellerix.yplan.activity.login;

import android.graphics.Color;

import com.bellerix.yplan.base.ApiPaths;
import com.bellerix.yplan.base.ObjectKeys;
import com.bellerix.yplan.widget.GestureDrawline;

import java.util.HashMap;

class GestureUnlockListener implements GestureDrawline.GestureDrawListener {
    final UnlockGesturePasswordActivity activity;

    GestureUnlockListener(UnlockGesturePasswordActivity unlockGesturePasswordActivity) {
        this.activity = unlockGesturePasswordActivity;
    }

    @Override
    public void onPatternTouched(String pattern) {
    }

    @Override
    public void onUnlockSuccess() {
        // Success only counts while attempts remain; with maxErrorCount at 0 even a correct
        // pattern takes the failure path.
        if (this.activity.maxErrorCount > 0) {
            this.activity.unlockTextView.setText("手势密码解锁成功");
            this.activity.unlockTextView.setTextColor(Color.parseColor("#8f8f8f"));
            // The delay argument is 0 here and 300 after a wrong attempt, so a wrong pattern stays
            // on screen longer.
            this.activity.gestureContentView.clearDrawlineState(0L);
            // The unlock finishes locally before the isLock request is sent. The request carries
            // the stored mm plus the stored pwd_token.
            this.activity.checkAppVersion();
            this.activity.submitUnlockPassword();
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("mm", this.activity.userPassword);
            hashMap.put("pwdToken", this.activity.userInfoService.getUserInfo().getPwd_token());
            // GestureUnlockLoginCallback stores the reply in lockInfo and posts message 10001 to
            // the handler.
            this.activity.httpUtils.sendJavaNoLoading(ObjectKeys.nonmajorKey, ApiPaths.isLock, hashMap, new GestureUnlockLoginCallback(this));
            // Returning here keeps a successful unlock from falling through to onTooManyFailures.
            return;
        }
        this.activity.onTooManyFailures();
    }

    @Override
    public void onWrongAttempt() {
        // The count drops before the check. With 3 left, a wrong pattern leaves 2 and the prompt
        // shows 2. The attempt that reaches 0 goes to the else branch.
        this.activity.maxErrorCount--;
        if (this.activity.maxErrorCount > 0) {
            // The pattern is cleared with a delay so the user briefly sees what was drawn.
            this.activity.gestureContentView.clearDrawlineState(300L);
            this.activity.unlockTextView.setText("密码错误，还可以输入" + this.activity.maxErrorCount + "次");
            this.activity.unlockTextView.setTextColor(Color.parseColor("#ff7700"));
        } else {
            this.activity.unlockTextView.setText("手势密码解锁失败");
            this.activity.unlockTextView.setTextColor(Color.parseColor("#ff7700"));
            this.activity.onTooManyFailures();
        }
    }
}
