package com.bellerix.yplan.model;

import java.util.List;

/**
 * The old withdraw record page: its rows (dataList), read by Gson.
 */
public class WithDrawRecordInfo {

	private List<WithDrawRecordItemInfo> dataList;

	public List<WithDrawRecordItemInfo> getDataList() {
		return dataList;
	}
}
