package com.bellerix.yplan.event;

/**
 * Asks the Discovery tab to reload its modules. Has no fields.
 */
public class RefreshDiscoveryEvent {
}
