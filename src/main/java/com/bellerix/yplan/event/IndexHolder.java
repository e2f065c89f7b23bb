package com.bellerix.yplan.event;

public class IndexHolder {
	/**
	 * The -1 default never survives, because the constructor always overwrites it.
	 */
	private int value = -1;

	public IndexHolder(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}
}
