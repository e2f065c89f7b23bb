package com.bellerix.yplan.model;

/**
 * One row of the old 体验金 flow record: flow text, amount and record time.
 */
public class ExperienceGoldRecordItemInfo {

	private String fundflow;
	private String fund;
	private String record_time;

	public String getFundflow() {
		return fundflow;
	}

	public String getFund() {
		return fund;
	}

	public String getRecord_time() {
		return record_time;
	}
}
