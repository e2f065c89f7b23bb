/*
 * Holds the head part of a purchase record response, stored in ScatterPurchaseProductRecordInfo as
 * mapDpeHead. Its five String fields are stored and returned as given, with no parsing. The field
 * comments show sample values as quoted text such as "222.00", which matches the String type.
 */
package com.bellerix.yplan.model;

import com.bellerix.yplan.model.basebean.ResponseBaseBean;

public class ScatterPurchaseProductRecordHeadInfo extends ResponseBaseBean {
	
	private String all_already_income;		// "all_already_income": "2.2",
	private String all_income_standard;		//  "all_income_standard": "2.2",
	private String all_invest_standard;	//  "all_invest_standard": "xxxx",
	/**
	 * all_ready_income and all_already_income are separate fields with separate accessors; the
	 * near-identical names must not be mixed up.
	 */
	private String all_ready_income;   //  	  "all_ready_income": "2.2",
	private String sumamount;    // 	  "sumamount": "222.00"
	
	public String getAll_already_income() {
		return all_already_income;
	}
	
	public String getAll_income_standard() {
		return all_income_standard;
	}
	
	public String getAll_invest_standard() {
		return all_invest_standard;
	}
	
	public String getAll_ready_income() {
		return all_ready_income;
	}
	
	public String getSumamount() {
		return sumamount;
	}
	
	public void setAll_already_income(String all_already_income) {
		this.all_already_income = all_already_income;
	}
	
	public void setAll_income_standard(String all_income_standard) {
		this.all_income_standard = all_income_standard;
	}
	
	public void setAll_invest_standard(String all_invest_standard) {
		this.all_invest_standard = all_invest_standard;
	}
	
	public void setAll_ready_income(String all_ready_income) {
		this.all_ready_income = all_ready_income;
	}
	
	public void setSumamount(String sumamount) {
		this.sumamount = sumamount;
	}
}
