/*
 * Chat conversation screen built on the chat SDK's activity, adding a light translucent status
 * bar, analytics page tracking and a stored "meiqia" flag. The flag is true from onCreate until
 * onDestroy, and NewMessageReceiver reads it to skip its new-message popup while this screen
 * exists.
 */
package com.bellerix.yplan.activity;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.meiqia.meiqiasdk.activity.MQConversationActivity;
import com.umeng.analytics.MobclickAgent;
import com.bellerix.yplan.R;
import com.bellerix.yplan.utils.SharedPreferencesUtil;

public class MQChatActivity extends MQConversationActivity {

    public void setSystemWindowsFit(Activity activityOfTranslucent, boolean fitSystemWindows) {
        ViewGroup contentFrameLayout = (ViewGroup) activityOfTranslucent.findViewById(android.R.id.content);
        // The first child of the content frame is the root of the screen's layout; when there is
        // none, nothing is changed.
        View parentView = contentFrameLayout.getChildAt(0);
        if (parentView != null && Build.VERSION.SDK_INT >= 14) {
            parentView.setFitsSystemWindows(fitSystemWindows);
            parentView.setBackgroundResource(R.color.white);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 沉浸式状态栏
        setSystemWindowsFit(this, true);
        // The window fitting is set before the status bar turns translucent, so content stays
        // below the bar instead of drawing under it.
        com.qmuiteam.qmui.util.QMUIStatusBarHelper.translucent(this);
        com.qmuiteam.qmui.util.QMUIStatusBarHelper.setStatusBarLightMode(this);
        // NewMessageReceiver reads this key and shows no popup while it is true.
        SharedPreferencesUtil.writeValueByKey(this, "meiqia", true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SharedPreferencesUtil.writeValueByKey(this, "meiqia", false);
        finish();
    }
    @Override
    public void onPause() {
        super.onPause();
        // Page end and pause mirror the start and resume calls in onResume, with the same page
        // name so analytics can pair them.
        MobclickAgent.onPageEnd("其他");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("其他");
        MobclickAgent.onResume(this);
    }

}
