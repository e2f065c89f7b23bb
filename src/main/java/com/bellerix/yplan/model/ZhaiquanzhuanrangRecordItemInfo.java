package com.bellerix.yplan.model;

/**
 * One row of the old claim-transfer record list: name, amount, interest, buy and transfer times.
 */
public class ZhaiquanzhuanrangRecordItemInfo {

	private String name;
	private String fund;
	private String interestFund;
	private String buy_time;
	private String transferTime;

	public String getName() {
		return name;
	}

	public String getFund() {
		return fund;
	}

	public String getInterestFund() {
		return interestFund;
	}

	public String getBuy_time() {
		return buy_time;
	}

	public String getTransferTime() {
		return transferTime;
	}
}
