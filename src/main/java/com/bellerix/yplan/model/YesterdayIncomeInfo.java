package com.bellerix.yplan.model;

/**
 * One row of the old yesterday-income page: product name, amount and time, read by Gson.
 */
public class YesterdayIncomeInfo {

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
