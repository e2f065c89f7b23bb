/*
 * Holds the detail of one user's investment in a scatter item as a bean extending
 * ResponseBaseBean: 34 String fields for amounts, rates, times, button states and flags, plus two
 * lists of small pairs. No field has a default, so every getter returns null until set, and
 * nothing is parsed, so numeric values stay text. The title_button field is reached only through
 * getPage_button and setPage_button. ValueListBean and TanListBean are static nested classes, so
 * their instances need no enclosing ScatterRecordInfo.
 */
package com.bellerix.yplan.model;

import com.bellerix.yplan.model.basebean.ResponseBaseBean;

import java.util.List;

public class ScatterRecordInfo extends ResponseBaseBean{
	/**
	 * Each entry pairs a value with its description; the list is stored by reference and stays
	 * null unless setValue_list is called.
	 */
	private List<ValueListBean> value_list;
	/**
	 * Works like value_list, but its entries pair an income with an income description through
	 * TanListBean.
	 */
	private List<TanListBean> tan_list;
	private String name;// 散标名称
	private String amount;//	用户该散标投资总金额	true	
	private String predictIncome;//	用户该散标投资年回报	true	年金额
	private String created;//	用户投资于该散标最近投资时间	true	
	private String expireTimeDesc;//	到期时间	是	
	private String interestrate;//	散标收益率	是	
	private String repaytype;//	散标还款规则	是	
	private String title_button_desc;//	标题按钮的描述	是	
	private String product_name_desc;//	散标名称的描述	是	
	private String status;//	散标状态值	true	返回参数中的status
	private String buttonStr;//	按钮状态	是	
	/**
	 * Stored apart from amount; nothing here derives either value from the other or from any
	 * remaining amount.
	 */
	private String oldAmount;//	该散标历史总投资金额	是	购买标的历史总金额（配合散标剩余可投资金额使用）
	/**
	 * The condition in this comment is not enforced here; loseFund is simply null when its setter
	 * was never called.
	 */
	private String loseFund;//	该散标流失金额	是	只有当用户流失时间不为空返回
	/**
	 * Exposed as page_button through getPage_button and setPage_button, while title_button_desc
	 * keeps matching accessor names; renaming either side must keep this pairing.
	 */
	private String title_button;//	散标状态按钮	是	
	private String transCount;//	用户该散标转出次数	true	
	private String expireTime;//	到期时间	是	
	private String transFund;//	转出金额	是	
	private String repayincome;//	购买散标当时设置的回款方式	是	
	private String repaytypenum;//	该散标计息方式	否	 
	private String isShow;//	是否显示界面内容	否	
	private String page_title;//	页面的title内容	否	
	private String overStr;//	标注抵用券的描述	true	
	private String overFlag;//	散标抵用券使用标识	true	标识是否使用抵用券 0.未使用 1.使用
	private String tmcApr;//	抗加息收益率	是	
	private String interestrate_Income;//	投资年回报	否	年金额
	private String vip_Income;//	vip收益	否	
	private String redpack_Income;//	加息收益	否	
	private String standardId;//	散标id	是	
	private String overUrl;//	抗加息活动说明地址	是	
	/**
	 * Stored as text, so a check for status 1 must compare the string "1", not an int; no range
	 * check happens here.
	 */
	private String tmcStatus;//	抗加息收益显示状态	是	状态 1、有加息，2、用券买的，3、一般产品
	private String transFundDesc;//	转出时间的描述	是	
	private String userid;//	用户id	是	
	private String btools;//	按钮状态	是	1：转让债权
	private String msg;//	错误的话返回msg	false	
	
	public List<ValueListBean> getValue_list() {
		return value_list;
	}

	public void setValue_list(List<ValueListBean> value_list) {
		this.value_list = value_list;
	}
	
	public List<TanListBean> getTan_list() {
		return tan_list;
	}

	public void setTan_list(List<TanListBean> tan_list) {
		this.tan_list = tan_list;
	}
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getPredictIncome() {
		return predictIncome;
	}

	public void setPredictIncome(String predictIncome) {
		this.predictIncome = predictIncome;
	}

	public String getCreated() {
		return created;
	}

	public void setCreated(String created) {
		this.created = created;
	}

	public String getExpireTimeDesc() {
		return expireTimeDesc;
	}

	public void setExpireTimeDesc(String expireTimeDesc) {
		this.expireTimeDesc = expireTimeDesc;
	}

	public String getInterestrate() {
		return interestrate;
	}

	public void setInterestrate(String interestrate) {
		this.interestrate = interestrate;
	}

	public String getRepaytype() {
		return repaytype;
	}

	public void setRepaytype(String repaytype) {
		this.repaytype = repaytype;
	}

	public String getTitle_button_desc() {
		return title_button_desc;
	}

