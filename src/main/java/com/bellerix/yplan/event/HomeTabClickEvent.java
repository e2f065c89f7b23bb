package com.bellerix.yplan.event;

/**
 * 首页tab被点击（从其他tab切回首页）
 */
public class HomeTabClickEvent {
}
