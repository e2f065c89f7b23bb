/*
 * Logs the user out when its view is clicked. It calls the user service's logout, ends the
 * analytics profile and dismisses the exit popup. It then posts a LogoutEvent and an ActionEvent
 * with code 7 on the default EventBus, opens the login screen, shuts down the chat service, and
 * finally finishes the settings activity.
 */
package com.bellerix.yplan.activity.setting;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.bellerix.yplan.activity.login.LoginActivity;
import com.bellerix.yplan.event.ActionEvent;
import com.bellerix.yplan.event.LogoutEvent;

import org.greenrobot.eventbus.EventBus;

class LogoutClickListener implements View.OnClickListener {

    final SettingNewActivity activity;

    LogoutClickListener(SettingNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.userService.logout();
        MobclickAgent.onProfileSignOff();
        activity.exitPopup.dismiss();
        EventBus.getDefault().post(new LogoutEvent());
        EventBus.getDefault().post(new ActionEvent(7));
        Intent loginIntent = new Intent(activity, LoginActivity.class);
        activity.startActivity(loginIntent);
        com.meiqia.core.MQManager.getInstance(activity.getApplicationContext()).closeMeiqiaService();
        //销毁之前的对象
        activity.finish();
    }
}
