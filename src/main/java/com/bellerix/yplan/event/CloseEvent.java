package com.bellerix.yplan.event;

/**
 * Asks the VIP rule page to close; has no fields.
 */
public class CloseEvent {
}
