/*
 * Carries no data; BankCardNameHttpCallback posts it on EventBus after a successful submit.
 */
package com.bellerix.yplan.activity.bankcard;

public class BankCardBoundEvent {
}
