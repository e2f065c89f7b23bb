/*
 * Checks whether an activity class resolves through the package manager and, if it does, whether
 * it is the base activity of any of the up to ten most recent running tasks.
 */
package com.bellerix.yplan.utils;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import java.util.List;

public class ActivityUtils {

    private Context mContext;

    public ActivityUtils(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * 判断主页面是否存在
     */
    public boolean isExsitMianActivity(Class<?> cls) {

        boolean running = false;

        Intent intent = new Intent(mContext, cls);
        // resolveActivity returns null when no installed activity matches the intent, and then the
        // method returns false without querying tasks.
        ComponentName componentName = intent.resolveActivity(mContext.getPackageManager());

        if (componentName != null) {  // 说明系统中存在这个activity
            ActivityManager am = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> taskInfoList = am.getRunningTasks(10);  //获取最近运行的最多10个任务

            for (ActivityManager.RunningTaskInfo taskInfo : taskInfoList) {
                // Only the root of each task is compared, so the class counts as running only when
                // a task was started from it.
                if (taskInfo.baseActivity.equals(componentName)) {  // 说明它已经启动了
                    running = true;
                    break;
                }
            }
        }

        return running;
    }

}
