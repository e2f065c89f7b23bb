/*
 * Groups a purchase record response: a head object with totals (mapDpeHead), a list of
 * ScatterPurchaseProductItemRecordInfo rows, a button flag, a message and paging values. All
 * values are set and read as given. Because buttonFlag, pageNum and totalNum are Strings, values
 * such as "true" or a page number must be parsed by callers.
 */
package com.bellerix.yplan.model;

import com.bellerix.yplan.model.basebean.ResponseBaseBean;

import java.util.List;

/**
 * 购买记录展示bean
 */

public class ScatterPurchaseProductRecordInfo extends ResponseBaseBean {
	private String buttonFlag;// 债权转让按钮标识。true为显示，false为隐藏非必须
	private ScatterPurchaseProductRecordHeadInfo mapDpeHead;
	/**
	 * Null until setMapDpeInvetinglist runs, and no empty list is created here, so iterating it
	 * without a null check throws NullPointerException.
	 */
	private List<ScatterPurchaseProductItemRecordInfo> mapDpeInvetinglist;
	private String msg;// 失败的话返回msg
	private String pageNum;// 当前页页数，此参数在当前该请求不是分页请求，服务器忽略，返回值此参数不做展示处理，非必须
	private String totalNum;// 总页数，此参数在当前该请求不是分页请求，服务器忽略，返回值此参数不做展示处理，非必须

	public String getButtonFlag() {
		return buttonFlag;
	}

	public ScatterPurchaseProductRecordHeadInfo getMapDpeHead() {
		return mapDpeHead;
	}

	public List<ScatterPurchaseProductItemRecordInfo> getMapDpeInvetinglist() {
		return mapDpeInvetinglist;
	}

	public String getMsg() {
		return msg;
	}

	public String getPageNum() {
		return pageNum;
	}

	public String getTotalNum() {
		return totalNum;
	}

	public void setButtonFlag(String buttonFlag) {
		this.buttonFlag = buttonFlag;
	}

	public void setMapDpeHead(ScatterPurchaseProductRecordHeadInfo mapDpeHead) {
		this.mapDpeHead = mapDpeHead;
	}

	public void setMapDpeInvetinglist(List<ScatterPurchaseProductItemRecordInfo> mapDpeInvetinglist) {
		this.mapDpeInvetinglist = mapDpeInvetinglist;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setPageNum(String pageNum) {
		this.pageNum = pageNum;
	}

	public void setTotalNum(String totalNum) {
		this.totalNum = totalNum;
	}

}
