/*
 * Holds one entry of the investment list carried by ScatterRecord: an id, a names string, an
 * amount, a type, a source, a buy time and a user id, all Strings with no defaults. Each setter
 * only stores its argument, so values stay as text and each getter returns null until its field is
 * set.
 */
package com.bellerix.yplan.model;

import com.bellerix.yplan.model.basebean.ResponseBaseBean;

/**
 * 散标先投资列表Item
 */
public class ScatterRecordItem  extends ResponseBaseBean{
	private String id;
	private String names;
	private String fund;//	投资金额
	private String type;//	区分投资产品
	private String fundSource;//	投资来源
	private String buyTime;//	投资时间
	private String userId;//	用户ID
	
	public String getBuyTime() {
		return buyTime;
	}
	public String getFund() {
		return fund;
	}
	public String getFundSource() {
		return fundSource;
	}
	public String getId() {
		return id;
	}
	public String getNames() {
		return names;
	}
	public String getType() {
		return type;
	}
	public String getUserId() {
		return userId;
	}
	public void setBuyTime(String buyTime) {
		this.buyTime = buyTime;
	}
	public void setFund(String fund) {
		this.fund = fund;
	}
	public void setFundSource(String fundSource) {
		this.fundSource = fundSource;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setNames(String names) {
		this.names = names;
	}
	public void setType(String type) {
		this.type = type;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	
	
}
