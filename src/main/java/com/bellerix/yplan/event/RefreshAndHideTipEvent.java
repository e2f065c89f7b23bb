package com.bellerix.yplan.event;

/**
 * 首页刷新并隐藏提示条
 */
public class RefreshAndHideTipEvent {
}
