/*
 * Represents one purchase record with an int id and several text fields, mapped for storage
 * through the xUtils database annotations.
 */
package com.bellerix.yplan.model;

import com.lidroid.xutils.db.annotation.Id;

public class DepositRecord {

	@Id(column = "s_id")
	private int buniessRecordId;
	
	private String productName;
	
	private String time;
	
	private String buyFund;
	
	private String totalNum;
	
	private String statusName;
	
	public String getStatusName() {
		return statusName;
	}

	public void setStatusName(String statusName) {
		this.statusName = statusName;
	}

	public String getTotalNum() {
		return totalNum;
	}

	public void setTotalNum(String totalNum) {
		this.totalNum = totalNum;
	}

	/**
	 * The id is a primitive int, so a record whose id was never set reports 0 rather than null.
	 */
	public int getBuniessRecordId() {
		return buniessRecordId;
	}

	public void setBuniessRecordId(int buniessRecordId) {
		this.buniessRecordId = buniessRecordId;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getBuyFund() {
		return buyFund;
	}

	public void setBuyFund(String buyFund) {
		this.buyFund = buyFund;
	}
	
}
