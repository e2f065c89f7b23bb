/*
 * Carries btnStatus, show and apr as plain strings in a Serializable object. Nothing is converted,
 * so the caller decides how each value is read.
 */
package com.bellerix.yplan.model;

import java.io.Serializable;

public class DayLoanInfo implements Serializable{

	private String btnStatus;
	
	private String show;
	
	private String apr;
	
	public String getBtnStatus() {
		return btnStatus;
	}

	public void setBtnStatus(String btnStatus) {
		this.btnStatus = btnStatus;
	}

	public String getShow() {
		return show;
	}

	public void setShow(String show) {
		this.show = show;
	}

	public String getApr() {
		return apr;
	}

	public void setApr(String apr) {
		this.apr = apr;
	}
}
