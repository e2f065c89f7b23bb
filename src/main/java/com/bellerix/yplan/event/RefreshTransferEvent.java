package com.bellerix.yplan.event;

/**
 * Asks the transfer list to refresh. Nothing posts it. Has no fields.
 */
public class RefreshTransferEvent {
}
