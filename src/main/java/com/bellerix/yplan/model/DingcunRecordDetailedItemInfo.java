/*
 * Represents one period of a repayment plan, carrying ids, period counters, state flags, amounts
 * and the expected repayment day. The inline comments name numeric and date types, yet every field
 * is a String, so any arithmetic or comparison needs the caller to parse the text first.
 */
package com.bellerix.yplan.model;

import com.bellerix.yplan.model.basebean.ResponseBaseBean;

public class DingcunRecordDetailedItemInfo extends ResponseBaseBean {
	private String id;//	Long	还款数据库主键
	private String account_id;//	Long	计划关联的账户ID
	private String user_id;//	Long	用户ID
	/**
	 * Held as text, so a check against the documented codes should compare with "0" or "1" using
	 * equals rather than a number.
	 */
	private String state;//	String	还款状态，0--还款计划，1--还款成功
	/**
	 * Pairs with cur_stage: for example stage "12" and cur_stage "3" read as period 3 of 12 once
	 * both are parsed as integers.
	 */
	private String stage;//	Int	总期数
	private String cur_stage;//	Int	当前第几期
	private String fund;//	Long	还款定存金额
	private String is_expire;//	int	是否到期，0--还有期数，1--期数已还完
	private String refund_time;//	Date	预计还款日
	
	private String redpacket_fund;//	Double	应付红包收益
	private String vip_fund;//	Double	应付加息券金额

	public String getAccount_id() {
		return account_id;
	}

	public String getCur_stage() {
		return cur_stage;
	}

	public String getFund() {
		return fund;
	}

	public String getId() {
		return id;
	}

	public String getIs_expire() {
		return is_expire;
	}

	public String getRedpacket_fund() {
		return redpacket_fund;
	}

	public String getRefund_time() {
		return refund_time;
	}

	public String getStage() {
		return stage;
	}

	public String getState() {
		return state;
	}

	public String getUser_id() {
		return user_id;
	}

	public String getVip_fund() {
		return vip_fund;
	}

	public void setAccount_id(String account_id) {
		this.account_id = account_id;
	}

	public void setCur_stage(String cur_stage) {
		this.cur_stage = cur_stage;
	}

	public void setFund(String fund) {
		this.fund = fund;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setIs_expire(String is_expire) {
		this.is_expire = is_expire;
	}

	public void setRedpacket_fund(String redpacket_fund) {
		this.redpacket_fund = redpacket_fund;
	}

	public void setRefund_time(String refund_time) {
		this.refund_time = refund_time;
	}

	public void setStage(String stage) {
		this.stage = stage;
	}

	public void setState(String state) {
		this.state = state;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public void setVip_fund(String vip_fund) {
		this.vip_fund = vip_fund;
	}
	
}
