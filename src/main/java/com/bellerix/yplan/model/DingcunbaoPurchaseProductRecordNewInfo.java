/*
 * Summarises the purchased deposit list: totals, display switches and the list of items, each a
 * DingcunbaoPurchaseProductItemRecordNewInfo, all held without any parsing.
 */
package com.bellerix.yplan.model;

import com.bellerix.yplan.model.basebean.ResponseBaseBean;

import java.util.List;

/*************************我的定存宝购买产品列表**********************************/
public class DingcunbaoPurchaseProductRecordNewInfo extends ResponseBaseBean {
	private String buyCopies;//购买项目份数
	private String buyFund;//进入计息本金
	/**
	 * A count kept as text next to the list; it is not derived from deposit_list's size, so the
	 * two cannot be assumed equal.
	 */
	private String count;//已购买条数
	private String depositIncome;//已获收益,显示为显示仅供参考
	private String investTotal;//累计投资总额
	/**
	 * Unlike tmp in the free-list summary, this switch is a String, so it defaults to null rather
	 * than 0 and must be compared with "0" or "1" as text.
	 */
	private String over;//0为显示收益，1为显示仅供参考 
	private String predictIncome;//预期收益
	private List<DingcunbaoPurchaseProductItemRecordNewInfo> deposit_list;
	
	
	public String getBuyCopies() {
		return buyCopies;
	}
	public String getBuyFund() {
		return buyFund;
	}
	public String getCount() {
		return count;
	}
	public String getDepositIncome() {
		return depositIncome;
	}
	/**
	 * Returns the stored list itself, not a copy; it is null until setDeposit_list runs, so check
	 * before iterating or counting.
	 */
	public List<DingcunbaoPurchaseProductItemRecordNewInfo> getDeposit_list() {
		return deposit_list;
	}
	public String getInvestTotal() {
		return investTotal;
	}
	public String getOver() {
		return over;
	}
	public String getPredictIncome() {
		return predictIncome;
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
	public void setDepositIncome(String depositIncome) {
		this.depositIncome = depositIncome;
	}
	public void setDeposit_list(
			List<DingcunbaoPurchaseProductItemRecordNewInfo> deposit_list) {
		this.deposit_list = deposit_list;
	}
	public void setInvestTotal(String investTotal) {
		this.investTotal = investTotal;
	}
	public void setOver(String over) {
		this.over = over;
	}
	public void setPredictIncome(String predictIncome) {
		this.predictIncome = predictIncome;
	}
	
	
}
