package com.bellerix.yplan.model;

import java.util.List;

/**
 * The old 稳金宝 record page: income, total and its rows (dataList), read by Gson.
 */
public class WenJinBaoInfo {

	private String income;
	private String total;
	private List<WenjinbaoItemInfo> dataList;

	public String getIncome() {
		return income;
	}

	public String getTotal() {
		return total;
	}

	public List<WenjinbaoItemInfo> getDataList() {
		return dataList;
	}
}
