/*
 * Aggregates three summary totals and a list of DepositInfo products. Unlike most classes here, it
 * does not implement Serializable, so it cannot pass through Java serialization as it is.
 */
package com.bellerix.yplan.model;

import java.util.List;

public class DepositHome {

	/*成功投资总额*/
	private String totalInvestMoney;
	
	/*累计理财收益*/
	private String totalTdCostInput;
	
	/*理财收益预期*/
	private String totalExpectRevenue;
	
	/*产品列表*/
	private List<DepositInfo> productList;

	public String getTotalInvestMoney() {
		return totalInvestMoney;
	}

	public void setTotalInvestMoney(String totalInvestMoney) {
		this.totalInvestMoney = totalInvestMoney;
	}

	public String getTotalTdCostInput() {
		return totalTdCostInput;
	}

	public void setTotalTdCostInput(String totalTdCostInput) {
		this.totalTdCostInput = totalTdCostInput;
	}

	public String getTotalExpectRevenue() {
		return totalExpectRevenue;
	}

	public void setTotalExpectRevenue(String totalExpectRevenue) {
		this.totalExpectRevenue = totalExpectRevenue;
	}

	public List<DepositInfo> getProductList() {
		return productList;
	}

	/**
	 * The caller's list is kept by reference, so later edits to it are seen by getProductList.
	 */
	public void setProductList(List<DepositInfo> productList) {
		this.productList = productList;
	}
	
}
