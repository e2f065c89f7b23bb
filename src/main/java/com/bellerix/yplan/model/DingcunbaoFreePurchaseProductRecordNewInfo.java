/*
 * Summarises a free purchase list: totals as strings, an int switch for how income is shown, and
 * the list of items, each a DingcunbaoPurchaseProductItemRecordNewInfo.
 */
package com.bellerix.yplan.model;

import com.bellerix.yplan.model.basebean.ResponseBaseBean;

import java.util.List;

public class DingcunbaoFreePurchaseProductRecordNewInfo extends ResponseBaseBean {
	private String buyCopies;//购买项目份数
	private String buyFund;//进入计息本金
	private String count;//已购买条数
	private String freeIncome;//已获收益,显示为显示仅供参考
	private List<DingcunbaoPurchaseProductItemRecordNewInfo> free_list;
	private String investTotal;//累计投资总额
	/**
	 * An int defaulting to 0, so an object where setTmp never ran behaves as the show-income case
	 * named in the note.
	 */
	private int tmp;//0为显示收益，1为显示仅供参考
	
	public String getBuyCopies() {
		return buyCopies;
	}
	public String getBuyFund() {
		return buyFund;
	}
	public String getCount() {
		return count;
	}
	public String getFreeIncome() {
		return freeIncome;
	}
	/**
	 * Returns the stored list itself, null if unset, so callers must check before iterating.
	 */
	public List<DingcunbaoPurchaseProductItemRecordNewInfo> getFree_list() {
		return free_list;
	}
	public String getInvestTotal() {
		return investTotal;
	}
	public int getTmp() {
		return tmp;
	}
	public void setBuyCopies(String buyCopies) {
		this.buyCopies = buyCopies;
	}
	public void setBuyFund(String buyFund) {
		this.buyFund = buyFund;
	}
	public void setCount(String count) {
		this.count = count;
	}
	public void setFreeIncome(String freeIncome) {
		this.freeIncome = freeIncome;
	}
	public void setFree_list(
			List<DingcunbaoPurchaseProductItemRecordNewInfo> free_list) {
		this.free_list = free_list;
	}
	public void setInvestTotal(String investTotal) {
		this.investTotal = investTotal;
	}
	public void setTmp(int tmp) {
		this.tmp = tmp;
	}
	
}
