package com.bellerix.yplan.event;

/**
 * Posted when the user logs out from the settings page. Nothing subscribes to it. Has no fields.
 */
public class LogoutEvent {
}
