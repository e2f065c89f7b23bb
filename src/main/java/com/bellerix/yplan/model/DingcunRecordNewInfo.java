/*
 * Carries the full history view of one deposit record: purchase facts, rates, income parts,
 * principal returned, exit state and flags that switch parts of the screen on or off. Every
 * property is a String that starts as null, and each getter and setter pair only reads or assigns
 * its field, so the bean performs no sums, rounding or checks. Totals such as allMoney sit beside
 * yetIncome and the other income fields as supplied values; none is derived from the parts here.
 */
package com.bellerix.yplan.model;

import com.bellerix.yplan.model.basebean.ResponseBaseBean;

/**
 * 定存宝历史收益
 */
public class DingcunRecordNewInfo extends ResponseBaseBean {
	private String activityIncome;//	活动收益
	/**
	 * Like discount, kept as text; any check against the 3 percent limit named in these comments
	 * is left to callers after parsing.
	 */
	private String addApr;//加息超过3%的剩余额
	private String allMoney;//累计收益
	private String apr;//年化收益率
	private String buyCopies;//定存份数
	private String buyFund;//	定存钱数
	private String buyTime;//	购买日期
	private String discount;//加息超过3%的数据
	private String expireMode;//回款方式
	private String expireTime;//退出时间
	private String feeMoney;//	提前退出费用
	private String grandApr;//加息年化收益率
	private String grandFund;//见收益计息本金
	private String incomeFund;//计息本金
	private String incomeIncome;//计息利息
	/**
	 * Although named for income, the note makes this a display switch for the cancel-request
	 * control, so it holds a flag rather than an amount.
	 */
	private String incomeMode;//是否显示撤销申请
	private String interestFund;
	/**
	 * Another display switch, here for the expected income; being a String, its on and off values
	 * must be matched as text.
	 */
	private String interestMode;//是否显示预期收益
	/**
	 * Codes arrive as text, so compare them with equals against "1", "2" or "6" rather than
	 * parsing into a number that would fail on an empty value.
	 */
	private String modeStatus;//退出状态1是标识正常还款的，2是标识提前退出本金还款，1，6是标识本金即将到帐
	private String money;//累计本金
	private String overMoney;//期间已回款本金
	/**
	 * Despite the predict prefix, the note marks this as income already returned during the
	 * period, not a forecast.
	 */
	private String predictIncome;//期间已回款收益
	private String productName;//	产品名称
	private String redpacket;//红包收益
	/**
	 * Sits beside redpacket; the two are separate fields with their own accessors, so setting one
	 * never changes the other.
	 */
	private String redpacketIncome;
	private String status;//	状态
	/**
	 * A count held as text; parse before numeric use, for example "2" means two transfers.
	 */
	private String transCount;//	债权转让总次数
	private String transShow;
	private String vipApr;//vip加息率
	private String vipIncome;//已返vip体验金利息
	private String vouchersIncome;//代金券金额
	private String yetIncome;//已返利息
	
	/**
	 * Each getter returns its field unchanged, so null comes back for any property the record
	 * never set.
	 */
	public String getActivityIncome() {
		return activityIncome;
	}
	public String getAddApr() {
		return addApr;
	}
	public String getAllMoney() {
		return allMoney;
	}
	public String getApr() {
		return apr;
	}
	public String getBuyCopies() {
		return buyCopies;
	}
	public String getBuyFund() {
		return buyFund;
	}
	public String getBuyTime() {
		return buyTime;
	}
	public String getDiscount() {
		return discount;
	}
	public String getExpireMode() {
		return expireMode;
	}
	public String getExpireTime() {
		return expireTime;
	}
	public String getFeeMoney() {
		return feeMoney;
	}
	public String getGrandApr() {
		return grandApr;
	}
	public String getGrandFund() {
		return grandFund;
	}
	public String getIncomeFund() {
		return incomeFund;
	}
	public String getIncomeIncome() {
		return incomeIncome;
	}
	public String getIncomeMode() {
		return incomeMode;
	}
	public String getInterestFund() {
		return interestFund;
	}
	public String getInterestMode() {
		return interestMode;
	}
	public String getModeStatus() {
		return modeStatus;
	}
	public String getMoney() {
		return money;
	}
	public String getOverMoney() {
		return overMoney;
	}
	public String getPredictIncome() {
		return predictIncome;
	}
	public String getProductName() {
		return productName;
	}
	public String getRedpacket() {
		return redpacket;
	}
	public String getRedpacketIncome() {
		return redpacketIncome;
	}
	public String getStatus() {
		return status;
	}
	public String getTransCount() {
		return transCount;
	}
	public String getTransShow() {
		return transShow;
	}
	public String getVipApr() {
		return vipApr;
	}
	public String getVipIncome() {
		return vipIncome;
	}
	public String getVouchersIncome() {
		return vouchersIncome;
	}
	public String getYetIncome() {
		return yetIncome;
	}
	public void setActivityIncome(String activityIncome) {
		this.activityIncome = activityIncome;
	}
	public void setAddApr(String addApr) {
		this.addApr = addApr;
	}
	public void setAllMoney(String allMoney) {
		this.allMoney = allMoney;
	}
	public void setApr(String apr) {
		this.apr = apr;
	}
	public void setBuyCopies(String buyCopies) {
		this.buyCopies = buyCopies;
	}
	public void setBuyFund(String buyFund) {
		this.buyFund = buyFund;
	}
	public void setBuyTime(String buyTime) {
		this.buyTime = buyTime;
	}
	public void setDiscount(String discount) {
		this.discount = discount;
	}
	public void setExpireMode(String expireMode) {
		this.expireMode = expireMode;
	}
	public void setExpireTime(String expireTime) {
		this.expireTime = expireTime;
	}
	public void setFeeMoney(String feeMoney) {
		this.feeMoney = feeMoney;
	}
	public void setGrandApr(String grandApr) {
		this.grandApr = grandApr;
	}
	public void setGrandFund(String grandFund) {
		this.grandFund = grandFund;
	}
	public void setIncomeFund(String incomeFund) {
		this.incomeFund = incomeFund;
	}
	public void setIncomeIncome(String incomeIncome) {
		this.incomeIncome = incomeIncome;
	}
	public void setIncomeMode(String incomeMode) {
		this.incomeMode = incomeMode;
	}
	public void setInterestFund(String interestFund) {
		this.interestFund = interestFund;
	}
	public void setInterestMode(String interestMode) {
		this.interestMode = interestMode;
	}
	public void setModeStatus(String modeStatus) {
		this.modeStatus = modeStatus;
	}
	public void setMoney(String money) {
		this.money = money;
	}
	public void setOverMoney(String overMoney) {
		this.overMoney = overMoney;
	}
	public void setPredictIncome(String predictIncome) {
		this.predictIncome = predictIncome;
	}
	public void setProductName(String productName) {
		this.productName = productName;
	}
	public void setRedpacket(String redpacket) {
		this.redpacket = redpacket;
	}
	public void setRedpacketIncome(String redpacketIncome) {
		this.redpacketIncome = redpacketIncome;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public void setTransCount(String transCount) {
		this.transCount = transCount;
	}
	public void setTransShow(String transShow) {
		this.transShow = transShow;
	}
	public void setVipApr(String vipApr) {
		this.vipApr = vipApr;
	}
	public void setVipIncome(String vipIncome) {
		this.vipIncome = vipIncome;
	}
	public void setVouchersIncome(String vouchersIncome) {
		this.vouchersIncome = vouchersIncome;
	}
	public void setYetIncome(String yetIncome) {
		this.yetIncome = yetIncome;
	}
	
	
}
