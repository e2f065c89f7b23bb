package com.bellerix.yplan.activity.setting;

/**
 * Reloads name and phone from the user service into SettingNewActivity's fields and views.
 * mobileNumber receives getVerifyCode() and userId receives the phone number. It sets view text,
 * so it must run on the main thread.
 */
class UserInfoRefresher implements Runnable {

    final SettingNewActivity activity;

    UserInfoRefresher(SettingNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.mobileNumber = activity.userService.getVerifyCode();
        activity.userName = activity.userService.getUserInfo().getUsername();
        activity.usernameText.setText(activity.userName);
        activity.userId = activity.userService.getUserInfo().getUserphonenumber();
        activity.mobileText.setText(activity.userId);
    }
}
