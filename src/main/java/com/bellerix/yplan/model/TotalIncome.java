package com.bellerix.yplan.model;

/**
 * One row of the old total-income record list: type, interest, time and usable funds, read by Gson and kept by TotalInComeServiceImpl.
 */
public class TotalIncome {

	private String type;
	private String interest;
	private String time;
	private String usableFund;

	public String getType() {
		return type;
	}

	public String getInterest() {
		return interest;
	}

	public String getTime() {
		return time;
	}

	public String getUsableFund() {
		return usableFund;
	}
}
