/*
 * Builds the error handler for Rx flows of an activity: every error reaching it is logged and sent
 * to the crash reporter as a caught exception.
 */
package com.bellerix.yplan.utils;

import android.content.Context;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.tencent.bugly.crashreport.CrashReport;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

/**
 * 权限申请等 Rx 流程的统一错误处理：记录日志并上报
 */
public class RxErrorHandlerUtil {

    public static RxErrorHandler get(FragmentActivity activity) {
        return RxErrorHandler.builder()
                .with(activity)
                .responseErrorListener(new ResponseErrorListener() {
                    @Override
                    public void handleResponseError(Context context, Throwable t) {
                        // Logs only the throwable's string form, so the stack trace is not in the
                        // log.
                        Log.e("RxErrorHandler", t.toString());
                        // Reported without crashing the app.
                        CrashReport.postCatchedException(t);
                    }
                })
                .build();
    }
}
