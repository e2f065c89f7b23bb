package com.bellerix.yplan.model;

import java.util.List;

/**
 * The old 定存宝 record page: its rows and the term filters (screen) the list offers, read by Gson.
 */
public class DingcunbaoRecordInfo {

	private List<DingcunbaoRecordItemInfo> depositList;
	private String[] screen;

	public List<DingcunbaoRecordItemInfo> getDepositList() {
		return depositList;
	}

	public String[] getScreen() {
		return screen;
	}
}
