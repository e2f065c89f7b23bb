package com.bellerix.yplan.event;

/**
 * 商城页重新加载当前地址
 */
public class PageReloadEvent {
}
