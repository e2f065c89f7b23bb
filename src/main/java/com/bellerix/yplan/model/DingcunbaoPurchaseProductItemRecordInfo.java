/*
 * Describes one purchased product entry in an older list layout: identifiers, amounts, dates,
 * rates, day counts and transfer facts, all as text. The getters and setters only read and assign,
 * so day counts and rates must be parsed before any arithmetic, and null stands for a value never
 * set.
 */
package com.bellerix.yplan.model;

import com.bellerix.yplan.model.basebean.ResponseBaseBean;

public class DingcunbaoPurchaseProductItemRecordInfo extends ResponseBaseBean {
	/**
	 * Identifier held as a String like the rest, so equality checks should use equals, not ==.
	 */
	private String id;
	private String productName;//产品名称
	private String buyFund;//购买金额
	private String buyTime;//投资时间
	private String status;//投资状态
	private String expireTime;//到期时间
	private String apr;//年化收益率
	private String days;//天数
	/**
	 * The note gives "1" for transferred and "0" for not; as a String it must be compared as text,
	 * and null fits neither case.
	 */
	private String isMode;//是否转让 1转让,0 未转让
	private String predictIncome;//预期收益
	private String grand_apr;//加息年化收益率
	private String vip_apr;//VIP加息率
	/**
	 * Stored apart from days; for instance days "90" with surplusDays "30" would mean 60 days
	 * already run, but that difference is left to callers.
	 */
	private String surplusDays;//剩余天数
	private String transCount;//债权转让总次数
	private String interestFund;//已计息本金
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getApr() {
		return apr;
	}
	public String getBuyFund() {
		return buyFund;
	}
	public String getBuyTime() {
		return buyTime;
	}
	public String getDays() {
		return days;
	}
	public String getExpireTime() {
		return expireTime;
	}
	public String getGrand_apr() {
		return grand_apr;
	}
	public String getInterestFund() {
		return interestFund;
	}
	public String getIsMode() {
		return isMode;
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
	public String getSurplusDays() {
		return surplusDays;
	}
	public String getTransCount() {
		return transCount;
	}
	public String getVip_apr() {
		return vip_apr;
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
	public void setDays(String days) {
		this.days = days;
	}
	public void setExpireTime(String expireTime) {
		this.expireTime = expireTime;
	}
	public void setGrand_apr(String grand_apr) {
		this.grand_apr = grand_apr;
	}
	public void setInterestFund(String interestFund) {
		this.interestFund = interestFund;
	}
	public void setIsMode(String isMode) {
		this.isMode = isMode;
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
	public void setSurplusDays(String surplusDays) {
		this.surplusDays = surplusDays;
	}
	public void setTransCount(String transCount) {
		this.transCount = transCount;
	}
	public void setVip_apr(String vip_apr) {
		this.vip_apr = vip_apr;
	}
	
}
