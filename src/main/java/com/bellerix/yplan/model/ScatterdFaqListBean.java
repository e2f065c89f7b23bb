/*
 * Holds a message string and a list of ScatterdFaqItemBean entries on top of ResponseBaseBean;
 * both stay null until set.
 */
package com.bellerix.yplan.model;

import com.bellerix.yplan.model.basebean.ResponseBaseBean;

import java.util.List;

/**
 * 常见问题列表
 */
public class ScatterdFaqListBean extends ResponseBaseBean {
    /**
     * 错误信息
     */
    private String msginfo;
    /**
     * 列表
     */
    private List<ScatterdFaqItemBean> list;

    /**
     * Returns the stored list itself, so changes a caller makes affect this bean.
     */
    public List<ScatterdFaqItemBean> getList() {
        return list;
    }

    public String getMsginfo() {
        return msginfo;
    }

    public void setList(List<ScatterdFaqItemBean> list) {
        this.list = list;
    }

    public void setMsginfo(String msginfo) {
        this.msginfo = msginfo;
    }
}
