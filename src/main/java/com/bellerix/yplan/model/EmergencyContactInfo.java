/*
 * Carries a single String, urgent, on ResponseBaseBean with a plain getter and setter; it stays
 * null until set.
 */
package com.bellerix.yplan.model;

import com.bellerix.yplan.model.basebean.ResponseBaseBean;

public class EmergencyContactInfo extends ResponseBaseBean{
	private String urgent;

	public String getUrgent() {
		return urgent;
	}

	public void setUrgent(String urgent) {
		this.urgent = urgent;
	}

}
