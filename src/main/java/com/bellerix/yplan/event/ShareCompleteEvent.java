package com.bellerix.yplan.event;

/**
 * 分享完成，通知网页
 */
public class ShareCompleteEvent {
}
