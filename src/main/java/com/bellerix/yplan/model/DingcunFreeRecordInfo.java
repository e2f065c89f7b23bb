/*
 * Holds the details of one free deposit record as plain string properties, next to whatever
 * ResponseBaseBean adds, each with a getter and setter that only read or assign it. Nothing is
 * parsed, checked or computed here, so every value, amounts and dates included, reaches callers as
 * text exactly as it was set.
 */
package com.bellerix.yplan.model;

import com.bellerix.yplan.model.basebean.ResponseBaseBean;

/**
 * 自由定存详情
 * @ClassName: DingcunFreeRecordInfo 
 */
public class DingcunFreeRecordInfo extends ResponseBaseBean {
	/**
	 * Each field starts as null and stays null until its setter runs, so a caller formatting an
	 * amount or date must handle null as well as text that is not a number.
	 */
	private String buyFund;//购买金额
	private String buyTime;//购买日期
	private String apr;//年化收益率
	private String productName;//产品名称
	private String expireTime;//到期时间
	private String status;//状态
	private String interestFund;//计息本金
	private String predictIncome;//预期收益
	private String yetIncome;//已获收益
	private String vipIncome;//VIP体验金收益
	/**
	 * Kept apart from apr, so the base rate and the VIP extra rate are read and set separately.
	 */
	private String vipApr;//VIP加息率
	public String getApr() {
		return apr;
	}
	public String getBuyFund() {
		return buyFund;
	}
	public String getBuyTime() {
		return buyTime;
	}
	public String getExpireTime() {
		return expireTime;
	}
	public String getInterestFund() {
		return interestFund;
	}
	public String getPredictIncome() {
		return predictIncome;
	}
	public String getProductName() {
		return productName;
	}
	public String getStatus() {
		return status;
	}
	public String getVipApr() {
		return vipApr;
	}
	public String getVipIncome() {
		return vipIncome;
	}
	public String getYetIncome() {
		return yetIncome;
	}
	public void setApr(String apr) {
		this.apr = apr;
	}
	public void setBuyFund(String buyFund) {
		this.buyFund = buyFund;
	}
	public void setBuyTime(String buyTime) {
		this.buyTime = buyTime;
	}
	public void setExpireTime(String expireTime) {
		this.expireTime = expireTime;
	}
	public void setInterestFund(String interestFund) {
		this.interestFund = interestFund;
	}
	public void setPredictIncome(String predictIncome) {
		this.predictIncome = predictIncome;
	}
	public void setProductName(String productName) {
		this.productName = productName;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public void setVipApr(String vipApr) {
		this.vipApr = vipApr;
	}
	public void setVipIncome(String vipIncome) {
		this.vipIncome = vipIncome;
	}
	public void setYetIncome(String yetIncome) {
		this.yetIncome = yetIncome;
	}

}
