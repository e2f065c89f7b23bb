/*
 * Describes one record in a Serializable object: product name, purchase amount, expected income,
 * buy and expiry times, the settlement breakdown at maturity, and status strings. All values are
 * strings returned exactly as stored, so no totals are checked here.
 */
package com.bellerix.yplan.model;

import java.io.Serializable;

public class DingcunRecordInfo implements Serializable{

	private String productName;
	
	private String buyFund;
	
	private String predictIncome;
	
	private String buyTime;
	
	/**
	 * expireTime and buyTime are kept as text, so any date comparison needs them parsed first.
	 */
	private String expireTime;
	
	/**到期时合计*/
	private String allMoney;
	
	/**缴费已扣除的费用*/
	private String feeMoney;
	
	/**再次投资定存宝*/
	private String overMoney;
	
	/**提取到余额*/
	private String money;
	
	/**到期方式*/
	private String expireMode;
	
	/**收益方式*/
	private String incomeMode;
	
	/**处理状态*/
	private String status;
	
	/**红包*/
	private String redpacket;
	
	/**
	 * Nothing ties allMoney to feeMoney, overMoney and money; the setters accept any combination,
	 * so a caller that relies on the parts adding up must check that itself.
	 */
	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getBuyFund() {
		return buyFund;
	}

	public void setBuyFund(String buyFund) {
		this.buyFund = buyFund;
	}

	public String getPredictIncome() {
		return predictIncome;
	}

	public void setPredictIncome(String predictIncome) {
		this.predictIncome = predictIncome;
	}

	public String getBuyTime() {
		return buyTime;
	}

	public void setBuyTime(String buyTime) {
		this.buyTime = buyTime;
	}

	public String getExpireTime() {
		return expireTime;
	}

	public void setExpireTime(String expireTime) {
		this.expireTime = expireTime;
	}

	public String getAllMoney() {
		return allMoney;
	}

	public void setAllMoney(String allMoney) {
		this.allMoney = allMoney;
	}

	public String getFeeMoney() {
		return feeMoney;
	}

	public void setFeeMoney(String feeMoney) {
		this.feeMoney = feeMoney;
	}

	public String getOverMoney() {
		return overMoney;
	}

	public void setOverMoney(String overMoney) {
		this.overMoney = overMoney;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public String getExpireMode() {
		return expireMode;
	}

	public void setExpireMode(String expireMode) {
		this.expireMode = expireMode;
	}

	public String getIncomeMode() {
		return incomeMode;
	}

	public void setIncomeMode(String incomeMode) {
		this.incomeMode = incomeMode;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * redpacket is a single string here, unlike the red packet lists held by the purchase classes
	 * in this package.
	 */
	public String getRedpacket() {
		return redpacket;
	}

	public void setRedpacket(String redpacket) {
		this.redpacket = redpacket;
	}
	
	
}
