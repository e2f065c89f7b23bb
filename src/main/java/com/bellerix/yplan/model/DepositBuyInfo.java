/*
 * Holds what a product purchase needs: the user's available funds, a red packet list, status
 * values, the product setting id, user id, base and activity rates, term and remaining copies. It
 * is Serializable, and every value is a string copied in and out verbatim.
 */
package com.bellerix.yplan.model;

import java.io.Serializable;
import java.util.List;

public class DepositBuyInfo implements Serializable{
	
	/**
	 * usableFund has no local comment; like the rest it is raw text, so formatting and numeric
	 * checks belong to the caller.
	 */
	private String usableFund;
	
	/**红包列表*/
	private List<UserRedpackets> redpacketList;
	
	/*状态*/
	private String status;
	
	/*定期理财配置id */
	private String productDaySettingId;
	
	/*交易密码状态*/
	private String payStatus;
	
	/*用户id*/
	private String userId;
	
	/*产品收益率 */
	private String productApr;
	
	/*产品活动收益率 */
	private String productActivityApr;
	
	/*投资期限 */
	private String days;
	
	/*剩余份数*/
	private String remainingCopies;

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
	 * The caller's list is kept by reference, so later edits to it show through getRedpacketList.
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

	public String getProductDaySettingId() {
		return productDaySettingId;
	}

	public void setProductDaySettingId(String productDaySettingId) {
		this.productDaySettingId = productDaySettingId;
	}

	/**
	 * Here the trade-password status is named payStatus, while sibling classes in this package
	 * call the same kind of value pwdStatus, so code reading it from this class must use
	 * getPayStatus.
	 */
	public String getPayStatus() {
		return payStatus;
	}

	public void setPayStatus(String payStatus) {
		this.payStatus = payStatus;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getProductApr() {
		return productApr;
	}

	public void setProductApr(String productApr) {
		this.productApr = productApr;
	}

	public String getProductActivityApr() {
		return productActivityApr;
	}

	public void setProductActivityApr(String productActivityApr) {
		this.productActivityApr = productActivityApr;
	}

	public String getDays() {
		return days;
	}

	public void setDays(String days) {
		this.days = days;
	}

	public String getRemainingCopies() {
		return remainingCopies;
	}

	public void setRemainingCopies(String remainingCopies) {
		this.remainingCopies = remainingCopies;
	}
	
}
