/*
 * Holds one page of ScattredBuyRecordListItemBean entries, with the paging values and message kept
 * as Strings.
 */
package com.bellerix.yplan.model;

import com.bellerix.yplan.model.basebean.ResponseBaseBean;

import java.util.List;

public class ScatterdBuyRecordListBean extends ResponseBaseBean{
    /**
     * 总页数
     */
    private String totalNum;
    /**
     * 总页码
     */
    private String totalPageNum ="1";
    /**
     * 当前页码
     */
    private String pageNum;
    /**
     * 信息内容
     */
    private String msgInfo;
    /**
     * The element type is spelled ScattredBuyRecordListItemBean, unlike the Scatterd prefix of
     * this class.
     */
    private List<ScattredBuyRecordListItemBean> list;

    public List<ScattredBuyRecordListItemBean> getList() {
        return list;
    }

    public String getMsgInfo() {
        return msgInfo;
    }

    public String getPageNum() {
        return pageNum;
    }

    public String getTotalNum() {
        return totalNum;
    }

    /**
     * Returns "1" until setTotalPageNum runs, whereas totalNum and pageNum return null, so callers
     * that parse these strings must handle both the default and null.
     */
    public String getTotalPageNum() {
        return totalPageNum;
    }

    public void setList(List<ScattredBuyRecordListItemBean> list) {
        this.list = list;
    }

    public void setMsgInfo(String msgInfo) {
        this.msgInfo = msgInfo;
    }

    public void setPageNum(String pageNum) {
        this.pageNum = pageNum;
    }

    public void setTotalNum(String totalNum) {
        this.totalNum = totalNum;
    }

    public void setTotalPageNum(String totalPageNum) {
        this.totalPageNum = totalPageNum;
    }
}
