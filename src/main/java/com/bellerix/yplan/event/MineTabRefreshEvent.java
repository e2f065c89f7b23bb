package com.bellerix.yplan.event;

/**
 * 再次进入我的tab时刷新
 */
public class MineTabRefreshEvent {
}
