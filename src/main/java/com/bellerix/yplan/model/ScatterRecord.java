/*
 * Wraps a response whose only own data is a list of ScatterRecordItem entries, held by reference
 * and null until setList is called.
 */
package com.bellerix.yplan.model;

import com.bellerix.yplan.model.basebean.ResponseBaseBean;

import java.util.List;

/**
 * 散标先投资列表
 */
public class ScatterRecord extends ResponseBaseBean{
	private List<ScatterRecordItem> list;

	public List<ScatterRecordItem> getList() {
		return list;
	}

	public void setList(List<ScatterRecordItem> list) {
		this.list = list;
	}
	
}
