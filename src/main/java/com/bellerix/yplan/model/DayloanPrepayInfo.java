/*
 * Collects the values for a prepay step in one Serializable object: share amount, score totals,
 * movable funds, product id, user id and password status. All of them are strings passed through
 * unchanged.
 */
package com.bellerix.yplan.model;

import java.io.Serializable;

/**
 * Every field defaults to null, so a getter called before its setter returns null rather than an
 * empty string or zero.
 */
public class DayloanPrepayInfo implements Serializable{

	/**购买份额*/
	private String investFund;
	
	/*领用体验金数*/
	private String totalScore;
	
	/*多少张*/
	private String usableScore;
	
	/*可移入资金*/
	private String usableFund;
	
	/**产品配置ID */
	private String productId;
	
	/**用户ID*/
	private String userId;
	
	/**交易密码状态*/
	private String pwdStatus;

	public String getInvestFund() {
		return investFund;
	}

	public void setInvestFund(String investFund) {
		this.investFund = investFund;
	}

	public String getTotalScore() {
		return totalScore;
	}

	public void setTotalScore(String totalScore) {
		this.totalScore = totalScore;
	}

	public String getUsableScore() {
		return usableScore;
	}

	/**
	 * usableScore is stored as text, so it must be converted before any arithmetic.
	 */
	public void setUsableScore(String usableScore) {
		this.usableScore = usableScore;
	}

	public String getUsableFund() {
		return usableFund;
	}

	public void setUsableFund(String usableFund) {
		this.usableFund = usableFund;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getPwdStatus() {
		return pwdStatus;
	}

	public void setPwdStatus(String pwdStatus) {
		this.pwdStatus = pwdStatus;
	}
	
}
