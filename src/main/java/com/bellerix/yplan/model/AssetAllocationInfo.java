/*
 * Holds one string per investment category plus a selfStatus value in one Serializable object,
 * filled through setters and read back through getters. Nothing is parsed or checked here, so
 * every value stays null until its setter runs. Any numeric meaning is left to the code that reads
 * it.
 */
package com.bellerix.yplan.model;

import java.io.Serializable;

public class AssetAllocationInfo implements Serializable{

	private String investDayloan;
	
	private String investDeposit;
	
	private String investTransfer;
	
	private String investWjb;
	
	private String investSelf;
	
	private String investJumu;
	
	/**
	 * selfStatus is the only field without the invest prefix, and it is stored and returned
	 * unchanged like the others.
	 */
	private String selfStatus;

	public String getInvestDayloan() {
		return investDayloan;
	}

	public void setInvestDayloan(String investDayloan) {
		this.investDayloan = investDayloan;
	}

	public String getInvestDeposit() {
		return investDeposit;
	}

	public void setInvestDeposit(String investDeposit) {
		this.investDeposit = investDeposit;
	}

	public String getInvestTransfer() {
		return investTransfer;
	}

	public void setInvestTransfer(String investTransfer) {
		this.investTransfer = investTransfer;
	}

	public String getInvestWjb() {
		return investWjb;
	}

	public void setInvestWjb(String investWjb) {
		this.investWjb = investWjb;
	}

	public String getInvestSelf() {
		return investSelf;
	}

	public void setInvestSelf(String investSelf) {
		this.investSelf = investSelf;
	}

	public String getInvestJumu() {
		return investJumu;
	}

	public void setInvestJumu(String investJumu) {
		this.investJumu = investJumu;
	}

	public String getSelfStatus() {
		return selfStatus;
	}

	public void setSelfStatus(String selfStatus) {
		this.selfStatus = selfStatus;
	}
	
	
}
