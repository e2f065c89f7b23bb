/*
 * Collects a user's account figures in one object: balances, costs per investment line, income,
 * totals, vip level, banner count and an image address, each held as a string. Values pass through
 * the accessors without parsing or validation, and every field stays null until set. Unlike most
 * classes in this package, it does not implement Serializable. Several fields are declared below
 * the accessors that use them, which Java permits because field order inside a class does not
 * affect access.
 */
package com.bellerix.yplan.model;

public class UserMoneyInfo {
	
	/**
	 * dayloanCostInput and tdCostInput are separate fields, and no method here sums them.
	 */
	private String dayloanCostInput;
	
	
	private String expectRevenue;
	
	private String totalFund;
	
	/**
	 * imageAddress is stored as given; nothing here checks it or loads anything from it.
	 */
	private String imageAddress;
	
	private String moneyTotal;
	
	private String userTotal;
	
	private String yesterdayData;
	
	private String dayIncome;
	
	private String dayloanApr;
	/**
	 * experience_gold keeps its underscore in getExperience_gold and setExperience_gold, breaking
	 * the camel-case pattern of the other accessors.
	 */
	private String experience_gold;
	private String stockCost;
	private String jumuCost;
	
	private String usableFund;
	
	/**
	 * Some getters use the this. prefix and others omit it, which makes no difference: both forms
	 * read the same instance field.
	 */
	public String getExpectRevenue() {
		return this.expectRevenue;
	}
	
	
	public void setExpectRevenue(String expectRevenue) {
		this.expectRevenue = expectRevenue;
	}
	public String getImageAddress() {
		return this.imageAddress;
	}
	public void setImageAddress(String imageAddress) {
		this.imageAddress = imageAddress;
	}
	
	
	
	
	public String getStockCost() {
		return this.stockCost;
	}
	
	
	public void setStockCost(String stockCost) {
		this.stockCost = stockCost;
	}
	public String getJumuCost() {
		return this.jumuCost;
	}
	
	
	public void setJumuCost(String jumuCost) {
		this.jumuCost = jumuCost;
	}
	
	
	
	
	
	/**
	 * jijinCost is declared further down, and this getter returns null until setJijinCost has
	 * stored a value.
	 */
	public String getJijinCost() {
		return this.jijinCost;
	}
	
	
	public void setJijinCost(String jijinCost) {
		this.jijinCost = jijinCost;
	}
	public String getTradeCost() {
		return this.tradeCost;
	}
	
	
	public void setTradeCost(String tradeCost) {
		this.tradeCost = tradeCost;
	}

	/**
	 * Declared after its accessors; moving it would not change behavior.
	 */
	private String jijinCost;
	
	private String tradeCost;
	
	
	public String getInvestFund() {
		return this.investFund;
	}
	
	
	public void setInvestFund(String investFund) {
		this.investFund = investFund;
	}
	/**
	 * investFund is separate from usableFund and totalFund, and the class enforces no relation
	 * between them, such as one being part of another.
	 */
	private String investFund;
	
	
	
	
	
	
	
	public String getYinduoCost() {
		return this.yinduoCost;
	}
	
	
	public void setYinduoCost(String yinduoCost) {
		this.yinduoCost = yinduoCost;
	}
	private String yinduoCost;
	
	public String getStockTotal() {
		return this.stockTotal;
	}
	
	
	public void setStockTotal(String stockTotal) {
		this.stockTotal = stockTotal;
	}
	/**
	 * stockTotal and stockCost are independent strings with no computed link.
	 */
	private String stockTotal;
	
	
	
	public String getUserVip() {
		return this.userVip;
	}
	
	
	public void setUserVip(String userVip) {
		this.userVip = userVip;
	}
	/**
	 * userVip is text, so any level comparison must convert it first.
	 */
	private String userVip;
	
	public String getTotalFund() {
		return this.totalFund;
	}
	
	
	public void setTotalFund(String totalFund) {
		this.totalFund = totalFund;
	}
	
	
	
	public String getBannernum() {
		return bannernum;
	}
	public void setBannernum(String bannernum) {
		this.bannernum = bannernum;
	}
	/**
	 * bannernum is held as a string, so it must be converted before any numeric use.
	 */
	private String bannernum;
	
	
	/**
	 * @return the dayIncome
	 */
	public String getDayIncome() {
		return dayIncome;
	}



	/**
	 * @param dayIncome the dayIncome to set
	 */
	public void setDayIncome(String dayIncome) {
		this.dayIncome = dayIncome;
	}



	/**
	 * @return the dayloanApr
	 */
	public String getDayloanApr() {
		return dayloanApr;
	}



	/**
	 * @param dayloanApr the dayloanApr to set
	 */
	public void setDayloanApr(String dayloanApr) {
		this.dayloanApr = dayloanApr;
	}



	/**
	 * @return the experience_gold
	 */
	public String getExperience_gold() {
		return experience_gold;
	}



	/**
	 * @param experience_gold the experience_gold to set
	 */
	public void setExperience_gold(String experience_gold) {
		this.experience_gold = experience_gold;
	}



	/**
	 * @return the usableFund
	 */
	public String getUsableFund() {
		return usableFund;
	}



	/**
	 * @param usableFund the usableFund to set
	 */
	public void setUsableFund(String usableFund) {
		this.usableFund = usableFund;
	}



	/**
	 * @return the userTotal
	 */
	public String getUserTotal() {
		return userTotal;
	}



	/**
	 * @param userTotal the userTotal to set
	 */
	public void setUserTotal(String userTotal) {
		this.userTotal = userTotal;
	}



	/**
	 * @return the moneyTotal
	 */
	public String getMoneyTotal() {
		return moneyTotal;
	}



	/**
	 * @param moneyTotal the moneyTotal to set
	 */
	public void setMoneyTotal(String moneyTotal) {
		this.moneyTotal = moneyTotal;
	}



	/**
	 * @return the yesterdayData
	 */
	public String getYesterdayData() {
		return yesterdayData;
	}



	/**
	 * @param yesterdayData the yesterdayData to set
	 */
	public void setYesterdayData(String yesterdayData) {
		this.yesterdayData = yesterdayData;
	}



	/**
	 * @return the dayloanCostInput
	 */
	public String getDayloanCostInput() {
		return dayloanCostInput;
	}



	/**
	 * @param dayloanCostInput the dayloanCostInput to set
	 */
	public void setDayloanCostInput(String dayloanCostInput) {
		this.dayloanCostInput = dayloanCostInput;
	}



	/**
	 * @return the tdCostInput
	 */
	public String getTdCostInput() {
		return tdCostInput;
	}



	/**
	 * @param tdCostInput the tdCostInput to set
	 */
	public void setTdCostInput(String tdCostInput) {
		this.tdCostInput = tdCostInput;
	}



	/**
	 * @return the totalRevenue
	 */
	public String getTotalRevenue() {
		return totalRevenue;
	}



	/**
	 * @param totalRevenue the totalRevenue to set
	 */
	public void setTotalRevenue(String totalRevenue) {
		this.totalRevenue = totalRevenue;
	}



	/**
	 * tdCostInput and totalRevenue are declared last, after their accessors, yet they behave like
	 * the fields at the top.
	 */
	private String tdCostInput;
	
	private String totalRevenue;
	
	

}
