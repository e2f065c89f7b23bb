/*
 * Singleton that records opened activities on a stack. Each add first drops activities that are
 * already finishing, so the stack stays limited to live screens plus the newest one.
 */
package com.bellerix.yplan.utils;

import android.app.Activity;

import java.util.Stack;

/**
 * 应用Activity管理：记录打开的界面
 */
public class AppManager {
    private static AppManager instance;
    /**
     * Holds strong references, so an activity stays reachable until a later add prunes it.
     */
    private final Stack<Activity> activityStack = new Stack<Activity>();

    private AppManager() {
    }

    public static AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        // Walks from the top down so that removing an index does not shift entries that have not
        // been checked yet.
        for (int i = activityStack.size() - 1; i >= 0; i--) {
            if (activityStack.get(i).isFinishing()) {
                activityStack.remove(i);
            }
        }
        activityStack.add(activity);
    }
}
