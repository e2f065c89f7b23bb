package com.bellerix.yplan.event;

/**
 * Asks the Mine tab to reload the user's account summary; has no fields.
 */
public class UpdateMineInfoEvent {
}
