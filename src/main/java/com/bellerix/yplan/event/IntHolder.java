package com.bellerix.yplan.event;

/**
 * value has no getter, so only code in this package can read it.
 */
public class IntHolder {
	int value;

	public IntHolder(int value) {
		this.value = value;
	}
}
