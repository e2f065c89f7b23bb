package com.bellerix.yplan.event;

/**
 * Posted when the user leaves the open-depository page by its back button or the back key, if
 * the caller passed isHu = "1". Nothing subscribes to it. Has no fields.
 */
public class OpenDepositoryCancelEvent {
}
