package com.bellerix.yplan.model;

/**
 * One row of the old money record list: status name, amount, usable funds and time; kept by UserMoneyRecordServiceImpl.
 */
public class UserMoenyRecored {

	private String statusName;
	private String usableFund;
	private String time;
	private String fund;

	public String getStatusName() {
		return statusName;
	}

	public String getUsableFund() {
		return usableFund;
	}

	public String getTime() {
		return time;
	}

	public String getFund() {
		return fund;
	}
}
