/*
 * Summarizes a purchase with totals for amount, predicted income and copies, plus a list of
 * per-item DingcunbaoPurchaseProductItemRecordInfo records. It is not Serializable.
 */
package com.bellerix.yplan.model;

import java.util.List;

public class DingcunbaoPurchaseProductRecordInfo {

	/**购买份额*/
	private String buyFund;
	
	/**预计收益*/
	private String predictIncome;
	
	/**购买份数*/
	private String buyCopies;

	/**购买的定存列表*/
	private List<DingcunbaoPurchaseProductItemRecordInfo> deposit_list;
	
	public String getBuyFund() {
		return buyFund;
	}

	public void setBuyFund(String buyFund) {
		this.buyFund = buyFund;
	}

	public String getPredictIncome() {
		return predictIncome;
	}

	public void setPredictIncome(String predictIncome) {
		this.predictIncome = predictIncome;
	}

	public String getBuyCopies() {
		return buyCopies;
	}

	public void setBuyCopies(String buyCopies) {
		this.buyCopies = buyCopies;
	}

	/**
	 * deposit_list keeps its underscore in the accessor names, so code reading it calls
	 * getDeposit_list. The totals above are never recomputed from this list.
	 */
	public List<DingcunbaoPurchaseProductItemRecordInfo> getDeposit_list() {
		return deposit_list;
	}

	public void setDeposit_list(
			List<DingcunbaoPurchaseProductItemRecordInfo> deposit_list) {
		this.deposit_list = deposit_list;
	}
	

}
