package com.bellerix.yplan.model;

/**
 * One row of the old day-loan (business) record list: product name, amount and buy time, read by Gson.
 */
public class DayLoanRecordItemInfo {

	private String buy_time;
	private String names;
	private String fund;

	public String getBuy_time() {
		return buy_time;
	}

	public String getNames() {
		return names;
	}

	public String getFund() {
		return fund;
	}
}
