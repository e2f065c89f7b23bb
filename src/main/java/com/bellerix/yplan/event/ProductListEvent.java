package com.bellerix.yplan.event;

/**
 * Sent to the invest tab's lists (fast invest, scattered, transfer), which refresh when value is
 * 2: on a return to the invest tab, after a purchase, and when a booked purchase fails. The web
 * pages' showLoad and closeLoad post 3 and 4, which no list acts on. The value is set once and
 * only read after that.
 */
public class ProductListEvent {

	private int value;
	
	public ProductListEvent(int value) {
		this.value = value;
	}
	
	public int getValue() {
		return value;
	}
}
