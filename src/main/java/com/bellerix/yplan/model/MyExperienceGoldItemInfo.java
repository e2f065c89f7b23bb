package com.bellerix.yplan.model;

/**
 * One 体验金 (experience gold) voucher of the old list: type, status, start and close dates, days and amount.
 */
public class MyExperienceGoldItemInfo {

	private String type;
	private String status;
	private String startData;
	private String closeData;
	private String days;
	private String fund;

	public String getType() {
		return type;
	}

	public String getStatus() {
		return status;
	}

	public String getStartData() {
		return startData;
	}

	public String getCloseData() {
		return closeData;
	}

	public String getDays() {
		return days;
	}

	public String getFund() {
		return fund;
	}
}
