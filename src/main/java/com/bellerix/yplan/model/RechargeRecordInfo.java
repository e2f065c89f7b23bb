package com.bellerix.yplan.model;

import java.util.List;

/**
 * The old recharge record page: its rows (dataList), read by Gson.
 */
public class RechargeRecordInfo {

	private List<RechargeRecordItemInfo> dataList;

	public List<RechargeRecordItemInfo> getDataList() {
		return dataList;
	}
}
