/*
 * Holds the details of one scatter listing as a mutable bean extending ResponseBaseBean. Amounts,
 * rates, dates and flags are all kept as unparsed Strings, so callers convert and check them
 * themselves. Every getter returns null until its setter has run, except getVipApr, which returns
 * "0" until then. Grouped parts sit in two nested types: a list of CreditListBean pairs and one
 * HlhMap holding three strings. No field depends on another, so setters can be called in any
 * order.
 */
package com.bellerix.yplan.model;

import com.bellerix.yplan.model.basebean.ResponseBaseBean;

import java.util.List;

/**
 * 散标主模型
 */
public class ScatterMainInfo extends ResponseBaseBean {
	private String name;
	private String interesttime;
	private String interestrate;
	private String repaytype;
	private String investcycle;
	private String investsum;
	private String investstart;
	private String investsurplus;
	private String invest_state;
	private String type_name;
	private String risk_security;
	private String leftTime;
	private String creditRatingStr;
	private String creditRating;
	private String transferconditions;
	/**
	 * The list is stored and returned by reference, so changes made through the caller's list are
	 * seen through getCreditList too.
	 */
	private List<CreditListBean> creditList;
	private String isnew;
	private String isnew_desc;
	private String raise_date;
	private String raise_end_date;
	/**
	 * HlhMap is a non-static inner class, so a value for this field can only be built with an
	 * enclosing ScatterMainInfo, for example info.new HlhMap().
	 */
	private HlhMap hlhMap;
	private String msgInfo;
	/**
	 * Starts at "0" rather than null; setVipApr(null) still replaces it with null, so the default
	 * only holds while the setter is never called.
	 */
	private String vipApr = "0";
	private String vipAprDesc;

	public List<CreditListBean> getCreditList() {
		return creditList;
	}

	public String getCreditRating() {
		return creditRating;
	}

	public String getCreditRatingStr() {
		return creditRatingStr;
	}

	public HlhMap getHlhMap() {
		return hlhMap;
	}

	public String getInterestrate() {
		return interestrate;
	}

	public String getInteresttime() {
		return interesttime;
	}

	public String getInvest_state() {
		return invest_state;
	}

	public String getInvestcycle() {
		return investcycle;
	}

	public String getInveststart() {
		return investstart;
	}

	public String getInvestsum() {
		return investsum;
	}

	public String getInvestsurplus() {
		return investsurplus;
	}

	public String getIsnew() {
		return isnew;
	}

	public String getIsnew_desc() {
		return isnew_desc;
	}

	public String getLeftTime() {
		return leftTime;
	}

	public String getMsgInfo() {
		return msgInfo;
	}

	public String getName() {
		return name;
	}

	public String getRaise_date() {
		return raise_date;
	}

	public String getRaise_end_date() {
		return raise_end_date;
	}

	public String getRepaytype() {
		return repaytype;
	}

	public String getRisk_security() {
		return risk_security;
	}

	public String getTransferconditions() {
		return transferconditions;
	}

	public String getType_name() {
		return type_name;
	}

	/**
	 * Returns "0" when nothing was set, because of the field initialiser; all other getters in
	 * this class return null in that case.
	 */
	public String getVipApr() {
		return vipApr;
	}

	public String getVipAprDesc() {
		return vipAprDesc;
	}

	public void setCreditList(List<CreditListBean> creditList) {
		this.creditList = creditList;
	}

	public void setCreditRating(String creditRating) {
		this.creditRating = creditRating;
	}

	public void setCreditRatingStr(String creditRatingStr) {
		this.creditRatingStr = creditRatingStr;
	}

	public void setHlhMap(HlhMap hlhMap) {
		this.hlhMap = hlhMap;
	}

	public void setInterestrate(String interestrate) {
		this.interestrate = interestrate;
	}

	public void setInteresttime(String interesttime) {
		this.interesttime = interesttime;
	}

	public void setInvest_state(String invest_state) {
		this.invest_state = invest_state;
	}

	public void setInvestcycle(String investcycle) {
		this.investcycle = investcycle;
	}

	public void setInveststart(String investstart) {
		this.investstart = investstart;
	}

	public void setInvestsum(String investsum) {
		this.investsum = investsum;
	}

	public void setInvestsurplus(String investsurplus) {
		this.investsurplus = investsurplus;
	}

	public void setIsnew(String isnew) {
		this.isnew = isnew;
	}

	public void setIsnew_desc(String isnew_desc) {
		this.isnew_desc = isnew_desc;
	}

	public void setLeftTime(String leftTime) {
		this.leftTime = leftTime;
	}

	public void setMsgInfo(String msgInfo) {
		this.msgInfo = msgInfo;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setRaise_date(String raise_date) {
		this.raise_date = raise_date;
	}

	public void setRaise_end_date(String raise_end_date) {
		this.raise_end_date = raise_end_date;
	}

	public void setRepaytype(String repaytype) {
		this.repaytype = repaytype;
	}

	public void setRisk_security(String risk_security) {
		this.risk_security = risk_security;
	}

	public void setTransferconditions(String transferconditions) {
		this.transferconditions = transferconditions;
	}

	public void setType_name(String type_name) {
		this.type_name = type_name;
	}

	public void setVipApr(String vipApr) {
		this.vipApr = vipApr;
	}

	public void setVipAprDesc(String vipAprDesc) {
		this.vipAprDesc = vipAprDesc;
	}

	/**
	 * Each instance keeps a reference to the ScatterMainInfo that created it, unlike the static
	 * CreditListBean below. Its three String fields have no defaults.
	 */
	public class HlhMap {
		private String buttonStr;
		private String checkFlag;
		private String vipStr;

		public String getButtonStr() {
			return buttonStr;
		}

		public String getCheckFlag() {
			return checkFlag;
		}

		public String getVipStr() {
			return vipStr;
		}

		public void setButtonStr(String buttonStr) {
			this.buttonStr = buttonStr;
		}

		public void setCheckFlag(String checkFlag) {
			this.checkFlag = checkFlag;
		}

		public void setVipStr(String vipStr) {
			this.vipStr = vipStr;
		}

	}

	/**
	 * Static nested class, so it can be created without a ScatterMainInfo; it holds one pair of
	 * strings, dengJi and shuoMing, both null until set.
	 */
	public static class CreditListBean {
		private String dengJi;
		private String shuoMing;

		public String getDengJi() {
			return dengJi;
		}

		public String getShuoMing() {
			return shuoMing;
		}

		public void setDengJi(String dengJi) {
			this.dengJi = dengJi;
		}

		public void setShuoMing(String shuoMing) {
			this.shuoMing = shuoMing;
		}

	}
}
