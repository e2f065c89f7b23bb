/*
 * Plain holder for one earning entry; because it extends ResponseBaseBean it also carries that
 * base class's members, and it keeps amount, date and status as strings.
 */
package com.bellerix.yplan.model;

import com.bellerix.yplan.model.basebean.ResponseBaseBean;

/**
 * 定存收益明细的一条记录
 */
public class DingcunEarningDetailsItemInfo extends ResponseBaseBean {
	private String fund;//收益金额
	private String date;//返息日期
	private String status;//状态 0--未返 1--已返

	public String getFund() {
		return fund;
	}

	public void setFund(String fund) {
		this.fund = fund;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
