package com.bellerix.yplan.model;

import java.util.List;

/**
 * The old claim-transfer (债权转让) record page: its rows and the term filters (screen), read by Gson.
 */
public class ZhaiquanzhuanrangRecordInfo {

	private String[] screen;
	private List<ZhaiquanzhuanrangRecordItemInfo> transferList;

	public String[] getScreen() {
		return screen;
	}

	public List<ZhaiquanzhuanrangRecordItemInfo> getTransferList() {
		return transferList;
	}
}
