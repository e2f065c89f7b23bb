package com.bellerix.yplan.event;

/**
 * Posted when registration succeeds, before the register page closes; the home tab then opens
 * the registration-success page. Has no fields.
 */
public class RegisterSuccessEvent {
}
