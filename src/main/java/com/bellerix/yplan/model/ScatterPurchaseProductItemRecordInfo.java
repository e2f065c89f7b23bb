/*
 * Holds one purchase record of a scatter item as a bean extending ResponseBaseBean whose fields
 * are all Strings. Nothing is parsed or checked, so numeric and date fields stay as the text they
 * were set to. Only btools and repaystatus start at "0"; every other getter returns null until
 * set. The expireTimeDesc field is reached only through getExpireTimeStr and setExpireTimeStr,
 * whose names do not match it.
 */
package com.bellerix.yplan.model;

import com.bellerix.yplan.model.basebean.ResponseBaseBean;

public class ScatterPurchaseProductItemRecordInfo extends ResponseBaseBean {
	/**
	 * Kept as text, so any sum or comparison needs parsing first; compared as strings, "100.00"
	 * sorts before "9.00" even though it is the larger number.
	 */
	private String amount; //金额	-	
	private String amount_zrr;//	债权可转金额	-	浮点	
	/**
	 * Starts at "0", so a record whose button state was never set reads as the no-state value
	 * rather than null.
	 */
	private String btools="0";//		按钮状态	是	1：转让债权 ,2:立即出租，0，无状态
	private String created;//		购买时间	是	时间格式
	private String dealTime;//	转出债权时间	是	债权转出时间
	private String deal_created;//	债权转出时间	是	时间格式
	private String expireTime;//	到期时间	是	时间格式
	private String expireTimeDesc;//	到期时间的描述	否	
	private String flag;//		周周发标记	是	0:不是周周发 1：是周周发 
	private String id;//	散标id	是	
	private String income;//	预期收益	是	＊＊＊＊/天
	private String interestrate;//	年化利率	是	
	private String investState;
	private String investStateType;
	private String investcycle;//	投资期限 
	private String isnew;//	是否新手散标	是	0：不是新手标，1：新手标
	private String name;// 标的名称	是	
	private String newBuyFund;//	投资新手产品收益	否	
	private String newRevenue;//	新手专享收益	否	
	private String overFlag;//	散标抵用券使用标识	否	标识是否使用抵用券 0.未使用 1.使用
	private String overStr;//	标注抵用券的描述	否	
	private String predictIncome;//	预计收益	是	浮点
	/**
	 * Also preset to "0"; setRepaystatus(null) still overwrites it with null, so the default only
	 * covers the case where the setter is never called.
	 */
	private String repaystatus = "0";//	回款状态	
	private String standardId;//	洲际标id	是	
	private String state;//散标状态	否	
	private String status;//	标状态值	是	
	private String transCount;//	债权转出次数
	private String type;//	洲际标	是	
	private String userid;//	用户id	是	


	public String getAmount() {
		return amount;
	}

	public String getAmount_zrr() {
		return amount_zrr;
	}

	public String getBtools() {
		return btools;
	}

	public String getCreated() {
		return created;
	}

	public String getDealTime() {
		return dealTime;
	}

	public String getDeal_created() {
		return deal_created;
	}

	public String getExpireTime() {
		return expireTime;
	}

	/**
	 * Returns expireTimeDesc, not expireTime; getExpireTime reads the other field, so the two must
	 * not be swapped when showing the due-date text.
	 */
	public String getExpireTimeStr() {
		return expireTimeDesc;
	}

	public String getFlag() {
		return flag;
	}

	public String getId() {
		return id;
	}

	public String getIncome() {
		return income;
	}

	public String getInterestrate() {
		return interestrate;
	}

	public String getInvestState() {
	    return investState;
    }
	
	public String getInvestStateType() {
		return investStateType;
	}

	public String getInvestcycle() {
		return investcycle;
	}

	public String getIsnew() {
		return isnew;
	}

	public String getName() {
		return name;
	}

	public String getNewBuyFund() {
		return newBuyFund;
	}

	public String getNewRevenue() {
		return newRevenue;
	}

	public String getOverFlag() {
		return overFlag;
	}

	public String getOverStr() {
		return overStr;
	}

	public String getPredictIncome() {
		return predictIncome;
	}
	
	public String getRepaystatus() {
		return repaystatus;
	}

	public String getStandardId() {
		return standardId;
	}

	public String getState() {
        return state;
    }
	
	public String getStatus() {
		return status;
	}

	public String getTransCount() {
		return transCount;
	}

	public String getType() {
		return type;
	}

	public String getUserid() {
		return userid;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public void setAmount_zrr(String amount_zrr) {
		this.amount_zrr = amount_zrr;
	}

	public void setBtools(String btools) {
		this.btools = btools;
	}

	public void setCreated(String created) {
		this.created = created;
	}

	public void setDealTime(String dealTime) {
		this.dealTime = dealTime;
	}

	public void setDeal_created(String deal_created) {
		this.deal_created = deal_created;
	}

	public void setExpireTime(String expireTime) {
		this.expireTime = expireTime;
	}

	/**
	 * Writes expireTimeDesc even though the parameter is named expireTime; setExpireTime sets the
	 * separate expireTime field.
	 */
	public void setExpireTimeStr(String expireTime) {
		this.expireTimeDesc = expireTime;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setIncome(String income) {
		this.income = income;
	}

	public void setInterestrate(String interestrate) {
		this.interestrate = interestrate;
	}

	public void setInvestState(String investState) {
	    this.investState = investState;
    }
	
	public void setInvestStateType(String investStateType) {
		this.investStateType = investStateType;
	}

	public void setInvestcycle(String investcycle) {
		this.investcycle = investcycle;
	}

	public void setIsnew(String isnew) {
		this.isnew = isnew;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setNewBuyFund(String newBuyFund) {
		this.newBuyFund = newBuyFund;
	}

	public void setNewRevenue(String newRevenue) {
		this.newRevenue = newRevenue;
	}

	public void setOverFlag(String overFlag) {
		this.overFlag = overFlag;
	}

	public void setOverStr(String overStr) {
		this.overStr = overStr;
	}

	public void setPredictIncome(String predictIncome) {
		this.predictIncome = predictIncome;
	}

	public void setRepaystatus(String repaystatus) {
		this.repaystatus = repaystatus;
	}

	public void setStandardId(String standardId) {
		this.standardId = standardId;
	}

	public void setState(String state) {
        this.state = state;
    }

	public void setStatus(String status) {
		this.status = status;
	}

	public void setTransCount(String transCount) {
		this.transCount = transCount;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

}
