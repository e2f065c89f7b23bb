/*
 * Describes one item in the newer purchase lists, serving as the element type of both free_list
 * and deposit_list in the list summaries, with purchase, rate, time, principal, transfer and
 * display fields, every one held as text. Accessors only read and assign, so the same object fits
 * either list and any numbers must be parsed by the caller.
 */
package com.bellerix.yplan.model;

import com.bellerix.yplan.model.basebean.ResponseBaseBean;

public class DingcunbaoPurchaseProductItemRecordNewInfo extends ResponseBaseBean {
	private String apr;//	年收益率
	private String buyFund;//	购买金额
	private String buyTime;//	投资时间
	/**
	 * Time-like fields such as this one, optionTime and updateTime carry no format rule in this
	 * class, so parse them only after checking the format the data uses.
	 */
	private String created;
	/**
	 * Two type fields exist, this one and type_t, both noted only as type; they are separate
	 * values with separate accessors, so set and read the one the data actually fills.
	 */
	private String type;//	类型
	private String days;//	天数
	/**
	 * Remaining principal, distinct from buyFund and interestFund, so a partly returned purchase
	 * can show all three values differently.
	 */
	private String expireFund;//	剩余本金
	private String expireTime;//	到期时间
	private String grand_apr;//	加息年收益率
	private String id;
	private String interestFund;//	计息本金
	private String isMode;//	是否转让
	private String optionTime;
	/**
	 * Feeds a badge beside the expected income rather than holding an amount; the parent deposit
	 * summary uses a field of the same name as its own 0/1 display switch.
	 */
	private String over;//	预期收益角标显示
	/**
	 * Independent of over; setting one never affects the other.
	 */
	private String overMoney;
	private String predictIncome;//	预期收益
	private String productName;//	产品名称
	private String status;//	状态
	private String surplusDays;//	剩余天数
	private String transCount;//	债权转让总次数
	private String transferTime;//	转让时间
	private String type_t;//	类型
	private String updateTime;
	private String vip_apr;//	VIP加息收益
	
	
	public String getApr() {
		return apr;
	}
	public String getBuyFund() {
		return buyFund;
	}
	public String getBuyTime() {
		return buyTime;
	}
	public String getCreated() {
		return created;
	}
	public String getDays() {
		return days;
	}
	public String getExpireFund() {
		return expireFund;
	}
	public String getExpireTime() {
		return expireTime;
	}
	public String getGrand_apr() {
		return grand_apr;
	}
	/**
	 * Returns the id as text, so two items should be compared with equals; null when it was never
	 * set.
	 */
	public String getId() {
		return id;
	}
	public String getInterestFund() {
		return interestFund;
	}
	public String getIsMode() {
		return isMode;
	}
	public String getOptionTime() {
		return optionTime;
	}
	public String getOver() {
		return over;
	}
	public String getOverMoney() {
		return overMoney;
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
	public String getTransferTime() {
		return transferTime;
	}
	public String getType() {
		return type;
	}
	public String getType_t() {
		return type_t;
	}
	public String getUpdateTime() {
		return updateTime;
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
	public void setCreated(String created) {
		this.created = created;
	}
	public void setDays(String days) {
		this.days = days;
	}
	public void setExpireFund(String expireFund) {
		this.expireFund = expireFund;
	}
	public void setExpireTime(String expireTime) {
		this.expireTime = expireTime;
	}
	public void setGrand_apr(String grand_apr) {
		this.grand_apr = grand_apr;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setInterestFund(String interestFund) {
		this.interestFund = interestFund;
	}
	public void setIsMode(String isMode) {
		this.isMode = isMode;
	}
	public void setOptionTime(String optionTime) {
		this.optionTime = optionTime;
	}
	public void setOver(String over) {
		this.over = over;
	}
	public void setOverMoney(String overMoney) {
		this.overMoney = overMoney;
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
	public void setTransferTime(String transferTime) {
		this.transferTime = transferTime;
	}
	public void setType(String type) {
		this.type = type;
	}
	public void setType_t(String type_t) {
		this.type_t = type_t;
	}
	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}
	public void setVip_apr(String vip_apr) {
		this.vip_apr = vip_apr;
	}

	
}
