package com.bellerix.yplan.event;

/**
 * Asks the invest tab to show the page at index value in its pager (0 fast invest, 1 scattered,
 * 2 transfer).
 */
public class SelectProductPageEvent {
	/**
	 * The -1 default never survives, because the constructor always overwrites it.
	 */
	private int value = -1;

	public SelectProductPageEvent(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}
}
