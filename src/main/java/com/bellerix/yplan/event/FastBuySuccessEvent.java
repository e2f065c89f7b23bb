package com.bellerix.yplan.event;

/**
 * Posted when a fast-invest purchase (plain, booked or privilege) succeeds, just before the
 * success page opens; the fast-invest details page closes itself on it. Has no fields.
 */
public class FastBuySuccessEvent {
}
