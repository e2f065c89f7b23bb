/*
 * Holds one trade entry (project name, amount, status name and date) as strings in a Serializable
 * bean that only stores and returns them.
 */
package com.bellerix.yplan.model;

import java.io.Serializable;

public class EquityRaiseBean implements Serializable{
	private  String projectName;
	private  String tradeMoney;
	private  String statusName;
	private  String tradeDate;
	
	public String getProjectName() {
		return projectName;
	}

	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}

	/**
	 * tradeMoney is text, so sorting or summing amounts needs it parsed first.
	 */
	public String getTradeMoney() {
		return tradeMoney;
	}

	public void setTradeMoney(String tradeMoney) {
		this.tradeMoney = tradeMoney;
	}

	public String getStatusName() {
		return statusName;
	}

	public void setStatusName(String statusName) {
		this.statusName = statusName;
	}

	public String getTradeDate() {
		return tradeDate;
	}

	public void setTradeDate(String tradeDate) {
		this.tradeDate = tradeDate;
	}

	

}
