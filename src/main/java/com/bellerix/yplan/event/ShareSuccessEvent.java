package com.bellerix.yplan.event;

/**
 * 分享成功，通知商城页
 */
public class ShareSuccessEvent {
}
