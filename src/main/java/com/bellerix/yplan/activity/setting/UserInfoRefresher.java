package com.bellerix.yplan.activity.setting;

/**
 * Reloads name and phone from the user service into SettingNewActivity's fields and views.
 * verifyCode receives getVerifyCode() and phoneNumber receives the phone number. It sets view text,
 * so it must run on the main thread.
 */
class UserInfoRefresher implements Runnable {

    final SettingNewActivity activity;

    UserInfoRefresher(SettingNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.verifyCode = activity.userService.getVerifyCode();
        activity.userName = activity.userService.getUserInfo().getUsername();
        activity.usernameText.setText(activity.userName);
        activity.phoneNumber = activity.userService.getUserInfo().getUserphonenumber();
        activity.mobileText.setText(activity.phoneNumber);
    }
}
