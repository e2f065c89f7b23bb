/*
 * Has the same page-level fields as ScatterZrListInfo, but list holds ScatterZrItemInfo entries
 * directly instead of grouped ScatterZrListItemBean objects, and there are no banners. The only
 * grouping label, repaytypaName, sits at page level, so one page carries a single label for all
 * its entries. The counters are ints starting at 0; every other field starts as null.
 */
package com.bellerix.yplan.model;

import com.bellerix.yplan.model.basebean.ResponseBaseBean;

import java.util.List;

public class ScatterZrListInfoForList extends ResponseBaseBean {
    /**
     * 总页数
     */
    private int totalNum;
    /**
     * 当前页数
     */
    private int pageNum;
    /**
     * Spelled repaytypaName, matching ScatterZrListItemBean; keep that spelling when mapping
     * values between the two classes.
     */
    private String repaytypaName;
    private String isuse;
    private String range;
    private String range_end;
    private String isShow;
    private String desc_title;
    private String desc_mid;
    private String button_desc;
    /**
     * 信息内容
     */
    private String msgInfo;
    /**
     * 债转项目
     */
    private List<ScatterZrItemInfo> list;

    public String getButton_desc() {
        return button_desc;
    }

    public String getDesc_mid() {
        return desc_mid;
    }

    public String getDesc_title() {
        return desc_title;
    }

    public String getIsShow() {
        return isShow;
    }

    public String getIsuse() {
        return isuse;
    }

    /**
     * Returns the stored list itself, or null until setList runs; its entries start with "" in
     * most fields, as ScatterZrItemInfo defines.
     */
    public List<ScatterZrItemInfo> getList() {
        return list;
    }

    public String getMsgInfo() {
        return msgInfo;
    }

    public int getPageNum() {
        return pageNum;
    }

    public String getRange() {
        return range;
    }

    public String getRange_end() {
        return range_end;
    }

    public String getRepaytypaName() {
        return repaytypaName;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setButton_desc(String button_desc) {
        this.button_desc = button_desc;
    }

    public void setDesc_mid(String desc_mid) {
        this.desc_mid = desc_mid;
    }

    public void setDesc_title(String desc_title) {
        this.desc_title = desc_title;
    }

    public void setIsShow(String isShow) {
        this.isShow = isShow;
    }

    public void setIsuse(String isuse) {
        this.isuse = isuse;
    }

    public void setList(List<ScatterZrItemInfo> list) {
        this.list = list;
    }

    public void setMsgInfo(String msgInfo) {
        this.msgInfo = msgInfo;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setRange(String range) {
        this.range = range;
    }

    public void setRange_end(String range_end) {
        this.range_end = range_end;
    }

    public void setRepaytypaName(String repaytypaName) {
        this.repaytypaName = repaytypaName;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }
}
