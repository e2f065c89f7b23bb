/*
 * Holds one channel list entry: a description, a more-flag, a month type and a list of
 * ScatterdProductListItemBean items. Accessor names differ from field names: getPrefectureName and
 * setPrefectureName use desc, and getList and setData use dpeList.
 */
package com.bellerix.yplan.model;

import com.bellerix.yplan.model.basebean.ResponseBaseBean;

import java.util.List;

/**
 * 频道ListItem对应的Bean对象
 * 
 */
public class ScatterPrefectureListItemBean  extends ResponseBaseBean {
	private String desc;
	private String isMore ;//是否更多
	private String monthType;
	private List<ScatterdProductListItemBean> dpeList;

	public String getIsMore() {
		return isMore;
	}

	public List<ScatterdProductListItemBean> getList() {
		return dpeList;
	}

	public String getMonthType() {
		return monthType;
	}

	public String getPrefectureName() {
		return desc;
	}

	public void setData(List<ScatterdProductListItemBean> list) {
		this.dpeList = list;
	}

	public void setIsMore(String isMore) {
		this.isMore = isMore;
	}

	public void setMonthType(String monthType) {
		this.monthType = monthType;
	}

	public void setPrefectureName(String prefectureName) {
		this.desc = prefectureName;
	}

}
