/*
 * Describes one deposit's detail: summary strings for the purchase plus a list of per-period
 * repayment items of type DingcunRecordDetailedItemInfo. The accessors only read or assign fields,
 * with no parsing or defaults.
 */
package com.bellerix.yplan.model;

import com.bellerix.yplan.model.basebean.ResponseBaseBean;

import java.util.List;

/**
 * 定存宝历史收益
 * @ClassName: DingcunRecordDetailedInfo 
 */
public class DingcunRecordDetailedInfo extends ResponseBaseBean {
	private String product_name;//产品名称
	private String buy_fund; //折合购买资金
	private String buy_time;//买入时间
	private String expire_time;//到期时间
	private String interest_fund;//已计息资金
	private String predict_income;//预期收益
	
	/**
	 * Null until setRefund runs, and nothing here replaces it with an empty list, so readers must
	 * check for null before iterating.
	 */
	private List<DingcunRecordDetailedItemInfo> refund;

	public String getBuy_fund() {
		return buy_fund;
	}

	public String getBuy_time() {
		return buy_time;
	}

	public String getExpire_time() {
		return expire_time;
	}

	public String getInterest_fund() {
		return interest_fund;
	}

	public String getPredict_income() {
		return predict_income;
	}

	public String getProduct_name() {
		return product_name;
	}

	/**
	 * Returns the stored list itself, not a copy, so edits made through it change this object's
	 * contents.
	 */
	public List<DingcunRecordDetailedItemInfo> getRefund() {
		return refund;
	}

	public void setBuy_fund(String buy_fund) {
		this.buy_fund = buy_fund;
	}

	public void setBuy_time(String buy_time) {
		this.buy_time = buy_time;
	}

	public void setExpire_time(String expire_time) {
		this.expire_time = expire_time;
	}

	public void setInterest_fund(String interest_fund) {
		this.interest_fund = interest_fund;
	}

	public void setPredict_income(String predict_income) {
		this.predict_income = predict_income;
	}

	public void setProduct_name(String product_name) {
		this.product_name = product_name;
	}

	public void setRefund(List<DingcunRecordDetailedItemInfo> refund) {
		this.refund = refund;
	}
}
