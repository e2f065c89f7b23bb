/*
 * Gathers the data for a purchase in one Serializable object with plain pass-through accessors:
 * base and vip rates, term, message, remarks, remaining amount, product id, available funds,
 * deadline and a ProductRedPacketInfo list.
 */
package com.bellerix.yplan.model;

import java.io.Serializable;
import java.util.List;

public class DingcunbaoBuyInfo implements Serializable{

	private String apr;
	
	private String vipApr;
	
	private String days;
	
	private String msg;
	
	private String remarks;
	
	private String surplus;
	
	private String productId;
	
	private String usableFund;
	
	private String deadline;
	
	/**
	 * The list is stored by reference and serialized with the object, so every
	 * ProductRedPacketInfo element must be serializable for that to work.
	 */
	private List<ProductRedPacketInfo>  redpacket;

	/**
	 * apr and vipApr are separate strings; nothing here chooses between them or combines them.
	 */
	public String getApr() {
		return apr;
	}

	public void setApr(String apr) {
		this.apr = apr;
	}

	public String getVipApr() {
		return vipApr;
	}

	public void setVipApr(String vipApr) {
		this.vipApr = vipApr;
	}

	public String getDays() {
		return days;
	}

	public void setDays(String days) {
		this.days = days;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getRemarks() {
		return remarks;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}

	public String getSurplus() {
		return surplus;
	}

	public void setSurplus(String surplus) {
		this.surplus = surplus;
	}

	public String getDeadline() {
		return deadline;
	}

	public void setDeadline(String deadline) {
		this.deadline = deadline;
	}

	public List<ProductRedPacketInfo> getRedpacket() {
		return redpacket;
	}

	public void setRedpacket(List<ProductRedPacketInfo> redpacket) {
		this.redpacket = redpacket;
	}

	public String getUsableFund() {
		return usableFund;
	}

	public void setUsableFund(String usableFund) {
		this.usableFund = usableFund;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}
	
}
