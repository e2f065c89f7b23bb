package com.bellerix.yplan.model;

/**
 * One row of the old 体验金 (experience gold) record list: amount, time and status text, read by Gson and kept by UserExperienceServiceImpl.
 */
public class UserExperienceRecord {

	private String fund;
	private String show_time;
	private String show_status;

	public String getFund() {
		return fund;
	}

	public String getShow_time() {
		return show_time;
	}

	public String getShow_status() {
		return show_status;
	}
}
