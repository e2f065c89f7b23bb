package com.bellerix.yplan.event;

/**
 * Has no fields; only its type tells it apart from other events.
 */
public class EmptyMarkerH {
}
