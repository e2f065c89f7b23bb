/*
 * Holds three Strings, bottom, title and welcome, on ResponseBaseBean; the setters store them and
 * the getters return them unchanged, each null until set.
 */
package com.bellerix.yplan.model;

import com.bellerix.yplan.model.basebean.ResponseBaseBean;

public class EnterQuestionnaireInfo extends ResponseBaseBean {
	private String bottom;
	private String title;
	private String welcome;
	public String getBottom() {
		return bottom;
	}
	public String getTitle() {
		return title;
	}
	public String getWelcome() {
		return welcome;
	}
	public void setBottom(String bottom) {
		this.bottom = bottom;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setWelcome(String welcome) {
		this.welcome = welcome;
	}


}
