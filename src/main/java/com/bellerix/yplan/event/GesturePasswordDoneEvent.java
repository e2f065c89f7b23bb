package com.bellerix.yplan.event;

/**
 * Posted when a gesture password has been set or entered correctly; an open article page reloads
 * on it. value (always 1) has no getter, so only code in this package can read it.
 */
public class GesturePasswordDoneEvent {
	int value;

	public GesturePasswordDoneEvent(int value) {
		this.value = value;
	}
}
