package com.bellerix.yplan.model;

/**
 * One recharge of the old recharge record list: amount and time.
 */
public class RechargeRecordItemInfo {

	private String fund;
	private String time;

	public String getFund() {
		return fund;
	}

	public String getTime() {
		return time;
	}
}
