/*
 * Initialises xUtils3 and Realm when the process starts and keeps the application as a static
 * Context. bindPushToken uses that Context to register a push alias under the sharePlatform type,
 * so it relies on onCreate having set appContext first.
 */
package com.bellerix.yplan;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

import org.xutils.x;

import io.realm.Realm;

/**
 * 应用入口：初始化 xUtils3，保存全局 Context 与页面间共用的标记
 */
public class MyApplication extends Application {

    /**
     * Assigned once in onCreate and null before that; bindPushToken hands it to PushAgent.
     */
    public static Context appContext;

    /** 1：刚登录，0：首页活动弹窗已处理 */
    public static int typeFirst = 0;
    /** 购买后通知理财列表刷新的值（列表只响应 2） */
    public static int refreshCodeAfterBuy = 2;
    /** 切到理财页且列表未加载时发出的值 */
    public static int refreshCodeOnTabReturn = 2;
    /** 推送别名的类型 */
    public static String sharePlatform = "yplan";

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;
        // xUtils3 and Realm are initialised here, before any activity can use them.
        x.Ext.init(this);
        Realm.init(this);
    }

    /**
     * 推送绑定别名：登录用户用手机号，未登录用设备标识
     */
    public static void bindPushToken(final String alias) {
        PushAgent.getInstance(appContext).addAlias(alias, sharePlatform, new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean isSuccess, String message) {
                // The bind result only reaches the log, and a failed bind is not retried.
                Log.i("bindPushToken", alias + " " + isSuccess + " " + message);
            }
        });
    }
}
