/*
 * Wraps one page of UserReCommentRecord entries together with the page number for that page.
 */
package com.bellerix.yplan.model;

import java.util.List;

public class UserRecommentRecords {

    /**
     * Null until setDataList is called, and the list passed in is stored as the same reference.
     */
    private List<UserReCommentRecord> dataList;

    /**
     * 页数
     */
    private int pageNum;

    public List<UserReCommentRecord> getDataList() {
        return dataList;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setDataList(List<UserReCommentRecord> dataList) {
        this.dataList = dataList;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }
}
