package com.bellerix.yplan.event;

/**
 * Immutable wrapper: the value is set once and only read after that.
 */
public class OffsetHolder {

	private int value;
	
	public OffsetHolder(int value) {
		this.value = value;
	}
	
	public int getValue() {
		return value;
	}
}
