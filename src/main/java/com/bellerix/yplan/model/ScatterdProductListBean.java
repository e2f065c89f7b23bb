/*
 * Holds one page of ScatterdProductListItemBean entries, together with title, range, usage and
 * message strings, on top of ResponseBaseBean. The paging values totalNum and pageNum are Strings
 * here, unlike the int counters in ScatterZrListInfo. Callers must therefore parse them and cope
 * with null, which every field holds until set.
 */
package com.bellerix.yplan.model;

import com.bellerix.yplan.model.basebean.ResponseBaseBean;

import java.util.List;

public class ScatterdProductListBean extends ResponseBaseBean {

    private String totalNum;
    /**
     * titleStr and titleName are independent; setting one leaves the other unchanged.
     */
    private String titleStr;
    private String isuse;
    private String pageNum;
    private String titleName;
    private String range;
    private String msgInfo;

    private List<ScatterdProductListItemBean> list;

    public String getIsuse() {
        return isuse;
    }

    /**
     * Returns the stored list reference, or null when it was never set; no empty list is put in
     * its place.
     */
    public List<ScatterdProductListItemBean> getList() {
        return list;
    }

    public String getMsgInfo() {
        return msgInfo;
    }

    public String getPageNum() {
        return pageNum;
    }

    public String getRange() {
        return range;
    }

    public String getTitleName() {
        return titleName;
    }

    public String getTitleStr() {
        return titleStr;
    }

    public String getTotalNum() {
        return totalNum;
    }

    public void setIsuse(String isuse) {
        this.isuse = isuse;
    }

    public void setList(List<ScatterdProductListItemBean> list) {
        this.list = list;
    }

    public void setMsgInfo(String msgInfo) {
        this.msgInfo = msgInfo;
    }

    public void setPageNum(String pageNum) {
        this.pageNum = pageNum;
    }

    public void setRange(String range) {
        this.range = range;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public void setTitleStr(String titleStr) {
        this.titleStr = titleStr;
    }

    public void setTotalNum(String totalNum) {
        this.totalNum = totalNum;
    }
}
