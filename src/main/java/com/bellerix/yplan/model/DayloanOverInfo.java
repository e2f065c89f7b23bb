/*
 * Groups a dayloanData string with a user id, a trade-password status and a product id in a
 * Serializable holder. Values pass through setters and getters unchanged and stay null until set.
 */
package com.bellerix.yplan.model;

import java.io.Serializable;

public class DayloanOverInfo implements Serializable{

	/**
	 * Whatever format dayloanData carries, this class neither parses nor validates it.
	 */
	private String dayloanData;
	
	
	/**用户ID*/
	private String userId;
	
	/**交易密码状态*/
	private String pwdStatus;
	
	/**产品配置ID*/
	private String productId;
	
	public String getDayloanData() {
		return dayloanData;
	}

	public void setDayloanData(String dayloanData) {
		this.dayloanData = dayloanData;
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

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

}
