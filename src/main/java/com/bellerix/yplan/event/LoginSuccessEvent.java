package com.bellerix.yplan.event;

/**
 * 登录成功事件，登录页在登录完成后发出
 */
public class LoginSuccessEvent {
}
