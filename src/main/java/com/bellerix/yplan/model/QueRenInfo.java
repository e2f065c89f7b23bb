/*
 * Holds buy and sale dates and times, a code, the deposit, capital period, rate and amount, lever
 * and interest rate, all as strings. It is not Serializable.
 */
package com.bellerix.yplan.model;

public class QueRenInfo {
	private String buyDate;
	private String buyTime;
	private String saleTime;
	private String code;
	/**缴款资金*/
	private String deposit;
	/**
	 * capitalPeriod and capitalRate carry no comment; they are stored and returned as raw text
	 * like the rest.
	 */
	private String capitalPeriod;
	private String capitalRate;
	/**到账日期*/
	private String saleDate;
	/**赎回到账资金*/
	private String capitalAmount;
	//杠杆率
	private String lever;
	//预期收益率
	private String interestRate;
	
	
	
	/**
	 * The accessors appear in no fixed order: getCapitalAmount sits here while its setter is at
	 * the end. Each accessor still reads or writes only its own field.
	 */
	public String getDeposit() {
		return deposit;
	}
	public String getCapitalAmount() {
		return capitalAmount;
	}
	public void setDeposit(String deposit) {
		this.deposit = deposit;
	}
	public String getBuyTime() {
		return buyTime;
	}
	public void setBuyTime(String buyTime) {
		this.buyTime = buyTime;
	}
	public String getSaleTime() {
		return saleTime;
	}
	public void setSaleTime(String saleTime) {
		this.saleTime = saleTime;
	}
	public String getCapitalRate() {
		return capitalRate;
	}
	public void setCapitalRate(String capitalRate) {
		this.capitalRate = capitalRate;
	}
	public String getSaleDate() {
		return saleDate;
	}
	public void setSaleDate(String saleDate) {
		this.saleDate = saleDate;
	}
	public String getBuyDate() {
		return buyDate;
	}
	public void setBuyDate(String buyDate) {
		this.buyDate = buyDate;
	}
	
	
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	
	public String getInterestRate() {
		return interestRate;
	}
	public void setInterestRate(String interestRate) {
		this.interestRate = interestRate;
	}
	/**
	 * lever and interestRate are independent strings; no computation links them to deposit or
	 * capitalAmount.
	 */
	public String getLever() {
		return lever;
	}
	public void setLever(String lever) {
		this.lever = lever;
	}
	public String getCapitalPeriod() {
		return capitalPeriod;
	}
	public void setCapitalPeriod(String capitalPeriod) {
		this.capitalPeriod = capitalPeriod;
	}
	public void setCapitalAmount(String capitalAmount) {
		this.capitalAmount = capitalAmount;
	}
	
	

}
