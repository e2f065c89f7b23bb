package com.bellerix.yplan.event;

/**
 * Posted by MainActivity when it shows a tab; code is the tab's index (0 home, 1 invest,
 * 2 discovery, 3 mine), which the Mine tab takes as its status bar mode. The code is set once
 * and only read after that.
 */
public class TabSelectedEvent {

	private int code;
	
	public TabSelectedEvent(int code) {
		this.code = code;
	}
	
	public int getCode() {
		return code;
	}
}
