/*
 * Carries one ask String and one ans String on ResponseBaseBean; the setters store them and the
 * getters return them unchanged, null until set.
 */
package com.bellerix.yplan.model;

import com.bellerix.yplan.model.basebean.ResponseBaseBean;

public class FAQInfo extends ResponseBaseBean {

	private String ask;
	private String ans;

	public String getAns() {
		return ans;
	}

	public String getAsk() {
		return ask;
	}

	public void setAns(String ans) {
		this.ans = ans;
	}

	public void setAsk(String ask) {
		this.ask = ask;
	}

}
