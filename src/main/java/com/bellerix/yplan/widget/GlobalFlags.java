/*
 * Holds one public static switch that is false until some code sets it, shared across the process.
 */
package com.bellerix.yplan.widget;

/**
 * 全局开关
 */
public class GlobalFlags {
    public static boolean enabled = false;
}
