package com.bellerix.yplan.model;

/**
 * One row of the old cumulative-gain record list: product name, amount and time.
 */
public class CumulativeGainRecordInfo {

	private String name;
	private String fund;
	private String time;

	public String getName() {
		return name;
	}

	public String getFund() {
		return fund;
	}

	public String getTime() {
		return time;
	}
}
