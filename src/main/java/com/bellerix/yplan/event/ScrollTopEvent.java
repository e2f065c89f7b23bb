package com.bellerix.yplan.event;

/**
 * Asks the Mine tab to scroll back to its top; has no fields.
 */
public class ScrollTopEvent {
}