	public void setTitle_button_desc(String title_button_desc) {
		this.title_button_desc = title_button_desc;
	}

	public String getProduct_name_desc() {
		return product_name_desc;
	}

	public void setProduct_name_desc(String product_name_desc) {
		this.product_name_desc = product_name_desc;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getButtonStr() {
		return buttonStr;
	}

	public void setButtonStr(String buttonStr) {
		this.buttonStr = buttonStr;
	}

	public String getOldAmount() {
		return oldAmount;
	}

	public void setOldAmount(String oldAmount) {
		this.oldAmount = oldAmount;
	}

	public String getLoseFund() {
		return loseFund;
	}

	public void setLoseFund(String loseFund) {
		this.loseFund = loseFund;
	}

	/**
	 * Returns title_button despite its name; there is no getTitle_button, so this is the only
	 * reader of that field.
	 */
	public String getPage_button() {
		return title_button;
	}

	/**
	 * Stores into title_button; setTitle_button_desc writes a different field.
	 */
	public void setPage_button(String page_button) {
		this.title_button = page_button;
	}

	public String getTransCount() {
		return transCount;
	}

	public void setTransCount(String transCount) {
		this.transCount = transCount;
	}

	public String getExpireTime() {
		return expireTime;
	}

	public void setExpireTime(String expireTime) {
		this.expireTime = expireTime;
	}

	public String getTransFund() {
		return transFund;
	}

	public void setTransFund(String transFund) {
		this.transFund = transFund;
	}

	public String getRepayincome() {
		return repayincome;
	}

	public void setRepayincome(String repayincome) {
		this.repayincome = repayincome;
	}

	public String getRepaytypenum() {
		return repaytypenum;
	}

	public void setRepaytypenum(String repaytypenum) {
		this.repaytypenum = repaytypenum;
	}

	public String getIsShow() {
		return isShow;
	}

	public void setIsShow(String isShow) {
		this.isShow = isShow;
	}

	public String getPage_title() {
		return page_title;
	}

	public void setPage_title(String page_title) {
		this.page_title = page_title;
	}

	public String getOverStr() {
		return overStr;
	}

	public void setOverStr(String overStr) {
		this.overStr = overStr;
	}

	public String getOverFlag() {
		return overFlag;
	}

	public void setOverFlag(String overFlag) {
		this.overFlag = overFlag;
	}

	public String getTmcApr() {
		return tmcApr;
	}

	public void setTmcApr(String tmcApr) {
		this.tmcApr = tmcApr;
	}

	public String getInterestrate_Income() {
		return interestrate_Income;
	}

	public void setInterestrate_Income(String interestrate_Income) {
		this.interestrate_Income = interestrate_Income;
	}

	public String getVip_Income() {
		return vip_Income;
	}

	public void setVip_Income(String vip_Income) {
		this.vip_Income = vip_Income;
	}

	public String getRedpack_Income() {
		return redpack_Income;
	}

	public void setRedpack_Income(String redpack_Income) {
		this.redpack_Income = redpack_Income;
	}

	public String getStandardId() {
		return standardId;
	}

	public void setStandardId(String standardId) {
		this.standardId = standardId;
	}

	public String getOverUrl() {
		return overUrl;
	}

	public void setOverUrl(String overUrl) {
		this.overUrl = overUrl;
	}

	public String getTmcStatus() {
		return tmcStatus;
	}

	public void setTmcStatus(String tmcStatus) {
		this.tmcStatus = tmcStatus;
	}

	public String getTransFundDesc() {
		return transFundDesc;
	}

	public void setTransFundDesc(String transFundDesc) {
		this.transFundDesc = transFundDesc;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	/**
	 * Returns null until set, because btools has no default here, unlike the field of the same
	 * name in ScatterPurchaseProductItemRecordInfo, which starts at "0".
	 */
	public String getBtools() {
		return btools;
	}

	public void setBtools(String btools) {
		this.btools = btools;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}
	
	/**
	 * Static nested pair of value and value_desc, both Strings with no defaults; instances can be
	 * created without a ScatterRecordInfo.
	 */
	public static class ValueListBean {
		private String value;
		private String value_desc;
		public String getValue() {
			return value;
		}
		public void setValue(String value) {
			this.value = value;
		}
		public String getValue_desc() {
			return value_desc;
		}
		public void setValue_desc(String value_desc) {
			this.value_desc = value_desc;
		}
	}
		
	/**
	 * Same shape as ValueListBean but with income and income_desc; the accessors are in a
	 * different order, but each one reads or writes its own field.
	 */
	public static class TanListBean {
		private String income;
		private String income_desc;

		public String getIncome_desc() {
			return income_desc;
		}
		public void setIncome_desc(String income_desc) {
			this.income_desc = income_desc;
		}
		public String getIncome() {
			return income;
		}
		public void setIncome(String income) {
			this.income = income;
		}
	}
}
