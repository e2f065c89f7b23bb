package com.bellerix.yplan.event;

/**
 * 网页重新加载当前地址
 */
public class ReloadPageEvent {
}
