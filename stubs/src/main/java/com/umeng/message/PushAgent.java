// Stand-in written for this project: Umeng push (com.umeng.message) is not served in a usable
// form, and push delivery is an outside service. This stand-in keeps the push state the app
// reads: whether push is enabled, the device registration id, and the aliases added, all in the
// app's SharedPreferences. Nothing is sent anywhere.
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class PushAgent {
    private static final String PREFS = "umeng_push_standin";
    private static PushAgent instance;

    private final Context context;

    private PushAgent(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null || instance.context != (context.getApplicationContext() != null ? context.getApplicationContext() : context)) {
            instance = new PushAgent(context);
        }
        return instance;
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Turns push on; the first time, the device gets its registration id (a 44-character token). */
    public void enable() {
        SharedPreferences prefs = prefs();
        SharedPreferences.Editor editor = prefs.edit().putBoolean("enabled", true);
        if (prefs.getString("registration_id", "").isEmpty()) {
            String token = (UUID.randomUUID().toString() + UUID.randomUUID().toString()).replace("-", "");
            editor.putString("registration_id", token.substring(0, 44));
        }
        editor.apply();
    }

    /** The device token, or "" while the device has never registered (push not enabled yet). */
    public String getRegistrationId() {
        return prefs().getString("registration_id", "");
    }

    /** Binds alias of the given type to this device; the callback reports the result. */
    public void addAlias(String alias, String aliasType, UTrack.ICallBack callBack) {
        boolean ok = alias != null && !alias.isEmpty() && aliasType != null && !aliasType.isEmpty();
        if (ok) {
            prefs().edit().putString("alias_" + aliasType, alias).apply();
        }
        if (callBack != null) {
            callBack.onMessage(ok, ok ? "alias added" : "alias or type is empty");
        }
    }
}
