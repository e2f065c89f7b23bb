package com.bellerix.yplan.event;

/**
 * 首页显示提示条
 */
public class ShowTipEvent {
}
