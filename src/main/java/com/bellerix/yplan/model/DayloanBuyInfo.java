/*
 * Bundles the values for a purchase in one Serializable object: the amount entered, the product
 * setting id, limits, balance, user id, a list of red packets and several status strings. Each
 * value is held as text and returned exactly as set, so comparing or adding amounts needs the
 * caller to parse them first.
 */
package com.bellerix.yplan.model;

import java.io.Serializable;
import java.util.List;

/**
 * Serializing this object also serializes redpacketList, which succeeds only if the list and each
 * UserRedpackets element in it are serializable.
 */
public class DayloanBuyInfo implements Serializable{

	/**投资金额*/
	private String investFund;
	
	/**产品配置ID */
	private String productDaySettingId;
	
	/**日日盈最大投资上限*/
	private String dlMaxAmount;
	
	/**日日盈可投资金额*/
	private String dlUsableAmount;
	
	/**用户可用余额*/
	private String usableFund;
	
	/**红包列表*/
	private List<UserRedpackets> redpacketList;
	
	/*状态*/
	private String status;
	
	/*交易密码状态*/
	private String pwdStatus;
	
	/**
	 * dayloanApr has no comment of its own; like the other fields it is a raw string copied in and
	 * out without formatting.
	 */
	private String dayloanApr;
	
	/**用户ID*/
	private String userId;
	
	/*剩余份数*/
	private String remainingCopies;
	
	public String getInvestFund() {
		return investFund;
	}

	public void setInvestFund(String investFund) {
		this.investFund = investFund;
	}

	public String getProductDaySettingId() {
		return productDaySettingId;
	}

	public void setProductDaySettingId(String productDaySettingId) {
		this.productDaySettingId = productDaySettingId;
	}

	public String getDlMaxAmount() {
		return dlMaxAmount;
	}

	public void setDlMaxAmount(String dlMaxAmount) {
		this.dlMaxAmount = dlMaxAmount;
	}

	public String getDlUsableAmount() {
		return dlUsableAmount;
	}

	public void setDlUsableAmount(String dlUsableAmount) {
		this.dlUsableAmount = dlUsableAmount;
	}

	public String getUsableFund() {
		return usableFund;
	}

	public void setUsableFund(String usableFund) {
		this.usableFund = usableFund;
	}

	public List<UserRedpackets> getRedpacketList() {
		return redpacketList;
	}

	/**
	 * The list is stored by reference, not copied, so changes the caller makes to it afterwards
	 * are visible through getRedpacketList.
	 */
	public void setRedpacketList(List<UserRedpackets> redpacketList) {
		this.redpacketList = redpacketList;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getPwdStatus() {
		return pwdStatus;
	}

	public void setPwdStatus(String pwdStatus) {
		this.pwdStatus = pwdStatus;
	}

	public String getDayloanApr() {
		return dayloanApr;
	}

	public void setDayloanApr(String dayloanApr) {
		this.dayloanApr = dayloanApr;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getRemainingCopies() {
		return remainingCopies;
	}

	public void setRemainingCopies(String remainingCopies) {
		this.remainingCopies = remainingCopies;
	}
	
}
