/*
 * Routes the runtime permission result back into SplashActivity. A plain denial restarts the
 * request, so it repeats until granted. A never-ask-again denial shows a dialog naming only the
 * first listed permission. Success moves on to fetchMobileVersion.
 */
package com.bellerix.yplan.activity.login;

import com.bellerix.yplan.utils.permission.NewPermissionUtil;

import java.util.List;

class PermissionCallback implements NewPermissionUtil.RequestPermission {
    final SplashActivity activity;

    PermissionCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRequestPermissionFailure(List<String> list) {
        activity.requestPermissionsThenCheck();
    }

    @Override
    public void onRequestPermissionFailureWithAskNeverAgain(List<String> list) {
        activity.permissionUtil.showFailureWithAskNeverAgainDialog(list.get(0));
    }

    @Override
    public void onRequestPermissionSuccess() {
        activity.fetchMobileVersion();
    }
}
