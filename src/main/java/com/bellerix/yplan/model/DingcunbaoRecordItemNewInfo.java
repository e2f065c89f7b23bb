/*
 * Holds one row of deposit history: dates, cycle, principal, expected and transfer income, a type
 * and a display flag, all as text. Accessors only read and assign fields, so any date handling or
 * sums are done by callers.
 */
package com.bellerix.yplan.model;

import com.bellerix.yplan.model.basebean.ResponseBaseBean;

/**
 * 定存宝历史收益
 */
public class DingcunbaoRecordItemNewInfo extends ResponseBaseBean {
	private String buyTime;//买入日期
	private String cycle;//投资周期
	/**
	 * A display flag for the dot after the product name, held as text, so its values must be
	 * compared with equals.
	 */
	private String dian;//是否显示产品名称后面的点
	/**
	 * Check for the text "0" before parsing as a date: per the note that value means no maturity,
	 * and a date parser would reject it.
	 */
	private String expireTime;//到期日期  0：无到期日（活期），其他为到期时间
	private String fund;//	投资本金  
	private String investTime;//起息日期
	private String name;//产品名称
	private String optionTime;//退出日期
	private String predictIncome;//预计收益
	/**
	 * Separate from predictIncome, so a transferred row can carry both values without either being
	 * computed from the other.
	 */
	private String transferIncome;//转让收益
	private String type;
	private String updateTime;//状态时间
	
	public String getBuyTime() {
		return buyTime;
	}
	public String getCycle() {
		return cycle;
	}
	public String getDian() {
		return dian;
	}
	public String getExpireTime() {
		return expireTime;
	}
	public String getFund() {
		return fund;
	}
	public String getInvestTime() {
		return investTime;
	}
	public String getName() {
		return name;
	}
	public String getOptionTime() {
		return optionTime;
	}
	public String getPredictIncome() {
		return predictIncome;
	}
	public String getTransferIncome() {
		return transferIncome;
	}
	public String getType() {
		return type;
	}
	public String getUpdateTime() {
		return updateTime;
	}
	public void setBuyTime(String buyTime) {
		this.buyTime = buyTime;
	}
	public void setCycle(String cycle) {
		this.cycle = cycle;
	}
	public void setDian(String dian) {
		this.dian = dian;
	}
	public void setExpireTime(String expireTime) {
		this.expireTime = expireTime;
	}
	public void setFund(String fund) {
		this.fund = fund;
	}
	public void setInvestTime(String investTime) {
		this.investTime = investTime;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setOptionTime(String optionTime) {
		this.optionTime = optionTime;
	}
	public void setPredictIncome(String predictIncome) {
		this.predictIncome = predictIncome;
	}
	public void setTransferIncome(String transferIncome) {
		this.transferIncome = transferIncome;
	}
	public void setType(String type) {
		this.type = type;
	}
	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}
	
	
}
