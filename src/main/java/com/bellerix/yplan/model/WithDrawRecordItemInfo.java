package com.bellerix.yplan.model;

/**
 * One withdrawal of the old withdraw record list: amount, fee and time.
 */
public class WithDrawRecordItemInfo {

	private String fund;
	private String fee;
	private String time;

	public String getFund() {
		return fund;
	}

	public String getFee() {
		return fee;
	}

	public String getTime() {
		return time;
	}
}
