package com.bellerix.yplan.model;

/**
 * One row of the old 稳金宝 record list: product name, rate, copies and close date.
 */
public class WenjinbaoItemInfo {

	private String productName;
	private String apr;
	private String copies;
	private String closeDate;

	public String getProductName() {
		return productName;
	}

	public String getApr() {
		return apr;
	}

	public String getCopies() {
		return copies;
	}

	public String getCloseDate() {
		return closeDate;
	}
}
