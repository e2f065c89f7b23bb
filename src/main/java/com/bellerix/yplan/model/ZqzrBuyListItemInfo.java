package com.bellerix.yplan.model;

/**
 * One bought claim-transfer product of the old list: id, name, rate, amount, expected income, buy and expiry times, availability.
 */
public class ZqzrBuyListItemInfo {

	private String name;
	private String newApr;
	private String buyFund;
	private String predictIncome;
	private String buyTime;
	private String expireTime;
	private String available;
	private String id;

	public String getName() {
		return name;
	}

	public String getNewApr() {
		return newApr;
	}

	public String getBuyFund() {
		return buyFund;
	}

	public String getPredictIncome() {
		return predictIncome;
	}

	public String getBuyTime() {
		return buyTime;
	}

	public String getExpireTime() {
		return expireTime;
	}

	public String getAvailable() {
		return available;
	}

	public String getId() {
		return id;
	}
}
