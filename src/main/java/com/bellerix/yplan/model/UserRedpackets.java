package com.bellerix.yplan.model;

/**
 * A red packet offered on the old buy pages: value and days valid.
 */
public class UserRedpackets {

	private String value;
	private String days;

	public String getValue() {
		return value;
	}

	public String getDays() {
		return days;
	}
}
