package com.bellerix.yplan.model;

/**
 * One row of the old 定存宝 record list (id, name, amount, type, buy time), read by Gson.
 */
public class DingcunbaoRecordItemInfo {

	private String names;
	private String type;
	private String fund;
	private String buy_time;
	private String id;

	public String getNames() {
		return names;
	}

	public String getType() {
		return type;
	}

	public String getFund() {
		return fund;
	}

	public String getBuy_time() {
		return buy_time;
	}

	public String getId() {
		return id;
	}
}
