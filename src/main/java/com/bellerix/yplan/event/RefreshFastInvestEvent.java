package com.bellerix.yplan.event;

/**
 * Asks the fast-invest list to refresh. Nothing posts it. Has no fields.
 */
public class RefreshFastInvestEvent {
}
