package com.bellerix.yplan.event;

/**
 * Asks the Mine tab to refresh its figures; has no fields.
 */
public class RefreshMineEvent {
}
