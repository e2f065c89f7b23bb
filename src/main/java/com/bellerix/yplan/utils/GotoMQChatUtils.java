/*
 * Opens the customer-service chat screen through the chat SDK's intent builder. One overload
 * identifies an anonymous visitor by a caller-given id, the other sends the logged-in user's
 * details.
 */
package com.bellerix.yplan.utils;

import android.app.Activity;
import android.content.Intent;

import com.bellerix.yplan.activity.MQChatActivity;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;

import java.util.HashMap;

/**
 * 打开美洽客服会话：未登录时以设备标识区分访客，登录后带上昵称、手机号和头像
 */
public class GotoMQChatUtils {

    public static void gotoMQChat(Activity activity, String customizedId) {
        Intent intent = new MQIntentBuilder(activity, MQChatActivity.class)
                .setCustomizedId(customizedId)
                .build();
        activity.startActivity(intent);
    }

    public static void gotoMQChat(Activity activity, String name, String phone, String avatar) {
        // Keys name, tel and avatar are the field names the chat side receives for this client.
        HashMap<String, String> clientInfo = new HashMap<>();
        clientInfo.put("name", name);
        clientInfo.put("tel", phone);
        clientInfo.put("avatar", avatar);
        Intent intent = new MQIntentBuilder(activity, MQChatActivity.class)
                .setCustomizedId(phone)
                .setClientInfo(clientInfo)
                .build();
        activity.startActivity(intent);
    }
}
