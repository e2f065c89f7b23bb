package com.bellerix.yplan.event;

/**
 * 首页重新请求数据
 */
public class RefreshHomeDataEvent {
}
